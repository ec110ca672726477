// Stand-in for the AndEngine ordered entity group, under the name the project uses: an ordered list of nodes that it owns.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CardGroup {
	private final List<SpriteNode> nodes = new ArrayList<SpriteNode>();

	public void add(SpriteNode node) {
		insertAt(node, nodes.size());
	}

	/** An index past the end appends. */
	public void insertAt(SpriteNode node, int index) {
		nodes.add(Math.min(index, nodes.size()), node);
		node.setOwner(this);
	}

	/** Puts the node at the index; a node not in the group is inserted there. */
	public void moveTo(SpriteNode node, int index) {
		nodes.remove(node);
		insertAt(node, index);
	}

	public void removeCard(SpriteNode node) {
		if (nodes.remove(node) && node.getOwner() == this) {
			node.setOwner(null);
		}
	}

	public int indexOf(SpriteNode node) {
		return nodes.indexOf(node);
	}

	public int size() {
		return nodes.size();
	}

	public SpriteNode get(int index) {
		return nodes.get(index);
	}

	/** The first node that the matcher accepts, or null. */
	public SpriteNode findNode(CardNode matcher) {
		for (SpriteNode node : nodes) {
			if (matcher.isSame(node)) {
				return node;
			}
		}
		return null;
	}
}
