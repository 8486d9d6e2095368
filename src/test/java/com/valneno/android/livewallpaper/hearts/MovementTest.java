/*
 * Checks the movements that drive a Heart. The factory's way number chooses the movement class,
 * and up and down movements start at a screen edge and leave it past a margin. The radial movement
 * moves out from the centre, and getAngle turns by the rotation speed on each read. The factory
 * gets 480 then 800, while the movement constructors get the 800 height before the 480 width.
 */
package com.valneno.android.livewallpaper.hearts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class MovementTest {

	private final MovementFactory factory = MovementFactory.getInstance();

	@Test
	public void wayChoosesTheMovement() {
		// Way 1 gives a falling movement and way 3 a radial one; way 2 is checked through its
		// starting y, the bottom edge 800.
		assertTrue(factory.createMovement(1, 480, 800, 0, 0, 2) instanceof DownMovement);
		assertTrue(factory.createMovement(3, 480, 800, 0, 0, 2) instanceof RadialMovement);
		Heart heart = new Heart(factory.createMovement(2, 480, 800, 0, 0, 2), 100);
		assertEquals(800, heart.getPointY());
		// Ways 0 and 7 choose at random, and over 100 draws they must produce both up and down and
		// nothing else.
		for (int way : new int[] {0, 7}) {
			Set<Class<?>> chosen = new HashSet<Class<?>>();
			for (int i = 0; i < 100; i++) {
				chosen.add(factory.createMovement(way, 480, 800, 0, 0, 2).getClass());
			}
			assertEquals(Set.of(UpMovement.class, DownMovement.class), chosen);
		}
	}

	@Test
	public void upMovementRisesFromTheBottomUntilAboveTheTop() {
		// Fifty constructions sample the random start x, which must lie from -50 up to but not
		// including 430, while y is always the bottom edge.
		for (int i = 0; i < 50; i++) {
			Heart heart = new Heart(new UpMovement(800, 480, 0, 0, 10), 100);
			assertEquals(800, heart.getPointY());
			assertTrue(heart.getPointX() >= -50 && heart.getPointX() < 430);
		}
		Heart heart = new Heart(new UpMovement(800, 480, 0, 0, 10), 100);
		heart.updateMovement();
		// One update rises by the speed of 10: 800 - 10 = 790.
		assertEquals(790, heart.getPointY());
		// The heart counts as outside only once y passes -100, the negative of its size of 100;
		// -100 itself is still inside.
		heart.setPointY(-100);
		assertFalse(heart.isOutside());
		heart.setPointY(-101);
		assertTrue(heart.isOutside());
	}

	@Test
	public void downMovementFallsFromAboveTheTopUntilBelowTheBottom() {
		for (int i = 0; i < 50; i++) {
			Heart heart = new Heart(new DownMovement(800, 480, 0, 0, 10), 100);
			// A falling heart starts one heart size, 100, above the top edge.
			assertEquals(-100, heart.getPointY());
			assertTrue(heart.getPointX() >= -50 && heart.getPointX() < 430);
		}
		Heart heart = new Heart(new DownMovement(800, 480, 0, 0, 10), 100);
		heart.updateMovement();
		// -100 + 10 = -90 after one update.
		assertEquals(-90, heart.getPointY());
		// The bottom edge 800 is still inside; 801 is past it.
		heart.setPointY(800);
		assertFalse(heart.isOutside());
		heart.setPointY(801);
		assertTrue(heart.isOutside());
	}

	@Test
	public void radialMovementSpiralsOutOfTheCentre() {
		// Starts at the centre (240, 400) of the 480 x 800 screen, and each update adds the speed
		// of 10 to the distance from it, within 1.5 for whole-pixel rounding.
		Heart heart = new Heart(new RadialMovement(800, 480, 30, 0, 10), 100);
		assertEquals(240, heart.getPointX());
		assertEquals(400, heart.getPointY());
		heart.updateMovement();
		assertEquals(10, Math.hypot(heart.getPointX() - 240, heart.getPointY() - 400), 1.5);
		heart.updateMovement();
		assertEquals(20, Math.hypot(heart.getPointX() - 240, heart.getPointY() - 400), 1.5);
		// The point at x -101 and y 400 still counts as inside, while y 801 counts as outside.
		heart.setPointX(-101);
		heart.setPointY(400);
		assertFalse(heart.isOutside());
		heart.setPointY(801);
		assertTrue(heart.isOutside());
	}

	@Test
	public void angleTurnsByTheRotationSpeedOnEachRead() {
		// Start angle 30 with rotation speed 5: the first read is 25 or 35, and the second read
		// turns the same way again by the same amount.
		Movement movement = new DownMovement(800, 480, 30, 5, 1);
		int first = movement.getAngle();
		assertEquals(5, Math.abs(first - 30));
		assertEquals(first - 30, movement.getAngle() - first);
	}
}
