package com.bf.aabaSgzj;

import static org.junit.Assert.assertEquals;

import com.bf.canvas.GameCanvas;
import com.bf.db.Archive;
import com.bf.db.DB;
import com.bf.db.DB1;
import com.bf.obj.ui.StoreView;
import com.bf.status.GS;

import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * From the pause menu: forging priced by level (form change at level 4, top level
 * refused), potions up to 9, role change for 2000, not enough money; billing items answer unpaid
 * and grant nothing; exit returns to the paused game.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StoreTest
{
	private static final int FORGE=670, POTION=605, ROLE=670;
	private BFFAActivity a;

	/** The store's open dialog: 0 none, 1 not enough money, 2 top level, 4/5 roles, 6 confirm. */
	private int dialog() throws Exception{
		return (int)Device.field(Device.field(a.gameCanvas,GameCanvas.class,"gameLayer"),StoreView.class,"menu2Status");
	}

	/** Selects a slot, opens its confirm dialog and answers yes. */
	private int buy(int x,int y) throws Exception{
		GameHost.tap(x,y);
		if(dialog()!=6) GameHost.tap(x,y);
		assertEquals(6,dialog());
		GameHost.tap(264,320);
		return dialog();
	}

	private static int money(){ return DB.db.getCurArchive().getGameData()[1]; }
	private static int forged(){ return DB.db.getCurArchive().getArmsData()[0]; }

	/** Closes a message. */
	private void close() throws Exception{
		GameHost.tap(264,320);
		assertEquals(0,dialog());
	}

	@Test
	public void buyAndLeave() throws Exception{
		Archive x=new Archive();
		x.setStoryIndex(0);
		x.setGameData(new int[]{0,100000,1,0,57,8,0,0});
		x.setArmsData(new int[]{3,0,0,0,0});
		a=Device.menu(x+"=null=");
		Device.play(a);
		GameHost.tap(740,37);
		GameHost.idle(1000);
		GameHost.tap(730,50);
		Device.until(()->Device.shown()==a.gameCanvas&&GS.gameStatus==5);
		GameHost.idle(1000);
		// Forging: 10000 at level 3 (the form changes at 4), then 30000, then the top level.
		assertEquals(0,buy(FORGE,220));
		assertEquals(90000,money());
		assertEquals(4,forged());
		assertEquals(1,DB.db.getCurArchive().getPlayerIndex());
		buy(FORGE,220);
		buy(FORGE,220);
		assertEquals(30000,money());
		assertEquals(6,forged());
		assertEquals(2,buy(FORGE,220));
		assertEquals(30000,money());
		close();
		// Potions: the ninth costs 100, a tenth is refused.
		assertEquals(0,buy(POTION,288));
		assertEquals(9,DB.db.getCurArchive().getGameData()[5]);
		assertEquals(2,buy(POTION,288));
		assertEquals(29900,money());
		close();
		// Role change: the third role for 2000, from level 1 again.
		assertEquals(4,buy(ROLE,354));
		// Right of the three cards there is none to pick.
		GameHost.tap(740,246);
		GameHost.tap(740,246);
		assertEquals(4,dialog());
		GameHost.tap(569,246);
		GameHost.tap(569,246);
		assertEquals(5,dialog());
		GameHost.tap(264,320);
		assertEquals(4,DB.db.getCurArchive().getPlayerIndex());
		assertEquals(27900,money());
		assertEquals(1,forged());
		// 2000, 5000 and 10000 (the new role's form changes), then 30000 is more than is left.
		buy(FORGE,220);
		buy(FORGE,220);
		buy(FORGE,220);
		assertEquals(5,DB.db.getCurArchive().getPlayerIndex());
		assertEquals(10900,money());
		assertEquals(1,buy(FORGE,220));
		assertEquals(10900,money());
		close();
		// Billing items answer unpaid: nothing is granted.
		GameHost.tap(120,220);
		GameHost.tap(120,220);
		GameHost.tap(510,35);
		GameHost.tap(610,35);
		GameHost.tap(670,420);
		GameHost.tap(670,420);
		GameHost.idle(500);
		assertEquals("[billing 007, billing 004, billing 005, billing 003]",ShadowLog.getLogsForTag("GameInterface")
				.stream().map(l->l.msg.substring(0,11)).filter(m->m.startsWith("billing 0")).collect(Collectors.toList()).toString());
		assertEquals("4,0,0,0,0,",DB.db.getCurArchive().toString().split(";")[1]);
		assertEquals(0,DB.db.getMoney());
		assertEquals(0,DB.db.getLayers());
		assertEquals(0,DB1.db.getLayer());
		// Exit returns to the paused game.
		GameHost.tap(700,40);
		Device.until(()->Device.shown()==a.gameCanvas&&GS.gameStatus==9);
	}
}
