/*
 * Builds the heart bitmaps the wallpaper draws, as static helpers on a class that cannot be
 * instantiated. getBackgroundBitmap and getForegroundBitmap map a color index from 0 to 16 to a
 * drawable, and any other index falls back to one default; each then passes that drawable to a
 * private scaler. The background path only resizes the drawable to a square. The foreground path
 * also reads a photo file's bounds, picks a power-of-two sample factor with calculateFactor, and
 * draws the downsampled photo centred on the heart. Both sizes are scaled by
 * getScreenDensityFactor.
 */
package com.valneno.android.livewallpaper.hearts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.valneno.android.livewallpaper.hearts.utils.HeartsConstants;

public final class BitmapFactory {

	/**
	 * Limit on the photo's pixel count (height times width); calculateFactor keeps raising the
	 * sample factor until the remaining count is at or below it.
	 */
	private static final int MAX_SIZE = 65536;


	private BitmapFactory() {

	}

	/**
	 * Returns a power of two. Each pass doubles factor and divides the running size by the new
	 * factor, so the size shrinks by more than half per pass: for 1000 x 1000, 1,000,000 becomes
	 * 500,000 (factor 2), then 125,000 (factor 4), then 15,625 (factor 8), and 8 is returned. Any
	 * product at or below the limit, including zero or a negative value, returns 1.
	 */
	private static int calculateFactor(int height, int width) {

		int factor = 1;
		int size = height * width;
		while (size > MAX_SIZE) {
			factor    = factor * 2;
			size      = size / factor;
		}

		return factor;
	}

	public static Bitmap getBackgroundBitmap(Context context,
											 int			 heartColor,
											 int                     backgroundSize) {

		Bitmap heartBitmap = null;

		// Square edge in pixels. With backgroundSize 100 this equals BACKGROUND_SIZE on a
		// high-density screen and half of it on any other screen.
		int maxSize = (int) (backgroundSize * HeartsConstants.BACKGROUND_SIZE / 100 * getScreenDensityFactor(context));

		// Each index from 0 to 16 selects one small colored heart, in the same index order as
		// getForegroundBitmap.
		switch (heartColor) {
			case 0:
				heartBitmap = getScaledBackgroundBitmap(context, R.drawable.heart_ivory_small, maxSize, maxSize);
				break;
			case 1:
				heartBitmap = getScaledBackgroundBitmap(context, R.drawable.heart_yellow_small, maxSize, maxSize);
				break;
			case 2:
				heartBitmap = getScaledBackgroundBitmap(context, R.drawable.heart_orange_small, maxSize, maxSize);
				break;
			case 3:
				heartBitmap = getScaledBackgroundBitmap(context, R.drawable.heart_pink1_small, maxSize, maxSize);
				break;
			case 4:
				heartBitmap = getScaledBackgroundBitmap(context, R.drawable.heart_purple_small, maxSize, maxSize);
				break;
			case 5:
				heartBitmap = getScaledBackgroundBitmap(context, R.drawable.heart_reddark_small, maxSize, maxSize);
				break;
			case 6:
				heartBitmap = getScaledBackgroundBitmap(context, R.drawable.heart_red_small, maxSize, maxSize);
				break;
			case 7:
				heartBitmap = getScaledBackgroundBitmap(context, R.drawable.heart_redlight_small, maxSize, maxSize);
				break;
			case 8:
				heartBitmap = getScaledBackgroundBitmap(context, R.drawable.heart_pink_small, maxSize, maxSize);
				break;
			case 9:
				heartBitmap = getScaledBackgroundBitmap(context, R.drawable.heart_green_small, maxSize, maxSize);
				break;
			case 10:
				heartBitmap = getScaledBackgroundBitmap(context, R.drawable.heart_darkgreen_small, maxSize, maxSize);
				break;
			case 11:
				heartBitmap = getScaledBackgroundBitmap(context, R.drawable.heart_blue_small, maxSize, maxSize);
				break;
			case 12:
				heartBitmap = getScaledBackgroundBitmap(context, R.drawable.heart_darkblue_small, maxSize, maxSize);
				break;
			case 13:
				heartBitmap = getScaledBackgroundBitmap(context, R.drawable.heart_brown_small, maxSize, maxSize);
				break;
			case 14:
				heartBitmap = getScaledBackgroundBitmap(context, R.drawable.heart_black_small, maxSize, maxSize);
				break;
			case 15:
				heartBitmap = getScaledBackgroundBitmap(context, R.drawable.heart_silver_small, maxSize, maxSize);
				break;
			case 16:
				heartBitmap = getScaledBackgroundBitmap(context, R.drawable.heart_gold_small, maxSize, maxSize);
				break;
			// Out-of-range indexes, negative ones included, use the same drawable as index 6.
			default:
				heartBitmap = getScaledBackgroundBitmap(context, R.drawable.heart_red_small, maxSize, maxSize);
				break;
		}

		return heartBitmap;
	}

	public static Bitmap getForegroundBitmap(Context context,
											 String 		 fileName,
											 int	    	 heartIndex,
											 int			 size,
											 boolean		 hasPhoto) {

		Bitmap heartBitmap = null;

		// Only the heart drawable depends on the index; the file name, size and photo flag are
		// passed on unchanged.
		switch (heartIndex) {
			case 0:
				heartBitmap = getScaledForegroundBitmap(context, fileName, R.drawable.heart_ivory, size, hasPhoto);
				break;
			case 1:
				heartBitmap = getScaledForegroundBitmap(context, fileName, R.drawable.heart_yellow, size, hasPhoto);
				break;
			case 2:
				heartBitmap = getScaledForegroundBitmap(context, fileName, R.drawable.heart_orange, size, hasPhoto);
				break;
			case 3:
				heartBitmap = getScaledForegroundBitmap(context, fileName, R.drawable.heart_pink1, size, hasPhoto);
				break;
			case 4:
				heartBitmap = getScaledForegroundBitmap(context, fileName, R.drawable.heart_purple, size, hasPhoto);
				break;
			case 5:
				heartBitmap = getScaledForegroundBitmap(context, fileName, R.drawable.heart_reddark, size, hasPhoto);
				break;
			case 6:
				heartBitmap = getScaledForegroundBitmap(context, fileName, R.drawable.heart_red, size, hasPhoto);
				break;
			case 7:
				heartBitmap = getScaledForegroundBitmap(context, fileName, R.drawable.heart_redlight, size, hasPhoto);
				break;
			case 8:
				heartBitmap = getScaledForegroundBitmap(context, fileName, R.drawable.heart_pink, size, hasPhoto);
				break;
			case 9:
				heartBitmap = getScaledForegroundBitmap(context, fileName, R.drawable.heart_green, size, hasPhoto);
				break;
			case 10:
				heartBitmap = getScaledForegroundBitmap(context, fileName, R.drawable.heart_darkgreen, size, hasPhoto);
				break;
			case 11:
				heartBitmap = getScaledForegroundBitmap(context, fileName, R.drawable.heart_blue, size, hasPhoto);
				break;
			case 12:
				heartBitmap = getScaledForegroundBitmap(context, fileName, R.drawable.heart_darkblue, size, hasPhoto);
				break;
			case 13:
				heartBitmap = getScaledForegroundBitmap(context, fileName, R.drawable.heart_brown, size, hasPhoto);
				break;
			case 14:
				heartBitmap = getScaledForegroundBitmap(context, fileName, R.drawable.heart_black, size, hasPhoto);
				break;
			case 15:
				heartBitmap = getScaledForegroundBitmap(context, fileName, R.drawable.heart_silver, size, hasPhoto);
				break;
			case 16:
				heartBitmap = getScaledForegroundBitmap(context, fileName, R.drawable.heart_gold, size, hasPhoto);
				break;
			default:
				heartBitmap = getScaledForegroundBitmap(context, fileName, R.drawable.heart_red, size, hasPhoto);
				break;
		}

		return heartBitmap;
	}

	private static Bitmap getScaledForegroundBitmap(Context context,
													String  fileName,
													int     resourceId,
													float   backgroundSize,
													boolean hasPhoto) {

		float screenDensity = getScreenDensityFactor(context);
		// Heart edge in pixels. The arithmetic is in float because backgroundSize is a float
		// parameter here, although it receives the foreground size.
		float heartSize = HeartsConstants.FOREGROUND_SIZE * backgroundSize / 100 * screenDensity;
		// Target length of the photo's longer side: 120 percent of the size, times the density
		// factor; size 100 at factor 1 gives 120.
		float photoSize = backgroundSize / 100 * 120 * screenDensity;

		int factor;
		android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
		// Bounds-only decode: it fills outWidth and outHeight without allocating the photo, so the
		// sample factor can be chosen before the real decode. This runs even when hasPhoto is
		// false.
		options.inJustDecodeBounds = true;
		android.graphics.BitmapFactory.decodeFile(fileName, options);

		factor = calculateFactor(options.outHeight, options.outWidth);

		// The heart drawable is decoded at its native size and scaled to a heartSize square; this
		// bitmap is both the canvas target for the photo and the return value.
		Bitmap heartBitmap = Bitmap.createScaledBitmap(android.graphics.BitmapFactory.decodeResource(context.getResources(), resourceId),
													   (int) heartSize,
													   (int) heartSize,
													   true);

		if (hasPhoto) {
			// Photo work needs positive bounds; a file that yielded no dimensions leaves the plain
			// heart.
			if (options.outHeight > 0 && options.outWidth > 0) {
				float photoX  = 0.0f;
				float photoY  = 0.0f;
				float photoWidth  = 0.0f;
				float photoHeight = 0.0f;


				// Approximate size after sampling; the int division happens before the result is
				// widened to float.
				photoHeight = options.outHeight / factor;
				photoWidth = options.outWidth / factor;
				
				Canvas photoCanvas = new Canvas(heartBitmap);

				float newWidth = 0.0f;
				float newHeight = 0.0f;
				// The longer side is set to photoSize and the other side is kept in proportion.
				// Example: a photo 400 wide and 600 high gets factor 4, so 100 x 150; with
				// photoSize 120 it becomes 80 x 120 and is moved down by 2 px times density.
				if (photoHeight > photoWidth) {
					newHeight = photoSize;
					newWidth = photoWidth / photoHeight * photoSize;
					photoY += 2 * screenDensity;
				}
				else if (photoWidth > photoHeight) {
					newHeight = photoHeight / photoWidth * photoSize;
					newWidth = photoSize;
					photoY -= 5 * screenDensity;
				}
				else {
					// Square photo: both ratios are 1, so each side becomes 108 px times density,
					// smaller than photoSize at size 100, and the photo is moved up by 6 px times
					// density.
					newHeight = photoWidth / photoHeight * 108 * screenDensity;
					newWidth = photoHeight / photoWidth * 108 * screenDensity;
					photoY -= 6 * screenDensity;
				}

				if (newHeight > 0 || newWidth > 0) {
					// Centres the photo on the heart while keeping the per-orientation offset: in
					// the 80 x 120 example at factor 1, photoX is heartSize/2 - 40 and photoY is 2
					// + heartSize/2 - 60.
					photoX = photoX + (heartSize / 2) - (newWidth / 2);
					photoY = photoY + (heartSize / 2) - (newHeight / 2);

					options.inJustDecodeBounds = false;
					// Second pass reuses the same options with the sample size, so the decoded
					// photo is about photoWidth x photoHeight.
					options.inSampleSize = factor;
					Bitmap photoBitmap = android.graphics.BitmapFactory.decodeFile(fileName, options);

					Bitmap scaledPhotoBitmap = Bitmap.createScaledBitmap(photoBitmap,
																		 (int) newWidth,
																		 (int) newHeight,
																		 true);

					// Draws into heartBitmap itself; the decoded and scaled photo bitmaps are
					// recycled afterwards because only the composited heart is returned.
					photoCanvas.drawBitmap(scaledPhotoBitmap, photoX, photoY, null);

					photoBitmap.recycle();
					scaledPhotoBitmap.recycle();
				}
			}
		}
		return heartBitmap;
	}

	private static Bitmap getScaledBackgroundBitmap(Context context,
													int     resourceId,
													int     maxWidth,
													int     maxHeight) {

		return Bitmap.createScaledBitmap(android.graphics.BitmapFactory.decodeResource(context.getResources(), resourceId),
										 maxWidth,
										 maxHeight,
										 true);
	}

	private static float getScreenDensityFactor(Context context) {

		float screenDensityFactor = 1.0f;

		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(metrics);

		// The factor is 1.0 only when the density bucket is exactly high; every other bucket,
		// lower or higher, gets 0.5.
		if (metrics.densityDpi != DisplayMetrics.DENSITY_HIGH) {
			screenDensityFactor = 0.5f;
		}

		return screenDensityFactor;
	}
}
