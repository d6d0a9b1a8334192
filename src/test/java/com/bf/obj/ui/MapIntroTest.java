/*
 * Starts a game with story index -1 on canvas 2, the map-0 intro, and reads GameStartView's fields
 * through Device.field. It taps and waits until storyStatus reaches 11, then watches the zombie
 * list. While a zombie is in toActStatus 3, its drawn ToActEnemy must sit at its map x less the
 * camera and at its map y. Further taps lead to the main game (status 4) on layer 0, map 0, with
 * enemies spawned and story index 0 saved.
 */
package com.bf.obj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bf.aabaSgzj.BFFAActivity;
import com.bf.aabaSgzj.Device;
import com.bf.aabaSgzj.GameHost;
import com.bf.canvas.GameCanvas;
import com.bf.db.DB;
import com.bf.obj.map.MapData;
import com.bf.obj.map.MapDrawer;
import com.bf.obj.spx.enemy.ToActEnemy;
import com.bf.obj.spx.enemy.ToEnemy;
import com.bf.status.GS;
import com.bf.tool.LayerData;

import android.graphics.Point;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The map-0 intro turns the villagers into zombies; a tap then opens the main game. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MapIntroTest {
	@Test
	@SuppressWarnings("unchecked")
	public void introEndsInTheMainGame() throws Exception {
		Device.start();
		DB.db.createArchive(0);
		DB.db.setCurArchive(DB.db.getArchive(0));
		DB.db.getCurArchive().setStoryIndex(-1);
		DB.db.saveDB();
		BFFAActivity.bffa.gameChangeCanvas(2);
		Device.inGame();
		Object view = Device.field(BFFAActivity.bffa.gameCanvas, GameCanvas.class, "gameLayer");
		List<ToEnemy> zombies = (List<ToEnemy>) Device.field(view, GameStartView.class, "enemyList");
		// The cap of 100 taps keeps the test from hanging if storyStatus never reaches 11.
		for (int i = 0; i < 100 && (int) Device.field(view, GameStartView.class, "storyStatus") < 11; i++) {
			GameHost.tap(400, 240);
			GameHost.idle(800);
		}
		// the zombies' moves: the drawn zombie keeps to the map position, each move starting where
		// the last one ended
		Set<Point> moves = Collections.newSetFromMap(new IdentityHashMap<Point, Boolean>());
		// Points are kept by identity, so each new map_position object counts as one move. More
		// moves than zombies means at least one zombie moved twice. The loop stops after 1500
		// waits of 50 ms.
		for (int t = 0; t < 1500 && moves.size() <= zombies.size(); t++) {
			GameHost.idle(50);
			for (ToEnemy e : zombies) {
				ToActEnemy drawn = (ToActEnemy) Device.field(e, ToEnemy.class, "toEnemy");
				if (e.toActStatus == 3 && e.map_position != null) {
					moves.add(e.map_position);
					assertEquals(e.map_x - MapData.md.getCamera_x(), drawn.absX);
					assertEquals(e.map_position.y, drawn.absY);
				}
			}
		}
		assertTrue("one zombie moved twice", moves.size() > zombies.size());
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
