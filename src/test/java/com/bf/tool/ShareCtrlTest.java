/*
 * Pins ShareCtrl's edge rules with hand-worked numbers and steps its touch gate frame by frame
 * with a held and an empty pointer map.
 */
package com.bf.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** ShareCtrl's geometry (angles, circles, rectangles, camera) and its once-per-press touch gate. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ShareCtrlTest {
	/**
	 * JUnit makes a fresh test object per method, so the gate's press state starts clean in each
	 * test.
	 */
	private final ShareCtrl sc = new ShareCtrl();

	@Test
	public void anglesAreClockwiseFromUpInEveryQuadrant() {
		// Each row holds a target x, a target y and the expected angle; the last row is the origin
		// itself, which gives -1.
		Point o = new Point(100, 100);
		// asin(3/5) is 36.87 degrees, truncated to 36
		int[][] to = { { 100, 90, 0 }, { 130, 60, 36 }, { 110, 100, 90 }, { 130, 140, 144 },
				{ 100, 110, 180 }, { 70, 140, 216 }, { 90, 100, 270 }, { 70, 60, 324 }, { 100, 100, -1 } };
		for (int[] t : to) {
			// The message names the point, so a failing row can be told apart.
			assertEquals(t[0] + "," + t[1], t[2], sc.getAngleByTwoPoints(o, new Point(t[0], t[1])));
		}
	}

	@Test
	public void circlesAndRectanglesKeepTheirEdges() {
		// Centres 5 apart with radii 3 and 2: the distance equals the radius sum and still counts.
		assertTrue("touching circles overlap", sc.touches(0, 0, 3, 5, 0, 2));
		// Offsets of 5 and 5 give a distance of about 7.07, past 3+4=7, although the two boxes
		// overlap.
		assertFalse("box corner outside the circles", sc.touches(0, 0, 3, 5, 5, 4));
		// Offsets 33,34 give about 47.4, inside 48; 34,34 give about 48.1, outside.
		assertTrue(sc.touchesPoint(748, 428, 48, 748 + 33, 428 + 34));
		assertFalse("box corner outside the button", sc.touchesPoint(748, 428, 48, 748 + 34, 428 + 34));
		assertTrue(sc.isInRect(1, 19, 0, 0, 10, 20));
		// The right edge x=10 and the top edge y=0 both fail, so no border point is inside.
		assertFalse("border is outside", sc.isInRect(10, 5, 0, 0, 10, 20));
		assertFalse("border is outside", sc.isInRect(5, 0, 0, 0, 10, 20));
		// Points outside are clamped coordinate by coordinate onto the border; a point inside is
		// returned unchanged.
		assertEquals(new Point(0, 20), sc.getPointByLineAndRec(-5, 50, 0, 0, 10, 20));
		assertEquals(new Point(10, 0), sc.getPointByLineAndRec(15, -3, 0, 0, 10, 20));
		assertEquals(new Point(5, 7), sc.getPointByLineAndRec(5, 7, 0, 0, 10, 20));
		// Both bounds, -50 and 850, are inclusive.
		assertTrue(sc.isInCamera(-50) && sc.isInCamera(850));
		assertFalse(sc.isInCamera(-51) || sc.isInCamera(851));
	}

	@Test
	public void aPressGoesThroughOnceUntilReleased() {
		// down holds pointer 0; up is empty and stands for a frame with no finger down.
		TreeMap<Integer, Point> down = new TreeMap<>(), up = new TreeMap<>();
		down.put(0, new Point(1, 1));
		// A true result holds the touch back, so only the first frame of each press returns false.
		assertFalse("first frame of a press", sc.isNeedCtrlClick(down));
		assertTrue("held", sc.isNeedCtrlClick(down));
		assertTrue("release", sc.isNeedCtrlClick(up));
		assertFalse("next press", sc.isNeedCtrlClick(down));
		sc.isNeedCtrlClick(up);
		sc.resetKeyCtrl();
		// resetKeyCtrl needs another empty frame first, even though the finger was already lifted
		// before the reset.
		assertTrue("blocked until every finger is lifted", sc.isNeedCtrlClick(down));
	}
}
