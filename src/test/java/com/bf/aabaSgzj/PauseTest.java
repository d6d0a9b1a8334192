/*
 * Walks the in-game pause menu. BACK and the top-right button pause the game at gameStatus 9, and
 * a tap on the panel resumes it at 4. Help, sound and the store open from the pause menu. Leaving
 * through the confirm dialog returns to the menu.
 */
package com.bf.aabaSgzj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bf.status.GS;
import com.bf.status.PS;
import com.bf.tool.LayerData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * BACK or the pause button pauses the main game; continue, help, sound off, the store and
 * back, then leave (confirmed) returns to the menu with the play time saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PauseTest
{
	/**
	 * Gives each tap a second of game time so its result has shown before the next check.
	 */
	private static void tap(int x,int y){
		GameHost.tap(x,y);
		GameHost.idle(1000);
	}

	@Test
	public void pauseMenu(){
		BFFAActivity a=Device.menu(Device.slot(0)+"=null=");
		Device.play(a);
		GameHost.idle(1000);
		GameHost.back();
		GameHost.idle(1000);
		assertEquals(9,GS.gameStatus);
		tap(461,91);
		assertEquals(4,GS.gameStatus);
		tap(740,37);
		assertEquals(9,GS.gameStatus);
		tap(541,248);
		assertEquals(2,GS.gamePauseStatus);
		tap(404,430);
		assertEquals(-1,GS.gamePauseStatus);
		tap(593,400);
		assertEquals(1,GS.gamePauseStatus);
		tap(750,430);
		assertFalse(PS.IS_SoundMU);
		assertEquals(-1,GS.gamePauseStatus);
		tap(730,50);
		Device.until(()->Device.shown()==a.gameCanvas&&GS.gameStatus==5);
		tap(700,40);
		Device.until(()->Device.shown()==a.gameCanvas&&LayerData.player!=null);
		// Leaving the store reloads the layer, and the game comes back still paused.
		assertEquals(9,GS.gameStatus);
		GameHost.idle(1000);
		tap(90,400);
		assertEquals(0,GS.gameMenu2Status);
		tap(322,287);
		Device.until(()->Device.shown()==a.gameMenuCanvas);
		// The seeded row starts gmode at 0, so any larger value means the play time was saved.
		assertTrue(Integer.parseInt(Device.saved("gmode"))>0);
	}
}
