/*
 * Base screen for info pages: it shows the subclass's layout and wires four image buttons in that
 * layout to open external web pages through view intents. A subclass supplies only the layout id.
 */
package com.valneno.android.livewallpaper.hearts;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

public abstract class AbstractInfoBarActivity extends Activity {
	
	private ImageButton homeImageButton = null;
	private ImageButton gplusImageButton = null;
	private ImageButton marketImageButton = null;
	private ImageButton twitterImageButton = null;

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The layout must be set before the lookups below, and each of the four button ids must
		// exist in it; otherwise findViewById returns null and registering the listener throws.
		setContentView(getContentViewId());
		
		homeImageButton = (ImageButton) findViewById(R.id.homeButton);
		homeImageButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// ACTION_VIEW lets the system choose the app that opens the page; startActivity
				// throws ActivityNotFoundException when no app can handle it.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.appmaker.example")));
			}
		});
		
		gplusImageButton = (ImageButton) findViewById(R.id.gplusButton);
		gplusImageButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.google.com/000000000000000000000/posts")));
			}
		});
		
		marketImageButton = (ImageButton) findViewById(R.id.marketButton);
		marketImageButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=appmaker")));
			}
		});
		
		twitterImageButton = (ImageButton) findViewById(R.id.twitterButton);
		twitterImageButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.twitter.com/AppMaker_example")));
			}
		});
	}
	
	/**
	 * Layout resource used by onCreate, which calls it once before any button lookup.
	 */
	protected abstract int getContentViewId();
}
