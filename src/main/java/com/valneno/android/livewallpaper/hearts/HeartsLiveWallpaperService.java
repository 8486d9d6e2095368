package com.valneno.android.livewallpaper.hearts;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.valneno.android.livewallpaper.hearts.utils.HeartsConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * the service for the dynamic hearts live wallpaper
 *
 */
public class HeartsLiveWallpaperService extends WallpaperService {

	/**
	 * Created in the service constructor, so frames posted to it run on that thread's Looper.
	 */
	private Handler	handler	= null;

	/**
	 * the constructor
	 */
	public HeartsLiveWallpaperService() {
		super();
		this.handler = new Handler();
	}

	/**
	 * this method creates an instance of the Engine class
	 * 
	 * @return an instance of the Engine class
	 */
	@Override
	public Engine onCreateEngine() {
		return new HeartsLiveWallpaperEngine();
	}

	/**
	 * this class represents the internal engine for the dynamic hearts live wallpaper
	 *
	 */
	private class HeartsLiveWallpaperEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {

		/**
		 * this class handles the accelerometer
		 *
		 */
		private class AccelerometerListener implements SensorEventListener {
			
			/**
			 * the minimum threshold for the accelerometer 
			 */
			private static final int FORCE_THRESHOLD = 500;
			
			/**
			 * the X component of the current acceleration vector
			 */
			private float current_x = 0;
			
			/**
			 * the Y component of the current acceleration vector
			 */
			private float current_y = 0;
			
			/**
			 * the Z component of the current acceleration vector
			 */
			private float current_z = 0;
			
			/**
			 * the current force value
			 */
			private float currentForce = 0;
			
			/**
			 * a constant for the X component of the acceleration vector
			 */
			private final int DATA_X = SensorManager.DATA_X;
			
			/**
			 * a constant for the Y component of the acceleration vector
			 */
			private final int DATA_Y = SensorManager.DATA_Y;
			
			/**
			 * a constant for the Z component of the acceleration vector
			 */
			private final int DATA_Z = SensorManager.DATA_Z;
			
			/**
			 * the last X component of the acceleration vector
			 */
			private float last_x = 0;
			
			/**
			 * the last Y component of the acceleration vector
			 */
			private float last_y = 0;
			
			/**
			 * the last Z component of the acceleration vector
			 */
			private float last_z = 0;
			
			/**
			 * a long value for the last update action
			 */
			private long lastUpdate = -1;
			
			/**
			 * the current value for the last update action
			 */
			private long currentTime = -1;
						
			/**
			 * a SensorManager instance
			 */
			private SensorManager sensorManager = null;
			
			/**
			 * the sensors
			 */
			private List<Sensor> sensors = null;
			
			/**
			 * the sensor which we will use
			 */
			private Sensor sensor = null;
			
			/**
			 * the constructor
			 * 
			 * @param context the context of the listener
			 */
			public AccelerometerListener(Context context) {
				// The first accelerometer listed is used. With none, sensor stays null and start()
				// registers nothing.
				sensorManager = (SensorManager) context.getSystemService(SENSOR_SERVICE);
				sensors = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
				if(sensors.size() > 0) {
					sensor = sensors.get(0);
				}
			}

			public void onAccuracyChanged(Sensor sensor, int accuracy) {
			
			}

			public void onSensorChanged(SensorEvent sensorEvent) {
				if(sensorEvent.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
					return;
				}
				if(sensorEvent.values.length >= 2) {
					currentTime = System.currentTimeMillis();
					// Events are handled at most once per 50 ms. The first event passes because
					// lastUpdate starts at -1.
					if((currentTime - lastUpdate) > 50) {
						long diffTime = (currentTime - lastUpdate);
						lastUpdate = currentTime;
						current_x = sensorEvent.values[DATA_X];
						current_y = sensorEvent.values[DATA_Y];
						current_z = sensorEvent.values[DATA_Z];
						// Change in the axis sum per ms, scaled by 10000. For example, a change of
						// 2.0 over 100 ms gives 200, below the threshold. Crossing 500 needs a
						// change above 2.5 in that time.
						currentForce = Math.abs(current_x+current_y+current_z-last_x-last_y-last_z)/diffTime*10000;
						// Sound plays only while a SoundPool exists, so an enabled listener alone
						// makes no noise.
						if(currentForce > FORCE_THRESHOLD && soundPool != null) {
							soundPool.play(soundId, 1, 1, 0, 0, 1);
						}
						last_x = current_x;
						last_y = current_y;
						last_z = current_z;
					}
				}
			}
			
			/**
			 * start listening to the accelerometer
			 */
			public void start() {
				if(this.sensor != null) {
					sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
				}
			}
			
			/**
			 * stop listening to the accelerometer
			 */
			public void stop() {
				// Unregisters unconditionally, so it is fine to call even if start() registered
				// nothing.
				sensorManager.unregisterListener(this);
			}
		}			
			
		/**
		 * the using audio theme 
		 */
		private int	audioTheme	= 0;
		
		/**
		 * the hearts brightness
		 */
		private int	brightness	= 0;
		
		/**
		 * The color of the hearts background
		 */
		private int	color		= 0;
		
		/**
		 * the density of the hearts
		 */
		private int	density		= 0;

		/**
		 * the direction, in that the hearts will float
		 */
		private int	direction	= 0;
		
		/**
		 * an AccelerometerListener instance for manage the acceleromter
		 */
		private AccelerometerListener accelerometerListener = null;
		
		/**
		 * a constant for the live wallpaper audio stream
		 */
		private static final int STREAM_LIVE_WALLPAPER = AudioManager.STREAM_MUSIC;
		
		/**
		 * the background bitmap of the heart
		 */
		private Bitmap	heartsBackground		= null;

		/**
		 * a Bitmap instance of the dynamic hearts 
		 */
		private Bitmap heartsForeground		= null;

		/**
		 * sets the amount of the gradient
		 */
		private int		fading				= 0;

		/**
		 * a list of heart objects in the background
		 */
		private List<Heart>	listBackground		= new ArrayList<Heart>();

		/**
		 * a list of heart objects in the foreground
		 */
		private List<Heart>	listForeGround		= new ArrayList<Heart>();
		
		/**
		 * the height of the surface
		 */
		private int height = 0;
		
		/**
		 * boolean for the visibility of the hearts
		 */
		private boolean	visible				= false;

		/**
		 * a Random instance
		 */
		private Random random				= null;

		/**
		 * the rotation speed
		 */
		private int rotationSpeed			= 0;

		/**
		 * a shared preferences instance
		 */
		private SharedPreferences	sharedPreferences	= null;

		/**
		 * the hearts scale
		 */
		private int		scale				= 0;

		/**
		 * the current shader
		 */
		private int		shader				= 0;
		
		/**
		 * the current sound ID for the live wallpaper sounds
		 */
		private int soundId					= 0;
		
		/**
		 * a SoundPool instance for manage the live wallpaper sounds
		 */
		private SoundPool soundPool				= null;
		
		/**
		 * the speed of movement
		 */
		private int speed					= 0;
		
		/**
		 * Paint object to use for rendering
		 */
		private Paint paint					= null;
		
		/**
		 * Paint object to use for background rendering
		 */
		private Paint backgroundPaint		= null;

		/**
		 * a reference for an object to use as wallpaper background
		 */
		private Drawable drawableWallpaper = null;

		/**
		 * a counter for the animation
		 */
		private int counter					= 0;

		/**
		 * the width of the surface
		 */
		private int width					= 0;

		/**
		 * a runnable for the dynamic hearts animation
		 */
		private final Runnable runnableHearts	= new Runnable() {

			public void run() {
				drawHearts();
			}
		};

		/**
		 * the constructor
		 */
		public HeartsLiveWallpaperEngine() {
			super();
			this.accelerometerListener = new AccelerometerListener(getApplicationContext());
			// This file name must match the one the settings activity writes to.
			this.sharedPreferences = getSharedPreferences("com.valneno.android.livewallpaper.hearts.settings", MODE_PRIVATE);
			this.sharedPreferences.registerOnSharedPreferenceChangeListener(this);
			initialize();
		}

		/**
		 * get the Movement instance
		 * 
		 * @param number the step of the movement
		 * @return the Movement instance
		 */
		private Movement getMovement(int number) {
			MovementFactory movementFactory = MovementFactory.getInstance();
			// Start angle is random in 0..359. Width and height stay 0 until the surface has been
			// sized.
			return movementFactory.createMovement(direction, width, height, random.nextInt(360), getRotationSpeed(), number);
		}
		
		/**
		 * creates the background
		 * 
		 * @param canvas the canvas
		 * @param color the color for the background
		 */
		private void createBackground(Canvas canvas, int color) {
			// The shader is built only once per Paint. It is rebuilt after initialize() replaces
			// backgroundPaint or a size change drops it.
			if(backgroundPaint.getShader() == null) {
				backgroundPaint.setShader(ShaderFactory.getShader(shader, color, height, width));
				// Fading lowers the alpha: a stored value of 20 gives fading 40 and alpha 215.
				backgroundPaint.setARGB(255-fading, 0, 0, 0);
			}
			canvas.drawPaint(backgroundPaint);
		}
		
		/**
		 * draw a heart on the canvas
		 * 
		 * @param canvas the canvas
		 * @param heart the heart
		 * @param heartsBitmap a bitmap for the heart
		 */
		private void drawHeart(Canvas canvas, Heart heart, Bitmap heartsBitmap) {
			canvas.save();
			// The heart is rotated about the bitmap's top-left corner, then moved to its point. At
			// zero speed it is drawn unrotated.
			if(rotationSpeed > 0) {
				Matrix matrix = new Matrix();
				matrix.postRotate(heart.getAngle());
				matrix.postTranslate(heart.getPointX(), heart.getPointY());
				canvas.drawBitmap(heartsBitmap, matrix, paint);
			} else {
				canvas.drawBitmap(heartsBitmap, heart.getPointX(), heart.getPointY(), paint);
			}
			canvas.restore();
		}

		/**
		 * draws the dynamic hearts
		 */
		private void drawHearts() {
			SurfaceHolder holder = getSurfaceHolder();
			Canvas canvas = null;
			try {
				canvas = holder.lockCanvas();
				if(canvas != null) {
					if (drawableWallpaper != null) {
						drawableWallpaper.setBounds(0, 0, width, height);
						drawableWallpaper.draw(canvas);
					} else {
						createBackground(canvas, color);
					}
					// Background hearts are drawn before foreground ones so the foreground stays
					// on top.
					Iterator<Heart> iteratorBackground = listBackground.iterator();
					while(iteratorBackground.hasNext()) {
						Heart heart = iteratorBackground.next();
						drawHeart(canvas, heart, heartsBackground);
					}
					Iterator<Heart> iteratorForeground = listForeGround.iterator();
					while(iteratorForeground.hasNext()) {
						Heart heart = iteratorForeground.next();
						drawHeart(canvas, heart, heartsForeground);
					}
				}
				// Runs even if no canvas was available, so the animation keeps advancing.
				updateHearts();
			} finally {
				if(canvas != null) {
					holder.unlockCanvasAndPost(canvas);
				}
			}
			// Dropping any pending frame first keeps at most one frame queued.
			handler.removeCallbacks(runnableHearts);
			if(visible) {
				// Delay is 250 minus speed: the default speed of 80*2 = 160 gives 90 ms.
				handler.postDelayed(runnableHearts, 250-speed);
			}
		}

		/**
		 * initialize the live wallpaper
		 */
		private void initialize() {
			final boolean hasBackground = this.sharedPreferences.getBoolean("hasBackground", false);
			this.backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			if(hasBackground) {
				WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
				drawableWallpaper = wallpaperManager.peekDrawable();
			} else {
				drawableWallpaper = null;
				// The shader is read only when no wallpaper drawable is used.
				shader = sharedPreferences.getInt("shader", 2);
			}
			brightness = sharedPreferences.getInt("brightness", 50);
			color = sharedPreferences.getInt("colorFine", Color.RED);
			// Stored values are scaled here: density 50 becomes 5, rotationSpeed 60 becomes 3, and
			// fading and speed are doubled.
			density = sharedPreferences.getInt("density", 1)/10;
			// Stored as a string. A non-numeric value makes Integer.valueOf throw
			// NumberFormatException.
			direction = Integer.valueOf(sharedPreferences.getString("way", "0"));
			fading = sharedPreferences.getInt("fading", 0)*2;
			rotationSpeed = sharedPreferences.getInt("rotationSpeed", 0)/20;
			scale = sharedPreferences.getInt("scale", 60);
			speed = sharedPreferences.getInt("speed", 80)*2;
			if(soundPool != null) {
				soundPool.release();
				soundPool = null;
			}
			final boolean hasAudio = sharedPreferences.getBoolean("hasAudio", false);
			if(hasAudio) {
				audioTheme = sharedPreferences.getInt("audioTheme", 0);
				// audioTheme indexes both HeartsConstants arrays, so it must be a valid index into
				// each.
				soundPool = new SoundPool(HeartsConstants.AUDIO_STREAMS[audioTheme], STREAM_LIVE_WALLPAPER, 0);
				soundId = soundPool.load(getApplicationContext(), HeartsConstants.AUDIO_THEMES[audioTheme], 1);
				accelerometerListener.start();
			} else {
				accelerometerListener.stop();
			}
			final int backgroundTheme = sharedPreferences.getInt("backgroundTheme", 6);
			final int foregroundTheme = sharedPreferences.getInt("foregroundTheme", 6);
			final boolean hasPhoto = sharedPreferences.getBoolean("hasPhoto", false);
			final String path = sharedPreferences.getString("path", null);
			heartsForeground = BitmapFactory.getForegroundBitmap(getApplicationContext(), path, foregroundTheme, scale, hasPhoto);
			heartsBackground = BitmapFactory.getBackgroundBitmap(getApplicationContext(), backgroundTheme, scale);
			listBackground.clear();
			listForeGround.clear();
			this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			// Brightness is an offset on alpha: the default 50 gives 200.
			this.paint.setAlpha(brightness+150);
			random = new Random();
		}

		/**
		 * update the hearts
		 */
		private void updateHearts() {
			// Off-screen hearts are removed through the iterator, which avoids
			// ConcurrentModificationException while looping.
			Iterator<Heart> iterator = listForeGround.iterator();
			while(iterator.hasNext()) {
				Heart heart = iterator.next();
				if(heart.isOutside()) {
					iterator.remove();
				} else {
					heart.updateMovement();
				}
			}
			Iterator<Heart> iteratorSmall = listBackground.iterator();
			while(iteratorSmall.hasNext()) {
				Heart heart = iteratorSmall.next();
				if(heart.isOutside()) {
					iteratorSmall.remove();
				} else {
					heart.updateMovement();
				}
			}
		    // A foreground heart spawns every 20-density frames, for example every 15 frames at
		    // density 5.
		    if(counter % (20-density) == 0) {
		    	// Integer arithmetic: scale 60 gives 153 here and 57 for background hearts.
		    	Heart heart = new Heart(getMovement(2), scale * HeartsConstants.FOREGROUND_SIZE / 100);
		    	listForeGround.add(heart);
		    }
		    // A background heart spawns every 50-2.5*density frames, cut to an int: every 37 frames
		    // at density 5.
		    if(counter % (int) (50-2.5*density) == 0) {
		    	final Heart heart = new Heart(getMovement(1), scale * HeartsConstants.BACKGROUND_SIZE / 100);
		    	listBackground.add(heart);
		    }
		    counter++;
		}
		
		private int getRotationSpeed() {
			int rs = rotationSpeed;
			// A positive setting gives each heart a random speed in 1..rotationSpeed. Zero passes
			// through unchanged.
			if(rotationSpeed > 0) {
				rs = random.nextInt(rotationSpeed) + 1;
			}
			return rs;
		}
		
		/**
		 * destroy the live wallpaper
		 */
		@Override
		public void onDestroy() {
			super.onDestroy();
			this.sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
			this.accelerometerListener.stop();
			// Cancels the queued frame so drawHearts does not run after destruction.
			handler.removeCallbacks(runnableHearts);
			if(soundPool != null) {
				soundPool.release();
			}
		}

		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			initialize();
		}

		/**
		 * this method gets executed, when the surface is changed
		 * 
		 * @param surfaceHolder the surface holder
		 * @param format the format of the surface
		 * @param width the width of the surface
		 * @param height the height of the surface
		 */
		@Override
		public void onSurfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
			super.onSurfaceChanged(surfaceHolder, format, width, height);
			// Only hearts and shaders created after this point use the new size. Existing
			// movements keep the size they were built with.
			this.height = height;
			this.width = width;
			backgroundPaint.setShader(null);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);
			// Must be set before drawHearts(), which reschedules itself only while visible.
			this.visible = visible;
			if(visible) {
				drawHearts();
				// The accelerometer only plays sounds, so it starts only while audio is on.
				if(soundPool != null) {
					this.accelerometerListener.start();
				}
			} else {
				this.accelerometerListener.stop();
				handler.removeCallbacks(runnableHearts);
			}
		}
	}
}
