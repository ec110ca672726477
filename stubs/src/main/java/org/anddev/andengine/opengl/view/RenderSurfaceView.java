// Stand-in for the AndEngine render surface: draws nothing, turns MotionEvents into engine TouchEvents in camera units.
package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import unnamed.Engine;
import unnamed.ScreenBounds;
import unnamed.TouchEvent;

/**
 * A plain View, unlike AndEngine's GLSurfaceView-based surface, so no GL thread runs.
 */
public class RenderSurfaceView extends View {
	private Engine engine;

	public RenderSurfaceView(Context context) {
		super(context);
	}

	/** Chooses the EGL configuration; with nothing drawn there is none to choose. */
	public void setEGLConfigChooser(boolean multiSample) {
	}

	/** Sets the engine that receives the touches. */
	public void setRenderer(Engine engine) {
		this.engine = engine;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (engine == null || getWidth() == 0 || getHeight() == 0) {
			return false;
		}
		ScreenBounds camera = engine.getSettings().getBounds();
		float x = camera.getX() + event.getX() * camera.getWidth() / getWidth();
		float y = camera.getY() + event.getY() * camera.getHeight() / getHeight();
		engine.onTouch(new TouchEvent(event.getActionMasked(), x, y));
		return true;
	}
}
