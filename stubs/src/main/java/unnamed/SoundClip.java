// Stand-in for the AndEngine sound, under the name the project uses: plays nothing.
package unnamed;

public class SoundClip {
	public void setVolume(float volume) {
	}

	public void play() {
	}
}
