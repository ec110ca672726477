// Stand-in for the AndEngine music (obfuscated name): keeps volume, looping and playing state; plays nothing.
package unnamed;

public class MusicTrack {
	private final String path;
	private float volume = 1f;
	private boolean looping;
	private boolean playing;

	MusicTrack(String path) {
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

	public boolean isLooping() {
		return looping;
	}

	public void setLooping(boolean looping) {
		this.looping = looping;
	}

	public boolean isPlaying() {
		return playing;
	}

	public void play() {
		playing = true;
	}

	public void stop() {
		playing = false;
	}
}
