/*
 * Checks the help and about pages by sampling the centre pixel of the game screen bitmap on the
 * menu, on each page and after its back button.
 */
package com.bf.aabaSgzj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.allinone.bftool.pic.Pic;
import com.bf.status.GS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Menu entries 4 (help) and 5 (about) show their page; its back button returns to the menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class HelpAboutTest
{
	@Test
	public void pagesShowAndBackReturns(){
		Device.menu("null=null=");
		// The menu's centre pixel, used later to tell a page from the menu.
		int menu=Pic.systemA.getPixel(400,240);
		// Entries cycle 0,2,3,4,5,6, so two left taps from 0 reach 6 and then 5.
		GameHost.tap(237,424);
		GameHost.tap(237,424);
		for(int entry:new int[]{5,4}){
			assertEquals(entry,GS.menuShowStatus);
			GameHost.tap(398,427);
			GameHost.idle(1000);
			assertEquals(entry,GS.menuStatus);
			assertNotEquals(menu,Pic.systemA.getPixel(400,240));
			GameHost.tap(404,430);
			GameHost.idle(1000);
			assertEquals(-1,GS.menuStatus);
			assertEquals(menu,Pic.systemA.getPixel(400,240));
			// One more left tap moves from 5 to 4 for the next round.
			GameHost.tap(237,424);
		}
	}
}
