// Stand-in for the AndEngine camera, under the name the project uses: the visible area of the scene in camera units.
package unnamed;

public class ScreenBounds {
	private final float x;
	private final float y;
	private final float width;
	private final float height;

	public ScreenBounds(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
