package android.app.wallpaper;

/**
 * Stand-in for a class of Android 16 that the host's (Robolectric 4.18.1) WallpaperManager shadow
 * names in its method signatures; Android 15's android-all lacks it, so without this the shadow
 * cannot load. Nothing calls it at SDK 35.
 */
public final class WallpaperDescription {
}
