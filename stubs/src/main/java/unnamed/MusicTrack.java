// Stand-in for the AndEngine music, under the name the project uses: keeps its playing state; plays nothing.
package unnamed;

public class MusicTrack {
	private boolean playing;

	/**
	 * This and setLooping do nothing; AndEngine music applies both to its MediaPlayer.
	 */
	public void setVolume(float volume) {
	}

	public void setLooping(boolean looping) {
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
