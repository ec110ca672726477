// Stand-in for the AndEngine music factory, under the name the project uses: checks the asset and returns a track that plays nothing.
package unnamed;

import android.content.Context;

import java.io.IOException;

public class MusicLoader {
	/** Throws IOException when the asset is missing, as the engine does. */
	public static MusicTrack load(AudioBank manager, Context context, String path) throws IOException {
		context.getAssets().open(path).close();
		return new MusicTrack();
	}
}
