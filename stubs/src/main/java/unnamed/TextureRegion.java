// Stand-in for the AndEngine texture region: a rectangle of a texture; its size is the size of the sprites made from it.
package unnamed;

public class TextureRegion {
	private final Texture texture;
	private final int width;
	private final int height;

	public TextureRegion(Texture texture, int x, int y, int width, int height) {
		this.texture = texture;
		this.width = width;
		this.height = height;
	}

	public Texture getTexture() {
		return texture;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
