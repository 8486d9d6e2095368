package com.valneno.android.livewallpaper.hearts;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
