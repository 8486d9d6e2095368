package com.valneno.android.livewallpaper.hearts;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

/**
 * the activity for the photo preview of the dynamic hearts live wallpaper
 *
 */
public class PhotoPreviewActivity extends Activity {
	
	/**
	 * the request code for the photo selection
	 */
	private static final int SELECT_PHOTO_REQUEST				= 1;

	/**
	 * the flag indicating whether a newly selected photo is previewed
	 */
	private boolean isPreview								= false;

	/**
	 * the cancel button
	 */
	private Button cancelButton								= null;

	/**
	 * the save button
	 */
	private Button saveButton 								= null;

	/**
	 * the select button
	 */
	private Button selectButton								= null;

	/**
	 * the photo preview image
	 */
	private ImageView photoPreviewImageView					= null;
	
	private String path = null;
	
	/**
	 * a shared preferences instance
	 */
	private SharedPreferences	sharedPreferences	= null;
	
	/**
	 * normalizes a file resource
	 * 
	 * @param uri the uri of the file
	 * @return a normalized path of the file
	 */
	private String getPath(Uri uri) {
		String selectedImagePath = null;
		String[] projection = {"_data"};
		Cursor cursor = this.getContentResolver().query(uri, projection, null, null, null);
		if(cursor != null) {
			// getColumnIndex gives -1 when the provider has no "_data" column; the URI path is
			// used then.
			int column_index = cursor.getColumnIndex("_data");
			if (column_index >= 0 && cursor.moveToFirst()) {
				selectedImagePath = cursor.getString(column_index);
			}
			cursor.close();
		}
		if(selectedImagePath == null) {
			selectedImagePath = uri.getPath();
		}
		return selectedImagePath;
	}
	
	/**
	 * this method handles the activity result
	 * 
	 * @param requestCode the request code
	 * @param resultCode the result code
	 * @param data an intent
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == SELECT_PHOTO_REQUEST) {
			if(resultCode == Activity.RESULT_OK) {
				// Results with a null or empty data string leave the current preview unchanged.
				path = data.getDataString();
				if(path != null && path.length() > 0) {
					path = getPath(Uri.parse(path));
					final int foregroundTheme = sharedPreferences.getInt("foregroundTheme", 6);
					final boolean hasPhoto = sharedPreferences.getBoolean("hasPhoto", false);
					// Previews at scale 100. The stored path is not changed until save is pressed.
					photoPreviewImageView.setImageBitmap(BitmapFactory.getForegroundBitmap(this, path, foregroundTheme, 100, hasPhoto));
					saveButton.setVisibility(Button.VISIBLE);
					// During preview only save is offered. Back leaves the preview instead of the
					// activity.
					cancelButton.setVisibility(Button.INVISIBLE);
					selectButton.setVisibility(Button.INVISIBLE);
					isPreview = true;
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * this method handles back button events
	 */
	@Override
	public void onBackPressed() {
		if(isPreview) {
			saveButton.setVisibility(Button.INVISIBLE);
			cancelButton.setVisibility(Button.VISIBLE);
			selectButton.setVisibility(Button.VISIBLE);
			// Back during preview drops the picked photo and shows the stored path again.
			path = sharedPreferences.getString("path", null);
			final int foregroundTheme = sharedPreferences.getInt("foregroundTheme", 6);
			final boolean hasPhoto = sharedPreferences.getBoolean("hasPhoto", false);
			photoPreviewImageView.setImageBitmap(BitmapFactory.getForegroundBitmap(this, path, foregroundTheme, 100, hasPhoto));
			isPreview = false;
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * this method handles the creation of the activity
	 * 
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photopreview);
		// The engine's file, in the same mode.
		this.sharedPreferences = getSharedPreferences("com.valneno.android.livewallpaper.hearts.settings", MODE_PRIVATE);
		this.cancelButton = (Button) findViewById(R.id.cancelButton);
		this.cancelButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				finish();
			}
		});
		this.saveButton = (Button) findViewById(R.id.saveButton);
		this.saveButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				SharedPreferences.Editor editor = sharedPreferences.edit();
				// Only the path is written. The commit notifies the engine's listener, which
				// reinitializes the wallpaper.
				editor.putString("path", path);
				editor.commit();
				finish();
			}
		});
		this.selectButton = (Button) findViewById(R.id.selectButton);
		this.selectButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
				photoPickerIntent.setType("image/*");
				// The chooser result returns to onActivityResult with SELECT_PHOTO_REQUEST as its
				// request code.
				startActivityForResult(
						Intent.createChooser(photoPickerIntent, "Select Photo"), SELECT_PHOTO_REQUEST);
			}
		});
		this.photoPreviewImageView = (ImageView) findViewById(R.id.photoPreview);
		this.path = sharedPreferences.getString("path", null);
		final int foregroundTheme = sharedPreferences.getInt("foregroundTheme", 6);
		final boolean hasPhoto = sharedPreferences.getBoolean("hasPhoto", false);
		this.photoPreviewImageView.setImageBitmap(BitmapFactory.getForegroundBitmap(this, path, foregroundTheme, 100, hasPhoto));
	}
}
