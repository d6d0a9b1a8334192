/*
 * Base class for game screens: subclasses override the empty paint, run, key and show hooks and
 * fill image and imageJpg with picture ids. keyAction turns polling of the first touch point into
 * keyDown, keyMove and keyUp calls by comparing it with lastPoint. loadingImg builds
 * duplicate-free id lists and passes them to Pic.loadImage. distingImg passes the same lists to
 * Pic.disImage and then empties them, so loading must come before disposal or nothing is handed
 * over.
 */
package com.bf.obj.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.allinone.bftool.i.ICanvas;
import com.allinone.bftool.pic.Pic;
import com.bf.status.GS;

import java.util.ArrayList;

public class GameInterface {

	protected int[] image = new int[0];
	protected int[] imageJpg = new int[0];
	
	protected ArrayList<Integer> imageAsPNG = new ArrayList<Integer>();
	protected ArrayList<Integer> imageAsJPG = new ArrayList<Integer>();
	
	public GameInterface(){}

	public void paintX(Canvas canvas, Paint paint){
	}
	
	protected Point lastPoint;
	/**
	 * A null-to-point change gives keyDown, point-to-point gives keyMove and point-to-null gives
	 * keyUp; lastPoint is a new Point, so later changes to the shared point do not alter it.
	 */
	public void keyAction(){
		Point nowP = ICanvas.mPoint.get(0);
		if(nowP != null){
			if(lastPoint == null){
				keyDown();
			}else{
				keyMove();
			}
			lastPoint = new Point(nowP);
		}else{
			if(lastPoint != null){
				keyUp();
			}
			lastPoint = null;
		}
	}
	
	public void keyDown(){}
	public void keyMove(){}
	public void keyUp(){}
	
	public void runX(){}
	public void runThread(){}

	public void disingData(){
		distingImg();
	}
	
	public void distingImg(){
		Pic.disImage(imageAsPNG, imageAsJPG);
		imageAsPNG.clear();
		imageAsJPG.clear();
	}

	public void addOtherImg(){}
	
	public void loadingData(){
		loadingImg();
	}

	public void loadingImg(){
		imageAsPNG.clear();
		imageAsJPG.clear();
		
		for(int imgId : image){
			// Drops repeated ids, so image {1, 1, 2} yields [1, 2].
			if(!imageAsPNG.contains(imgId)){
				imageAsPNG.add(imgId);
			}
		}
		for(int imgId : imageJpg){
			if(!imageAsJPG.contains(imgId)){
				imageAsJPG.add(imgId);
			}
		}
		// Runs after the duplicate checks, so ids it adds are not checked for repeats.
		addOtherImg();
		Pic.loadImage(imageAsPNG, imageAsJPG);
	}
	
	public void show(){}


	public void pauseGame(){
		// Leaving the activity pauses a running game, as the BACK key does.
		if(GS.gameStatus == GS.GAME_INTO && !GameUI.ui.isClick){
			GameUI.ui.setGameStatus(GS.GAME_PAUSE);
		}
	}
}
