/*
 * Draws a base image at a map position with particles rising and falling around it. Particles in
 * stars_b are drawn behind the centre image and those in stars_f in front of it. runX must be
 * called before paintX each frame, because it updates the screen x and the isShow camera test that
 * gates all drawing. Particles that reach status 2 are removed during iteration, and one
 * replacement is created per paintX call.
 */
package com.bf.obj.ui.component;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.pic.Pic;
import com.bf.obj.map.MapData;
import com.bf.tool.ShareCtrl;

import java.util.ArrayList;
import java.util.Iterator;

public class MagicStation {
	private ArrayList<MogicStars> stars_b=new ArrayList<MogicStars>();
	private ArrayList<MogicStars> stars_f=new ArrayList<MogicStars>();
	public boolean isShow;
	public int map_x;
	public int map_y;
	private int absX;
	/**
	 * Offsets from map_x and map_y where a particle starts.
	 */
	private int[][] start_position={
			{-33,-14},
			{0,-2},
			{-13,-16},
			{11,-16},
			{27,-14},
			{40,-4},
			{30,6},
			{12,13},
			{-10,6},
			{-1,14},
			{20,-3},
			{11,-2},
			{-14,-3},
			{-27,0},
			{-40,-1},
			{-43,7},
			{-28,11},
			{-14,15},
			{-21,-12}
	};
	public int position;
	public int magicIndex;
	public MagicStation(int position,int magicIndex){
		// Each of these twenty particles uses map_x and map_y as they are at this moment; a later
		// change of position only affects particles built after it.
		for (int i = 0; i < 20; i++) {  //最开始就初始化了！！
			initStar();
		}
		this.position=position;
		this.magicIndex=magicIndex;
	}
	public void paintX(Canvas g,Paint p)
	{
		if(isShow)//看见了就说明进入了Camera
		{
			T.TP.paintImage(g, p,Pic.imageSrcs(123),absX, map_y, 0);
			boolean isDel=false;
			Iterator<MogicStars> iterator=stars_b.iterator();
			while (iterator.hasNext()) {
				MogicStars star = iterator.next();
				star.paintX(g, p);
				switch (star.status) {
				case 2:
					iterator.remove();
					isDel=true;
					break;
				}
			}
			T.TP.paintImage(g, p,Pic.imageSrcs(127),absX, map_y, 2);//中间的未闪烁的地方

			iterator=stars_f.iterator();
			while (iterator.hasNext()) {
				MogicStars star = iterator.next();
				star.paintX(g, p);
				switch (star.status) {
				case 2:
					iterator.remove();

					isDel=true;
					break;
				}
			}
			// Only one particle is added back, even if several finished in the same call.
			if (isDel) {//补充
				initStar();
			}
		}
	}
	public void runX()
	{
		absX=map_x-MapData.md.getCamera_x();
		isShow=ShareCtrl.sc.isInCamera(absX);//看看跟Camera的位置有啥关系
	}
	private void initStar()
	{
		// Each new particle goes to the back or front list with equal odds, and is a rising star
		// or a falling strip with equal odds.
		switch (T.getRandom(2)) {
		case 0:
			switch (T.getRandom(2)) {
			case 0:
				stars_b.add(new MogicStar());
				break;

			default:{
				stars_b.add(new MogicStrip());
				break;
			}
			}
			break;

		default://picture upon the middle picture
			switch (T.getRandom(2)) {
			case 0:
				stars_f.add(new MogicStar());
				break;

			default:
				stars_f.add(new MogicStrip());
				break;
			}
			break;
		}
	}

	class MogicStar extends MogicStars{
		public MogicStar() { //各种各样的初始位置，还有动画的速度～～
			status=0;
			int index=T.getRandom(start_position.length);//0-start_position.length的范围内
			m_x=map_x+start_position[index][0];
			m_y=map_y+start_position[index][1];
			// The target lies 10 to 60 pixels above the start, and the speed is applied once per
			// 50 ms tick.
			to_y=m_y-T.getRandom(10,60);//需要移动到的位置，在初始位置上方随机距离
			alpha=T.getRandom(150,255); //亮度随机
			w=T.getRandom(6,22);
			m_speed=T.getRandom(3, 9);
		}
		@Override
		public void paintX(Canvas g,Paint p) {
			absX=m_x-MapData.md.getCamera_x();
			switch (status) {
			case 0:
			case 1:
				p.setAlpha(alpha);
				// A width of 21 draws the image unscaled instead of zooming it.
				switch (w) {
				case 21:
					T.TP.paintImage(g, p,Pic.imageSrcs(125),absX, m_y, 5);
					break;
				default:
					T.TP.paintImageZoom(g, p,Pic.imageSrcs(125),absX, m_y, w, w);//往上飞的动画
					break;
				}
				p.setAlpha(255);
				break;
			}
			switch (status) {
			case 0:
				if (T.getTimec()-mTimeo>50) {
					mTimeo=T.getTimec();
					m_y-=m_speed;//从下面往上面走，到达了指定的顶部，就状态变为1
					if (m_y<to_y) {
						status=1;
					}
				}
				break;
			case 1:
				if (T.getTimec()-mTimeo>50) {
					mTimeo=T.getTimec();
					// The star keeps rising while alpha drops by 20 each tick; from 200 it reaches
					// 0 after ten ticks and the star is finished.
					m_y-=m_speed;//继续走并渐隐，alpha小于5之后状态为2
					alpha-=20;
					if (alpha<5) {
						alpha=5;
						status=2;
					}
				}
				break;
			}
		}
	}

	class MogicStrip extends MogicStars{
		private int base_y;//base_y表示原来的中间位置
		public MogicStrip() {
			int index=T.getRandom(start_position.length);
			m_x=map_x+start_position[index][0];
			base_y=map_y+start_position[index][1];
			// A strip starts 80 pixels above its base point and falls toward it.
			m_y=base_y-80; //m_y两种初始位置就不一样的
			to_y=m_y+T.getRandom(10,60);
			alpha=T.getRandom(150,255);
			w=T.getRandom(5,19);
			// The height keeps a 44:18 ratio to the width, so w 9 gives h 22.
			h=w*44/18;
			m_speed=T.getRandom(3, 10);
		}
		@Override
		public void paintX(Canvas g,Paint p) {
			absX=m_x-MapData.md.getCamera_x();
			switch (status) {
			case 0:
			case 1:
				p.setAlpha(alpha);
				switch (w) {
				case 21:
					T.TP.paintImage(g, p,Pic.imageSrcs(126),absX, m_y, 5);
					break;
				default:
					T.TP.paintImageZoom(g, p,Pic.imageSrcs(126),absX, m_y, w, h);//往下飞的动画
					break;
				}
				p.setAlpha(255);
				break;
			}
			switch (status) {
			case 0:
				if (T.getTimec()-mTimeo>50) {
					mTimeo=T.getTimec();
					m_y+=m_speed;
					if (m_y>to_y) {
						status=1;
					}
				}
				break;
			case 1:
				if (T.getTimec()-mTimeo>50) {
					mTimeo=T.getTimec();
					m_y+=m_speed;
					alpha-=20;
					if (alpha<5) {
						alpha=5;
						status=2;
					}else {
						// A strip is also finished once it falls back to its base point, even if
						// it is still visible.
						if (m_y>=base_y) {//到了base_y往下面飞之后就删除
							status=2;
						}
					}
				}
				break;
			}
		}
	}

}
