// Stand-in for the AndEngine sprite/entity: position, size, scale, origin, colour, visibility, velocity, children and group; draws nothing.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SpriteNode implements CardOwner {
	/** The engine's visibility; setVisible writes this same field. */
	public boolean visible = true;
	protected float width;
	protected float height;
	private float x;
	private float y;
	private float scale = 1f;
	private float originX;
	private float originY;
	private float red = 1f;
	private float green = 1f;
	private float blue = 1f;
	private float velocityX;
	private float velocityY;
	private SpriteNode parent;
	private CardGroup owner;
	private final List<SpriteNode> children = new ArrayList<SpriteNode>();

	public SpriteNode(float x, float y, TextureRegion region) {
		this.x = x;
		this.y = y;
		if (region != null) {
			width = region.getWidth();
			height = region.getHeight();
		}
		// Scaling is about the centre unless setOrigin says otherwise.
		originX = width / 2;
		originY = height / 2;
	}

	public void attachChild(SpriteNode child) {
		if (child.parent != null) {
			child.parent.removeChild(child);
		}
		child.parent = this;
		children.add(child);
	}

	public boolean removeChild(SpriteNode child) {
		if (!children.remove(child)) {
			return false;
		}
		child.parent = null;
		return true;
	}

	public SpriteNode getParent() {
		return parent;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	/** The point, relative to the top-left corner, that scaling keeps in place. */
	public void setOrigin(float originX, float originY) {
		this.originX = originX;
		this.originY = originY;
	}

	public void setColor(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public float getRed() {
		return red;
	}

	public float getGreen() {
		return green;
	}

	public float getBlue() {
		return blue;
	}

	/** Units per second, applied every frame. */
	public void setVelocity(float velocityX, float velocityY) {
		this.velocityX = velocityX;
		this.velocityY = velocityY;
	}

	public boolean isAnimating() {
		return velocityX != 0 || velocityY != 0;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public CardGroup getOwner() {
		return owner;
	}

	public boolean hasOwner() {
		return owner != null;
	}

	public void setOwner(CardGroup owner) {
		this.owner = owner;
	}

	/** Called by the scene for a touch inside this node; x and y are relative to its position. */
	public boolean onTouch(TouchEvent event, float x, float y) {
		return false;
	}

	/**
	 * Only the parents' positions are added; AndEngine's scene coordinates also apply each
	 * parent's scale and rotation, so nested scaled nodes land elsewhere here.
	 */
	float getSceneX() {
		return parent == null ? x : parent.getSceneX() + x;
	}

	float getSceneY() {
		return parent == null ? y : parent.getSceneY() + y;
	}

	boolean isShown() {
		return visible && (parent == null || parent.isShown());
	}

	boolean contains(float sceneX, float sceneY) {
		float left = getSceneX() + originX * (1 - scale);
		float top = getSceneY() + originY * (1 - scale);
		return sceneX >= left && sceneY >= top && sceneX <= left + width * scale && sceneY <= top + height * scale;
	}

	/** One frame: moves by the velocity, then updates the children. */
	public void onUpdate(float secondsElapsed) {
		x += velocityX * secondsElapsed;
		y += velocityY * secondsElapsed;
		for (SpriteNode child : new ArrayList<SpriteNode>(children)) {
			child.onUpdate(secondsElapsed);
		}
	}
}
