package com.bf.obj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.bf.aabaSgzj.BFFAActivity;
import com.bf.aabaSgzj.Device;
import com.bf.aabaSgzj.GameHost;
import com.bf.db.DB;
import com.bf.obj.map.MapController;
import com.bf.obj.map.MapDrawer;
import com.bf.obj.spx.enemy.SoldierAI;
import com.bf.obj.spx.players.PlaySpx;
import com.bf.tool.GameData;
import com.bf.tool.LayerData;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The main game of every layer loads its maps from GameData, spawns the maps' enemies,
 * takes the joystick and the attack button, and a magic station loads its target map behind the
 * loading bar once no enemy is on screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MainGameTest {
	/** Enters the main game on a layer's map as MenuView's start does for a saved game. */
	public static void enter(int layer, int map, int storyIndex) {
		DB.db.createArchive(0);
		DB.db.setCurArchive(DB.db.getArchive(0));
		DB.db.getCurArchive().setMapIndex(layer);
		DB.db.getCurArchive().setStoryIndex(storyIndex);
		DB.db.saveDB();
		LayerData.curLayer = layer;
		LayerData.gameStatus = 0;
		GameData.layerIndex = map;
		BFFAActivity.bffa.gameChangeCanvas(4);
		Device.inGame();
	}

	@Test
	public void playAndMoveThroughEveryLayersStations() {
		Device.start();
		enter(0, 0, 4);
		MapController mc = MapDrawer.mapDrawer.curController;
		PlaySpx player = LayerData.player;
		assertTrue(mc.objList.size() > 0);
		for (SoldierAI s : mc.objList) {
			assertEquals(0, s.spx.actionDatIndex);
		}
		// joystick right, with no enemy about to knock the player down
		SoldierAI enemy = mc.objList.get(0);
		mc.objList.clear();
		int x = player.map_x;
		GameHost.touch(MotionEvent.ACTION_DOWN, 84, 404);
		GameHost.touch(MotionEvent.ACTION_MOVE, 150, 404);
		GameHost.idle(1000);
		GameHost.touch(MotionEvent.ACTION_UP, 150, 404);
		assertTrue(player.map_x > x);
		// one enemy right in front of the player, attacked until it dies
		mc.objList.add(enemy);
		int life = enemy.spx.life, money = player.menoy;
		for (int i = 0; i < 100 && mc.objList.contains(enemy); i++) {
			enemy.setCurPosition(player.map_x + 40, player.absY);
			GameHost.tap(748, 428);
			life = Math.min(life, enemy.spx.life);
		}
		assertTrue("hit", life < enemy.spx._lefe);
		assertTrue("killed", !mc.objList.contains(enemy));
		assertEquals(money + enemy.value, player.menoy);
		// every station of every layer loads its target map
		for (int layer = 0; layer < 5; layer++) {
			int maps = GameData.mapImg[layer].length;
			assertEquals(LayerData.map_data[layer].length, maps);
			for (int map = 0; map < maps; map++) {
				int[][] ms = GameData.mapMagicPosition[layer][map];
				for (int k = 0; k < ms.length; k++) {
					enter(layer, map, 4);
					mc = MapDrawer.mapDrawer.curController;
					assertEquals(map, mc.map_index);
					mc.objList.clear();
					LayerData.player.map_x = ms[k][0];
					LayerData.player.absY = ms[k][1];
					boolean bar = false;
					for (int t = 0; t < 100 && MapDrawer.mapDrawer.curController.map_index == map; t++) {
						GameHost.idle(33);
						bar |= LayerData.canvasStatus == 5;
					}
					Device.until(() -> LayerData.canvasStatus == 0);
					String at = "layer " + layer + " map " + map + " station " + k;
					assertTrue(at, bar);
					assertEquals(at, ms[k][3], MapDrawer.mapDrawer.curController.map_index);
					assertEquals(at, ms[k][4], LayerData.player.map_x);
					int[] types = GameData.mapSpxIndex[layer][ms[k][3]];
					for (SoldierAI s : MapDrawer.mapDrawer.curController.objList) {
						assertTrue(at, Arrays.binarySearch(types, s.spx.actionDatIndex) >= 0);
					}
				}
			}
		}
	}
}
