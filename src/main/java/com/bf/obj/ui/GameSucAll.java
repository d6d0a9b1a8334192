/*
 * Scrolls image 177 upward over image 176 and returns to the menu once it has moved far enough;
 * each keyMove call adds 1 to the speed up to 20, and keyUp sets it back to 2.
 */
package com.bf.obj.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.pic.Pic;
import com.bf.aabaSgzj.BFFAActivity;
import com.bf.tool.LayerData;

public class GameSucAll extends GameInterface{
	
	private long yTimeo;
	private int yOff;
	private int ySpeed;
	public GameSucAll(){
		image = new int[] { 177};
		imageJpg  = new int[]{176};
		yOff = 500;
		ySpeed =2;
		LayerData.gameStatus = 0;
	}
	
	@Override
	public void paintX(Canvas g,Paint p){
		super.paintX(g, p);
		T.TP.paintImage(g, p, Pic.imageSrcs(176), 0, 0, 5);
		T.TP.paintImage(g, p, Pic.imageSrcs(177), 400, yOff, 1);
		// From yOff 500 at speed 2, reaching -400 takes 450 steps of at least 50 ms each, about 23
		// s.
		if(T.getTimec() -yTimeo>50L){
			yOff-=ySpeed;
			if(yOff<=-400){
				BFFAActivity.bffa.menuChangeCanvas();
			}
			yTimeo = T.getTimec();
		}
		
	}
	
	@Override
	public void keyMove() {
		super.keyMove();
		if(ySpeed<20){
			ySpeed++;
		}
	}
	
	@Override
	public void keyUp() {
		super.keyUp();
		ySpeed = 2;
	}

}
