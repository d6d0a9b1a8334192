package com.bf.obj.spx.players;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bf.aabaSgzj.Device;
import com.bf.aabaSgzj.GameHost;
import com.bf.db.DB;
import com.bf.obj.map.MapDrawer;
import com.bf.obj.spx.enemy.SoldierAI;
import com.bf.obj.spx.enemy.SoldierSpx;
import com.bf.obj.ui.MainGameTest;
import com.bf.status.GS;
import com.bf.tool.GameData;
import com.bf.tool.LayerData;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The player (PlayNo0) on map 0 with the game loop held: hits and life, rage and kill charges,
 * stunt and kill, combos, regeneration, and death through the unpaid revive purchase "002".
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PlaySpxTest {
	private static void later(long ms) {
		ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
	}

	/** Back to standing, no combo, no stunt. */
	private static void stand(PlaySpx p) {
		p.setSpxStatus(0);
		p.setActionStatus(0, 1);
	}

	@Test
	public void hitsRageStuntKillCombosAndDeath() {
		Device.start();
		MainGameTest.enter(0, 0, 4);
		MapDrawer.mapDrawer.curController.objList.clear();
		PlayNo0 p = (PlayNo0) LayerData.player;
		assertEquals(4, GS.gameStatus);
		p.isInvincible = false;
		p.map_x = 400;
		p._lefe = 200;
		p.lefe = 100;
		stand(p);
		// a hit staggers; a second one knocks down and back from the attacker; down, no damage
		p.beAttacked(10, 400, 300, 0, 450);
		assertEquals(90, p.lefe);
		assertEquals(2, p.actionStatus);
		p.beAttacked(10, 400, 300, 0, 450);
		assertEquals(80, p.lefe);
		assertEquals(3, p.actionStatus);
		assertEquals(390, p.map_x);
		p.beAttacked(10, 400, 300, 0, 450);
		assertEquals(80, p.lefe);
		stand(p);
		p.isInvincible = true;
		p.beAttacked(10, 400, 300, 0, 450);
		assertEquals(80, p.lefe);
		p.isInvincible = false;
		// a stunt takes 50 rage, or trades a kill charge for 50; a kill takes a charge
		p.mp = 49;
		p.mpCutn = 0;
		assertFalse(p.isCanStunt() || p.isCanKill());
		p.setSpxStatus(2);
		p.setSpxStatus(3);
		assertEquals(0, p.spxStatus);
		assertEquals(49, p.mp);
		p.mpCutn = 1;
		assertTrue(p.isCanKill());
		p.setSpxStatus(2);
		assertEquals(2, p.spxStatus);
		assertEquals(99, p.mp);
		assertEquals(0, p.mpCutn);
		p.beAttacked(10, 400, 300, 0, 450);
		assertEquals("no hit during a stunt", 80, p.lefe);
		stand(p);
		p.mp = 50;
		p.setSpxStatus(2);
		assertEquals(0, p.mp);
		stand(p);
		p.mpCutn = 1;
		p.setSpxStatus(3);
		assertEquals(3, p.spxStatus);
		assertEquals(0, p.mpCutn);
		// each soldier struck gives 1 rage; 100 make a kill charge, at most 4
		stand(p);
		p.setActionStatus(5, 1);
		SoldierAI s = new SoldierAI(450, 400, 0) {
		};
		s.spx = new SoldierSpx(0);
		s.spx.life = 1000;
		MapDrawer.mapDrawer.soldierList.clear();
		MapDrawer.mapDrawer.soldierList.add(s);
		p.actionCollis[0] = new int[] { 400, 350, 100, 100 };
		p.mp = 98;
		p.isBatter = p.isMove = false;
		p.collisionChecking();
		assertEquals(1000 - p.damage, s.spx.life);
		assertEquals(99, p.mp);
		p.isMove = false;
		p.collisionChecking();
		assertEquals("a staggered soldier: once per attack", 1000 - p.damage, s.spx.life);
		p.setActionStatus(6, 1);
		p.isMove = false;
		p.collisionChecking();
		assertEquals(0, p.mp);
		assertEquals(1, p.mpCutn);
		assertEquals("second hit frame counts 1 in the combo", 1, p.batterNum);
		p.mp = 99;
		p.mpCutn = 4;
		p.setActionStatus(7, 1);
		p.collisionChecking();
		assertEquals(100, p.mp);
		assertEquals(4, p.mpCutn);
		MapDrawer.mapDrawer.soldierList.clear();
		// the third tap, each within 800 ms of the last, starts a combo that runs spxBatterFrame
		stand(p);
		later(1000);
		p.attack();
		p.attack();
		later(800);
		p.attack();
		assertEquals(0, p.spxStatus);
		p.attack();
		assertEquals(1, p.spxStatus);
		Canvas g = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 100 && p.actionStatus == 5; i++) {
			later(41);
			p.paintX(g, new Paint());
		}
		assertEquals(GameData.spxBatterFrame[p.actionDatIndex][1], p.actionStatus);
		// the flicker's last frame leaves the shared paint opaque for what is drawn after
		Paint paint = new Paint();
		p.toInvincible();
		for (int i = 0; i < 100 && p.isInvincible; i++) {
			later(101);
			p.paintX(g, paint);
		}
		assertEquals(255, paint.getAlpha());
		// life comes back by 1 a second
		stand(p);
		p.lefe = 50;
		later(1001);
		p.runX();
		p.runX();
		assertEquals(51, p.lefe);
		// life 0: the game waits on the revive purchase, which answers unpaid; the player dies
		ShadowLog.clear();
		p.lefe = 5;
		p.beAttacked(10, 400, 300, 0, 450);
		assertEquals(9, GS.gameStatus);
		assertTrue(p.isLive);
		p.beAttacked(10, 400, 300, 0, 450);
		GameHost.idle(100);
		assertFalse(p.isLive);
		assertEquals(0, p.lefe);
		assertEquals(3, LayerData.gameStatus);
		assertEquals(1, ShadowLog.getLogsForTag("GameInterface").stream().filter(l -> l.msg.contains("billing 002")).count());
		// a save keeps mp and 100 for each kill charge in one number
		int[] saved = DB.db.getCurArchive().getGameData();
		saved[3] = 130;
		DB.db.getCurArchive().setGameData(saved);
		p.levelUp();
		assertEquals(30, p.mp);
		assertEquals(1, p.mpCutn);
	}
}
