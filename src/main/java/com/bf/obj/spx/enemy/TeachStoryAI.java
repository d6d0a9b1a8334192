/*
 * Soldier AI variant that gives itself a new SoldierSpx after the base constructor. Before each
 * base paint it converts the map x to the sprite's screen x with the camera and updates isShow
 * from the camera check.
 */
package com.bf.obj.spx.enemy;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.bf.obj.map.MapData;
import com.bf.tool.ShareCtrl;

public class TeachStoryAI extends SoldierAI {

	public TeachStoryAI(int px, int py, int dataIndex) {
		super(px, py, dataIndex);
		spx=new SoldierSpx(dataIndex);
	}
	
	@Override
	public void runX() {
		super.runX();
	}

	@Override
	public void paintX(Canvas g, Paint pt) {
		spx.absX=map_position.x-MapData.md.getCamera_x();
		isShow=ShareCtrl.sc.isInCamera(spx.absX);
		super.paintX(g, pt);
	}
}
