/*
 * Moves a heart straight down by a fixed step on each update. The heart starts above zero at a
 * random horizontal position, and the movement reports it outside once its y passes the height.
 */
package com.valneno.android.livewallpaper.hearts;

public class DownMovement extends AbstractMovement {

	public DownMovement(int height, int width, int angle, int rotationSpeed, int steps) {
		super(height, width, angle, rotationSpeed, steps);
	}

	/* (non-Javadoc)
	 * @see com.valneno.android.livewallpaper.hearts.Movement#isOutSide()
	 */
	public boolean isOutSide() {
		return getHeart().getPointY() > getHeight();
	}

	/* (non-Javadoc)
	 * @see com.valneno.android.livewallpaper.hearts.AbstractMovement#setHeart(com.valneno.android.livewallpaper.hearts.Heart)
	 */
	@Override
	public void setHeart(Heart heart) {
		super.setHeart(heart);

		// Random x in [0, width) shifted left by half the heart size, so the heart's middle lands
		// inside the width; nextInt throws if width is not positive.
		double x = getRandom().nextInt(getWidth()) - (getSize() / 2);
		getHeart().setPointX((int) x);
		// Starts one heart size above zero, so the heart enters from the top.
		getHeart().setPointY(-getHeart().getSize());
	}

	/* (non-Javadoc)
	 * @see com.valneno.android.livewallpaper.hearts.Movement#updateMovement()
	 */
	public void updateMovement() {
		int y = getHeart().getPointY();
		getHeart().setPointY(y + getStep());
	}
}
