package com.bf.aabaSgzj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.view.MotionEvent;

import com.bf.db.Archive;
import com.bf.db.DB;
import com.bf.obj.map.MapDrawer;
import com.bf.obj.ui.FirstLayerc;
import com.bf.status.GS;
import com.bf.tool.LayerData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * After a beaten boss: layer 3's boss opens the store story, the store's exit
 * enters layer 4; layer 4's boss opens the ending, whose credits a held touch speeds up, and the
 * menu follows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class EndingTest
{
	/** The boss's dialogues are over (story index 4, boss killed): the game goes on from there. */
	private static void bossBeaten(){
		Device.until(()->LayerData.player!=null&&MapDrawer.isLoad);
		FirstLayerc.fl.setGameStatus(6);
		LayerData.gameStatus=2;
	}

	@Test
	public void storeThenLastLayerThenCredits(){
		Archive x=new Archive();
		x.setMapIndex(3);
		x.setStoryIndex(4);
		BFFAActivity a=Device.menu(x+"=null=");
		Device.play(a);
		bossBeaten();
		Device.until(()->Device.shown()==a.gameCanvas&&GS.gameStatus==14);
		for(int i=0;i<8&&GS.gameStatus==14;i++) GameHost.tap(400,240);
		assertEquals(5,GS.gameStatus);
		assertEquals(5,DB.db.getCurArchive().getStoryIndex());
		GameHost.idle(500);
		GameHost.tap(700,40);
		Device.until(()->Device.shown()==a.gameCanvas&&LayerData.player!=null);
		assertEquals(4,LayerData.curLayer);
		assertEquals(4,DB.db.getCurArchive().getMapIndex());
		assertEquals(-1,DB.db.getCurArchive().getStoryIndex());
		bossBeaten();
		Device.until(()->Device.shown()==a.gameCanvas&&GS.gameStatus==8);
		GameHost.idle(3000);
		assertNotSame(a.gameMenuCanvas,Device.shown());
		// Held, the credits run out in a few seconds (about 30 s at the normal speed).
		GameHost.touch(MotionEvent.ACTION_DOWN,400,240);
		Device.until(()->Device.shown()!=a.gameCanvas);
		GameHost.touch(MotionEvent.ACTION_UP,400,240);
		Device.until(()->Device.shown()==a.gameMenuCanvas);
	}
}
