/*
 * Reopens the logo screen twice from the menu. A tap on its right button turns music and sound
 * effects off, and a tap on its left button turns both on.
 */
package com.bf.aabaSgzj;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bf.obj.ui.MenuView;
import com.bf.status.PS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The sound choice screen: left button sound on, right off, then the menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SoundChoiceTest
{
	private void choose(BFFAActivity a,int x){
		a.showGameLogoCanvas();
		Device.until(()->Device.shown()==a.gameLogoCanvas);
		GameHost.tap(x,430);
		Device.until(()->Device.shown()==a.gameMenuCanvas&&a.gameMenuCanvas.gameInterface instanceof MenuView);
	}

	@Test
	public void leftOnRightOffThenMenu(){
		BFFAActivity a=Device.menu("null=null=");
		// Off is chosen first, so the later check shows that the tap turns sound on rather than it
		// being left on from before.
		choose(a,750);
		assertFalse(PS.IS_SoundMU||PS.IS_SoundAU);
		choose(a,50);
		assertTrue(PS.IS_SoundMU&&PS.IS_SoundAU);
	}
}
