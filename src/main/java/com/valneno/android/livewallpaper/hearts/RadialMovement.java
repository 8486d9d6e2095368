/*
 * Moves a heart on an outward spiral from the screen centre: setHeart places it at the centre,
 * then each updateMovement call grows both angle and radius by the step before converting them to
 * a point.
 */
package com.valneno.android.livewallpaper.hearts;

public class RadialMovement extends AbstractMovement {

	private double angle = 0;
	private double radius = 0;

	private int centerX = 0;
	private int centerY = 0;
	
	
	public RadialMovement(int height, int width, int angle, int rotationSpeed, int step) {
		super(height, width, angle, rotationSpeed, step);
		// The random sign starts the spiral on either side, but later steps always add to the
		// angle.
		if (getRandom().nextBoolean()) {
			this.angle = angle;
		} else {
			this.angle = -angle;
		}
		this.centerX = width / 2;
		this.centerY = height / 2;
	}


	@Override
	public boolean isOutSide() {
		boolean areOutsideX = getHeart().getPointX() < -getSize() || getHeart().getPointX() > getWidth();
		boolean areOutsideY = getHeart().getPointY() < -getSize() || getHeart().getPointY() > getHeight();
		
		// The heart counts as outside only when both coordinates are past their bounds.
		return areOutsideX && areOutsideY;
	}
	
	@Override
	public void setHeart(Heart heart) {
		super.setHeart(heart);
		heart.setPointX(centerX);
		heart.setPointY(centerY);
	}

	@Override
	public void updateMovement() {
		angle+=getStep();
		radius+=getStep();
		
		// Only half the angle is used. For example, angle 30 with step 2 becomes angle 32 and
		// radius 2, so the heart sits 16 degrees round.
		double alphaZ = Math.toRadians(angle/2.0);
		
		double pX = centerX + radius * Math.cos(alphaZ);
        double pY = centerY + radius * Math.sin(alphaZ);
        
        getHeart().setPointX((int) pX);
        getHeart().setPointY((int) pY);
	}

}
