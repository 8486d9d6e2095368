package com.valneno.android.livewallpaper.hearts;

/**
 * Connects a Heart to its motion. The Heart constructor calls setHeart, so implementations get
 * their heart as they are attached to it.
 */
public interface Movement {

	/**
	 * this method gets the movement angle
	 * 
	 * @return the movement angle
	 */
	int getAngle();

	/**
	 * method gets the assigned heart
	 * 
	 * @return the assigned heart
	 */
	Heart getHeart();

	/**
	 * this method update the movement of the assigned heart
	 */
	void updateMovement();

	/**
	 * this method checks, if the heart is outside the live wallpaper area
	 * 
	 * @return <b>true</b> if the heart is outside the live wallpaper area, <b>false</b> if the heart is inside the live wallpaper area
	 */
	boolean isOutSide();
	
	/**
	 * assign the heart to this instance
	 * 
	 * @param heart a heart instance
	 */
	void setHeart(Heart heart);
}
