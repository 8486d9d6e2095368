package com.valneno.android.livewallpaper.hearts;

import java.util.Random;

/**
 * Shared state for heart movements. Subclasses give the path; this class keeps the spin direction,
 * the step per update and the area bounds.
 */
public abstract class AbstractMovement implements Movement {

	private int angle = 0;
	private Heart heart = null;
	private int height = 0;
	private boolean isClockWise = false;
	private Random random = null;
	private int rotationSpeed = 0;
	private int step = 0;
	private int width = 0;

	public AbstractMovement(int height, int width, int angle, int rotationSpeed, int steps) {
		this.height = height;
		this.width = width;
		this.angle = angle;
		this.rotationSpeed = rotationSpeed;
		this.step = steps;
		this.random = new Random();
		// The direction is picked once per movement and never changes afterwards.
		this.isClockWise = random.nextBoolean();
	}

	/* (non-Javadoc)
	 * @see com.valneno.android.livewallpaper.hearts.Movement#getAngle()
	 */
	public int getAngle() {
		if (isClockWise) {
			angle = angle + rotationSpeed;
		}
		else {
			angle = angle - rotationSpeed;
		}
		return angle;
	}

	/* (non-Javadoc)
	 * @see com.valneno.android.livewallpaper.hearts.Movement#getHeart()
	 */
	public Heart getHeart() {
		return heart;
	}

	/**
	 * @return the height
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * @return the random
	 */
	public Random getRandom() {
		return random;
	}

	/**
	 * @return the rotationSpeed
	 */
	public int getRotationSpeed() {
		return rotationSpeed;
	}

	/**
	 * @return the size of the heart object.
	 */
	protected int getSize() {
		// setHeart must have been called first; otherwise heart is null and this throws.
		return heart.getSize();
	}

	/**
	 * @return the step
	 */
	public int getStep() {
		return step;
	}

	/**
	 * @return the width
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * @param angle the angle to set
	 */
	public void setAngle(int angle) {
		this.angle = angle;
	}

	/* (non-Javadoc)
	 * @see com.valneno.android.livewallpaper.hearts.Movement#setHeart(com.valneno.android.livewallpaper.hearts.Heart)
	 */
	public void setHeart(Heart heart) {
		this.heart = heart;
	}

	/**
	 * @param height the height to set
	 */
	public void setHeight(int height) {
		this.height = height;
	}

	/**
	 * @param rotationSpeed	the rotationSpeed to set
	 */
	public void setRotationSpeed(int rotationSpeed) {
		this.rotationSpeed = rotationSpeed;
	}

	/**
	 * @param step the step to set
	 */
	public void setStep(int step) {
		this.step = step;
	}

	/**
	 * @param width the width to set
	 */
	public void setWidth(int width) {
		this.width = width;
	}
}
