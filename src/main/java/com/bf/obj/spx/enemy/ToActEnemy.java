/*
 * Animated sprite using data set 1 that only paints itself, mirrored about (absX, absY) when dir
 * is 2. ToEnemy sets its position, visibility and actions.
 */
package com.bf.obj.spx.enemy;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.eff.EffUtil;

public class ToActEnemy extends EffUtil {

	private int dir;
	public ToActEnemy(int dir,int map_x,int map_y) {
		actionDatIndex=1;
		actionDirNum=1;
		setActionStatus(3, false);
		// This is set after setActionStatus(3), so the animation starts from frame 6 whatever that
		// call leaves the frame index at.
		actionFrameIndex=6;
		actionDelay=100;
		this.dir=dir;
		absY=map_y;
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
	}

}
