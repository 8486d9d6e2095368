/*
 * Prints a text view of the running app instead of asserting. It first prints the start-up
 * screen's texts and button descriptions. After three seconds of wallpaper it prints three frames,
 * each with its time, background shader class, background alpha and drawing description. Finally
 * it hides the engine so it draws no more frames.
 */
package com.valneno.android.livewallpaper.hearts;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host: opens the start-up screen as the launcher does, then runs the live
 * wallpaper as the wallpaper picker does and prints what some of its frames draw.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		StartUpActivity activity = Robolectric.buildActivity(StartUpActivity.class).setup().get();
		System.out.println("== Start-up screen");
		// android.R.id.content is the root of the activity's own layout, so window decoration is
		// left out.
		print(activity.findViewById(android.R.id.content));

		WallpaperHost host = new WallpaperHost(480, 800);
		// Three seconds of frames run first, so hearts are on screen before printing begins.
		host.run(Duration.ofSeconds(3));
		for (int frame = 1; frame <= 3; frame++) {
			String drawn = host.nextFrame();
			// The paint of the frame's drawPaint call, which fills the background.
			Paint background = shadowOf(host.canvas).getDrawnPaint();
			System.out.println("== Wallpaper frame at " + SystemClock.uptimeMillis() + " ms on a 480 x 800 surface");
			System.out.println("  background: " + background.getShader().getClass().getSimpleName()
					+ ", alpha " + Color.alpha(background.getColor()));
			// Indents every line of the description under its heading.
			System.out.println("  " + drawn.replace("\n", "\n  "));
		}
		host.engine.onVisibilityChanged(false);
	}

	private static void print(View view) {
		// Walks the view tree depth first; a view that is neither a container, a text view nor an
		// image button prints nothing.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		} else if (view instanceof TextView) {
			System.out.println("  " + ((TextView) view).getText());
		} else if (view instanceof ImageButton) {
			System.out.println("  [button: " + view.getContentDescription() + "]");
		}
	}
}
