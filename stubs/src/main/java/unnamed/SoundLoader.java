// Stand-in for the AndEngine sound factory, under the name the project uses: checks the asset and returns a clip that plays nothing.
package unnamed;

import android.content.Context;

import java.io.IOException;

public class SoundLoader {
	private static String basePath = "";

	/**
	 * AndEngine throws unless the path is empty or ends in '/'.
	 */
	public static void setBasePath(String path) {
		basePath = path;
	}

	/** Throws IOException when the asset is missing, as the engine does. */
	public static SoundClip load(AudioBank manager, Context context, String name) throws IOException {
		context.getAssets().open(basePath + name).close();
		return new SoundClip();
	}
}
