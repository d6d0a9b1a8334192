/*
 * Drives the map camera through MapData after a game is started with a fresh archive. It loads a
 * 2400-wide map, then sets camera targets and steps runMap to check clamping, easing and snapping.
 */
package com.bf.obj.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bf.aabaSgzj.GameHost;
import com.bf.db.DB;
import com.bf.obj.ui.GameUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The map camera: its target is clamped to the map, it eases without overshooting or snaps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MapDataTest {
	@Test
	public void cameraClampsEasesAndSnaps() {
		GameHost.start();
		DB.db.createArchive(0);
		DB.db.setCurArchive(DB.db.getArchive(0));
		GameUI.getInit();
		MapData md = MapData.md;
		md.loadingData(2400);
		// The map's 2400 width, less the 800-wide screen, gives 1600.
		assertEquals(1600, md.maxCameraX);
		md.setCameraXY(5000, false);
		assertEquals("a far target takes one step at once", 50, md.getCamera_x());
		int last = md.getCamera_x();
		// Each step must move right and never pass 1600, so the easing has no overshoot. The cap
		// of 100 steps stops the test if the camera never settles.
		for (int i = 0; i < 100 && !md.isStable(); i++) {
			md.runMap();
			assertTrue(md.getCamera_x() > last && md.getCamera_x() <= 1600);
			last = md.getCamera_x();
		}
		assertEquals("clamped to map width less the screen", 1600, md.getCamera_x());
		assertEquals(400, md.b_x);
		md.setCameraXY(1540, false);
		for (int x : new int[] { 1550, 1545, 1542, 1541, 1540, 1540 }) {
			md.runMap();
			assertEquals("a gap of 60 closes by 50, 5, 3, 1, 1", x, md.getCamera_x());
		}
		// The true flag snaps: a single runMap takes the camera from its last position to the
		// target -30, clamped to 0.
		md.setCameraXY(-30, true);
		assertFalse(md.isStable());
		md.runMap();
		assertEquals(0, md.getCamera_x());
		assertTrue(md.isStable());
	}
}
