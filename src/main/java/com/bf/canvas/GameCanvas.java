/*
 * Hosts the game screen (a GameInterface) that matches GS.gameStatus and passes key, run, thread
 * and paint calls to it; these calls do nothing while no screen is loaded. loadingData picks and
 * builds the screen, and disingData tears it down. Moving between the store and the pause or tech
 * screens frees and reloads only images, so the screen's data survives the trip. Painting is
 * clipped to a fixed area, then the shared transition overlay is drawn on top without the clip.
 */
package com.bf.canvas;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.i.ICanvas;
import com.allinone.bftool.plugin.TouchMButton;
import com.bf.db.DB;
import com.bf.obj.ui.FirstLayerc;
import com.bf.obj.ui.GameInterface;
import com.bf.obj.ui.GameStartView;
import com.bf.obj.ui.GameStoryView;
import com.bf.obj.ui.GameSucAll;
import com.bf.obj.ui.GameUI;
import com.bf.obj.ui.StoreView;
import com.bf.status.GS;
import com.bf.tool.ShareCtrl;
import com.bf.tool.UIB;

public class GameCanvas extends ICanvas{
	public final String LOGKEY="GameCanvas";
	private GameInterface gameLayer;
	public GameCanvas() {
		GS.gameStatus = GS.GAME_NO;
		GS.gameLastStatus = GS.GAME_NO;
	}
	
	@Override
	public void keyAction() {
		if(gameLayer != null){
			gameLayer.keyAction();
		}
	}

	@Override
	public void run() {
		if(gameLayer != null){
			ShareCtrl.sc.runRock();
			gameLayer.runX();
		}
	}

	@Override
	public void paint(Canvas g, Paint p) {
		g.save();
		// The clip is 820x500, from -10,-10 to 810,490. The restore after it lets the transition
		// overlay cover the whole canvas.
		g.clipRect(-10, -10, 810, 490);
		if(gameLayer != null){
			gameLayer.paintX(g, p);
		}
		g.restore();
		ShareCtrl.sc.paintTransitionUI(g, p);
	}
	
	public void loadingData(){
		GS.gamePauseStatus = GS.GAME_PAUSE_0;
		GS.gameMenu2Status = GS.GAME_MENU2_0;
		loadingImage();
	}

	
	public void disingData(){
		if(gameLayer != null){
			// returning to the store keeps the layer's data and only frees its images
			if(GS.gameLastStatus==GS.GAME_PAUSE&&GS.gameStatus==GS.GAME_SHOP){
				gameLayer.distingImg();
			}
			else if(GS.gameLastStatus==GS.GAME_TECH&&GS.gameStatus==GS.GAME_SHOP){
				gameLayer.distingImg();
			}
			else{
				gameLayer.disingData();
				GameUI.dispose();
			}
			// Cleared in every branch, so run and paint skip the disposed layer until loadingImage
			// sets a new one.
			gameLayer=null;
		}
	}
	
	private void loadingImage(){
		GameUI.getInit();
		UIB.uib.tmb = new TouchMButton(84, 404, 70,5);
		// coming back from the store only reloads the images
		if(GS.gameLastStatus==GS.GAME_SHOP&&GS.gameStatus==GS.GAME_PAUSE){
			gameLayer = new FirstLayerc();
			gameLayer.loadingImg();
		}
		else if(GS.gameLastStatus==GS.GAME_SHOP&&GS.gameStatus==GS.GAME_TECH){
			gameLayer = new GameStoryView();
			gameLayer.loadingImg();
		}
		else{
			switch (GS.gameStatus) {
			case GS.GAME_STORY:
			case GS.GAME_TECH:
				gameLayer = new GameStoryView();
				break;
			case GS.GAME_LAYER:
				// Map index 0 opens GameStartView, and any other index opens FirstLayerc.
				switch (DB.db.getCurArchive().getMapIndex()) {
				case 0:
					gameLayer = new GameStartView();
					
					break;
				default:
					gameLayer = new FirstLayerc();
					break;
				}
				break;
			case GS.GAME_INTO:
			case GS.GAME_PAUSE:
				gameLayer = new FirstLayerc();
				break;
			case GS.GAME_SHOP:
			case GS.GAME_STORE:
				gameLayer = new StoreView();
				break;
			case GS.GAME_SUCALL:
				gameLayer = new GameSucAll();
				break;

			default:
				break;
			}
			gameLayer.loadingData();
		}
	}
	
	@Override
	public void show() {
		super.show();
		gameLayer.show();
	}
	@Override
	public void runThread() {
		if(gameLayer!=null)
			gameLayer.runThread();
	}
	
	public void pauseGame() {
		// Only the GAME_INTO state passes a pause to the layer; every other state ignores it.
		switch (GS.gameStatus) {
		case GS.GAME_INTO:
			if(gameLayer!=null)gameLayer.pauseGame();
			break;

		default:
			break;
		}
	}
}
