/*
 * A menu screen that passes input, updates and painting to one GameInterface chosen at load time:
 * MenuView when DB.db.getIsold() is true, otherwise PlotView. It loads music when sound is on and
 * not already loaded, plays a click effect at the start of each touch, and exits through the
 * billing library's exit dialog.
 */
package com.bf.canvas;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.allinone.bftool.i.ICanvas;
import com.bf.aabaSgzj.BFFAActivity;
import com.bf.db.DB;
import com.bf.obj.ui.GameInterface;
import com.bf.obj.ui.MenuView;
import com.bf.obj.ui.PlotView;
import com.bf.sound.MUAU;
import com.bf.sound.MuAuPlayer;
import com.bf.status.GS;
import com.bf.status.PS;
import com.bf.tool.ShareCtrl;

public class GameMenuCanvas extends ICanvas {
	public final String LOGKEY="GameMenuCanvas";
	
	public GameInterface gameInterface;
	public boolean isClick=false;

	
	public GameMenuCanvas() {
		GS.menuStatus = GS.MENU_0;
	}
	
	private Point lastPoint;
	public void keyAction() {
		// play a click sound once per new touch
		Point p = mPoint.get(0);
		if(p!=null){
			// lastPoint stays set while the first pointer is down, so a held touch sounds only
			// once. It is cleared when no pointer is reported.
			if(lastPoint==null){
				lastPoint = new Point(p);
				MuAuPlayer.muaup.aupStart(MUAU.AU_0);
			}
		}
		else{
			lastPoint = null;
		}
		gameInterface.keyAction();
	}

	/**
	 * run, runThread and paint use gameInterface without a null check, so loadingData must run
	 * before them.
	 */
	public void run() {
		gameInterface.runX();
	}
	public void runThread() {
		gameInterface.runThread();
	}
	public void paint(Canvas g, Paint p) {
		gameInterface.paintX(g, p);
		ShareCtrl.sc.paintTransitionUI(g, p);
	}
	
	public void loadingData() {
		isClick=false;
		if(PS.IS_SoundMU&&MuAuPlayer.muaup.muauStatus!=MUAU.LOAD){
			MuAuPlayer.muaup.loadMAData();
		}
		if(DB.db.getIsold()){
			gameInterface = new MenuView();
		}
		else{
			gameInterface = new PlotView();
		}
		gameInterface.loadingData();
	}

	public void disingData() {
		if(gameInterface!=null){
			gameInterface.disingData();
		}
	}
	
	@Override
	public void show() {
		super.show();
		if(null!=gameInterface){
			gameInterface.show();
		}
	}
	
	/**
	 * Confirming closes the activity; cancelling clears isClick.
	 */
	cn.cmgame.billing.api.GameInterface.GameExitCallback gecb=new cn.cmgame.billing.api.GameInterface.GameExitCallback() {
		public void onConfirmExit() {
			BFFAActivity.bffa.finish();
		}
		public void onCancelExit() {
			isClick=false;
		}
	};
	public void exitGame(){
		cn.cmgame.billing.api.GameInterface.exit(BFFAActivity.bffa, gecb);
	}
}
