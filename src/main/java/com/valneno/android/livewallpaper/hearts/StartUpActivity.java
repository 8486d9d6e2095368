/*
 * Supplies the startup layout as content for the info-bar activity base.
 */
package com.valneno.android.livewallpaper.hearts;

public class StartUpActivity extends AbstractInfoBarActivity {

	@Override
	protected int getContentViewId() {
		return R.layout.startup;
	}
	
}
