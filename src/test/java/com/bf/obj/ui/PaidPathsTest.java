package com.bf.obj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.cmgame.billing.api.GameInterface;
import com.bf.aabaSgzj.BFFAActivity;
import com.bf.aabaSgzj.Device;
import com.bf.aabaSgzj.GameHost;
import com.bf.db.DB;
import com.bf.db.DB1;
import com.bf.obj.map.MapDrawer;
import com.bf.obj.spx.enemy.SoldierAI;
import com.bf.obj.spx.players.PlaySpx;
import com.bf.status.GS;
import com.bf.tool.LayerData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The paid paths, reached only through a successful billing: revive "002", and from the store
 * endless rage "004", double experience "005" and auto revive "003".
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = PaidPathsTest.Paid.class,
		instrumentedPackages = "cn.cmgame.billing.api")
public class PaidPathsTest
{
	static final List<String> codes=new ArrayList<>();

	/** Test-only billing: every payment succeeds, later on the main thread. */
	@Implements(GameInterface.class)
	public static class Paid
	{
		@Implementation
		protected static void doBilling(Activity a,boolean ui,boolean again,String code,GameInterface.BillingCallback c){
			codes.add(code);
			new Handler(Looper.getMainLooper()).post(()->c.onBillingSuccess(code));
		}
	}

	/** A lethal hit after the start's invincibility: the player lives on, life refilled. */
	private static void lethalHit(){
		GameHost.idle(3000);
		PlaySpx p=LayerData.player;
		p.isInvincible=false;
		p.beAttacked(10000,p.map_x,p.absY,0,p.map_x);
		GameHost.idle(100);
		assertTrue(p.isLive);
		assertEquals(p._lefe,p.lefe);
		assertEquals(4,GS.gameStatus);
		GameHost.idle(1000);
	}

	@Test
	public void paidBillingOpensPaidPaths(){
		BFFAActivity a=Device.menu(Device.slot(0)+"=null=");
		Device.play(a);
		// No enemy knocks the player down (then hits miss); one is kept for a kill.
		List<SoldierAI> foes=MapDrawer.mapDrawer.curController.objList;
		SoldierAI e=foes.get(0);
		foes.clear();
		lethalHit();
		// The store, from the pause menu: endless rage, double experience, auto revive.
		GameHost.tap(740,37);
		GameHost.idle(1000);
		GameHost.tap(730,50);
		Device.until(()->Device.shown()==a.gameCanvas&&GS.gameStatus==5);
		GameHost.idle(1000);
		GameHost.tap(510,35);
		GameHost.tap(610,35);
		GameHost.tap(670,420);
		GameHost.tap(670,420);
		GameHost.idle(500);
		assertEquals(1,DB.db.getMoney());
		assertEquals(1,DB.db.getLayers());
		assertEquals(1,DB1.db.getLayer());
		GameHost.tap(700,40);
		Device.until(()->Device.shown()==a.gameCanvas&&LayerData.player!=null);
		GameHost.idle(1000);
		GameHost.tap(461,91);
		assertEquals(4,GS.gameStatus);
		// Endless rage refills mp; a kill gives double experience.
		PlaySpx p=LayerData.player;
		p.mp=0;
		p.mpCutn=0;
		p.exp=0;
		e.spx.isLive=false;
		foes.add(e);
		GameHost.idle(100);
		assertEquals(p.mpTotal,p.mp);
		assertEquals(1,p.mpCutn);
		assertEquals((e.level+5)*2,p.exp);
		// Auto revive: no second billing.
		lethalHit();
		assertEquals("[002, 004, 005, 003]",codes.toString());
	}
}
