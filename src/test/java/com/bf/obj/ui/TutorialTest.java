package com.bf.obj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bf.aabaSgzj.BFFAActivity;
import com.bf.aabaSgzj.Device;
import com.bf.aabaSgzj.GameHost;
import com.bf.db.DB;
import com.bf.obj.map.MapDrawer;
import com.bf.status.GS;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The tutorial of a new game plays its steps and hands on to the map-0 intro. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class TutorialTest {
	@Test
	public void newGamePlaysTheTutorialIntoTheMapIntro() {
		Device.start();
		DB.db.createArchive(0);
		DB.db.setCurArchive(DB.db.getArchive(0));
		BFFAActivity.bffa.gameChangeCanvas(0);
		Device.inGame();
		Set<Integer> stories = new HashSet<Integer>();
		boolean fight = false;
		// every release turns a dialogue page or a pointer tip; the attack button fights
		for (int i = 0; i < 600 && GS.gameStatus == 0; i++) {
			GameHost.tap(748, 428);
			GameHost.idle(100);
			stories.add(DB.db.getCurArchive().getStoryIndex());
			fight |= MapDrawer.mapDrawer.soldierList.size() > 0;
		}
		assertTrue("the fight saves -2", stories.contains(-2));
		assertTrue("the soldiers fight", fight);
		assertEquals("the map-0 intro opens", 2, GS.gameStatus);
		assertEquals(-1, DB.db.getArchive(0).getStoryIndex());
	}
}
