/*
 * Regular enemy on the soldier AI whose only change is to shift each hit by a random amount before
 * the shared damage handling.
 */
package com.bf.obj.spx.enemy;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.T;

public class OrdinaryAI extends SoldierAI{

	public OrdinaryAI(int x, int y, int dataIndex) {
		super(x, y, dataIndex);
		spx = new SoldierSpx(dataIndex);
		initEneData();
	}
	
	public void runX() {
		super.runX();
	}
	
	public void paintX(Canvas g, Paint p) {
		super.paintX(g, p);
	}
	
	@Override
	public void beingAttacked(int act, boolean isFlick, int flickDis) {
		// For example, act 20 and a draw of 15 pass 35 on, while a negative draw lowers the hit.
		super.beingAttacked(act + T.getRandom(-10, 51), isFlick, flickDis);
	}
}
