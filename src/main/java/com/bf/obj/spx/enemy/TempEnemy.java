/*
 * Standalone animated figure using data set 13 that keeps a map x and converts it to screen x on
 * every paint. After painting, action 9 returns to looping action 0 and action 10 hides the
 * figure, both judged by actionFrameo as it was before the paint.
 */
package com.bf.obj.spx.enemy;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.eff.EffUtil;
import com.bf.obj.map.MapData;

public class TempEnemy extends EffUtil {
	
	public int map_x;
	private int dir;
	public TempEnemy(int map_x,int map_y) {
		actionDatIndex=13;
		actionDirNum=1;
		actionDelay=100;
		this.map_x=map_x;
		absY=map_y;
		this.visible=true;
	}

	@Override
	public void runX() {
	}

	@Override
	public void runX(Object obj) {
	}

	@Override
	public void runThreadX() {
	}

	@Override
	public void keyActionX() {
	}

	@Override
	public void paintX(Canvas g, Paint pt) {
		// This is read before super.paintX, so the status checks below use its value from before
		// this paint.
		boolean wasLastFrame=actionFrameo;
		absX=map_x-MapData.md.getCamera_x();
		switch(dir){
		case 2:
			g.save();
			g.scale(-1, 1, absX, absY);
			super.paintX(g, pt);
			g.restore();
			break;
		default:
			super.paintX(g, pt);
			break;
		}
		switch (actionStatus) {
		case 9:
			if(wasLastFrame){
				setActionStatus(0, true);
			}
			break;
		case 10:
			if(wasLastFrame){
				this.visible=false;
			}
			break;
		default:
			break;
		}
	}

}
