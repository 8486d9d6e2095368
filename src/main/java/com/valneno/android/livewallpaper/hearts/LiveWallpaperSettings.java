package com.valneno.android.livewallpaper.hearts;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * the activity for the properties of the dynamic hearts live wallpaper
 *
 */
public class LiveWallpaperSettings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * handles the fading options
	 */
	private void handleFading() {
		int shaderId = getPreferenceManager().getSharedPreferences().getInt("shader", 2);
		if(shaderId <= 3) {
			getPreferenceManager().findPreference("fading").setEnabled(true);
		} else {
			getPreferenceManager().findPreference("fading").setEnabled(false);
		}
	}
	
	/**
	 * this method gets executed, when the activity is created
	 * 
	 * @param savedInstanceState a Bundle instance
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The same file name the engine reads, so edits here reach its listener.
		getPreferenceManager().setSharedPreferencesName("com.valneno.android.livewallpaper.hearts.settings");
		addPreferencesFromResource(R.xml.hearts_settings);
		getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	}

	/**
	 * this method gets executed, when the activity is destroyed
	 */
	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate.
		getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	/**
	 * this method handles the resume of the activity
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the enabled state in case the shader changed while paused.
		handleFading();
	}

	/**
	 * this method is called, when the shared preferences are changed
	 * 
	 * @param sharedPreferences the SharedPreferences instance
	 * @param key the key which is changed
	 */
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		handleFading();
	}
}
