/*
 * Preference dialog that shows one preview per shader in a gallery and stores the chosen position
 * as an int. onCreateDialogView must run before onClick, because onClick reads the gallery it
 * creates.
 */
package com.valneno.android.livewallpaper.hearts;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

public class ShaderGalleryDialogPreference extends DialogPreference {

	private Gallery gallery;

	public ShaderGalleryDialogPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.gallery = null;
	}

	@Override
	protected View onCreateDialogView() {
		View view           = LayoutInflater.from(getContext()).inflate(R.layout.gallerypreference_layout, null);
		int fineColor       = getSharedPreferences().getInt("colorFine", Color.RED);
		// Shader 2 is preselected when nothing is stored yet.
		int selectedPicture = getPersistedInt(2);

		gallery = (Gallery) view.findViewById(R.id.gallery);
		// Previews are 96 by 96 pixels in the stored colorFine, red if unset.
		gallery.setAdapter(new ShaderImageAdapter(getContext(), ShaderFactory.getNumberOfShaders(), fineColor, 96, 96));
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});
		gallery.setSelection(selectedPicture);

		return view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only the positive button saves; cancelling keeps the previous value.
		if (which == DialogInterface.BUTTON_POSITIVE && shouldPersist()) {
			persistInt(gallery.getSelectedItemPosition());
		}

		super.onClick(dialog, which);
	}
}
