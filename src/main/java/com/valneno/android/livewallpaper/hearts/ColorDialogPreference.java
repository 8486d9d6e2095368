/*
 * Lets the user pick a pair of colors in a dialog. A vertical strip of hues sets a coarse color,
 * and a ring that blends the coarse color with two fixed colors sets a fine color, which is shown
 * in the centre disc. ColorPickerView draws both controls scaled by display density and reads the
 * color under the finger from its own drawing cache. When the finger lifts, the view's colors are
 * copied into the outer fields; onPrepareDialogBuilder first loads these fields from shared
 * preferences, and onDialogClosed writes them back only on a positive result.
 */
package com.valneno.android.livewallpaper.hearts;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public class ColorDialogPreference extends DialogPreference {

	/**
	 * Shared-preference keys, written directly by onDialogClosed rather than through the
	 * preference's own key.
	 */
	private static final String COLOR_COARSE = "colorCoarse";
	private static final String COLOR_FINE = "colorFine";

	/**
	 * Working copy for the whole dialog: set from preferences when the dialog is built and updated
	 * by the view each time the finger lifts inside a control.
	 */
	private int colorCoarse = 0;
	private int colorFine = 0;
	/**
	 * Display density, multiplied into every pixel dimension of the picker.
	 */
	private float density = 1.0f;


	private OnColorChangedListener dialogColorChangedListener = null;
	/**
	 * A callback which can be registered, if the color has changed.
	 */
	public interface OnColorChangedListener {

		/**
		 * Calls if the color changed.
		 *
		 * @param coarse is the color of the coarse color.
		 * @param fine is the color of the fine color.
		 */
		public void colorChanged(int coarse, int fine);
	}


	private class ColorPickerView extends View {

		private final int[] COLORS = new int[] {
				0xFFFF0000, 0xFFFF00FF, 0xFF0000FF, 0xFF00FFFF, 0xFF00FF00,
				0xFFFFFF00, 0xFFFF0000
			   };

		/**
		 * Layout sizes in density-independent units; the constructor and onMeasure multiply them
		 * by density.
		 */
		private static final int WIDTH = 275;
		private static final int HEIGHT = 200;
		private static final int BORDER = 20;
		private static final int CENTER_RADIUS = 32;
		private static final int STROKE = 40;


		private Paint centerPaint = null;
        private Paint paintCoarse = null;
        private Paint paintFine = null;

    	/**
    	 * Starts at 100 and is scaled in place by density in the constructor; both drawing and the
    	 * ring hit test use the scaled value.
    	 */
    	private int centerX = 100;
		private int centerY = 100;

		private float radius = 0;

		private int[] colorsFine = null;

		private int colorCoarse = 0xFFFF0000;
		private int colorFine = 0;

		private float border = 0;
		private float centerRadius = 0;
		private float stroke = 0;


		ColorPickerView(Context context,
                        OnColorChangedListener l,
                        int colorCoarse,
                        int colorFine) {

			super(context);

			border = BORDER * density;
			centerRadius = CENTER_RADIUS * density;
			centerX = (int) (centerX * density);
			centerY = (int) (centerY * density);
			stroke = STROKE * density;

			this.colorCoarse = colorCoarse;
			this.colorFine = colorFine;

			centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        	centerPaint.setAlpha(0x80);
        	centerPaint.setColor(colorFine);
        	centerPaint.setStrokeWidth(5);
        	centerPaint.setStyle(Paint.Style.FILL);

			paintCoarse = new Paint(Paint.ANTI_ALIAS_FLAG);
        	paintCoarse.setStyle(Paint.Style.STROKE);
        	paintCoarse.setStrokeWidth(stroke);

			paintFine = new Paint(Paint.ANTI_ALIAS_FLAG);
        	paintFine.setStyle(Paint.Style.STROKE);
        	paintFine.setStrokeWidth(stroke);

			// Touch handling reads pixel colors from the drawing cache, so caching must stay on.
			setDrawingCacheEnabled(true);
		}

		@Override
        protected void onDraw(Canvas canvas) {

        	// At density 1 this is (100 + 20) / 2 = 60, so the 40 px stroke covers radii 40 to 80.
        	radius = ((centerY + border) / 2);

        	canvas.translate(centerX, centerY);

			// The sweep starts and ends with the coarse color, so the ring has no seam, and a new
			// colorCoarse recolors the ring on the next draw.
			colorsFine = new int[] { this.colorCoarse,
									 0xFF000000,
									 0xFFFFFFFF,
									 this.colorCoarse };

			Shader sG = new SweepGradient(0, 0, colorsFine, null);

        	paintFine.setShader(sG);

			canvas.drawOval(new RectF(-radius, -radius, radius, radius), paintFine);

			centerPaint.setColor(colorFine);
			canvas.drawCircle(0.0f, 0.0f, centerRadius, centerPaint);

			canvas.translate(-centerX, -centerY);

			// Moves to the strip: at density 1, x = 275 - 40 = 235 and y = 20, so the 40 px stroke
			// spans x 215 to 255, which matches the touch test.
			canvas.translate((WIDTH * density) - (border * 2), border);

			// The gradient runs the full length of the drawn line, the view height minus both
			// borders, so every entry in COLORS appears on the strip.
			Shader sH = new LinearGradient(0,
										   0,
										   0,
										   this.getHeight() - (border * 2),
										   COLORS,
										   null,
										   Shader.TileMode.CLAMP);
			paintCoarse.setShader(sH);
			canvas.drawLine(0,
							0,
							0,
							this.getHeight() - (border * 2),
							paintCoarse);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

			setMeasuredDimension((int) (WIDTH * density), (int) (HEIGHT * density));
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {

			float x = event.getX();
			float y = event.getY();

			invalidate();

			// Strip test: at density 1, this accepts x in [215, 255) and y in [20, 180).
			if (x >= this.getWidth() - (border) - stroke
				&& x < this.getWidth() - (border)
				&& y >= border
				&& y < this.getHeight() - (border)) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
					case MotionEvent.ACTION_MOVE:
						// The pixel under the finger, taken from the cached rendering, becomes the
						// coarse color and recolors the ring on redraw.
						this.colorCoarse = this.getDrawingCache().getPixel((int) x, (int) y);
						invalidate();
						break;
					case MotionEvent.ACTION_UP:
						// Only an ACTION_UP inside the strip commits to the outer field; a drag
						// released elsewhere leaves the previously committed value.
						ColorDialogPreference.this.colorCoarse = this.colorCoarse;
						break;
				}
			}
			else {
				// Ring hit test on squared distances. At density 1 it accepts distances above 40
				// and up to 80, the drawn ring, which excludes the 32 px center circle.
				if (Math.pow(centerX - x, 2) + Math.pow(centerY - y, 2) <= (radius + stroke / 2) * (radius + stroke / 2) &&
					Math.pow(centerX - x, 2) + Math.pow(centerY - y, 2) > stroke * stroke) {
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
						case MotionEvent.ACTION_MOVE:
							// The sampled ring pixel becomes the fine color, which the centre disc
							// shows on the next draw.
							this.colorFine = this.getDrawingCache().getPixel((int) x, (int) y);
							invalidate();
							break;
						case MotionEvent.ACTION_UP:
							ColorDialogPreference.this.colorFine = this.colorFine;
							break;
					}
				}
			}

			return true;
		}
	}

	public ColorDialogPreference(Context context, AttributeSet attrs) {
		super(context, attrs);

		WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(metrics);
		density = metrics.density;

		dialogColorChangedListener = null;
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		// Both colors are saved only on a positive result; a cancelled dialog leaves the stored
		// values alone, and the next opening reloads them.
		if (positiveResult) {
			SharedPreferences.Editor editor = this.getSharedPreferences().edit();

			editor.putInt(COLOR_COARSE, colorCoarse);
			editor.putInt(COLOR_FINE, colorFine);

            editor.commit();
		}

		super.onDialogClosed(positiveResult);
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {

		dialogColorChangedListener = new ColorDialogPreference.OnColorChangedListener() {

			public void colorChanged(int coarse, int fine) {
				colorCoarse = coarse;
				colorFine = fine;
			}
		};

		// Loaded before the view is built, so the picker starts from the saved colors; both fall
		// back to the same default when unset.
		colorCoarse = this.getSharedPreferences().getInt(COLOR_COARSE, 0xFFFF0000);
		colorFine = this.getSharedPreferences().getInt(COLOR_FINE, 0xFFFF0000);

		builder.setView(new ColorPickerView(getContext(),
				  							dialogColorChangedListener,
				  							colorCoarse,
				  							colorFine));

		super.onPrepareDialogBuilder(builder);
	}
}
