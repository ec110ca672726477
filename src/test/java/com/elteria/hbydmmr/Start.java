/*
 * Builds a signed-in app through Harness.lobby, draws its decor view into an ARGB bitmap, writes
 * that as a PNG under target, and then walks the view tree printing every visible text. The native
 * graphics mode makes the drawing real, and the qualifiers fix a landscape window of 800 by 480
 * dp.
 */
package com.elteria.hbydmmr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (mvn -q test -Dtest=Start): starts the stand-ins, runs OGWorld until its first screen settles (the first
 * start signs in by itself: the lobby with its answers), saves the window as target/start.png and prints the texts on
 * screen. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class Start {

	@Test
	public void start() throws Exception {
		OGWorld world = unnamed.Harness.lobby();
		View root = world.getWindow().getDecorView();
		// Width and height are raised to at least 1, because createBitmap rejects a zero size such
		// as an unmeasured view would give.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The folder must exist before FileOutputStream can open the file; try-with-resources then
		// closes the stream.
		new File("target").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		printTexts(root);
	}

	private static void printTexts(View view) {
		// An invisible or gone view is skipped together with all its children, so hidden texts
		// never print.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Buttons are TextViews too, so their labels print as well; empty texts are left out.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			// Depth first, visiting children in index order.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
