/*
 * Preference that shows a gallery of icons in a dialog, plays the paired sound when an icon is
 * tapped and stores the chosen position as an int. Each time the dialog view is built, the sounds
 * are loaded into a new SoundPool, and they are released when the dialog closes. Only a positive
 * button click persists the selection.
 */
package com.valneno.android.livewallpaper.hearts;

import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

public class AudioGalleryDialogPreference extends DialogPreference {

	private Gallery gallery = null;

	private SoundPool soundPool = null;
	/**
	 * Parallel arrays: icon i is paired with sound i, so entries must stay in the same order and
	 * the load calls must fill every index.
	 */
	private int[] iconIds = null;
	private int[] soundId = null;

	public AudioGalleryDialogPreference(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.gallery = null;
		this.soundPool = null;
		this.iconIds = new int[] {
			R.drawable.bells1,
			R.drawable.bells2,
			R.drawable.bells3,
			R.drawable.bells4,
			R.drawable.santa1,
			R.drawable.newyear1,
			R.drawable.newyear2 };
		this.soundId = new int[iconIds.length];
	}

	/* (non-Javadoc)
	 * @see android.preference.DialogPreference#onCreateDialogView()
	 */
	@Override
	protected View onCreateDialogView() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.gallerypreference_layout, null);

		// At most one stream plays at a time, so a new tap does not layer over a sound that is
		// still playing.
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		soundId[0] = soundPool.load(getContext(), R.raw.bells1, 1);
		soundId[1] = soundPool.load(getContext(), R.raw.bells2, 1);
		soundId[2] = soundPool.load(getContext(), R.raw.bells3, 1);
		soundId[3] = soundPool.load(getContext(), R.raw.bells4, 1);
		soundId[4] = soundPool.load(getContext(), R.raw.santa1, 1);
		soundId[5] = soundPool.load(getContext(), R.raw.newyear1, 1);
		soundId[6] = soundPool.load(getContext(), R.raw.newyear2, 1);

		// Falls back to 6, the last entry, when nothing has been stored yet.
		int defaultIndex = this.getPersistedInt(6);

		gallery = (Gallery) view.findViewById(R.id.gallery);
		gallery.setAdapter(new ImageAdapter(this.getContext(), iconIds));
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Tapping an icon only previews its sound; the selection is saved when the dialog
				// is confirmed.
				soundPool.play(soundId[position], 1.0f, 1.0f, 0, 0, 1.0f);
			}
		});

		gallery.setSelection(defaultIndex);

		return view;
	}

	/* (non-Javadoc)
	 * @see android.preference.DialogPreference#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			if (shouldPersist()) {
				// Stores the selected position index, not a resource id, so any reader must use
				// the same icon order.
				persistInt(gallery.getSelectedItemPosition());
			}
		}
		super.onClick(dialog, which);
	}

	/* (non-Javadoc)
	 * @see android.preference.DialogPreference#onDialogClosed(boolean)
	 */
	@Override
	protected void onDialogClosed(boolean positiveResult) {
		// Each opening loads its own sounds, so they are released when the dialog closes.
		soundPool.release();
		super.onDialogClosed(positiveResult);
	}
}
