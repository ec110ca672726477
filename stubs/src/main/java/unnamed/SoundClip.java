// Stand-in for the AndEngine sound (obfuscated name): keeps its volume and counts its plays; plays nothing.
package unnamed;

public class SoundClip {
	private final String path;
	private float volume = 1f;
	private int playCount;

	SoundClip(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}

	public float getVolume() {
		return volume;
	}

	public void setVolume(float volume) {
		this.volume = volume;
	}

	public int getPlayCount() {
		return playCount;
	}

	public void play() {
		playCount++;
	}
}
