/*
 * Animates a number with an image at a fixed screen spot, one step per paintX call, as a state
 * machine in wStatus. setBatterNum starts status 4, which grows the image through zoomSizes;
 * status 5 then shrinks it through shrinkSizes, status 2 holds for eleven calls, status 3 fades
 * out and status 0 draws nothing. Send state changes through setwStatus, because it resets that
 * state's counters and picks the image pair.
 */
package com.bf.obj.ui.component;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.pic.Pic;

public class BatterEff {
	private int wStatus;
	private int wAlpha;
	private int wIndex;
	private int wImgIndex;
	private int numImgIndex;
	private int batterNum;
	/**
	 * Each row is width, height and a vertical offset, and the image is centred on x 723; row 0
	 * draws 85 wide starting at x 681.
	 */
	private int [][] zoomSizes={ {85,47,-10},{95,52,-5},{110,60,0},{140,77,5}};
	private int [][] shrinkSizes={ {140,77},{135,74},{125,68},{110,60},{90,49}};
	private int whIndex;//放大缩小次数
	private int w;
	private int h;
	private int hw;
	private int hh;
	public void setBatterNum(int batterNum) {
		this.batterNum = batterNum;
		this.setwStatus(4);
	}
	public void paintX(Canvas g,Paint p)
	{
		switch (wStatus) {
		case 1:
			p.setAlpha(wAlpha);
			T.TP.paintImage(g, p, Pic.imageSrcs(wImgIndex),659, 91, 5);
			T.TP.paintNumberX(g,p,Pic.imageSrcs(numImgIndex),batterNum,650,137,0,4);
			p.setAlpha(255);
			// The fade-in from 100 goes 150, 200, 250, then clamps to 255 and switches to holding.
			wAlpha+=50;
			if (wAlpha>=255) {
				wAlpha=255;
				setwStatus(2);
			}
			break;
		case 2:
			T.TP.paintNumberX(g,p,Pic.imageSrcs(numImgIndex),batterNum,650,137,0,4);
			T.TP.paintImage(g, p, Pic.imageSrcs(wImgIndex),659, 91, 5);
			wIndex++;
			if (wIndex>10) {
				wIndex=0;
				setwStatus(3);
			}
			break;
		case 3:
			p.setAlpha(wAlpha);
			T.TP.paintNumberX(g,p,Pic.imageSrcs(numImgIndex),batterNum,650,137,0,4);
			T.TP.paintImage(g, p, Pic.imageSrcs(wImgIndex),659, 91, 5);
			p.setAlpha(255);
			wAlpha-=50;
			// From 255 the alpha steps to 205, 155, 105, 55 and 5, so five fading frames are drawn
			// before status 0.
			if (wAlpha<=50) {
				setwStatus(0);
			}
			break;
		case 4:
			T.TP.paintNumberX(g,p,Pic.imageSrcs(numImgIndex),batterNum,650,137,0,4);
			T.TP.paintImageZoom(g, p, Pic.imageSrcs(wImgIndex),723-hw,135+zoomSizes[whIndex][2]-hh, w,h);
			whIndex++;
			if (whIndex>=zoomSizes.length) {
				whIndex=0;
				setwStatus(5);
			}else {
				w=zoomSizes[whIndex][0];
				h=zoomSizes[whIndex][1];
				hw=w/2;
				hh=h/2;
			}
			break;
		case 5:
			// The first shrink frame still uses the last zoom size, which equals shrinkSizes[0].
			T.TP.paintNumberX(g,p,Pic.imageSrcs(numImgIndex),batterNum,650,137,0,4);
			T.TP.paintImageZoom(g, p, Pic.imageSrcs(wImgIndex),723-hw,135-hh, w,h);
			whIndex++;
			if (whIndex>=shrinkSizes.length) {
				whIndex=0;
				setwStatus(2);
			}else {
				w=shrinkSizes[whIndex][0];
				h=shrinkSizes[whIndex][1];
				hw=w/2;
				hh=h/2;
			}
			break;
		default:
			break;
		}

	}

	public void setwStatus(int wStatus) {
		this.wStatus = wStatus;
		switch (wStatus) {
		case 1:
			wAlpha=100;
			break;
		case 2:
			wAlpha=255;
			wIndex=0;
			break;
		case 3:
			wAlpha=255;
			break;
		case 4:
			whIndex=0;
			w=zoomSizes[whIndex][0];
			h=zoomSizes[whIndex][1];
			hw=w/2;
			hh=h/2;
			break;
		}
		// Status 4 uses its own image pair; every other status, including 0, uses the other pair.
		switch (wStatus) {
		case 4:
			wImgIndex=147;
			numImgIndex=146;
			break;
		default:
			wImgIndex=144;
			numImgIndex=145;
			break;
		}

	}
}
