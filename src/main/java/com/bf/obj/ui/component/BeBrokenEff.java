/*
 * Plays a burst over the screen. playEff loads row 0, and each paintX call draws one row of imgWH
 * and wImageData; after the eighth row it switches to a timed fade of a single image. Outside
 * small mode it also runs a particle node added to GLCanvas and a BeHitEff placed above the
 * player. In small mode both stay null, so every use of them is guarded.
 */
package com.bf.obj.ui.component;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.pic.Pic;
import com.bf.canvas.GLCanvas;
import com.bf.status.PS;
import com.bf.tool.LayerData;
import org.cocos2d.particlesystem.CCParticleFlower;

public class BeBrokenEff {
	private  int x;
	private  int y;
	private  int w;
	private  int h;
	private  int wStatus;
	private  int whw;
	private  int ww;
	private  int alpha;
	private  int index;
	/**
	 * Row 0 gives x 400-462=-62 and y 320-10=310, because x and y are centres and are offset by
	 * half the size.
	 */
	private  int[][] imgWH={
			{400,320,925,21,170},
			{400,320,925,75,200},
			{400,320,925,75,255},
			{400,320,925,30,200},
			{400,320,925,6,170},
			{400,320,925,5,170},
			{500,320,546,5,150},
			{550,320,280,5,100}
	};//x坐标，y坐标，图片宽,图片高,透明度
	private int [][]wImageData={{60,149},{65,149},{80,149},{111,148},{111,149},{111,148},{111,148},{111,148}};//宽度，图片索引
	private BeHitEff hitEff;
	private boolean isPlaying;
	public CCParticleFlower eff;
	public void playEff()
	{
		// Calls while a burst is running are ignored, so a burst cannot restart midway.
		if (!isPlaying) {
			wStatus=0;
			index=0;
			w=imgWH[index][2];
			h=imgWH[index][3];
			alpha=imgWH[index][4];
			x=imgWH[index][0]-w/2;
			y=imgWH[index][1]-h/2;
			ww=wImageData[index][0];
			whw=ww/2;
			isPlaying=true;
		//粒子效果开启
			if(!PS.isSmall)
			{
				// The emission rate is total particles divided by particle life.
				eff.setEmissionRate(eff.getTotalParticles()/eff.getLife());
			}
			if (hitEff!=null) {
				hitEff.setActionStatus(0,false);
				hitEff.visible=true;
				hitEff.setAbsXY(LayerData.player.absX, LayerData.player.absY-100);
			}
		}
	}

	public BeBrokenEff(){
		if(!PS.isSmall)
		{
			eff=CCParticleFlower.node_2();
			eff.setVisible(false);
			GLCanvas.getInit().addNode(eff);
			hitEff=new BeHitEff();
			hitEff.setActionStatus(0,false);
			hitEff.visible=false;
		}
	}

	public void paintX(Canvas g,Paint p)
	{
		if (isPlaying) {
			p.setAlpha(alpha);
			T.TP.paintImageZoom(g,p,Pic.imageSrcs(143), x, y, w, h);
			p.setAlpha(255);
			T.TP.paintImageZoom(g, p, Pic.imageSrcs(wImageData[index][1]), 539-whw, 278-whw, ww, ww);

			index++;
			if (!PS.isSmall) {
				// The particle system is shown or restarted on the second frame and stops emitting
				// on the fourth, so the particles already out can finish.
				switch (index) {
				case 1:
					if(eff.getVisible())//粒子已显示则重新开始
					{
						eff.setEmissionRate(eff.getTotalParticles()/eff.getLife());//相应的粒子的数目/粒子的寿命------粒子的产生频率
						eff.resetSystem(); 
					}
					else
					{
						eff.setVisible(true);
					}
					break;
				case 3:
					eff.setEmissionRate(0);
					break;
				}
			}
			if (index>=imgWH.length) {
				index=0;
				alpha=255;
				isPlaying=false;
				wStatus=1;
			}else {
				w=imgWH[index][2];
				h=imgWH[index][3];
				x=imgWH[index][0]-w/2;
				y=imgWH[index][1]-h/2;
				alpha=imgWH[index][4];
				ww=wImageData[index][0];
				whw=ww/2;
			}
		}else {
			if (!PS.isSmall) {
				// A node that is visible but no longer active is reset and hidden, so the next
				// burst starts fresh.
				if(eff.getVisible()&&!eff.getActive())//显示但已停止时重置并隐藏
				{
					eff.setEmissionRate(eff.getTotalParticles()/eff.getLife());//相应的粒子的数目/粒子的寿命------粒子的产生频率
					eff.resetSystem();
					eff.setVisible(false);
				}
			}

			switch (wStatus) {
			case 1:
				p.setAlpha(alpha);
				T.TP.paintImage(g, p, Pic.imageSrcs(149),539, 278, 0);
				p.setAlpha(255);
				// The fade from 255 steps to 205, 155, 105, 55 and 5, once every 50 ms; 5 is at
				// most 10, so alpha becomes 0 and the fade ends.
				if (T.getTimec()-aTimeo>50) {
					alpha-=50;
					if (alpha<=10) {
						alpha=0;
						wStatus=0;
					}
					aTimeo=T.getTimec();
				}
				break;
			default:
				break;
			}
		}
		// Drawn on every call; BeHitEff hides itself once its non-looping action completes.
		if (hitEff!=null) {
			hitEff.paintX(g, p);
		}
	}
	private long aTimeo;
}
