/*
 * Drives the app's screens under Robolectric with native graphics. The start-up and about screens
 * must show their message and open four web addresses. The photo preview must combine the stored
 * photo with the chosen foreground heart and follow pick, save, back and cancel. Pick results are
 * played back through the shadow activity, and ProviderCursor answers the content resolver's query
 * for the picked Uri. The settings field is the store the screens read and write, so each test
 * seeds it before building the activity.
 */
package com.valneno.android.livewallpaper.hearts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.valneno.android.livewallpaper.hearts.utils.HeartsConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {

	/**
	 * Plays a provider's answer: one row with one column of the given name, read from a MatrixCursor.
	 */
	private static class ProviderCursor extends BaseCursor {
		/**
		 * The one-row cursor that each overridden method forwards to, so only these five calls
		 * give real answers.
		 */
		private final MatrixCursor row;

		ProviderCursor(String column, String value) {
			row = new MatrixCursor(new String[] {column});
			row.addRow(new Object[] {value});
		}

		@Override
		public int getColumnIndex(String column) {
			return row.getColumnIndex(column);
		}

		@Override
		public int getColumnIndexOrThrow(String column) {
			return row.getColumnIndexOrThrow(column);
		}

		@Override
		public boolean moveToFirst() {
			return row.moveToFirst();
		}

		@Override
		public String getString(int column) {
			return row.getString(column);
		}

		@Override
		public void close() {
			row.close();
		}
	}

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The store named by HeartsConstants.SETTINGS_NAME, opened in private mode 0, so writes here
	 * are what the activities read.
	 */
	private final SharedPreferences settings = RuntimeEnvironment.getApplication()
			.getSharedPreferences(HeartsConstants.SETTINGS_NAME, 0);

	private static void assertInfoBarScreen(Class<? extends Activity> screen, int message) {
		// setup runs the activity through create, start, resume and visible, so its layout is
		// attached before views are searched.
		Activity activity = Robolectric.buildActivity(screen).setup().get();
		ArrayList<View> shown = new ArrayList<View>();
		// Searches the whole decor view for the message text, and exactly one view must show it.
		activity.getWindow().getDecorView().findViewsWithText(shown, activity.getString(message), View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, shown.size());
		int[] buttons = {R.id.homeButton, R.id.gplusButton, R.id.marketButton, R.id.twitterButton};
		// Each button, in this order, must start a VIEW intent for the address at the same index.
		String[] addresses = {"http://www.appmaker.example", "https://plus.google.com/000000000000000000000/posts",
				"https://play.google.com/store/search?q=appmaker", "http://www.twitter.com/AppMaker_example"};
		for (int i = 0; i < buttons.length; i++) {
			activity.findViewById(buttons[i]).performClick();
			// getNextStartedActivity removes the intent it returns, so each click is checked
			// against its own intent.
			Intent opened = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, opened.getAction());
			assertEquals(Uri.parse(addresses[i]), opened.getData());
		}
	}

	@Test
	public void startUpScreenShowsItsMessageAndOpensEachAddress() {
		assertInfoBarScreen(StartUpActivity.class, R.string.startupMessage);
	}

	@Test
	public void aboutScreenShowsItsMessageAndOpensEachAddress() {
		assertInfoBarScreen(AboutActivity.class, R.string.aboutMessage);
	}

	/**
	 * @return a new 50 x 40 blue PNG file in the folder
	 */
	static File bluePhoto(TemporaryFolder folder) throws Exception {
		// newFile fails if photo.png already exists in this folder, so a test can call this only
		// once per folder.
		File photo = folder.newFile("photo.png");
		Bitmap blue = Bitmap.createBitmap(50, 40, Bitmap.Config.ARGB_8888);
		blue.eraseColor(Color.BLUE);
		try (FileOutputStream out = new FileOutputStream(photo)) {
			// PNG is lossless and ignores the quality of 100, so every pixel stays pure blue.
			blue.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return photo;
	}

	private static int previewPixel(Activity activity, int x, int y) {
		ImageView preview = activity.findViewById(R.id.photoPreview);
		// Expects the preview to hold a BitmapDrawable and reads the pixel in that bitmap's own
		// coordinates, not the view's.
		return ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(x, y);
	}

	@Test
	public void photoPreviewShowsTheForegroundHeartWithTheStoredPhoto() throws Exception {
		// Foreground theme 9 with the blue photo: the preview must be blue at (64, 64) and show
		// the heart's colour 0xff00c000 lower down at (64, 100).
		settings.edit().putInt("foregroundTheme", 9).putBoolean("hasPhoto", true).putString("path", bluePhoto(folder).getPath()).commit();
		Activity activity = Robolectric.buildActivity(PhotoPreviewActivity.class).setup().get();
		assertEquals(Color.BLUE, previewPixel(activity, 64, 64));
		assertEquals(0xff00c000, previewPixel(activity, 64, 100));
	}

	@Test
	public void pickedPhotoIsShownAndSavedWithSave() throws Exception {
		settings.edit().putBoolean("hasPhoto", true).commit();
		Activity activity = Robolectric.buildActivity(PhotoPreviewActivity.class).setup().get();
		// The select button must open a chooser that wraps a request for any image type.
		activity.findViewById(R.id.selectButton).performClick();
		ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
		assertEquals("image/*", ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

		Uri picked = Uri.parse("content://gallery/photos/7");
		// The provider answers the picked Uri with a _data column holding the file path, from
		// which the screen loads the photo.
		shadowOf(activity.getContentResolver()).setCursor(picked, new ProviderCursor("_data", bluePhoto(folder).getPath()));
		// Plays back an OK result carrying the picked Uri, as if the chooser had returned it.
		shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
		assertEquals(Color.BLUE, previewPixel(activity, 64, 64));
		// After a pick only Save is visible, and Select and Cancel are hidden.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.saveButton).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.selectButton).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.cancelButton).getVisibility());

		activity.findViewById(R.id.saveButton).performClick();
		// Save stores the picked file's path under the key path and finishes the screen.
		assertEquals(new File(folder.getRoot(), "photo.png").getPath(), settings.getString("path", null));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pickFromAProviderWithoutPathsUsesTheUriPath() throws Exception {
		settings.edit().putBoolean("hasPhoto", true).commit();
		Activity activity = Robolectric.buildActivity(PhotoPreviewActivity.class).setup().get();
		activity.findViewById(R.id.selectButton).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
		// This provider gives only a display name, so the screen must take the file from the Uri's
		// own path, which is built here to equal the photo's file path.
		Uri picked = Uri.parse("content://files" + bluePhoto(folder).getPath());
		shadowOf(activity.getContentResolver()).setCursor(picked, new ProviderCursor("_display_name", "photo.png"));
		shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
		assertEquals(Color.BLUE, previewPixel(activity, 64, 64));
	}

	@Test
	public void backDropsThePickAndCancelStoresNothing() throws Exception {
		settings.edit().putBoolean("hasPhoto", true).commit();
		Activity activity = Robolectric.buildActivity(PhotoPreviewActivity.class).setup().get();
		activity.findViewById(R.id.selectButton).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
		// A file Uri, with no cursor set for it, is also accepted as a pick.
		shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(bluePhoto(folder))));
		assertEquals(Color.BLUE, previewPixel(activity, 64, 64));

		// Back after a pick does not leave the screen: it turns the preview red again and brings
		// Select back in place of Save.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		assertEquals(Color.RED, previewPixel(activity, 64, 64));
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.saveButton).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.selectButton).getVisibility());

		// An OK result with no Uri changes nothing.
		shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent());
		assertEquals(Color.RED, previewPixel(activity, 64, 64));
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.saveButton).getVisibility());

		// Cancel finishes the screen, and the path key stays unset because nothing was saved.
		activity.findViewById(R.id.cancelButton).performClick();
		assertTrue(activity.isFinishing());
		assertNull(settings.getString("path", null));
	}
}
