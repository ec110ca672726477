// Stand-in for the AndEngine texture manager: uploads nothing.
package unnamed;

public class TextureManager {
	public void loadTextures(Texture texture, Texture... more) {
	}
}
