/*
 * Supplies a Gallery with one new ImageView per entry of drawableIds, each showing that drawable
 * over the background resource read once from the theme's galleryItemBackground attribute. The
 * count is the array length, and both the item and its id are simply the position.
 */
package com.valneno.android.livewallpaper.hearts;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Gallery adapter with one ImageView per drawable id, each on the theme's gallery item background.
 */
public class ImageAdapter extends BaseAdapter {

	private Context context                = null;
	private int backgroundResourceId       = -1;
	private int[] drawableIds              = null;

	public ImageAdapter(Context context, int[] drawableIds) {
		this.context     = context;
		this.drawableIds = drawableIds;

		// Reads the theme attribute once in the constructor; 0 is kept when the theme gives none,
		// and recycle hands the TypedArray back.
		TypedArray styledAttributes = context.obtainStyledAttributes(R.styleable.GalleryTheme);
		backgroundResourceId        = styledAttributes.getResourceId(R.styleable.GalleryTheme_android_galleryItemBackground, 0);
		styledAttributes.recycle();
	}

	@Override
	public int getCount() {
		return drawableIds.length;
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
		// Builds a new view on every call and ignores convertView, so no view is reused.
		ImageView view = new ImageView(context);
		view.setImageResource(drawableIds[position]);
		view.setBackgroundResource(backgroundResourceId);
		return view;
	}
}
