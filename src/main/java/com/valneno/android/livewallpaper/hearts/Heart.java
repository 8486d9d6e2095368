package com.valneno.android.livewallpaper.hearts;

/**
 * Holds position and size for one drawn heart. Its motion and angle come from the Movement it is
 * bound to.
 */
public class Heart {

	/**
	 * the X component of the heart point
	 */
	private int pointX= 0;
	
	/**
	 * the Y component of the heart point
	 */
	private int pointY = 0;
	
	/**
	 * the size of the heart
	 */
	private int size = 0;
	
	/**
	 * the movement of the heart
	 */
	private Movement movement = null;
	
	/**
	 * the constructor
	 * 
	 * @param movement the Movement instance
	 * @param size the size of the heart
	 */
	public Heart(Movement movement, int size) {
		// The movement must not be null. The constructor binds it back to this heart straight
		// away.
		this.movement = movement;
		this.size = size;
		this.movement.setHeart(this); 
	}
	
	/**
	 * get the angle of the heart
	 * 
	 * @return the angle of the heart
	 */
	public int getAngle() {
		return this.movement.getAngle();
	}
	
	/**
	 * get the X component of the heart
	 * 
	 * @return the X component of the heart
	 */
	public int getPointX() {
		// Both coordinates stay 0 until something calls the setters.
		return pointX;
	}
	
	/**
	 * get the Y component of the heart
	 * 
	 * @return the Y component of the heart
	 */
	public int getPointY() {
		return pointY;
	}
	
	/**
	 * check, if the heart is outside the live wallpaper surface
	 * 
	 * @return <b>true</b> if the heart is outside the live wallpaper, <b>false</b> if the heart is inside the live wallpaper
	 */
	public boolean isOutside() {
		return this.movement.isOutSide();
	}
	
	/**
	 * set the X component of the heart
	 * 
	 * @param pointX the point on the X axis
	 */
	public void setPointX(int pointX) {
		this.pointX = pointX;
	}
	
	/**
	 * set the Y component of the heart
	 * 
	 * @param pointY the point on the Y axis
	 */
	public void setPointY(int pointY) {
		this.pointY = pointY;
	}
	
	/**
	 * update the movement of the heart
	 */
	public void updateMovement() {
		// Delegates to the movement, which is expected to move this heart.
		this.movement.updateMovement();
	}

	public int getSize() {
		return size;
	}
}
