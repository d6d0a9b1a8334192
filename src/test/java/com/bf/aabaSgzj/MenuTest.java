package com.bf.aabaSgzj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bf.canvas.GLCanvas;
import com.bf.status.GS;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.particlesystem.CCParticleGalaxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * With the prologue seen, the launch opens the menu; left/right
 * cycle entries 0,2,3,4,5,6 (1 skipped), the middle button opens one; the name particle shows on the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MenuTest
{
	@Test
	public void buttonsCycleAndOpenEntries(){
		Device.menu("null=null=");
		CCNode name=GLCanvas.getInit().children.get(0);
		assertTrue(name instanceof CCParticleGalaxy&&name.getVisible());
		assertEquals(0,GS.menuShowStatus);
		for(int entry:new int[]{2,3,4,5,6,0}){
			GameHost.tap(564,423);
			assertEquals(entry,GS.menuShowStatus);
		}
		for(int entry:new int[]{6,5,4}){
			GameHost.tap(237,424);
			assertEquals(entry,GS.menuShowStatus);
		}
		GameHost.tap(398,427);
		assertEquals(4,GS.menuStatus);
		assertFalse(name.getVisible());
	}
}
