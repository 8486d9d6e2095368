/*
 * Holds fixed values shared across the wallpaper: two size numbers, the name of its settings
 * store, string keys for individual settings, default values for those settings, and two parallel
 * tables that pair each audio theme with a sound resource and an audio stream type.
 */
package com.valneno.android.livewallpaper.hearts.utils;

import android.media.AudioManager;

import com.valneno.android.livewallpaper.hearts.R;

public final class HeartsConstants {

    public static final int BACKGROUND_SIZE = 96;
    public static final int FOREGROUND_SIZE = 256;

    public static final String SETTINGS_NAME = "com.valneno.android.livewallpaper.hearts.settings";

    /**
     * Several key strings differ from their constant names, such as DIRECTION holding "way", so
     * code should refer to the constant rather than spelling the key.
     */
    public final static String PATH = "path";
    public final static String SHADER = "shader";
    public final static String COLOR = "colorFine";
    public final static String FOREGROUND_THEME = "foregroundTheme";
    public final static String BACKGROUND = "hasBackground";
    public final static String BACKGROUND_THEME = "backgroundTheme";
    public final static String AUDIO_THEME = "audioTheme";
    public final static String PHOTO = "hasPhoto";
    public final static String DIRECTION = "way";
    public final static String FADING = "fading";
    public final static String DENSITY = "density";
    public final static String SPEED = "speed";
    public final static String ROTATIONSPEED = "rotationSpeed";
    public final static String SCALE = "scale";
    public final static String AUDIO = "hasAudio";
    public final static String BRIGHTNESS = "brightness";

    public final static int SHADER_DEFAULT = 2;
    /**
     * Packed as ARGB ints: alpha 0xff with zero colour channels here, and full red for the shader
     * variant below.
     */
    public final static int COLOR_DEFAULT = 0xff000000;
    public final static int COLOR_SHADER_DEFAULT = 0xffff0000;
    public final static int THEME_DEFAULT = 6;
    /**
     * Used as index 0 into both audio tables below, which pairs R.raw.bells1 with the notification
     * stream.
     */
    public final static int AUDIO_THEME_DEFAULT = 0;
    public final static int DENSITY_DEFAULT = 1;
    public final static int SPEED_DEFAULT = 80;
    public final static int SCALE_DEFAULT= 60;
    public final static int BRIGHTNESS_DEFAULT = 50;
    /**
     * Parallel to AUDIO_THEMES, so entry i gives the AudioManager stream for theme i; both arrays
     * must keep seven entries in the same order, and index 5 pairs newyear1 with STREAM_MUSIC.
     */
    public final static int[] AUDIO_STREAMS = new int[]{
            AudioManager.STREAM_NOTIFICATION,
            AudioManager.STREAM_NOTIFICATION,
            AudioManager.STREAM_NOTIFICATION,
            AudioManager.STREAM_NOTIFICATION,
            AudioManager.STREAM_SYSTEM,
            AudioManager.STREAM_MUSIC,
            AudioManager.STREAM_MUSIC};
    public final static int[] AUDIO_THEMES = new int[]{
            R.raw.bells1,
            R.raw.bells2,
            R.raw.bells3,
            R.raw.bells4,
            R.raw.santa1,
            R.raw.newyear1,
            R.raw.newyear2
    };
}
