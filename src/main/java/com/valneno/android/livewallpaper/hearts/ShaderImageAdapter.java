/*
 * Turns each gallery position into a freshly painted preview. The position doubles as the shader
 * id, and getView fills a bitmap of the configured size with that shader and wraps it in an
 * ImageView.
 */
package com.valneno.android.livewallpaper.hearts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ShaderImageAdapter extends BaseAdapter {

	private Context context                = null;
	private int backgroundResourceId       = -1;
	private int numberOfItems              = 0;
	private int color                      = 0;
	private int height                     = 0;
	private int width                      = 0;
	/**
	 * One paint serves all previews; getView swaps its shader before every draw.
	 */
	private Paint paint                    = null;
	
	public ShaderImageAdapter(Context context, int numberOfItems, int color, int height, int width) {
		this.context         = context;
		this.numberOfItems   = numberOfItems;
		this.color           = color;
		this.height          = height;
		this.width           = width;
		this.paint           = new Paint(Paint.ANTI_ALIAS_FLAG);
		
		TypedArray styledAttributes = context.obtainStyledAttributes(R.styleable.GalleryTheme);
		// Falls back to 0, which gives no item background, when the theme lacks the attribute.
		backgroundResourceId        = styledAttributes.getResourceId(R.styleable.GalleryTheme_android_galleryItemBackground, 0);
		styledAttributes.recycle();		
	}
	
	@Override
	public int getCount() {
		return numberOfItems;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is never reused, so each call allocates a new view and bitmap.
		ImageView view    = new ImageView(context);
		// RGB_565 has no alpha channel, so every preview is opaque.
		Bitmap bitmap     = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		Canvas canvas     = new Canvas(bitmap);
		
	    // For shader 0 this sets a null shader, so drawPaint fills with the paint's plain colour.
	    paint.setShader(ShaderFactory.getShader(position, color, height, width));
	    canvas.drawPaint(paint);

	    view.setBackgroundResource(backgroundResourceId);
	    view.setImageBitmap(bitmap);
	    // Stretches the bitmap to fill the view's bounds.
	    view.setScaleType(ImageView.ScaleType.FIT_XY);
	    
	    return view;
	}
	
}
