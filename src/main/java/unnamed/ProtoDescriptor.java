/*
 * Its init is empty, so calling it any number of times, in any order, has no effect.
 */
package unnamed;

/**
 * Hook that message classes call from their static initializers; there is nothing to set up.
 */
final class ProtoDescriptor {
	static void init() {
	}
}
