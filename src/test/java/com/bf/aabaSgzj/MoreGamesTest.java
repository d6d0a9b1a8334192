/*
 * Checks that opening menu entry 2 only shows a note and leaves the menu page in place.
 */
package com.bf.aabaSgzj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bf.status.GS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Menu entry 2 calls the billing stand-in's viewMoreGames; the menu page stays. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MoreGamesTest
{
	@Test
	public void entryTwoShowsMoreGames(){
		Device.menu("null=null=");
		GameHost.tap(564,423);
		// No note has shown before the entry opens, so the text checked next can only come from
		// it.
		assertNull(ShadowToast.getTextOfLatestToast());
		GameHost.tap(398,427);
		assertEquals("暂无更多游戏",ShadowToast.getTextOfLatestToast());
		assertEquals(-1,GS.menuStatus);
	}
}
