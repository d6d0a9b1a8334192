package com.bf.aabaSgzj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bf.db.Archive;
import com.bf.db.DB;
import com.bf.status.GS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A filled slot's dialog closes on a tap outside, deletes after a confirm; an empty slot's
 * create dialog makes the archive (saved as DB's slot text) and starts a new game.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SaveSlotsTest
{
	@Test
	public void deleteWithConfirmThenCreate(){
		String filled=Device.slot(0);
		BFFAActivity a=Device.menu("null="+filled+"=");
		GameHost.tap(398,427);
		assertEquals(0,GS.menuStatus);
		// Slot 2 holds the archive: its dialog shows, and a tap outside closes it.
		GameHost.tap(559,236);
		GameHost.tap(404,433);
		assertEquals(3,GS.menu2Status);
		GameHost.tap(760,60);
		assertEquals(-1,GS.menu2Status);
		GameHost.tap(404,433);
		GameHost.tap(266,354);
		assertEquals(0,GS.menu2Status);
		GameHost.tap(547,288);
		assertEquals(3,GS.menu2Status);
		assertEquals(filled,DB.db.getArchive(1).toString());
		GameHost.tap(266,354);
		GameHost.tap(266,288);
		assertNull(DB.db.getArchive(1));
		assertEquals("null=null=",Device.saved("other"));
		// Slot 1 is empty: no answers no, yes creates the archive and starts the new game.
		GameHost.tap(246,238);
		GameHost.tap(404,433);
		assertEquals(2,GS.menu2Status);
		GameHost.tap(547,288);
		assertEquals(-1,GS.menu2Status);
		assertNull(DB.db.getArchive(0));
		GameHost.tap(404,433);
		GameHost.tap(266,288);
		Device.until(()->Device.shown()==a.gameCanvas);
		assertEquals(new Archive().toString()+"=null=",Device.saved("other"));
		assertEquals(0,GS.gameStatus);
	}
}
