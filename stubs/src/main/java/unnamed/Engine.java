// Stand-in for the AndEngine engine: a frame loop on the main Looper, update handlers, the scene, managers; renders nothing.
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

public class Engine implements Runnable {
	private final EngineSettings settings;
	private final List<UpdateHandler> handlers = new ArrayList<UpdateHandler>();
	private final TextureManager textureManager = new TextureManager();
	private final AudioBank soundManager;
	private final AudioBank musicManager;
	private final Handler looper = new Handler(Looper.getMainLooper());
	private GameScene scene;
	private boolean running;
	private long lastFrame;

	public Engine(EngineSettings settings) {
		this.settings = settings;
		soundManager = settings.needsSound() ? new AudioBank() : null;
		musicManager = settings.needsMusic() ? new AudioBank() : null;
	}

	/** True when the device can report several pointers at once. */
	public boolean isMultiTouchSupported(Context context) {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH);
	}

	/** Registers a handler that is called every frame. */
	public void registerUpdateHandler(UpdateHandler handler) {
		handlers.add(handler);
	}

	public EngineSettings getSettings() {
		return settings;
	}

	public TextureManager getTextureManager() {
		return textureManager;
	}

	/**
	 * This getter and getMusicManager give null when the settings turned that audio off;
	 * AndEngine's engine throws IllegalStateException instead.
	 */
	public AudioBank getSoundManager() {
		return soundManager;
	}

	public AudioBank getMusicManager() {
		return musicManager;
	}

	public void setScene(GameScene scene) {
		this.scene = scene;
	}

	/** Hands a touch in camera units to the current scene. */
	public boolean onTouch(TouchEvent event) {
		return scene != null && scene.onSceneTouch(event);
	}

	/** Starts the frame loop, about 60 frames a second. */
	public void start() {
		if (!running) {
			running = true;
			lastFrame = SystemClock.uptimeMillis();
			looper.postDelayed(this, 16);
		}
	}

	public void stop() {
		running = false;
		looper.removeCallbacks(this);
	}

	/** One frame: every update handler, then the scene. */
	@Override
	public void run() {
		long now = SystemClock.uptimeMillis();
		float seconds = (now - lastFrame) / 1000f;
		lastFrame = now;
		for (UpdateHandler handler : new ArrayList<UpdateHandler>(handlers)) {
			handler.onUpdate(seconds);
		}
		if (scene != null) {
			scene.onUpdate(seconds);
		}
		if (running) {
			looper.postDelayed(this, 16);
		}
	}
}
