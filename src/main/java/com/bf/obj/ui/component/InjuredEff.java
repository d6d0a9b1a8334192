/*
 * Floats a number with an image, moving it up three pixels each drawn frame. runX runs at the
 * start of each paint and fades the number in, then out. Once showStatus is 3 nothing is drawn,
 * and the owner can treat it as finished.
 */
package com.bf.obj.ui.component;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.pic.Pic;
import com.bf.obj.map.MapData;

public class InjuredEff {
	private  int x;
	private  int y;
	private  int score;
	private  int alpha;
	public  int showStatus;
	private int map_x;


	public InjuredEff(int x,int y,int score)
	{
		map_x=x;
		this.y=y;
		this.score=score;
		alpha=100;
	}
	private void paintNum(Canvas g,Paint p)
	{
		p.setAlpha(alpha);
		T.TP.paintImage(g, p,Pic.imageSrcs(178), x, y, 4);
		T.TP.paintNumberX(g, p, Pic.imageSrcs(182), score, x, y, 0, 3);
		y-=3;
		p.setAlpha(255);
	}
	public void paint(Canvas g,Paint p)
	{
		runX();
		switch (showStatus) {
		case 0:
		case 1:
		case 2:
			x=map_x-MapData.md.getCamera_x();
			paintNum(g,p);
			break;
		}
	}
	private void runX()
	{
		switch (showStatus) {
		case 0:
			// From 100, alpha rises by 10 up to 200, then by 5 up to 255, so the fade-in takes 21
			// frames.
			if (alpha<200) {
				alpha+=10;
			}else {
				alpha+=5;
			}
			if (alpha>=255) {
				alpha=255;
				showStatus=2;
			}
			break;
		case 1:
			showStatus=2;
			break;
		case 2:
			// Alpha drops from 255 to 225, 195, 165 and 135, so status 3 is reached on the fourth
			// step.
			alpha-=30;
			if (alpha<150) {
				showStatus=3;
			}
			break;
		}

	}
}
