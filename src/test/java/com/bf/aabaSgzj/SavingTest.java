package com.bf.aabaSgzj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bf.db.Archive;
import com.bf.db.DB;
import com.bf.db.DB1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A potion drunk in the main game and the play time are saved in DB's row, DB1 keeps its
 * own row; databases opened again, as on a restart, restore the slots, the progress and the flags.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SavingTest
{
	@Test
	public void savedAndRestored(){
		Archive x=new Archive();
		x.setStoryIndex(0);
		x.setGameData(new int[]{0,300,1,0,30,2,0,0});
		BFFAActivity a=Device.menu("null="+x+"=");
		GameHost.tap(398,427);
		GameHost.tap(559,236);
		GameHost.tap(404,433);
		GameHost.tap(510,352);
		Device.until(()->Device.shown()==a.gameCanvas);
		GameHost.idle(1000);
		GameHost.tap(549,445);
		GameHost.tap(740,37);
		GameHost.idle(1000);
		GameHost.tap(90,400);
		GameHost.idle(1000);
		GameHost.tap(322,287);
		Device.until(()->Device.shown()==a.gameMenuCanvas);
		String slot=DB.db.getArchive(1).toString();
		assertTrue(slot,slot.startsWith("0,300,1,0,57,1,0,0,;1,0,0,0,0,;0;0;0"));
		assertEquals("null="+slot+"=",Device.saved("other"));
		int played=Integer.parseInt(Device.saved("gmode"));
		assertTrue(played>0);
		DB1.db.setGmode(7);
		DB1.db.saveDB();
		new DB();
		new DB1();
		assertEquals(null,DB.db.getArchive(0));
		assertEquals(slot,DB.db.getArchive(1).toString());
		assertEquals(played,DB.db.getGmode());
		assertEquals(7,DB1.db.getGmode());
		assertTrue(DB1.db.getIsold());
	}
}
