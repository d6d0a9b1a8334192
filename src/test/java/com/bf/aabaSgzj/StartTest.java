package com.bf.aabaSgzj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bf.canvas.LoadingCanvas;
import com.bf.obj.ui.PlotView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The loading screen's bar fills while refData loads on its worker, then the target opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartTest
{
	@Test
	public void loadingBarFillsThenTargetOpens() throws Exception{
		BFFAActivity a=GameHost.start();
		assertSame(a.loadingCanvas,Device.shown());
		assertEquals(LoadingCanvas.MENU,LoadingCanvas.status);
		Field f=LoadingCanvas.class.getDeclaredField("progress");
		f.setAccessible(true);
		int last=0,steps=0;
		for(int t=0;Device.shown()==a.loadingCanvas;t+=33){
			assertTrue(t<20000);
			int progress=f.getInt(a.loadingCanvas);
			assertTrue(progress>=last);
			if(progress>last) steps++;
			last=progress;
			GameHost.idle(33);
		}
		// The bar filled step by step, and the target opened once the worker had loaded it.
		assertTrue(steps>=10);
		assertEquals(792,last);
		assertFalse(a.isLoading);
		assertSame(a.gameMenuCanvas,Device.shown());
		// First launch: the target is the prologue.
		assertTrue(a.gameMenuCanvas.gameInterface instanceof PlotView);
	}
}
