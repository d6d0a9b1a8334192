package com.bf.obj.spx.enemy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bf.aabaSgzj.Device;
import com.bf.aabaSgzj.GameHost;
import com.bf.obj.data.RoleDataByCal;
import com.bf.obj.map.MapController;
import com.bf.obj.map.MapDrawer;
import com.bf.obj.spx.players.PlaySpx;
import com.bf.obj.ui.MainGameTest;
import com.bf.tool.GameData;
import com.bf.tool.LayerData;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/** A type 0 soldier (attack 50, chase 300, flee 120) against the player, game loop held. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SoldierAITest {
	private static SoldierAI soldier(int x, int y, int status) {
		SoldierAI s = new SoldierAI(x, y, 0) {
		};
		s.spx = new SoldierSpx(0);
		s.initEneData();
		s.setStatus(status);
		return s;
	}

	/** Runs each soldier once, a check interval (100 ms) after the last. */
	private static void run(SoldierAI... s) {
		ShadowSystemClock.advanceBy(Duration.ofMillis(101));
		for (SoldierAI a : s) {
			a.runX();
		}
	}

	/** Whether, in 300 checks from (x, 400), the soldier once heads for an x in [lo, hi]. */
	private static boolean flees(SoldierAI f, int x, int lo, int hi) {
		for (int i = 0; i < 300; i++) {
			f.setCurPosition(x, 400);
			f.spx.setStatus(0);
			run(f);
			if (f.to_position.x >= lo && f.to_position.x <= hi) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void chaseAttackFleeAndDie() {
		Device.start();
		MainGameTest.enter(0, 0, 4);
		MapController mc = MapDrawer.mapDrawer.curController;
		mc.objList.clear();
		PlaySpx p = LayerData.player;
		p.isInvincible = false;
		p.map_x = 400;
		p.absY = 400;
		// chase starts when the player's 50 px box is within chaseRange, and widens it to 800
		SoldierAI near = soldier(724, 400, 0), far = soldier(725, 400, 0);
		run(near, far);
		assertEquals(1, near.status);
		assertEquals(0, far.status);
		assertTrue("stops short of the player", near.to_position.x >= 410 && near.to_position.x < 450);
		SoldierAI keeps = soldier(1224, 400, 1), quits = soldier(1225, 400, 1);
		run(keeps, quits);
		assertEquals(1, keeps.status);
		assertEquals(0, quits.status);
		// a player below the soldier is chased too
		SoldierAI above = soldier(600, 300, 0);
		run(above);
		assertEquals(1, above.status);
		// in the attack box (50 px to each side, under 20 px apart in y) it attacks, else it closes in
		SoldierAI a = soldier(470, 419, 1), b = soldier(470, 420, 1);
		a.spx.moveCount = b.spx.moveCount = 10;
		run(a, b);
		assertTrue(a.spx.actionStatus == 6 || a.spx.actionStatus == 7);
		assertEquals(1, b.spx.actionStatus);
		// the attack frame's box hits the player once for its damage
		a.spx.setActionStatus(0, true);
		a.spx.setActionStatus(6, false);
		a.spx.actionFrameIndex = 10;
		int life = p.lefe;
		Canvas g = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
		a.paintX(g, new Paint());
		assertEquals(life - a.actCollis[0][5], p.lefe);
		a.paintX(g, new Paint());
		assertEquals(life - a.actCollis[0][5], p.lefe);
		// within fleeRange, now and then it runs off to the right of a player on its left
		p.map_x = 540;
		p.absY = 340;
		SoldierAI f = soldier(600, 400, 1);
		assertTrue(flees(f, 600, 650, 700));
		// and off to the left of a player on its right
		p.map_x = 660;
		assertTrue(flees(f, 600, 500, 550));
		// but off the left wall, past a player on its right, when under 50 px from it
		p.map_x = 60;
		assertTrue(flees(f, 40, 90, 140));
		// damage, then a killing knock-back: life floored at 0, dying; then removed with its reward
		p.map_x = 400;
		p.absY = 400;
		SoldierAI d = soldier(600, 400, 0);
		d.spx.life = 100;
		d.beingAttacked(30, false, 5);
		assertEquals(70, d.spx.life);
		assertEquals(1, d.status);
		assertEquals(2, d.spx.actionStatus);
		d.beingAttacked(100, true, 50);
		assertEquals(650, d.map_position.x);
		assertEquals(0, d.spx.life);
		assertEquals(2, d.status);
		assertEquals(5, d.spx.actionStatus);
		mc.objList.add(d);
		p.exp = RoleDataByCal.rdbc.upNeedExp - 1;
		int level = p.expLayer;
		GameHost.idle(3000);
		assertFalse(d.spx.isLive);
		assertFalse(mc.objList.contains(d));
		assertEquals("one level, the rest kept", d.level + 4, p.exp);
		assertEquals(level + 1, p.expLayer);
		// a soldier's level scales its own damage; its type's table stays as it was
		int base = GameData.soldierActData[0][0][5];
		p.expLayer = 20;
		SoldierAI strong = soldier(600, 400, 0);
		soldier(600, 400, 0);
		assertTrue(strong.actCollis[0][5] > base);
		assertEquals(base, GameData.soldierActData[0][0][5]);
	}
}
