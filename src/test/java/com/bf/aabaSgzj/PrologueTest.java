package com.bf.aabaSgzj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import com.allinone.bftool.pic.Pic;
import com.bf.db.DB;
import com.bf.obj.ui.MenuView;
import com.bf.obj.ui.PlotView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** First launch shows three prologue pages; after the last, isold=1 is saved and the menu opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PrologueTest
{
	@Test
	public void threePagesThenMenuAndFlagSaved(){
		BFFAActivity a=GameHost.start();
		Device.until(()->Device.shown()==a.gameMenuCanvas);
		PlotView plot=(PlotView)a.gameMenuCanvas.gameInterface;
		GameHost.idle(1000);
		int page1=Pic.systemA.getPixel(400,100);
		GameHost.tap(400,240);
		GameHost.idle(1000);
		int page2=Pic.systemA.getPixel(400,100);
		assertNotEquals(page1,page2);
		GameHost.tap(400,240);
		GameHost.idle(1000);
		assertNotEquals(page2,Pic.systemA.getPixel(400,100));
		assertSame(plot,a.gameMenuCanvas.gameInterface);
		assertFalse(DB.db.getIsold());
		GameHost.tap(400,240);
		// Saved to the database file, so the next launch opens the menu (see MenuTest).
		assertEquals("1",Device.saved("isold"));
		Device.until(()->Device.shown()==a.gameMenuCanvas&&a.gameMenuCanvas.gameInterface instanceof MenuView);
	}
}
