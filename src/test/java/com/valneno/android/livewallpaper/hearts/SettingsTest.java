/*
 * Opens the wallpaper's settings screen under Robolectric and works each entry as a user would.
 * tap opens an entry through the list, press clicks a dialog button, and both idle the main looper
 * so posted work runs before the asserts. The tests cover slider, list, gallery, colour picker and
 * screen-launching entries, checking what each shows on opening and that OK stores while Cancel
 * does not. The settings store is seeded before openScreen and read back afterwards, and the
 * fading entry must follow the stored shader.
 */
package com.valneno.android.livewallpaper.hearts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.DialogPreference;
import android.preference.Preference;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valneno.android.livewallpaper.hearts.utils.HeartsConstants;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {

	private final SharedPreferences settings = RuntimeEnvironment.getApplication()
			.getSharedPreferences(HeartsConstants.SETTINGS_NAME, 0);

	/**
	 * Set by openScreen and read by tap, so openScreen must run first in every test that taps.
	 */
	private LiveWallpaperSettings screen = null;

	private LiveWallpaperSettings openScreen() {
		screen = Robolectric.buildActivity(LiveWallpaperSettings.class).setup().get();
		return screen;
	}

	/**
	 * Taps the entry of the given key in the settings list.
	 *
	 * @return the dialog it opened, if any
	 */
	private Dialog tap(String key) {
		ListView list = screen.getListView();
		Preference preference = screen.findPreference(key);
		// Matches rows by identity against the Preference object; every matching row is clicked,
		// and a key not in the list clicks nothing.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) == preference) {
				list.performItemClick(null, i, i);
			}
		}
		// Runs the work the click posted, such as showing the dialog, before the dialog is read.
		shadowOf(Looper.getMainLooper()).idle();
		// Only a DialogPreference has a dialog, and other entries give null.
		return preference instanceof DialogPreference ? ((DialogPreference) preference).getDialog() : null;
	}

	private static void press(Dialog dialog, int button) {
		((AlertDialog) dialog).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int pixel(Gallery gallery, int position, int x, int y) {
		// Asks the adapter for a new view rather than the gallery's child, so positions off screen
		// can be checked too.
		ImageView view = (ImageView) gallery.getAdapter().getView(position, null, gallery);
		return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(x, y);
	}

	@Test
	public void screenHoldsEveryEntryAndFadingFollowsTheShader() {
		openScreen();
		for (String key : new String[] {"hasBackground", "shader", "colorFine", "fading", "foregroundTheme",
				"backgroundTheme", "hasPhoto", "photoPreview", "hasAudio", "audioTheme", "way", "density", "speed",
				"rotationSpeed", "scale", "brightness", "about"}) {
			assertNotNull(key, screen.findPreference(key));
		}
		Preference fading = screen.findPreference("fading");
		assertTrue(fading.isEnabled());
		// Fading is enabled for shaders 0 to 3 and disabled for the rest, and each change must
		// take effect on commit alone, without reopening the screen.
		for (int shader = 0; shader < ShaderFactory.getNumberOfShaders(); shader++) {
			settings.edit().putInt("shader", shader).commit();
			assertEquals(shader <= 3, fading.isEnabled());
		}
	}

	@Test
	public void sliderOpensAtTheStoredValueAndStoresOnOkOnly() {
		settings.edit().putInt("speed", 100).commit();
		openScreen();
		Dialog dialog = tap("speed");
		// A stored 100 for speed shows with no units.
		assertEquals("100", ((TextView) dialog.findViewById(R.id.valueText)).getText().toString());
		press(dialog, DialogInterface.BUTTON_NEGATIVE);

		dialog = tap("scale");
		SeekBar bar = dialog.findViewById(R.id.seekbar);
		TextView value = dialog.findViewById(R.id.valueText);
		// Scale has nothing stored and opens at 60%; three steps up reach 75%, which makes the
		// step 5, and progress 0 shows the minimum of 10%.
		assertEquals("60%", value.getText().toString());
		bar.setProgress(bar.getProgress() + 3);
		assertEquals("75%", value.getText().toString());
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(75, settings.getInt("scale", 0));

		dialog = tap("scale");
		bar = dialog.findViewById(R.id.seekbar);
		assertEquals("75%", ((TextView) dialog.findViewById(R.id.valueText)).getText().toString());
		bar.setProgress(0);
		assertEquals("10%", ((TextView) dialog.findViewById(R.id.valueText)).getText().toString());
		// Cancel leaves the 75 that the earlier OK stored.
		press(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(75, settings.getInt("scale", 0));
	}

	@Test
	public void directionListStoresTheWay() {
		openScreen();
		AlertDialog dialog = (AlertDialog) tap("way");
		// Item 3 is stored as the string 3, since this list keeps its value as text.
		dialog.getListView().performItemClick(null, 3, 3);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("3", settings.getString("way", null));
	}

	@Test
	public void heartGalleriesPreselectTheStoredColourAndStoreTheChoice() {
		// Foreground has nothing stored and preselects 6, while background preselects its stored
		// 3; both galleries hold 17 hearts, and item 9 is the green 0xff00c000.
		settings.edit().putInt("backgroundTheme", 3).commit();
		openScreen();
		String[] keys = {"foregroundTheme", "backgroundTheme"};
		int[] preselected = {6, 3};
		for (int i = 0; i < keys.length; i++) {
			Dialog dialog = tap(keys[i]);
			Gallery gallery = dialog.findViewById(R.id.gallery);
			assertEquals(17, gallery.getCount());
			assertEquals(preselected[i], gallery.getSelectedItemPosition());
			assertEquals(0xff00c000, pixel(gallery, 9, 24, 24));
			gallery.setSelection(9);
			press(dialog, DialogInterface.BUTTON_POSITIVE);
			assertEquals(9, settings.getInt(keys[i], 0));
		}
	}

	@Test
	public void effectGalleryShowsTheShadersInTheStoredColour() {
		settings.edit().putInt("colorFine", Color.GREEN).commit();
		openScreen();
		Dialog dialog = tap("shader");
		Gallery gallery = dialog.findViewById(R.id.gallery);
		assertEquals(6, gallery.getCount());
		// With nothing stored for shader, item 2 is preselected, and its centre must be drawn in
		// the stored green within a small tolerance; item 1 is black near its bottom edge.
		assertEquals(2, gallery.getSelectedItemPosition());
		int centre = pixel(gallery, 2, 48, 48);
		assertTrue(Integer.toHexString(centre), Color.green(centre) > 240 && Color.red(centre) < 16 && Color.blue(centre) < 16);
		assertEquals(Color.BLACK, pixel(gallery, 1, 48, 95));
		gallery.setSelection(4);
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(4, settings.getInt("shader", 0));
		// Storing shader 4 disables fading at once, since only shaders up to 3 allow it.
		assertFalse(screen.findPreference("fading").isEnabled());
	}

	@Test
	public void soundGalleryPlaysTheTappedSoundAndStoresTheChoice() throws Exception {
		openScreen();
		Dialog dialog = tap("audioTheme");
		Gallery gallery = dialog.findViewById(R.id.gallery);
		assertEquals(7, gallery.getCount());
		// Clicking item 2 plays its sound, bells3, at once; the sound pool is private, so it is
		// read by reflection from the preference object.
		gallery.performItemClick(null, 2, 2);
		Field soundPool = AudioGalleryDialogPreference.class.getDeclaredField("soundPool");
		soundPool.setAccessible(true);
		assertTrue(shadowOf((SoundPool) soundPool.get(screen.findPreference("audioTheme"))).wasResourcePlayed(R.raw.bells3));
		gallery.setSelection(4);
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(4, settings.getInt("audioTheme", 0));
	}

	private static void touch(View view, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// A down and an up at the same point and time make a tap.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void colourPickerStoresTheTouchedColoursOnOkOnly() {
		openScreen();
		Dialog dialog = tap("colorFine");
		// The picker is the first child of the dialog's custom view area.
		View picker = ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
		// After these three taps and OK, the stored coarse colour must be clearly blue and the
		// fine colour near white.
		touch(picker, 235, 73);
		touch(picker, 70, 48);
		touch(picker, 190, 100);
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		int coarse = settings.getInt("colorCoarse", 0);
		assertTrue(Integer.toHexString(coarse), Color.blue(coarse) > 240 && Color.red(coarse) < 16 && Color.green(coarse) < 16);
		int fine = settings.getInt("colorFine", 0);
		assertTrue(Integer.toHexString(fine), Color.red(fine) > 240 && Color.green(fine) > 240 && Color.blue(fine) > 240);

		dialog = tap("colorFine");
		picker = ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
		// One more tap followed by Cancel must leave both stored colours as they were.
		touch(picker, 70, 152);
		press(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(coarse, settings.getInt("colorCoarse", 0));
		assertEquals(fine, settings.getInt("colorFine", 0));
	}

	@Test
	public void photoAndAboutEntriesOpenTheirScreens() {
		openScreen();
		// These entries start activities rather than open dialogs, and each start is checked by
		// class name.
		tap("photoPreview");
		assertEquals(PhotoPreviewActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		tap("about");
		assertEquals(AboutActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
