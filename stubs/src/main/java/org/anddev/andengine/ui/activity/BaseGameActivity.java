// Stand-in for the AndEngine game activity: engine lifecycle around an Activity; renders nothing.
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import org.anddev.andengine.opengl.view.RenderSurfaceView;

import unnamed.Engine;
import unnamed.GameScene;
import unnamed.ScreenOrientation;

public abstract class BaseGameActivity extends Activity {
	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;
	private boolean loaded;

	/** Sets the content view. */
	protected abstract void onSetContentView();

	/** Creates the engine. */
	public abstract Engine onLoadEngine();

	/** Loads the resources. */
	public abstract void onLoadResources();

	/** Returns the first scene. */
	public abstract GameScene onLoadScene();

	/** Called once loading is complete. */
	public abstract void onLoadComplete();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mEngine = onLoadEngine();
		if (mEngine.getSettings().getOrientation() == ScreenOrientation.LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		onSetContentView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!loaded) {
			loaded = true;
			onLoadResources();
			mEngine.setScene(onLoadScene());
			onLoadComplete();
		}
		mEngine.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mEngine.stop();
	}

	/** Layout parameters of the render surface: the whole parent, centred. */
	protected FrameLayout.LayoutParams createSurfaceViewLayoutParams() {
		return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
	}

	/** Called when the device supports multi-touch; the stand-in tracks one pointer, so nothing changes. */
	protected void enableMultiTouch() {
	}

	public Engine getEngine() {
		return mEngine;
	}
}
