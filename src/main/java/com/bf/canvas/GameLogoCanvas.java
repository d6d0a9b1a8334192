/*
 * A startup screen that loads its own images and asks whether to play sound. The answer sets both
 * the music and effect flags and switches to the menu canvas. initData starts in LOGO_SOUND, so
 * the timed LOGO_PIC branch runs only while logoStatus holds LOGO_PIC. That branch shows each of
 * logoNumo logos for logoDelay ms and then moves to the sound choice.
 */
package com.bf.canvas;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.i.ICanvas;
import com.allinone.bftool.pic.Pic;
import com.bf.aabaSgzj.BFFAActivity;
import com.bf.status.PS;
import com.bf.tool.ShareCtrl;
import com.bf.tool.UIB;

import java.util.ArrayList;

public class GameLogoCanvas extends ICanvas {
	public final String LOGKEY="GameLogoCanvas";
	public int logoStatus;
	public final int LOGO_PIC=0;
	public final int LOGO_SOUND=1;
	
	
	private int logoNumc=0;
	private int logoNumo=1;
	private long logoTimeo;
	private int logoDelay=3000;
	
    private int[] imageNumsPNG={
    		63,70
		};
    private int[] imageNumsJPG={
		};
	private ArrayList<Integer> imageAsPNG=new ArrayList<Integer>();
	private ArrayList<Integer> imageAsJPG=new ArrayList<Integer>();
	
	public GameLogoCanvas() {
	}
	
	public void keyAction() {
		switch (logoStatus) {
		case LOGO_PIC:
			break;
		case LOGO_SOUND:
			// left button turns sound on, right button turns it off
			UIB.uib.tbsl.setTBData(50, h_fixed-50, 100, 100);
			UIB.uib.tbsr.setTBData(w_fixed-50, h_fixed-50, 100, 100);
			UIB.uib.tbsl.keyAction(mPoint);
			UIB.uib.tbsr.keyAction(mPoint);
			
			if(UIB.uib.tbsl.getTouchClick()){
				// Clicks become key codes 32768 and 65536, so the choice below is read through the
				// usual key-press check.
				keyPressIng(32768);
			}
			if(UIB.uib.tbsr.getTouchClick()){
				keyPressIng(65536);
			}
			if(isKeyPressed(32768)){
				PS.IS_SoundMU=true;
				PS.IS_SoundAU=true;
				BFFAActivity.bffa.showGameMenuCanvas();
			}
			else if(isKeyPressed(65536)){
				PS.IS_SoundMU=false;
				PS.IS_SoundAU=false;
				BFFAActivity.bffa.showGameMenuCanvas();
			}
			break;
		}
	}

	public void run() {
	}
	
	public void runThread() {
	}

	private void initData(){
		setLogoStatus(LOGO_SOUND);
	}
	private void setLogoStatus(int logoStatus){
		this.logoStatus=logoStatus;
		switch (logoStatus) {
		case LOGO_PIC:
			logoNumc=0;
			logoTimeo=0L;
			break;
		}
	}
	
	public void paint(Canvas g, Paint p) {
		switch (logoStatus) {
		case LOGO_PIC:
			switch (logoNumc) {
			case 0:
				T.TP.paintImage(g, p, Pic.imageSrcs(0), w_fixed/2, h_fixed/2, 0);
				break;
			}
			// show each logo for logoDelay ms, then move on to the sound choice
			if(logoTimeo==0L){
				logoTimeo=T.getTimec();
				break;
			}
			if(T.getTimec()-logoTimeo>=logoDelay){
				logoTimeo=T.getTimec();
				logoNumc++;
				// With logoNumo at 1, a single logo shown for 3000 ms leads straight to the sound
				// choice.
				if(logoNumc>=logoNumo){
					logoNumc=0;
					setLogoStatus(LOGO_SOUND);
				}
			}
			break;
		case LOGO_SOUND:
			ShareCtrl.sc.paintSound(g, p);
			break;
		}
		paintDebug(g, p);
	}
	private void paintDebug(Canvas g, Paint p){
	}
	public void loadingData() {
		loadingImage();
		initData();
	}
	public void disingData() {
		// Frees the same image numbers that loadingImage queued.
		Pic.disImage(imageAsPNG, imageAsJPG);
	}
	private void loadingImage() {
		// The lists are cleared first so a repeated load does not queue the numbers twice.
		imageAsPNG.clear();
		imageAsJPG.clear();
		for (int imageNum : imageNumsPNG) {
			imageAsPNG.add(new Integer(imageNum));
		}
		for (int imageNum : imageNumsJPG) {
			imageAsJPG.add(new Integer(imageNum));
		}
		Pic.loadImage(imageAsPNG, imageAsJPG);
	}
}
