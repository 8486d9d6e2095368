/*
 * Runs the live wallpaper engine through WallpaperHost under Robolectric and checks it from
 * outside. It looks at what each frame draws on the shared canvas, the delay to the next frame,
 * and the engine's private paint, bitmap and sound pool, read by reflection. Settings written to
 * the store must reach an engine that is already running. Two shadows fill gaps in the host: one
 * returns a set bitmap as the system wallpaper, the other records that a sound pool was released.
 * Each test starts with an accelerometer, through which the shake events are sent.
 */
package com.valneno.android.livewallpaper.hearts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;

import com.valneno.android.livewallpaper.hearts.utils.HeartsConstants;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowWallpaperManager;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

	/**
	 * The host's wallpaper manager hands out no system wallpaper; this one gives the bitmap set on it.
	 */
	@Implements(WallpaperManager.class)
	public static class SystemWallpaper extends ShadowWallpaperManager {
		/**
		 * Wraps the bitmap last set for the system wallpaper in a new drawable each time it is
		 * asked.
		 */
		@Implementation
		protected Drawable peekDrawable() {
			return new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), getBitmap(WallpaperManager.FLAG_SYSTEM));
		}
	}

	/**
	 * Notes that a sound pool was released.
	 */
	@Implements(SoundPool.class)
	public static class ReleasedSoundPool extends ShadowSoundPool {
		/**
		 * Set by release instead of freeing anything, so a test can ask afterwards whether the
		 * engine released its pool.
		 */
		boolean released = false;

		@Implementation
		protected void release() {
			released = true;
		}
	}

	/**
	 * Captures the two numbers after at ( or translate that follow each 128 x 128 blue heart name;
	 * for translate 12.0 34.0, [.0]* skips .0 and the groups give 12 and 34.
	 */
	private static final Pattern FOREGROUND = Pattern.compile("heart_blue scaled to 128 x 128 .*?(?:at \\(|translate )(-?\\d+)[.0]*[ ,](-?\\d+)");

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final Context context = RuntimeEnvironment.getApplication();
	private final SharedPreferences settings = context.getSharedPreferences(HeartsConstants.SETTINGS_NAME, 0);
	private final SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

	@Before
	public void addAccelerometer() {
		// Each test starts with one accelerometer, which accelerate sends its events through.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
	}

	private static long nextFrameDelay() {
		// Milliseconds from the clock's current time to the next task on the main looper, used as
		// the delay to the next frame.
		return shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
	}

	private static List<int[]> foregroundHearts(String frame) {
		List<int[]> hearts = new ArrayList<int[]>();
		Matcher matcher = FOREGROUND.matcher(frame);
		// Collects the matches in drawing order, so two frames can be compared heart by heart.
		while (matcher.find()) {
			hearts.add(new int[] {Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2))});
		}
		return hearts;
	}

	@SuppressWarnings("unchecked")
	private static <T> T field(Object owner, String name) throws Exception {
		// getDeclaredField looks only in the object's own class, so the field must be declared
		// there and not in a superclass.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(owner);
	}

	@Test
	public void framesDrawGradientAndHeartsWhileVisible() throws Exception {
		WallpaperHost host = new WallpaperHost(480, 800);
		// After three seconds with default settings, the frame fills an opaque radial gradient and
		// draws both red heart sizes, 76 and 28 pixels, with the next frame 90 ms away.
		host.run(Duration.ofSeconds(3));
		String frame = host.nextFrame();
		Paint background = shadowOf(host.canvas).getDrawnPaint();
		assertTrue(background.getShader() instanceof RadialGradient);
		assertEquals(255, Color.alpha(background.getColor()));
		assertTrue(frame, frame.contains("drawable/heart_red scaled to 76 x 76 with filter true at ("));
		assertTrue(frame, frame.contains("drawable/heart_red_small scaled to 28 x 28 with filter true at ("));
		assertEquals(90, nextFrameDelay());

		// Once hidden, the engine draws nothing during a further second.
		host.engine.onVisibilityChanged(false);
		assertEquals("", host.run(Duration.ofSeconds(1)));
	}

	@Test
	public void settingsChangeReachesTheRunningEngine() throws Exception {
		WallpaperHost host = new WallpaperHost(480, 800);
		// Written after the engine is built, so the engine must take up the changes while running.
		settings.edit().putInt("foregroundTheme", 11).putInt("backgroundTheme", 16).putInt("scale", 100)
				.putString("way", "2").putInt("shader", 5).putInt("fading", 20).putInt("speed", 100)
				.putInt("density", 150).putInt("rotationSpeed", 40).putInt("brightness", 80).commit();
		host.run(Duration.ofSeconds(2));
		String frame = host.nextFrame();
		Paint background = shadowOf(host.canvas).getDrawnPaint();
		assertTrue(background.getShader() instanceof ComposeShader);
		// With these settings the background alpha is 215, the heart paint alpha 230, and the next
		// frame comes after 50 ms instead of 90.
		assertEquals(215, Color.alpha(background.getColor()));
		assertTrue(frame, frame.contains("drawable/heart_gold_small scaled to 48 x 48"));
		assertFalse(frame, frame.contains("heart_red"));
		assertTrue(frame, frame.contains("transformed by Matrix"));
		assertEquals(230, ((Paint) field(host.engine, "paint")).getAlpha());
		assertEquals(50, nextFrameDelay());

		List<int[]> before = foregroundHearts(frame);
		List<int[]> after = foregroundHearts(host.nextFrame());
		// Way 2 moves hearts up: each of at least six foreground hearts keeps its x and rises 2
		// pixels per frame.
		assertTrue(frame, before.size() >= 6);
		for (int i = 0; i < before.size(); i++) {
			assertEquals(before.get(i)[0], after.get(i)[0]);
			assertEquals(before.get(i)[1] - 2, after.get(i)[1]);
		}
	}

	@Test
	@Config(shadows = SystemWallpaper.class)
	public void backgroundOptionDrawsTheSystemWallpaper() throws Exception {
		// A 30 x 40 system wallpaper with hasBackground on: the frame starts by drawing that
		// bitmap and makes no drawPaint call.
		WallpaperManager.getInstance(context).setBitmap(Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888));
		settings.edit().putBoolean("hasBackground", true).commit();
		WallpaperHost host = new WallpaperHost(480, 800);
		String frame = host.nextFrame();
		assertTrue(frame, frame.startsWith("Bitmap (30 x 40)"));
		assertEquals(null, shadowOf(host.canvas).getDrawnPaint());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void photoHeartCarriesTheStoredPhoto() throws Exception {
		File photo = ScreensTest.bluePhoto(folder);
		settings.edit().putBoolean("hasPhoto", true).putString("path", photo.getPath()).commit();
		// Only the engine is built, with no host, and its photo heart bitmap must be blue at (38,
		// 38).
		WallpaperService.Engine engine = Robolectric.buildService(HeartsLiveWallpaperService.class).create().get().onCreateEngine();
		assertEquals(Color.BLUE, ((Bitmap) field(engine, "heartsForeground")).getPixel(38, 38));

		// A path to a missing file, or hasPhoto turned off, brings back the red heart, and each
		// change reaches the engine on commit.
		settings.edit().putString("path", new File(folder.getRoot(), "gone.png").getPath()).commit();
		assertEquals(Color.RED, ((Bitmap) field(engine, "heartsForeground")).getPixel(38, 38));
		settings.edit().putString("path", photo.getPath()).putBoolean("hasPhoto", false).commit();
		assertEquals(Color.RED, ((Bitmap) field(engine, "heartsForeground")).getPixel(38, 38));
	}

	/**
	 * The listener reads the wall clock and skips events less than 50 ms apart.
	 */
	private void accelerate(float x, float y, float z) throws InterruptedException {
		// 60 ms is just over the 50 ms gap, so every call here gets through.
		Thread.sleep(60);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getSensorList(Sensor.TYPE_ACCELEROMETER).get(0))
				.setValues(new float[] {x, y, z}).build());
	}

	@Test
	@Config(shadows = ReleasedSoundPool.class)
	public void shakePlaysTheChosenSoundOnlyWhileAudioIsOn() throws Exception {
		settings.edit().putBoolean("hasAudio", true).putInt("audioTheme", 5).commit();
		WallpaperService.Engine engine = new WallpaperHost(480, 800).engine;
		SoundPool soundPool = field(engine, "soundPool");
		// The first event is sent before clearing, so nothing it plays is counted.
		accelerate(0, 0, 9.8f);
		shadowOf(soundPool).clearPlayed();
		// A small change plays nothing, while a large one plays newyear1 for audio theme 5.
		accelerate(0.5f, 0, 9.8f);
		assertFalse(shadowOf(soundPool).wasResourcePlayed(R.raw.newyear1));
		accelerate(40, 20, 9.8f);
		assertTrue(shadowOf(soundPool).wasResourcePlayed(R.raw.newyear1));
		// Switching the audio theme releases the old pool, so the new pool is read again by
		// reflection.
		settings.edit().putInt("audioTheme", 6).commit();
		assertTrue(((ReleasedSoundPool) Shadow.extract(soundPool)).released);
		soundPool = field(engine, "soundPool");

		// With audio off, a hide and show cycle leaves no sensor listener, so even a large shake
		// plays nothing.
		settings.edit().putBoolean("hasAudio", false).commit();
		engine.onVisibilityChanged(false);
		engine.onVisibilityChanged(true);
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
		shadowOf(soundPool).clearPlayed();
		accelerate(0.5f, 0, 9.8f);
		accelerate(40, 20, 9.8f);
		assertFalse(shadowOf(soundPool).wasResourcePlayed(R.raw.newyear2));
	}

	@Test
	public void destroyedEngineRunsNothingMore() throws Exception {
		WallpaperHost host = new WallpaperHost(480, 800);
		// After onDestroy, turning audio on registers no listener, and a second of looper time
		// draws nothing.
		host.engine.onDestroy();
		settings.edit().putBoolean("hasAudio", true).commit();
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
		assertEquals("", host.run(Duration.ofSeconds(1)));
	}
}
