// Stand-in for the AndEngine entity matcher (obfuscated name): picks a node out of a group.
package unnamed;

public interface CardNode {
	boolean isSame(Object obj);
}
