// Stand-in for the AndEngine texture region: a rectangle of a texture; its size is the size of the sprites made from it.
package unnamed;

public class TextureRegion {
	private final int width;
	private final int height;

	/**
	 * The texture and x, y are dropped; AndEngine regions keep them.
	 */
	public TextureRegion(Texture texture, int x, int y, int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
