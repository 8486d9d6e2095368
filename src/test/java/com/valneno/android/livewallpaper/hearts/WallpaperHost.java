package com.valneno.android.livewallpaper.hearts;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;

/**
 * Does the wallpaper host's part: creates the service and its engine, gives the engine a surface of
 * the given size, makes it visible and keeps the one Canvas that the surface then reuses for every
 * frame.
 */
final class WallpaperHost {

	final WallpaperService.Engine engine;
	final Canvas canvas;

	WallpaperHost(int width, int height) throws Exception {
		engine = Robolectric.buildService(HeartsLiveWallpaperService.class).create().get().onCreateEngine();
		Field drawingAllowed = WallpaperService.Engine.class.getDeclaredField("mDrawingAllowed");
		drawingAllowed.setAccessible(true);
		drawingAllowed.setBoolean(engine, true);
		SurfaceHolder holder = engine.getSurfaceHolder();
		canvas = holder.lockCanvas();
		canvas.setBitmap(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
		holder.unlockCanvasAndPost(canvas);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, width, height);
		engine.onVisibilityChanged(true);
	}

	/**
	 * Lets the main looper run for the given time.
	 *
	 * @return what the frames in that time drew
	 */
	String run(Duration duration) {
		shadowOf(canvas).resetCanvasHistory();
		shadowOf(Looper.getMainLooper()).idleFor(duration);
		return shadowOf(canvas).getDescription();
	}

	/**
	 * @return what the next frame drew
	 */
	String nextFrame() {
		shadowOf(canvas).resetCanvasHistory();
		shadowOf(Looper.getMainLooper()).runToNextTask();
		return shadowOf(canvas).getDescription();
	}
}
