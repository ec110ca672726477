// Stand-in for the AndEngine sound (obfuscated name): plays nothing.
package unnamed;

public class SoundClip {
	public void setVolume(float volume) {
	}

	public void play() {
	}
}
