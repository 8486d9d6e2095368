/*
 * Maps a slider's progress onto a stepped int range read from XML attributes, which default to 0
 * to 100 in steps of 1, and shows the value with its units in the dialog. onCreateDialogView
 * builds the view and fills seekBar and valueText. It must run before getValue or
 * onProgressChanged, since both read those fields. The stored value is written only by
 * onDialogClosed with OK, or as the XML default when nothing is stored yet.
 */
package com.valneno.android.livewallpaper.hearts;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Preference that lets the user pick an int between minimumValue and maximumValue, in steps of
 * stepSize, with a slider. The value is stored only when the dialog closes with OK.
 */
public class SeekBarDialogPreference extends DialogPreference implements SeekBar.OnSeekBarChangeListener {

	private int maximumValue    = 0;
	private int minimumValue    = 0;
	private int stepSize        = 0;
	private String units        = null;

	private SeekBar seekBar     = null;
	private TextView valueText  = null;

	public SeekBarDialogPreference(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.SeekBarDialogPreference);
		maximumValue = styledAttributes.getInt(R.styleable.SeekBarDialogPreference_maximumValue, 100);
		minimumValue = styledAttributes.getInt(R.styleable.SeekBarDialogPreference_minimumValue, 0);
		stepSize     = styledAttributes.getInt(R.styleable.SeekBarDialogPreference_stepSize, 1);
		units        = styledAttributes.getString(R.styleable.SeekBarDialogPreference_units);
		styledAttributes.recycle();
	}

	/**
	 * @return the value the slider stands at
	 */
	private int getValue() {
		// Progress counts steps from minimumValue: with minimum 10 and step 5, progress 3 gives 10
		// + 3 * 5 = 25.
		return minimumValue + seekBar.getProgress() * stepSize;
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		return a.getInt(index, 0);
	}

	@Override
	protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
		// Stores the XML default when nothing is stored yet, as the framework's preferences do.
		if (!restorePersistedValue) {
			persistInt((Integer) defaultValue);
		}
	}

	@Override
	protected View onCreateDialogView() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.seekbardialogpreference_layout, null);
		valueText = (TextView) view.findViewById(R.id.valueText);
		seekBar = (SeekBar) view.findViewById(R.id.seekbar);
		// Integer division drops a last partial step: minimum 10, maximum 102 and step 5 give max
		// 18, so the top value is 100; a stepSize of 0 throws here.
		seekBar.setMax((maximumValue - minimumValue) / stepSize);
		// A stored value is rounded down to a whole step, and with nothing stored the slider
		// starts at progress 0, the minimum.
		seekBar.setProgress((getPersistedInt(minimumValue) - minimumValue) / stepSize);
		seekBar.setOnSeekBarChangeListener(this);
		// Fills the value text for the starting position, because setProgress ran before the
		// listener was attached and reported nothing.
		onProgressChanged(seekBar, seekBar.getProgress(), false);
		return view;
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		if (positiveResult && shouldPersist()) {
			persistInt(getValue());
		}
		super.onDialogClosed(positiveResult);
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Builds the text through getValue rather than the progress argument, so it matches what
		// OK would store.
		valueText.setText(getValue() + units);
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
