/*
 * Builds the background shaders offered as choices. getShader maps an id to gradients fading from
 * the given colour to black across a canvas of the given size. getNumberOfShaders tells callers
 * how many ids to offer, from 0 to that count minus one.
 */
package com.valneno.android.livewallpaper.hearts;

import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.PorterDuff.Mode;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.Shader.TileMode;

public final class ShaderFactory {

	private ShaderFactory() {
	}
	
	/**
	 * @return number of shaders
	 */
	public static int getNumberOfShaders() {
		// This must match the ids handled in getShader's switch, since callers pass every position
		// below this value to it.
		return 6;
	}
	
	/**
	 * @param id of shader start with 0
	 * @param fineColor of the shader
	 * @param height of the shader
	 * @param width of the shader
	 * @return shader object
	 */
	public static Shader getShader(int id, int fineColor, int height, int width) {
		Shader shader;
		switch (id) {
			// Id 0, and any unknown id, gives a null shader, so the paint falls back to its own
			// colour.
			case  0: shader = getDefaultShader(); break;
			case  1: shader = getBottomShader(fineColor, height, width); break;
			case  2: shader = getCentralShader(fineColor, height, width); break;
			case  3: shader = getTopShader(fineColor, height, width); break;
			case  4: shader = getCornerShader(fineColor, height, width); break;
			case  5: shader = getTop2BottomShader(fineColor, height, width); break;
			default: shader = getDefaultShader();
		}
		
		return shader;
	}	
	
	//-- Private Methods ------------------------------------------------------------------

	private static Shader getBottomShader(int fineColor, int height, int width) {
		// The centre sits on the top edge (y = 0) of Android's downward-growing canvas, with
		// radius half the height; CLAMP keeps everything past the radius black.
		return new RadialGradient(width / 2, 0, height / 2, fineColor, Color.BLACK, TileMode.CLAMP);
	}

	private static Shader getCentralShader(int fineColor, int height, int width) {
		return new RadialGradient(width / 2, height / 2, width, fineColor, Color.BLACK, TileMode.CLAMP);
	}

	private static Shader getDefaultShader() {
		return null;
	}

	private static Shader getTopShader(int fineColor, int height, int width) {
		// The centre sits on the bottom edge (y = height), so the colour rises from below.
		return new RadialGradient(width / 2, height, height / 2, fineColor, Color.BLACK, TileMode.CLAMP);
	}

	private static Shader getCornerShader(int fineColor, int height, int width) {
		// One gradient per corner, the first pair at the top and the second at the bottom. SCREEN
		// blending lightens where they overlap instead of darkening.
		Shader topLeftShader     = new ComposeShader(
				                     new RadialGradient(0, 0, height/2, fineColor, Color.BLACK, TileMode.CLAMP),
				                     new RadialGradient(width, 0, height/2, fineColor, Color.BLACK, TileMode.CLAMP), 
				                     Mode.SCREEN);
		
		Shader bottomLeftShader  = new ComposeShader(
				                     new RadialGradient(0, height, height/2, fineColor, Color.BLACK, TileMode.CLAMP),
				                     new RadialGradient(width, height, height/2, fineColor, Color.BLACK, TileMode.CLAMP), 
				                     Mode.SCREEN);
		
		return new ComposeShader(topLeftShader, bottomLeftShader, Mode.SCREEN);
	}

	private static Shader getTop2BottomShader(int fineColor, int height, int width) {
		return new ComposeShader(
			new RadialGradient(width /2, 0, height/3*2, fineColor, Color.BLACK, TileMode.CLAMP),
			new RadialGradient(width /2, height, height/3*2, fineColor, Color.BLACK, TileMode.CLAMP), 
			Mode.SCREEN);
	}
	
}
