/*
 * Merges from a CodedInputStream, given an extension registry, and returns a Mergeable.
 */
package unnamed;

/**
 * Something that merges fields read from a stream into itself.
 */
public interface Mergeable {
	Mergeable mergeFromStreamImpl(CodedInputStream input, ExtensionRegistryLite extensionRegistry);
}
