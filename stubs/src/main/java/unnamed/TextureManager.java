// Stand-in for the AndEngine texture manager: keeps the loaded textures; uploads nothing.
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TextureManager {
	private final List<Texture> loaded = new ArrayList<Texture>();

	public void loadTextures(Texture texture, Texture... more) {
		loaded.add(texture);
		Collections.addAll(loaded, more);
	}

	public boolean isLoaded(Texture texture) {
		return loaded.contains(texture);
	}
}
