/*
 * Hosts the game as an AndEngine activity: the base class calls onLoadEngine and onSetContentView
 * during super.onCreate, then onLoadResources, onLoadScene and onLoadComplete when loading starts.
 * applyScreenScale writes the screen measurements into public static fields (offsets, scales,
 * density, side lengths) that the rest of the game can reach. onLoadResources opens the database
 * and settings, onLoadScene attaches the frame controller and returns the table scene, and
 * onLoadComplete starts the hall. The back key becomes an event-bus message instead of closing the
 * activity.
 */
package com.elteria.hbydmmr;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.og.unite.data.OGSdkUser;
import com.og.unite.main.OGSdkThran;
import com.umeng.analytics.MobclickAgent;

import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;

import unnamed.EventHandler;
import unnamed.Logger;
import unnamed.DeviceType;
import unnamed.LogModule;
import unnamed.TableManager;
import unnamed.GameController;
import unnamed.SoundManager;
import unnamed.HallController;
import unnamed.Message2;
import unnamed.EventBus;
import unnamed.UrlConfig;
import unnamed.FrameController;
import unnamed.UserInfo2;
import unnamed.AppUtils;
import unnamed.MessageBoxHandler;
import unnamed.Engine;
import unnamed.ScreenBounds;
import unnamed.EngineSettings;
import unnamed.ScreenOrientation;
import unnamed.ResolutionPolicy;
import unnamed.GameScene;

/**
 * Main game activity that initializes and manages the game engine
 */
public class OGWorld extends BaseGameActivity {
	public Context appContext = null;
	/**
	 * Assigned in onLoadEngine, so it stays null until the base class has created the engine.
	 */
	public static OGWorld instance = null;

	public RelativeLayout overlayLayer;
	public RelativeLayout uiLayer;

	public static String appName;
	public static String provinceShanxi = "SHANXI";
	public static String provinceAnhui = "ANHUI";
	public static String provinceHubei = "HUBEI";
	/**
	 * Handed to the FrameController built in onSetContentView.
	 */
	private float frameRate = 60.0f;
	/**
	 * Pixel offsets from applyScreenScale that centre a 480x320 layout; in the unscaled case
	 * either can be negative when density times the base size exceeds the screen.
	 */
	public static int offsetX = 0;
	public static int offsetY = 0;
	/**
	 * Screen size in pixels with the longer side first, set in onLoadEngine whatever the reported
	 * orientation.
	 */
	public static int longerSide = 0;
	public static int shorterSide = 0;
	public static float scaleX = 1.0f;
	public static float scaleY = 1.0f;
	public static float defaultScale = 1.5f;
	/**
	 * Starts as the device density in applyScreenScale and is replaced by the fit ratio to 480x320
	 * when needsScaling is set.
	 */
	public static float scaleFactor;
	/**
	 * Uniform scale toward a 1024x768 layout; applyScreenScale always gives both fields the same
	 * value.
	 */
	public static float contentScaleX = 1.0f;
	public static float contentScaleY = 1.0f;
	/**
	 * True only when the density is exactly 1 and the screen is not 480x320.
	 */
	public static boolean needsScaling = false;
	public boolean soundEnabled = true;

	/**
	 * Keeps the device density even after scaleFactor is overwritten.
	 */
	public static float density;

	public Handler eventHandler = new EventHandler(this);

	public Handler uiHandler = new MessageBoxHandler(this);
	public FrameController controller;

	/**
	 * Creates layout parameters for wrap content (centered at bottom)
	 */
	private LayoutParams createWrapLayoutParams() {
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		return layoutParams;
	}

	/**
	 * Creates layout parameters for fill parent (full screen)
	 */
	private LayoutParams createFillLayoutParams() {
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		return layoutParams;
	}

	/**
	 * Builds the content view: render surface with the UI and overlay layers
	 * on top
	 */
	@Override
	protected void onSetContentView() {
		// Uses the engine from onLoadEngine as renderer, so it depends on that running first.
		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setEGLConfigChooser(false);
		mRenderSurfaceView.setRenderer(mEngine);

		RelativeLayout game = new RelativeLayout(this);
		uiLayer = new RelativeLayout(this);
		overlayLayer = new RelativeLayout(this);

		FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		RelativeLayout.LayoutParams surfaceLayoutParams = new RelativeLayout.LayoutParams(
				super.createSurfaceViewLayoutParams());

		// Add order sets stacking: the surface at the bottom, the bottom-centred uiLayer above it,
		// and the full-size overlayLayer over both.
		game.addView(mRenderSurfaceView, surfaceLayoutParams);
		game.addView(uiLayer, createWrapLayoutParams());
		game.addView(overlayLayer, createFillLayoutParams());
		setContentView(game, frameLayoutParams);

		// Created only once and kept if the view is rebuilt. onLoadScene() hands it to mEngine.
		if (controller == null) {
			controller = new FrameController(frameRate);
		}
	}

	/**
	 * Normalises the size to landscape, with the longer side as width and fractions dropped by the
	 * int casts, then fills the static scale and offset fields.
	 */
	public void applyScreenScale(float width, float height) {
		float constWidth = 800.0f;
		float constHeight = 480.0f;

		float curWidth = 0.0f;
		float curHeight = 0.0f;
		if (height > width) {
			curWidth = (int) height;
			curHeight = (int) width;
		} else {
			curWidth = (int) width;
			curHeight = (int) height;
		}

		needsScaling = false;
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		scaleFactor = dm.density;

		density = scaleFactor;

		// General scale factor
		if (scaleFactor == 1) {
			if (curWidth == 480 && curHeight == 320) {
				needsScaling = false;
			} else {
				// resource scaling is needed for other resolutions
				needsScaling = true;
			}
		} else if (scaleFactor == 1.5) {
		} else if (scaleFactor == 2) {
		}

		// x,y轴缩放比
		OGWorld.scaleX = curWidth / constWidth;
		// Ratio to the 800x480 camera set in onLoadEngine(). For example, 1280x720 gives scaleX 1.6 and
		// scaleY 1.5.
		OGWorld.scaleY = curHeight / constHeight;

		// Fits a 480x320 layout by the smaller ratio and centres it. Example, 800x480 at density
		// 1: ratios 1.667 and 1.5, so scaleFactor 1.5, offsetY 0, offsetX (800 - 720) / 2 = 40,
		// and content scale min(800/1024, 480/768) = 0.625.
		if (needsScaling) {
			float xScale = curWidth / 480;
			float yScale = curHeight / 320;

			// centered offset
			if (xScale < yScale) {
				scaleFactor = xScale;
				// The int cast applies before the halving, so this is integer division of the
				// truncated difference; on the limiting axis the difference is zero.
				offsetX = (int) ((scaleFactor * 480 - curWidth)) / 2;
				offsetY = (int) (curHeight - scaleFactor * 320) / 2;
			} else {
				scaleFactor = yScale;
				offsetY = (int) ((scaleFactor * 320 - curHeight)) / 2;
				offsetX = (int) (curWidth - scaleFactor * 480) / 2;
			}

			xScale = curWidth / 1024;
			yScale = curHeight / 768;
			if (xScale > yScale) {
				contentScaleX = yScale;
				contentScaleY = yScale;
			} else {
				contentScaleX = xScale;
				contentScaleY = xScale;
			}
		} else {
			// Here scaleFactor is still the density. Example, 1280x720 at density 2: ratios 2.667
			// and 2.25, so offsetY 0 and offsetX (1280 - 960) / 2 = 160; content scale min(1.25,
			// 0.9375) = 0.9375, times 1.1 because the width is at least 1000, giving 1.03125.
			float xScale = curWidth / 480;
			float yScale = curHeight / 320;

			// centered offset
			if (xScale < yScale) {
				offsetX = 0;
				offsetY = (int) (curHeight - scaleFactor * 320) / 2;
			} else if (xScale > yScale) {
				offsetY = 0;
				offsetX = (int) (curWidth - scaleFactor * 480) / 2;
			} else {
				offsetX = 0;
				offsetY = 0;
			}

			xScale = curWidth / 1024;
			yScale = curHeight / 768;
			if (xScale > yScale) {
				contentScaleX = yScale;
				contentScaleY = yScale;
			} else {
				contentScaleX = xScale;
				contentScaleY = xScale;
			}

			// Narrower screens get a larger boost: 1.7 up to 480 wide, 1.4 below 1000, 1.1
			// otherwise.
			if (curWidth <= 480) {
				contentScaleX = contentScaleX * 1.7f;
				contentScaleY = contentScaleY * 1.7f;
			} else if (curWidth > 480 && curWidth < 1000) {
				contentScaleX = contentScaleX * 1.4f;
				contentScaleY = contentScaleY * 1.4f;
			} else {
				contentScaleX = contentScaleX * 1.1f;
				contentScaleY = contentScaleY * 1.1f;
			}
		}
	}

	/**
	 * Creates the engine for a landscape 800x480 camera
	 */
	@Override
	public Engine onLoadEngine() {
		// Set first so the SDK initialisation in onCreate, which follows super.onCreate, receives
		// this activity.
		instance = this;

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		applyScreenScale(dm.widthPixels, dm.heightPixels);

		// Store the screen size with the longer side first
		OGWorld.longerSide = dm.widthPixels;
		OGWorld.shorterSide = dm.heightPixels;
		if (OGWorld.shorterSide > OGWorld.longerSide) {
			int temp = OGWorld.longerSide;
			OGWorld.longerSide = OGWorld.shorterSide;
			OGWorld.shorterSide = temp;
		}

		// Scenes are laid out in these 800x480 camera units; scaleX and scaleY hold the pixel
		// ratio to them.
		ScreenBounds screenBounds = new ScreenBounds(0.0f, 0.0f, 800.0f, 480.0f);
		final EngineSettings engineSettings = new EngineSettings(true,
				ScreenOrientation.LANDSCAPE, new ResolutionPolicy(),
				screenBounds);
		engineSettings.setNeedsSound(true);
		engineSettings.setNeedsMusic(true);

		return new Engine(engineSettings);
	}

	/**
	 * Loads the game resources and data
	 */
	@Override
	public void onLoadResources() {
		// TableManager gets appContext here, so onCreate must have assigned it before this runs.
		appName = getString(R.string.app_name);

		// 初始化数据库
		TableManager.setContext(appContext);
		TableManager.initDbHelper();
		TableManager.initSettingTable();

		// 初始化总配置表数据
		UserInfo2.settings.init();
		SoundManager.loadButtonSounds();
	}

	/**
	 * Creates the first scene
	 */
	@Override
	public GameScene onLoadScene() {
		// Registering the controller makes the engine call it on each update; onSetContentView
		// created it earlier.
		mEngine.registerUpdateHandler(controller);
		return GameController.getInstance().getTable();
	}

	/**
	 * Called once loading is complete
	 */
	@Override
	public void onLoadComplete() {
		HallController.getInstance().start();
	}

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		Logger.log("[onCreate].mClickExit=" + UserInfo2.mClickExit);

		// A pending exit request leaves before the base class sets up the engine or views.
		if (UserInfo2.mClickExit) {
			AppUtils.exitGame();
			return;
		}

		super.onCreate(pSavedInstanceState);

		// Relies on instance, which onLoadEngine assigned inside super.onCreate.
		if (!OGSdkThran.getInstance().initSDK(instance)) {
		}

		OGSdkUser.getInstance().setLoading(false);

		Logger.setDevice(DeviceType.DEV_ALL);
		Logger.setModule(LogModule.MODULE_ALL);
		// mEngine exists only after super.onCreate.
		if (mEngine.isMultiTouchSupported(this)) {
			enableMultiTouch();
		}

		appContext = getApplicationContext();

		if (!UrlConfig.initData()) {
			Logger.log("[OGConfig.initData()].faild");
		}

		MobclickAgent.updateOnlineConfig(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		Logger.log("[onKeyUp]" + keyCode);
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Message2 msg = new Message2(65537);
			EventBus.getInstance().post(msg);
		}

		// Returning true for every key without calling super keeps the platform's default back
		// handling in onKeyUp from running, so the posted message is the only reaction.
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Left to the base class, which begins resource and scene loading on the first resume.
		super.onResume();
	}
}
