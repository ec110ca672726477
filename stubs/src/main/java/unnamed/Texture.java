// Stand-in for the AndEngine texture: its size and format; holds no pixels.
package unnamed;

public class Texture {
	private final int width;
	private final int height;

	/**
	 * The format is ignored; AndEngine textures keep their options.
	 */
	public Texture(int width, int height, TextureFormat format) {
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
