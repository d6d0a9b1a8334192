/*
 * Shows the opening story as three pages, each a background, a text panel and text, and advances
 * when the finger is lifted. keyAction watches the first touch point and calls nextStory once each
 * time it changes from down to up. nextStory draws Pic.systemA into the shared buffer and sets
 * status 1, so paintX cross-fades: the new page rises in alpha while ShareCtrl.sc.bufImg1 fades
 * out on top. After the last page the story is marked seen with setIsold(1), saved, and the menu
 * takes over.
 */
package com.bf.obj.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.allinone.bftool.T;
import com.allinone.bftool.i.ICanvas;
import com.allinone.bftool.pic.Pic;
import com.bf.aabaSgzj.BFFAActivity;
import com.bf.db.DB;
import com.bf.tool.GameData;
import com.bf.tool.ShareCtrl;

public class PlotView extends GameInterface 
{

	private int status = 0;
	/**
	 * Background image per page, indexed by storyIndex in step with story.
	 */
	private final int[] storyBg = new int[] { 30 , 31 , 32  };
	private final String[] story = 
		new String[] 
		{	
		"圣光教会是位于阿姆罗特山脉之中的武装教会,多年来,虔诚的信徒们一直收留大陆各地的孤儿,并将他们训练成为强大、正义、坚定的战士,当邪恶来临时,这些年轻的战士们,就成为抵御邪恶最为重要的部队之一.因此,他们英勇的事迹在帕诺兰大陆广为流传.",
		"10年前,一群疯狂的异教徒袭击了大陆北方的一个宁静的小镇——高塔镇,镇中居民多数变为了恐怖的杀人死尸,小男孩 乔.斯迪  在这场惨剧中幸存了下来,后来,他被圣光教会收留.从此,他开始了屠魔的生涯.",
		"10年后,教会的情报人员告知教会,一群新的邪恶教徒们在高塔镇附近集结,为了查清他们的目的,以及10年前高塔镇惨案,刚满16岁的 乔.达诺斯迪 再次回到了早已化为废墟的故乡... ..." };

	public PlotView() 
	{
		image = new int[] { 33 ,  34 , 35 };
		imageJpg = new int[] {      30,31,32};
	}

	public void paintX(Canvas canvas, Paint paint) 
	{
		switch (status) 
		{
		case 0:
			T.TP.paintImage(canvas, paint, Pic.imageSrcs(storyBg[storyIndex]), 0, 0, 5);
			T.TP.paintImage(canvas, paint, Pic.imageSrcs(33), 0, 367, 5);
			T.TS.paintStringX_V(canvas,paint, story[storyIndex], 5, 373,790,101, GameData.inRGBColor , GameData.outRGBColor, 1);
			break;
		default:

			// Alpha is set on the shared paint, so it is put back to 255 afterwards; otherwise
			// later draws would stay faded.
			paint.setAlpha(fadeInAlpha);
			T.TP.paintImage(canvas, paint, Pic.imageSrcs(storyBg[storyIndex]), 0, 0, 5);
			T.TP.paintImage(canvas, paint, Pic.imageSrcs(33), 0, 367, 5);
			T.TS.paintStringX_V(canvas,paint, story[storyIndex], 5, 373,790,101, GameData.inRGBColor , GameData.outRGBColor, 1);
			paint.setAlpha(fadeOutAlpha);
			T.TP.paintImage(canvas, paint, ShareCtrl.sc.bufImg1, 0, 0, 5);
			paint.setAlpha(255);
			// Each step after more than 50 timer units, fadeInAlpha rises by 35 from 10. After 7 steps
			// it is 255, and fadeOutAlpha has fallen from 255 to 10.
			if((T.getTimec()-aTimeo)>50)
			{
				fadeOutAlpha-=35;
				fadeInAlpha+=35;
				if(fadeInAlpha>250)
				{
					status = 0;
				}
				aTimeo = T.getTimec();
			}
			break;
		}

	}

	private long aTimeo;

	private int fadeInAlpha;

	private int fadeOutAlpha;

	
	/**
	 * A tap during a fade (status 1) only ends the fade; a tap on a shown page starts the next
	 * one.
	 */
	private void nextStory() 
	{
		switch (status) 
		{
		case 0:
			fadeInAlpha = 10;
			fadeOutAlpha = 255;
			T.TP.paintImage(ShareCtrl.sc.gBuf1,ShareCtrl.sc.pBuf,Pic.systemA ,0,0,5);
			status = 1;
			storyIndex++;
			// After the third page storyIndex wraps to 0 so the screen can start again from the
			// first page.
			if(storyIndex>=story.length)
			{
				storyIndex = 0;
				DB.db.setIsold(1);
				DB.db.saveDB();
				BFFAActivity.bffa.menuChangeCanvas();
			}
			break;
		case 1:
			status = 0;
			break;
		default:

			break;
		}
	}

	public void keyAction() 
	{
		// Only the first pointer is watched; lastPoint holds a copy from the previous frame, so
		// the down-to-up change fires nextStory once per tap.
		Point tp = ICanvas.mPoint.get(0);
		if (tp == null) {
			if (lastPoint != null) {
				nextStory();
			}
			lastPoint = null;
		} else {
			lastPoint = new Point(tp);
		}
	}

	private Point lastPoint;

	private int storyIndex;

}
