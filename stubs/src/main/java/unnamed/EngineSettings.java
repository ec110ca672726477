// Stand-in for the AndEngine engine options, under the name the project uses: screen, camera and audio settings.
package unnamed;

public class EngineSettings {
	private final ScreenOrientation orientation;
	private final ScreenBounds bounds;
	private boolean needsSound;
	private boolean needsMusic;

	/**
	 * AndEngine's engine options keep fullscreen and the resolution policy; both are dropped here.
	 */
	public EngineSettings(boolean fullscreen, ScreenOrientation orientation, ResolutionPolicy resolutionPolicy, ScreenBounds bounds) {
		this.orientation = orientation;
		this.bounds = bounds;
	}

	public ScreenOrientation getOrientation() {
		return orientation;
	}

	public ScreenBounds getBounds() {
		return bounds;
	}

	public boolean needsSound() {
		return needsSound;
	}

	public void setNeedsSound(boolean needsSound) {
		this.needsSound = needsSound;
	}

	public boolean needsMusic() {
		return needsMusic;
	}

	public void setNeedsMusic(boolean needsMusic) {
		this.needsMusic = needsMusic;
	}
}
