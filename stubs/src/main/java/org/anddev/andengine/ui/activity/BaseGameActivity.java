// Stand-in for the AndEngine game activity (obfuscated names): engine lifecycle around an Activity; renders nothing.
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import org.anddev.andengine.opengl.view.RenderSurfaceView;

import unnamed.EngineOptions;
import unnamed.GameScene;
import unnamed.ScreenOrientation;

public abstract class BaseGameActivity extends Activity {
	protected EngineOptions x;
	protected RenderSurfaceView y;
	private boolean loaded;

	/** Sets the content view. */
	protected abstract void a();

	/** Creates the engine. */
	public abstract EngineOptions b();

	/** Loads the resources. */
	public abstract void c();

	/** Returns the first scene. */
	public abstract GameScene d();

	/** Called once loading is complete. */
	public abstract void e();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x = b();
		if (x.getSettings().getOrientation() == ScreenOrientation.LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		a();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!loaded) {
			loaded = true;
			c();
			x.setScene(d());
			e();
		}
		x.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		x.stop();
	}

	/** Layout parameters of the render surface: the whole parent, centred. */
	protected FrameLayout.LayoutParams l() {
		return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
	}

	/** Called when the device supports multi-touch; the stand-in tracks one pointer, so nothing changes. */
	protected void m() {
	}

	public EngineOptions getEngine() {
		return x;
	}
}
