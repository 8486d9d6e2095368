package com.valneno.android.livewallpaper.hearts;

import android.content.Context;
import android.content.DialogInterface;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Gallery;

/**
 * Preference that lets the user pick a heart color from a horizontal gallery and stores the chosen
 * index as an int.
 */
public class GalleryDialogPreference extends DialogPreference {
	
	/**
	 * the resources ids for the gallery elements
	 */
	private int[] iconIds = {R.drawable.heart_ivory_small, R.drawable.heart_yellow_small,
	                         R.drawable.heart_orange_small, R.drawable.heart_pink1_small, 
	                         R.drawable.heart_purple_small, R.drawable.heart_reddark_small,
	                         R.drawable.heart_red_small, R.drawable.heart_redlight_small,
	                         R.drawable.heart_pink_small, R.drawable.heart_green_small, 
	                         R.drawable.heart_darkgreen_small, R.drawable.heart_blue_small,
	                         R.drawable.heart_darkblue_small, R.drawable.heart_brown_small, 
	                         R.drawable.heart_black_small, R.drawable.heart_silver_small, R.drawable.heart_gold_small};
	private Gallery gallery				= null;
	
	/**
	 * the constructor
	 * 
	 * @param context the context of the preference dialog
	 * @param attrs the attributes of the preference dialog
	 */
	public GalleryDialogPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * create the dialog view
	 * 
	 * @return the dialog view
	 */
	@Override
	protected View onCreateDialogView() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.gallerypreference_layout, null);
		// With nothing stored yet, index 6 is preselected, which is heart_red_small in iconIds.
		// The engine's theme preferences use the same default of 6.
		int defaultValue = getPersistedInt(6);
		gallery = (Gallery) view.findViewById(R.id.gallery);
		gallery.setAdapter(new ImageAdapter(getContext(), iconIds));
		gallery.setSelection(defaultValue);
		return view;
	}
	
	/**
	 * this method is called, when a button is clicked
	 * 
	 * @param dialog the clicked dialog
	 * @param which the id of the clicked button
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			// Only the positive button stores the index. The superclass call afterwards still runs
			// for every button.
			if (shouldPersist()) {
				persistInt(gallery.getSelectedItemPosition());
			}
		}
		super.onClick(dialog, which);
	}

}
