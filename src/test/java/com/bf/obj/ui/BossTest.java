/*
 * Enters each layer's last map in turn and follows the boss from its intro to the outcome. It taps
 * through the intro dialogue (status 12) until the main game (4) runs with story index 1. It then
 * kills the boss with huge hits and taps through the dialogue after the fight (13). This ends in
 * the store (14), or on layer 4 in the ending (8), with story index 4.
 */
package com.bf.obj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bf.aabaSgzj.Device;
import com.bf.aabaSgzj.GameHost;
import com.bf.db.DB;
import com.bf.obj.map.MapDrawer;
import com.bf.obj.spx.enemy.SoldierAI;
import com.bf.status.GS;
import com.bf.tool.GameData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * On every layer's last map the boss appears with its intro dialogue; once beaten its
 * dialogues lead to the store, or to the ending after layer 4.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class BossTest {
	@Test
	public void everyLayersBossLeadsToTheStoreOrTheEnding() {
		Device.start();
		for (int layer = 0; layer < 5; layer++) {
			// The map index is mapImg's length less one, which is the layer's last map. Story
			// index 0 lets the intro run, and the intro moves it to 1.
			MainGameTest.enter(layer, GameData.mapImg[layer].length - 1, 0);
			String at = "layer " + layer;
			SoldierAI boss = MapDrawer.mapDrawer.curController.bossAi;
			assertEquals(at, 10 + layer, boss.spx.actionDatIndex);
			assertEquals(at, 12, GS.gameStatus);
			assertFalse(at, GameUI.ui.is_map);
			for (int i = 0; i < 20 && GS.gameStatus == 12; i++) {
				GameHost.tap(400, 240);
				GameHost.idle(500);
			}
			assertEquals(at, 4, GS.gameStatus);
			assertEquals(at, 1, DB.db.getCurArchive().getStoryIndex());
			// The 12 hits are capped, so a boss that never dies ends the loop and the status
			// checks below then fail.
			for (int i = 0; i < 12 && boss.spx.life > 0; i++) {
				boss.beingAttacked(1000000, false, 0);
			}
			// The wait gives the defeat time to move the status to 13.
			GameHost.idle(2000);
			assertEquals(at, 13, GS.gameStatus);
			for (int i = 0; i < 40 && GS.gameStatus != 14 && GS.gameStatus != 8; i++) {
				GameHost.tap(400, 240);
				GameHost.idle(500);
			}
			assertEquals(at, layer == 4 ? 8 : 14, GS.gameStatus);
			assertEquals(at, 4, DB.db.getCurArchive().getStoryIndex());
			Device.inGame();
		}
	}
}
