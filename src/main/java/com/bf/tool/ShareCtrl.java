/*
 * Shared drawing and input helpers for the game's screens, reached through the static sc instance.
 * playTransitionUI snapshots Pic.systemA into the static buffer, and paintTransitionUI then plays
 * a black fade over it each frame until the transition ends. slowTransition only takes effect if
 * called after playTransitionUI, because playTransitionUI resets isSlow. When a transition ends it
 * sets the touch latch that isNeedCtrlClick reads. rock picks a shake strength, and runRock must
 * then be called every frame to write random offsets into the LayerData arrays; the remaining
 * methods are stateless geometry helpers and fixed screen layouts.
 */
package com.bf.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import com.allinone.bftool.T;
import com.allinone.bftool.i.ICanvas;
import com.allinone.bftool.pic.Pic;
import com.bf.aabaSgzj.BFFAActivity;
import com.bf.status.PS;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;

import java.util.TreeMap;

public class ShareCtrl {
	/**
	 * Each constructor call also assigns sc, so the newest instance replaces the one built by this
	 * initializer.
	 */
	public static ShareCtrl sc = new ShareCtrl();
	public boolean isSlow;
	public final String LOGKEY = "ShareCtrl";
	/**
	 * Screen-sized RGB_565 bitmaps have no alpha channel, so anything drawn into bufImg or bufImg1
	 * is fully opaque.
	 */
	public Bitmap bufImg;
	public Canvas gBuf;
	public Paint pBuf;
	public Bitmap bufImg1;//备用的缓冲
	public Canvas gBuf1;//备用的缓冲
	
	public ShareCtrl() {
		sc = this;
		bufImg = Bitmap.createBitmap(PS.screenw,
				PS.screenh, Bitmap.Config.RGB_565);
		gBuf = new Canvas(bufImg);
		pBuf = new Paint();
		
		bufImg1 = Bitmap.createBitmap(PS.screenw,PS.screenh, Bitmap.Config.RGB_565);
		gBuf1 = new Canvas(bufImg1);
	}
	
	/**
	 * Holds the snapshot that paintTransitionUI draws under its fade; it is created lazily on the
	 * first playTransitionUI call.
	 */
	public static Bitmap buffer;

	public boolean transitionBool = false;
	/**
	 * Alpha, frame index and the last step time of the running transition; T.getTimec() supplies
	 * the clock for both modes.
	 */
	private int transitionAlpha;
	private int transitionFramec = 0;
	private int transitionDelay = 20;
	private long transitionTimeo;
	private int alphaSpeed = -35;

	
	Canvas gTransitionUI;
    Paint pTransitionUI;
    
	/**
	 * In slow mode the alpha steps by alphaSpeed every 50+ ticks: 20, 55, …, 230, which passes
	 * 220, is set to 255 and flips the direction; then 220, 185, …, 10, -25, which drops below 0
	 * and ends the transition. The snapshot is drawn only while the fade rises, so the fall
	 * reveals whatever the caller drew underneath.
	 */
	public void paintTransitionUI(Canvas g,Paint p){
		if(transitionBool)
		{
			if(isSlow)
			{
				if (T.getTimec() - transitionTimeo > 50) {
					transitionAlpha += alphaSpeed;
					if(alphaSpeed < 0)
					{
						if(transitionAlpha < 0)
						{
							transitionAlpha = 0;
							transitionBool = false;
							isKeyClick = false;
						}
					}
					else
					{
						if(transitionAlpha > 220)
						{
							transitionAlpha = 255;
							alphaSpeed = -alphaSpeed;
						}
					}
					transitionTimeo = T.getTimec();
				}
				if(alphaSpeed > 0)
					T.TP.paintImage(g, p, buffer, 0, 0, 5);
				paintB(g, p, transitionAlpha);
			}
			else{
				// In the fast mode length/2 is 2, so only the first two frames (overlay alpha 100
				// and 200) show the snapshot; frames at 255, 200 and 100 cover the caller's new
				// screen.
				if(transitionFramec < transitionFrame.length / 2)
					T.TP.paintImage(g, p, buffer, 0, 0, 5);			

				// 播放
				switch (transitionFrame[transitionFramec]) {
				case 1:
					paintB(g, p, 200);
					break;
				case 2:
					paintB(g, p, 100);
					break;
				case -1:
					paintB(g, p, 255);
					break;
				}
				// A frame advances once transitionDelay ticks have passed; after the fifth frame
				// the state resets and the touch latch is cleared.
				if (T.getTimec() - transitionTimeo >= transitionDelay) {
					transitionTimeo = T.getTimec();
					transitionFramec++;
					if (transitionFramec >= transitionFrame.length) {
						transitionFramec = 0;
						transitionBool = false;
						isKeyClick = false;
					}
				}
			}
		}
	}

	/**
	 * Clears only the flag; isKeyClick keeps its value, unlike a transition that finishes on its
	 * own.
	 */
	public void cancelTransition() {
		transitionBool = false;
	}

	private int[] transitionFrame = new int[] { 2, 1, -1, 1, 2 };

	/**
	 * alphaSpeed starts positive so the fade first darkens; playTransitionUI sets isSlow to false,
	 * so call this afterwards.
	 */
	public void slowTransition(){
		isSlow = true;
		alphaSpeed = 35;
		transitionAlpha = 20;
	}
	
	public void playTransitionUI() {
		
		if (buffer == null) {
			buffer = Bitmap.createBitmap(PS.screenw, PS.screenh, Bitmap.Config.RGB_565);
			gTransitionUI = new Canvas(buffer);
			pTransitionUI = new Paint();
		}
		T.TP.paintImage(gTransitionUI, pTransitionUI, Pic.systemA, 0, 0, 5);
		transitionBool = true;
		transitionFramec = 0;
		isSlow = false;
	}
	
	public void paintColor(Canvas g, Paint p, int alpha, int x, int y, int w,
			int h, int color) {

		p.setColor(color);
		p.setStyle(Paint.Style.FILL);
		p.setAlpha(alpha);
		g.drawRect(x, y, x + w, y + h, p);
		p.setAlpha(255);
	}
	
	public void paintB(Canvas g,Paint p,int alpha){
		p.setColor(0xff000000);
		p.setStyle(Paint.Style.FILL);
		p.setAlpha(alpha);
		g.drawRect(new Rect(0,0,PS.screenw,PS.screenh), p);
		p.setAlpha(255);
	}
	private boolean isKeyClick = true;
	
	public void initKeyCtrl(){
		isKeyClick = true;
	}
	public void resetKeyCtrl(){
		isKeyClick = false;
	}
	
	/**
	 * Returns true while the latch is cleared and sets it again only once the map of active
	 * touches is empty. While the latch is set it returns false, and any active touch clears it,
	 * so the next call returns true. Example: a transition ends, the finger is still down, so the
	 * call returns true; after the finger lifts the map is empty and the latch is set again.
	 */
	public boolean isNeedCtrlClick(TreeMap<Integer, Point> mPoint){
		
		boolean isCtrl = true;
		if (isKeyClick == false) {// 屏幕被包住
			if (mPoint.size() == 0) {// 所有触点抬起后恢复
				isKeyClick = true;
			}
		} else {
			if (mPoint.size() > 0) {
				isKeyClick = false;
			}
			isCtrl = false;
		}
		return isCtrl;

	}
	
	public void paintB(Canvas g, Paint p) {
		paintBColor(g, p, 200, 0xff000000);
		
	}
	public void paintW(Canvas g, Paint p) {
		paintBColor(g, p, 200, 0xffffffff);
	}

	/**
	 * Unlike paintB(g,p,alpha), this leaves p's alpha at the given value.
	 */
	public void paintBColor(Canvas g, Paint p, int alpha, int color) {
		p.setStyle(Paint.Style.FILL);
		p.setColor(color);
		p.setAlpha(alpha);
		g.drawRect(0, 0, PS.screenw, PS.screenh, p);
	}

	public void paintBg(Canvas g, Paint p) {
		T.TP.paintImage(g, p, Pic.imageSrcs(20), 400, 240,0);
	}
	
	public void paintSound(Canvas g,Paint p){
		paintBg(g,p);
		T.TP.paintImage(g, p, Pic.imageSrcs(70), 395, 204,0);
		T.TP.paintImageX_FV(g, p, Pic.imageSrcs(63), 5, 475,
				0, 2, 7);
		T.TP.paintImageX_FV(g, p, Pic.imageSrcs(63), 795, 475,
				1, 2, 8);
	}
	
	public void paintHelp(Canvas g,Paint p){
		paintBg(g,p);
		T.TP.paintImage(g, p, Pic.imageSrcs(23), 400, 240,0);
		T.TP.paintImage(g, p, Pic.imageSrcs(22), 400, 43,0);
		T.TP.paintImage(g, p, Pic.imageSrcs(27), 390, 235,0);
		T.TP.paintImage(g, p, Pic.imageSrcs(29), 390, 428,0);
	}
	
	/**
	 * Checks whether two circles overlap, with contact counting as a hit; the box test skips the
	 * multiplication for far-apart centres. Example: r=10, or=5, centres (0,0) and (9,12) give
	 * zr=15 and 81+144=225 ≤ 225, so the result is true.
	 */
	public boolean touches(int x, int y, int r, int ox, int oy, int or) {

		boolean res = false;
		int zr = r + or;
		if (Math.abs(ox - x) <= zr && Math.abs(oy - y) <= zr) { // 快速排除
			int s = (zr * zr);
			int s2 = (Math.abs(ox - x) * Math.abs(ox - x)
					+ Math.abs(oy - y) * Math.abs(oy - y));
			if (s >= s2)
				res = true;
		}
		return res;
	}

	/**
	 * Checks whether point (ox,oy) lies within distance r of (x,y), boundary included.
	 */
	public boolean touchesPoint(int x, int y, int r, int ox, int oy) {

		boolean res = false;

		if (Math.abs(ox - x) <= r && Math.abs(oy - y) <= r) { // 快速排除
			int s = (r * r );
			int s2 = (Math.abs(ox - x) * Math.abs(ox - x)
					+ Math.abs(oy - y) * Math.abs(oy - y));
			if (s >= s2)
				res = true;
		}
		return res;
	}
	
	/**
	 * Reused by every getSectorClip call, so its contents only last until the next call.
	 */
	private Path mPath = new Path();

	
	/**
	 * 扇形裁减
	 * 
	 * @param canvas
	 * @param centerX
	 *            圆心x坐标
	 * @param centerY
	 *            圆心y坐标
	 * @param r
	 *            半径
	 * @param startAngle
	 * @param sweepAngle
	 */
	public void getSectorClip(Canvas canvas, float centerX, float centerY,
			float r, float startAngle, float sweepAngle) {

		mPath.reset();
		mPath.moveTo(centerX, centerY);

		double sAngle = startAngle * Math.PI / 180;
		// sweepAngle is used as an absolute end angle, not a span: the triangle reaches the point
		// at that angle, and the arc sweeps sweepAngle - startAngle. Example: 0 and 90 give the
		// lower-right quarter disc on a y-down canvas.
		double eAngle = sweepAngle * Math.PI / 180;
		mPath.lineTo((float) (centerX + r * Math.cos(sAngle)),
				(float) (centerY + r * Math.sin(sAngle)));
		mPath.lineTo((float) (centerX + r * Math.cos(eAngle)),
				(float) (centerY + r * Math.sin(eAngle)));
		mPath.close();

		RectF rectF = new RectF(centerX - r, centerY - r, centerX + r,
				centerY + r);
		mPath.addArc(rectF, startAngle, sweepAngle - startAngle);

		// Intersects the canvas's current clip, so callers usually save and restore the canvas
		// around it.
		canvas.clipPath(mPath);
	}


	
	/**
	 * 根据两点求取夹角 水平顺时针
	 * @param sp	起点
	 * @param ep	终点
	 * @return 
	 */
	public int getAngleByTwoPoints(Point sp, Point ep) {
		int angle;
		double startX = sp.x;
		double startY = sp.y;
		double endX = ep.x;
		double endY = ep.y;
		// Coincident points have no direction and return -1.
		if (startX == endX && startY == endY) {
			return -1;
		}

		// For non-negative coordinates a and b are |dx| and |dy|, and asin(a/c) is the angle from
		// the vertical axis, truncated to whole degrees.
		double a = Math.abs(Math.abs(endX) - Math.abs(startX));
		double b = Math.abs(Math.abs(endY) - Math.abs(startY));
		double c = Math.sqrt(a * a + b * b);
		angle = Math.abs((int) Math.toDegrees(Math.asin(a / c)));
		// The quadrant fix-ups make 0 point up (smaller y) and grow clockwise: right 90, down 180,
		// left 270. Example: (0,0) to (10,10) gives asin(0.707)=45, and the point is to the right
		// and below, so the result is 135.
		if (endX > startX) {
			if (endY > startY) {
				angle = 180 - angle;
			}
		} else if (endX < startX) {
			if (endY >= startY) {
				angle += 180;
			} else {
				angle = 360 - angle;
			}
		}
		if (endX == startX) {
			if (endY > startY) {
				angle += 180;
			}
		}
		return angle;
	}

	public Point getPointByLineAndRec(int x, int y, int rectX, int rectY, int w,
			int h) {
		int right = rectX + w;
		int bottom = rectY + h;
		int px;
		int py;

		// Clamps the point into the rectangle with both edges included. Example: rect
		// (10,10,100,50) and point (200,30) give (110,30).
		if (x < rectX) {
			px = rectX;
		} else if (x < right) {
			px = x;
		} else {
			px = right;
		}

		if (y < rectY) {
			py = rectY;
		} else if (y < bottom) {
			py = y;
		} else {
			py = bottom;
		}
		return new Point(px, py);
	}

	/**
	 * Strict comparisons, so points on the rectangle's border count as outside.
	 */
	public boolean isInRect(int x, int y, int rx, int ry, int rw, int rh) {
		boolean res = false;
		if (x > rx && x < rx + rw && y > ry && y < ry + rh) {
			res = true;
		}
		return res;
	}
	
	/**
	 * Accepts x from -50 to 850 inclusive.
	 */
	public boolean isInCamera(int x){
		boolean isIn = false;
		if(x >= -50 && x <= 850)
		{
			isIn = true;
		}
		return isIn;
	}
	
	private int[] fontAngleOff = new int[] { 15, 8, 4 };
	private int fontAngleIndex;
	private int fontWAindex;
	private int fontStatus = 0;
	/**
	 * Each row gives an image size and an alpha for one growth step of the pulsing image.
	 */
	private int[][] fontWA = new int[][]{{278,150},{302,255},{326,200},{350,150},{374,100},{395,50}};
	private int wx, wy, ww, angleFont, angle;
	private long angleTimeo;

	// 绘制加载界面
	public void paintLoading(Canvas g, Paint p,float progress) {
		T.TP.paintImage(g, p, Pic.imageSrcs(20), 400, 240,0);

		switch (fontStatus) {
		case 1:
			p.setAlpha(fontWA[fontWAindex][1]);
			T.TP.paintImageZoom(g, p, Pic.imageSrcs(17), wx, wy, ww, ww);
			p.setAlpha(255);
			break;
		}
		T.TP.paintImageRotate(g, p, Pic.imageSrcs(16), 149, 149, angleFont,399,200);
		T.TP.paintImageRotate(g, p, Pic.imageSrcs(15), 87, 88, angle,399,195);

		// Every 50+ ticks the outer image turns 30°. In state 0 the inner image tilts through 8
		// and then 4; on the third step it switches to state 1 with angle 15.
		if (T.getTimec() - angleTimeo > 50) {
			angleTimeo = T.getTimec();
			angle += 30;
			if (angle >= 360) {
				angle -= 360;
			}

			switch (fontStatus) {
			case 0:
				fontAngleIndex++;
				if (fontAngleIndex >= fontAngleOff.length) {
					fontAngleIndex = 0;
					fontStatus = 1;
					fontWAindex = 0;
				}
				angleFont = fontAngleOff[fontAngleIndex];
				if (angleFont >= 360) {
					angleFont -= 360;
				}
				break;
			case 1:
				// In state 1 each step enlarges the image through widths 302…395, centred at
				// (399,200). After the last row the state returns to 0 at width 278.
				fontWAindex++;
				if (fontWAindex >= fontWA.length) {
					fontWAindex = 0;
					fontAngleIndex = 0;
					fontStatus = 0;
				}
				ww = fontWA[fontWAindex][0];
				int halfWw = ww / 2;
				wx = 399 - halfWw;
				wy = 200 - halfWw;
				break;

			}

		}
		T.TP.paintImage(g, p, Pic.imageSrcs(19), 667, 403,0);
		T.TP.paintImage(g, p, Pic.imageSrcs(18), 400, 448,0);
		p.setColor(Color.rgb(0x94, 0x10, 0));
		// progress is the bar's right edge in pixels from x=8, not a fraction; for example, 400
		// fills 8..400.
		g.drawRect(8, 444, progress, 451, p);
	}
	
	public synchronized CGPoint getAGLPosition(CGPoint position){

		// Scales from the fixed design size to the real surface size, flips into GL coordinates
		// through CCDirector, and then maps into the current scene's node space. Example: if
		// system_w is twice w_fixed, x=100 becomes 200.
		float scaledX = position.x * ICanvas.system_w / ICanvas.w_fixed;
		float scaledY = position.y * ICanvas.system_h / ICanvas.h_fixed;
		
		
		CGPoint point = CGPoint.ccp(scaledX, scaledY);

		CCDirector director = CCDirector.sharedDirector();
		CGPoint glPoint = director.convertToGL(point);
		
		return BFFAActivity.bffa.scene
		.convertToNodeSpace(glPoint.x, glPoint.y);
	}
	
	//屏幕抖动：1、2、3幅度依次增大，4逐渐减弱
	private int rockType;
	private int rockx,rocky;
	private long rockTimeo;
	private int rockTime = 300;
	/**
	 * Any value outside 1–4 is ignored. Each accepted call restarts the shake timer.
	 */
	public void rock(int rockType){
		switch (rockType) {
		case 1:
		case 2:
		case 3:
		case 4:
			this.rockType = rockType;
			rockTimeo = T.getTimec();
			break;


		}
	}
	
	/**
	 * Types 1–3 redraw offsets within ±4, ±6 or ±8 on every call for rockTime ticks and then hand
	 * over to type 4. Type 4 lowers the amplitude by 1 every 50+ ticks; at 0 it sets rockType to
	 * 0, and runRock then stops writing offsets.
	 */
	public void runRock()
	{
		switch(rockType){
		case 1:
			rockx = 4;
			rocky = 4;
			for (int i = 0; i < LayerData.xOff.length; i++) {
				
				LayerData.xOff[i] = T.getRandom(-rockx, rockx);
				LayerData.yOff[i] = T.getRandom(-rocky, rocky);
			}
			if(T.getTimec() - rockTimeo > rockTime)
			{
				rockTimeo = T.getTimec();
				rockType = 4;
			}
			break;
		case 2:
			rockx = 6;
			rocky = 6;
			for (int i = 0; i < LayerData.xOff.length; i++) {
				
				LayerData.xOff[i] = T.getRandom(-rockx, rockx);
				LayerData.yOff[i] = T.getRandom(-rocky, rocky);
			}
			if(T.getTimec() - rockTimeo > rockTime)
			{
				rockTimeo = T.getTimec();
				rockType = 4;
			}
			break;
		case 3:
			rockx = 8;
			rocky = 8;
			for (int i = 0; i < LayerData.xOff.length; i++) {
				
				LayerData.xOff[i] = T.getRandom(-rockx, rockx);
				LayerData.yOff[i] = T.getRandom(-rockx, rockx);
			}
			if(T.getTimec() - rockTimeo > rockTime)
			{
				rockTimeo = T.getTimec();
				rockType = 4;
			}
			break;
		case 4:
			
			if(T.getTimec() - rockTimeo > 50)
			{
				rockTimeo = T.getTimec();
				if(rockx > 0)
				{
					rockx--;
					rocky--;
					if(rockx <= 0)
					{
						rockType = 0;
					}
				}
			}
			
			for (int i = 0; i < LayerData.xOff.length; i++) {
				
				LayerData.xOff[i] = T.getRandom(-rockx, rockx);
				LayerData.yOff[i] = T.getRandom(-rockx, rockx);
			}
			
			break;
			
			
			
		}
	}
}
