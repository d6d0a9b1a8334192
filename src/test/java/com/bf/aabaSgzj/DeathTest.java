package com.bf.aabaSgzj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bf.db.DB;
import com.bf.status.GS;
import com.bf.tool.LayerData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * At life 0 the revive purchase "002" answers unpaid, the player dies and the game-over
 * screen shows; retry re-enters the game (revived at a quarter of life, at least 20), menu returns
 * to the menu; both save the play time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class DeathTest
{
	/** Lets the start's invincibility pass, then hits until a lethal hit lands (none lands while knocked down). */
	private static void die(){
		GameHost.idle(3000);
		Device.until(()->{
			LayerData.player.isInvincible=false;
			LayerData.player.beAttacked(10000,LayerData.player.map_x,LayerData.player.absY,0,LayerData.player.map_x);
			return GS.gameStatus==7;
		});
		assertFalse(LayerData.player.isLive);
		assertEquals(0,DB.db.getCurArchive().getGameData()[4]);
	}

	@Test
	public void gameOverRetryAndMenu(){
		BFFAActivity a=Device.menu(Device.slot(0)+"=null=");
		Device.play(a);
		die();
		assertTrue(ShadowLog.getLogsForTag("GameInterface").stream().anyMatch(l->l.msg.contains("billing 002")));
		GameHost.idle(1000);
		GameHost.tap(100,420);
		Device.until(()->Device.shown()==a.gameCanvas&&LayerData.player!=null);
		assertEquals(4,GS.gameStatus);
		assertTrue(LayerData.player.isLive);
		assertTrue(LayerData.player.lefe>=20&&LayerData.player.lefe<25);
		int played=Integer.parseInt(Device.saved("gmode"));
		assertTrue(played>0);
		die();
		GameHost.idle(1000);
		GameHost.tap(650,420);
		Device.until(()->Device.shown()==a.gameMenuCanvas);
		assertTrue(Integer.parseInt(Device.saved("gmode"))>played);
	}
}
