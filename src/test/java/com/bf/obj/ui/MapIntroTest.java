package com.bf.obj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bf.aabaSgzj.BFFAActivity;
import com.bf.aabaSgzj.Device;
import com.bf.aabaSgzj.GameHost;
import com.bf.db.DB;
import com.bf.obj.map.MapDrawer;
import com.bf.status.GS;
import com.bf.tool.LayerData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 11: the map-0 intro turns the villagers into zombies; a tap then opens the main game. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MapIntroTest {
	@Test
	public void introEndsInTheMainGame() {
		Device.start();
		DB.db.createArchive(0);
		DB.db.setCurArchive(DB.db.getArchive(0));
		DB.db.getCurArchive().setStoryIndex(-1);
		DB.db.saveDB();
		BFFAActivity.bffa.gameChangeCanvas(2);
		Device.inGame();
		for (int i = 0; i < 100 && GS.gameStatus == 2; i++) {
			GameHost.tap(400, 240);
			GameHost.idle(800);
		}
		assertEquals("main game", 4, GS.gameStatus);
		assertEquals(0, DB.db.getArchive(0).getStoryIndex());
		Device.inGame();
		assertEquals(0, LayerData.curLayer);
		assertEquals(0, MapDrawer.mapDrawer.curController.map_index);
		assertTrue(MapDrawer.mapDrawer.curController.objList.size() > 0);
	}
}
