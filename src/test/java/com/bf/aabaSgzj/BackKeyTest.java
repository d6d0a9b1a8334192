package com.bf.aabaSgzj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bf.status.GS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** BACK on the menu page asks to exit, on the slots page returns to the menu page, in game pauses. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class BackKeyTest
{
	@Test
	public void backByScreen(){
		BFFAActivity a=Device.menu(Device.slot(-2)+"=null=");
		GameHost.back();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		GameHost.tap(398,427);
		GameHost.tap(404,433);
		assertEquals(0,GS.menuStatus);
		assertEquals(3,GS.menu2Status);
		GameHost.back();
		assertEquals(-1,GS.menuStatus);
		assertEquals(-1,GS.menu2Status);
		Device.play(a);
		// Story index -2 resumes the tutorial's fight.
		assertEquals(1,GS.gameStatus);
		GameHost.back();
		assertEquals(9,GS.gameStatus);
	}
}
