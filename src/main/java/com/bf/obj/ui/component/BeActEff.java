/*
 * Plays a one-shot effect at a fixed map position. Most types step a frame list every 50 ms; types
 * 5 and 6 hand drawing to a BeHitEff. Each paintX call turns map_x into a screen x using the
 * camera, and getStatus becomes 1 once playback ends, so the owner can drop the effect.
 */
package com.bf.obj.ui.component;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.pic.Pic;
import com.bf.obj.map.MapData;
import com.bf.status.PS;

public class BeActEff {
	private int map_x;
	private int x;
	private int y;
	private int effType;
	private int [] imgs={129,130,131,132,133,134,135};
	private int status;
	private int frameIndex;
	private long eTimeo;
	private BeHitEff eff;
	public BeActEff(int effType,int map_x,int y)
	{
		this.map_x=map_x;
		this.y=y;
		this.effType=effType;
	  // With PS.isSmall only type 100 keeps its own frames; any other type becomes type 0.
	  if(PS.isSmall)
	  {
		  switch (effType) {
		case 100:
			  this.imgs=new int []{99,100,101};//放炮
			break;
		default:
			this.imgs=new int[]{129,130,131,132,133,134,135};//爆炸
			this.effType=0;
			break;
		}
	  }
	  else 
	  {
		// Types not listed here keep the frames from the field initializer.
		switch (effType) {
		case 0:
			this.imgs=new int[]{129,130,131,132,133,134,135};//爆炸
			break;
		case 1:
			this.imgs=new int[]{85,86,87};//光
			break;
		case 2:
			this.imgs=new int []{88,89,90,91,92};//流星雨
			break;
		case 3:
			this.imgs=new int [] {93,94,95,96,97,98};
			break;
		case 4:
			this.imgs=new int []{99,100,101};//放炮
			break;
		case 5:
		case 6:
			eff=new BeHitEff();
			if (effType==5) {
				eff.actionDatIndex=1;
			}
			eff.setAbsXY(map_x,y);
			eff.setActionStatus(0, false);
			break;
		}
	  }
	}
	public void paintX(Canvas g,Paint p)
	{
		// Type 100 and any type other than 5 or 6 take the frame-list path.
		switch (effType) {
		case 5:
		case 6:
			switch (status) {
			case 0:
				if(eff!=null)
				{
					x=map_x-MapData.md.getCamera_x();
					eff.absX=x;
					eff.paintX(g, p);
					if(!eff.visible)
					{
						status=1;
						eff=null;
					}
				}
				break;}
			break;
		default:
			switch (status) {
			case 0:
				x=map_x-MapData.md.getCamera_x();
				T.TP.paintImage(g, p, Pic.imageSrcs(imgs[frameIndex]), x, y, 0);
				// Frames advance by time from T.getTimec, not once per call; after the last frame
				// status becomes 1 and nothing more is drawn.
				if(T.getTimec()-eTimeo>50)
				{
					frameIndex++;
					if (frameIndex>=imgs.length) {
						status=1;
					}
					eTimeo=T.getTimec();
				}
				break;}	
			break;
		}

	}
	public int getStatus() {
		return status;
	}
}
