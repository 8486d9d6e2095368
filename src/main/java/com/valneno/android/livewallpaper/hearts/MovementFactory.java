package com.valneno.android.livewallpaper.hearts;

import java.util.Random;

public final class MovementFactory {
	
	/**
	 * a MovementFactory instance
	 */
	private static MovementFactory movementFactory = null;
	
	/**
	 * a Random instance
	 */
	private Random random = null;
	
	/**
	 * constructor
	 */
	private MovementFactory() {
		this.random = new Random();
	}

	/**
	 * method ges a singleton instance of the MovementFactory
	 * 
	 * @return a MovementFactory instance
	 */
	public static MovementFactory getInstance() {
		// The instance is created lazily on the first call and then reused. The check and creation
		// are not synchronized.
		if(MovementFactory.movementFactory == null) {
			MovementFactory.movementFactory = new MovementFactory();
		}
		return MovementFactory.movementFactory;
	}

	/**
	 * creates a movement instance
	 * 
	 * @param direction the way of movement
	 * @param width the width of the live wallpaper surface
	 * @param height the height of the live wallpaper surface
	 * @param headAngle the angle of the head
	 * @param rotationSpeed the rotation fast of the heart
	 * @param number the step of the movement
	 * 
	 * @return a Movement instance, depending on the given parameter
	 */
	public Movement createMovement(int direction, int width, int height, int headAngle, int rotationSpeed, int number) {
		Movement movement = null;
		// Directions 0 and 3 are the only ones with explicit cases besides 1 (down) and 2 (up).
		// Both 0 and any unknown value pick up or down with equal chance.
		switch(direction) {
			case 0: 
				if(this.random.nextBoolean()) {
					// Movement constructors take height before width, the reverse of this method's
					// parameters.
					movement = new UpMovement(height, width, headAngle, rotationSpeed, number);
				} else {
					movement = new DownMovement(height, width, headAngle, rotationSpeed, number);
				}
				break;
			case 1:
				movement = new DownMovement(height, width, headAngle, rotationSpeed, number);
				break;
			case 2:
				movement = new UpMovement(height, width, headAngle, rotationSpeed, number);
				break;
			case 3:
				movement = new RadialMovement(height, width, headAngle, rotationSpeed, number);
				break;
			default: 
				if(this.random.nextBoolean()) {
					movement = new UpMovement(height, width, headAngle, rotationSpeed, number);
				} else {
					movement = new DownMovement(height, width, headAngle, rotationSpeed, number);
				}
				break;
		}
		return movement;
	}
}
