// Stand-in for the AndEngine entity matcher, under the name the project uses: picks a node out of a group.
package unnamed;

public interface CardNode {
	boolean isSame(Object obj);
}
