/*
 * A loading screen that draws a progress bar and then switches to the screen chosen by the static
 * status. Progress moves in two stages. progressc is a target that creeps up while the activity
 * loads and jumps to progresso once loading ends. shownProgress follows that target a step per run
 * call. logic switches canvas only when loading has finished and the shown value has reached
 * progresso.
 */
package com.bf.canvas;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.i.ICanvas;
import com.allinone.bftool.pic.Pic;
import com.bf.aabaSgzj.BFFAActivity;
import com.bf.aabaSgzj.R;
import com.bf.sound.MuAuPlayer;
import com.bf.tool.ShareCtrl;

import java.util.ArrayList;

public class LoadingCanvas extends ICanvas {
	public final String LOGKEY="LoadingCanvas";
	public static final int NONE=0;
	public static final int LOGO=1;
	public static final int MENU=2;
	public static final int GAME=3;
	public static int status;
	private int progressc=0;
	private int shownProgress=0;
	private int progresso=100;
	private int progress;
	private int waitDelay=1500;
	private long waitTime;
	private long waitTimeLast;
	
    private int[] imageNumsPNG={
    		15,16,17,18,19
		};
    private int[] imageNumsJPG={
    		20
		};
	private ArrayList<Integer> imageAsPNG=new ArrayList<Integer>();
	private ArrayList<Integer> imageAsJPG=new ArrayList<Integer>();
	
	public LoadingCanvas() {
		loadingImage();
		initData();
		// NONE keeps logic from switching until status is set to a target.
		status=NONE;
	}

	private void initData(){
	}
	public void paint(Canvas g, Paint p) {
		ShareCtrl.sc.paintLoading(g, p, progress);
		ShareCtrl.sc.paintTransitionUI(g, p);
	}
	@Override
	public void show() {
		// Progress is reset before showing, so each visit starts from an empty bar.
		initShowData();
		super.show();
		ShareCtrl.sc.playTransitionUI();
		MuAuPlayer.muaup.mupStart(R.raw.mu3);
	}
	
	private void initShowData(){
		progressc=0;
		shownProgress=0;
		progress=0;
	}
	private void logic(){
		// once loading is done and the bar is full, switch to the target screen
		if(!BFFAActivity.bffa.isLoading&&shownProgress==progresso){
			switch(status){
			case NONE:
				break;
			case LOGO:
				BFFAActivity.bffa.switchToGameLogoCanvas();
				break;
			case MENU:
				BFFAActivity.bffa.switchToGameMenuCanvas();
				break;
			case GAME:
				BFFAActivity.bffa.switchToGameCanvas();
				break;
			}
			ShareCtrl.sc.playTransitionUI();
		}
		if(!BFFAActivity.bffa.isLoading){
			progressc=progresso;
		}
		else if(progressc<=(progresso-10)){
		waitTimeLast = System.currentTimeMillis();
		if(waitTimeLast-waitTime>=waitDelay){
			waitTime = waitTimeLast;
			// Every waitDelay (1500) ms the target rises by 9 plus T.getRandom(2). Because
			// waitTime starts at 0, the first check passes at once.
			progressc += 9+T.getRandom(2);
		}
		}
		if(shownProgress<progressc){
			// Once the target is 100, the shown value catches up 5 per call while it is at least 5
			// behind, and by 1 otherwise.
			if(progressc-shownProgress>=5&&progressc==progresso){
				shownProgress += 5;
			}
			else{
				shownProgress++;
			}
			// Maps 0..100 onto 8..792; for example, 50 gives 50*784/100+8 = 400.
			progress = shownProgress*784/progresso+8;
		}
	}
	public void keyAction() {
	}

	public void run() {
		logic();
	}

	
	private void loadingImage(){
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
	public void runThread() {
	
	}
}
