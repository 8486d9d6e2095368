/*
 * Shows the about layout on the shared info-bar screen by returning its layout resource id.
 */
package com.valneno.android.livewallpaper.hearts;

public class AboutActivity extends AbstractInfoBarActivity {

	/* (non-Javadoc)
	 * @see com.valneno.android.livewallpaper.hearts.AbstractInfoBarActivity#getContentViewId()
	 */
	@Override
	protected int getContentViewId() {
		return R.layout.about;
	}

}
