/*
 * Moves a heart straight up. setHeart starts it on the bottom edge at a random x, and each update
 * lowers y by the step until y passes minus the heart size.
 */
package com.valneno.android.livewallpaper.hearts;

public class UpMovement extends AbstractMovement {

	public UpMovement(int height, int width, int angle, int rotationSpeed, int step) {
		super(height, width, angle, rotationSpeed, step);
	}

	@Override
	public boolean isOutSide() {
		return getHeart().getPointY() < -getSize();
	}

	@Override
	public void setHeart(Heart heart) {
		super.setHeart(heart);
		// x spans -size/2 up to width - size/2; width 480 and size 40 give -20 to 460.
		double x = getRandom().nextDouble() * (double) (getWidth()) - (getSize()/2);
		getHeart().setPointX((int)x);
		getHeart().setPointY(getHeight());
	}
	
	@Override
	public void updateMovement() {
		int y = getHeart().getPointY();
		getHeart().setPointY(y - getStep());
	}
	
}
