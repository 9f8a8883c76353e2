/*
 * Smoke run of the app's start. Wi-Fi is reported as connected, HomePage is built, the text of its
 * visible views goes to stdout, and a PNG of the screen is saved, plus a second PNG if a dialog is
 * left open.
 */
package com.syrinex.antitheftalarm;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrinex.antitheftalarm.view.HomePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start: the host starts the launcher activity, HomePage, as Android would; this prints
 * what the screen shows and writes target/homepage.png (and target/dialog.png for an open dialog).
 * Run: mvn test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws Exception {
		// The network is set before the activity is built, so the host reports a connected Wi-Fi
		// from the first lifecycle call.
		Host.network(true);
		// setup() runs create, start, post-create, resume and visible, so the window is laid out
		// and has a size before it is drawn.
		HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
		System.out.println("== HomePage");
		show(home.getWindow().getDecorView(), "target/homepage.png");
		// The latest dialog can be one already dismissed, hence the isShowing check.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("== Dialog");
			show(dialog.getWindow().getDecorView(), "target/dialog.png");
		}
	}

	private static void show(View root, String png) throws Exception {
		print(root);
		// The bitmap takes the size of the laid-out root; NATIVE graphics mode makes draw produce
		// real pixels.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new android.graphics.Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(new File(png))) {
			// PNG is lossless, so quality 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: " + png);
	}

	private static void print(View view) {
		// Only visible TextViews are printed, buttons included because they are TextView
		// subclasses; children of a group are still walked whatever the group's own visibility.
		if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
			System.out.println("[" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
