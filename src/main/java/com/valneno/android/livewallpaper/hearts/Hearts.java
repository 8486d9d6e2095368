package com.valneno.android.livewallpaper.hearts;

/**
 * Each getter for angle and Y advances the state before returning it. Reading the value twice
 * therefore moves the heart twice.
 */
public class Hearts {
	
	/**
	 * the angle of a single heart
	 */
	private int angle = 0;
	
	/**
	 * the flag indicating wether the hearts are rotation clockwise
	 */
	private boolean isClockWise = true;
	
	/**
	 * the flag indicating wether the hearts are moving down
	 */
	private boolean isDown = true;
	
	/**
	 * the point of a single heart on the X axis
	 */
	private int pointX = 0;
	
	/**
	 * the point of a single heart on the Y axis
	 */
	private int pointY = 0;
	
	/**
	 * the rotation speed of the hearts
	 */
	private int speed = 0;
	
	/**
	 * the vertical step of the heart
	 */
	private int step = 0;
	
	/**
	 * The constructor of the Hearts class
	 * 
	 * @param isClockWise wether the hearts are rotating clockwise
	 * @param isDown wether the hearts are moving down
	 * @param angle the start angle of the heart
	 * @param speed the rotation speed of the hearts
	 * @param step the vertical step of the heart
	 */
	public Hearts(boolean isClockWise, boolean isDown, int angle, int speed, int step) {
		this.isClockWise = isClockWise;
		this.isDown = isDown;
		this.angle = angle;
		this.speed = speed;
		this.step = step;
	}
	
	/**
	 * get the rotating angle of the heart
	 * 
	 * @return the rotating angle
	 */
	public int getAngle() {
		// Each call changes the angle by speed, for example 10 becomes 13, then 16, with speed 3
		// clockwise.
		if(this.isClockWise) {
			this.angle+=this.speed;
		} else {
			this.angle-=this.speed;
		}
		return this.angle;
	}
	
	/**
	 * X never changes on read, unlike Y and the angle.
	 */
	public int getPointX() {
		return this.pointX;
	}
	
	public int getPointY() {
		// Moves down by adding step and up by subtracting it, on every call.
		if(this.isDown) {
			this.pointY+=this.step;
		} else {
			this.pointY-=this.step;
		}
		return this.pointY;
	}
	
	/**
	 * get wether the heart is moving down
	 * 
	 * @return <b>true</b> if the hearts are moving down, <b>false</b> if the hearts are moving up
	 */
	public boolean isDown() {
		return this.isDown;
	}
	
	public void setAngle(int angle) {
		this.angle = angle;
	}
	
	public void setPointX(int x) {
		this.pointX = x;
	}
	
	public void setPointY(int y) {
		this.pointY = y;
	}

}
