/*
 * One shared empty instance stands in wherever a merge takes a registry, and the private
 * constructor keeps it the only one.
 */
package unnamed;

/**
 * Messages here have no extensions; the empty registry is passed along where merges expect one.
 */
public final class ExtensionRegistryLite {
	private static final ExtensionRegistryLite EMPTY = new ExtensionRegistryLite();

	private ExtensionRegistryLite() {
	}

	public static ExtensionRegistryLite getEmptyRegistry() {
		return EMPTY;
	}
}
