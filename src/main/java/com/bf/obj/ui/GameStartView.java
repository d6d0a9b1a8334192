/*
 * Plays the opening cutscene as a stage machine held in storyStatus, running from 0 to 12.
 * setStoryStatus stores a stage and runs its entry actions, such as creating or dropping the
 * story, tip and boss. Moves to the next stage happen while painting (player state, story
 * finished, transition done, enemy states), in runX for stage 5, and in keyUp, where taps advance
 * the dialogue. loadingData must run before painting, because it creates the player, enemies,
 * boss, tip and first story that the early stages use. In stage 12 a tap saves story index 0 and
 * switches the canvas to 4.
 */
package com.bf.obj.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.eff.EffCtrl;
import com.allinone.bftool.pic.Pic;
import com.allinone.bftool.spx.SpxCtrl;
import com.allinone.bftool.ui.UICtrl;
import com.bf.aabaSgzj.BFFAActivity;
import com.bf.db.DB;
import com.bf.obj.map.MapData;
import com.bf.obj.spx.enemy.TempEnemy;
import com.bf.obj.spx.enemy.ToEnemy;
import com.bf.obj.spx.players.PlayNo0;
import com.bf.obj.ui.component.StoryPlayer;
import com.bf.obj.ui.component.TipControl;
import com.bf.sound.MUAU;
import com.bf.sound.MuAuPlayer;
import com.bf.status.PS;
import com.bf.tool.GameData;
import com.bf.tool.LayerData;
import com.bf.tool.ShareCtrl;
import com.bf.tool.StrData;

import java.util.ArrayList;

public class GameStartView extends GameInterface{
	
	/**
	 * Filled from startPosition in loadingData, and sorted by absY in stages 11 and 12 so drawing
	 * order follows depth.
	 */
	private ArrayList<ToEnemy> enemyList = new ArrayList<ToEnemy>();
	/**
	 * Each row is passed as ToEnemy(row[2], row[0], row[1]), so five rows give five enemies.
	 */
	private final int[][] startPosition = new int[][]{
		{545,294,1},
		{587,362,1},
		{714,330,1},
		{472,338,1},
		{318,357,2},
	};
	/**
	 * Stage 3 moves the tip through these rows, one row per finished story step; once all three
	 * are used, stage 4 begins.
	 */
	private final int[][] tipPosition = new int[][]{
		{328,259,0},
		{463,242,1},
		{328,259,0},
	};
	/**
	 * Starts at 0 and changes only through setStoryStatus.
	 */
	private int storyStatus;
	private StoryPlayer story;
	private TipControl tipControl;
	private TempEnemy bossEnemy;
	private int tipIndex;
	
	/**
	 * PS.isSmall picks the image lists: small screens load 102 and 143 through the JPG list, and
	 * others load them as PNG and load 103 as JPG, matching what paintX draws for each case.
	 */
	public GameStartView(){
		if(PS.isSmall){
			imageJpg = new int[]{
				102,
				143,
			};
			image = new int[]{
				1,
				2,
				3,
				4,
				5,
				6,
				
				8,
				9,
				10,
				11,
				
				13,
				14,
				
				33,35,
				
				78,79,80,
				
				178,
				179,
				180,
				
				184,
				
				99,100,
				101,
				
				150,
				
				124,
				144,
				145,
				146,
				147,
				148,
				149,
			};
		}else{
			imageJpg = new int[]{
				103,
			};
			image = new int[]{
				1,
				2,
				3,
				4,
				5,
				6,
				
				8,
				9,
				10,
				11,
				
				13,
				14,
				
				33,35,
				
				78,79,80,
				
				178,
				179,
				180,
				
				184,
				
				99,100,
				101,
				
				150,
				
				102,
				124,
				143,
				144,
				
				145,
				146,
				147,
				148,
				149,
			};
		}
	}
	
	/**
	 * The map and player update every frame; only stage 5 needs logic here.
	 */
	public void runX() {
		MapData.md.runMap();
		LayerData.player.runX();
		switch(storyStatus){
		
			case 5:
				// Forces the boss back into action 9 if it has left it; when that action reaches
				// frame 7, every enemy starts its effect and stage 6 begins.
				if(bossEnemy.actionStatus != 9){
					bossEnemy.setActionStatus(9, false);
				}
				switch(bossEnemy.actionStatus){
					case 9:
						switch(bossEnemy.actionFrameIndex){
							case 7:
								for(ToEnemy toE : enemyList){
									toE.setEffStart();
								}
								setStoryStatus(6);
							break;
						}
					break;
				}
			break;
		}
	}
	
	public void paintX(Canvas canvas, Paint paint) {
		if(PS.isSmall){
			// Small screens stretch 102 to 2400×480 and scroll it by the camera x; other screens
			// draw 103 at -b_x, -40 and then 102 at the camera offset.
			T.TP.paintImageZoom(canvas, paint, Pic.imageSrcs(102), -MapData.md.getCamera_x(), 0, 2400, 480);
		}else{
			T.TP.paintImage(canvas, paint, Pic.imageSrcs(103), -MapData.md.b_x, -40, 5);
			T.TP.paintImage(canvas,paint,Pic.imageSrcs(102),-MapData.md.getCamera_x(), 0, 5);
		}
		
		paintA(canvas,paint);
		
		GameUI.ui.paintX(canvas, paint);
		
		// Stage changes here happen only on drawn frames and are checked after the actors and UI
		// are painted.
		switch(storyStatus){
			case 0:
				switch(LayerData.player.spxStatus){
					case 6:
						setStoryStatus(1);
					break;
				}
			break;
			case 1:
				story.paintStory(canvas, paint);
				switch(story.getStoryStatus()){
					case 4:
						setStoryStatus(2);
					break;
				}
			break;
			case 2:
				// Waits for the transition started on entry to stage 2.
				if(ShareCtrl.sc.isSlow && !ShareCtrl.sc.transitionBool){
					setStoryStatus(3);
				}
			break;
			case 3:
				story.paintStory(canvas, paint);
				switch(story.getStoryStatus()){
					case 4:
						setStoryStatus(4);
					break;
				}
			break;
			case 4:
				story.paintStory(canvas, paint);
				switch(story.getStoryStatus()){
					case 4:
						setStoryStatus(5);
					break;
				}
			break;
			case 9:
				story.paintStory(canvas, paint);
				switch(story.getStoryStatus()){
					case 4:
						setStoryStatus(10);
					break;
				}
			break;
		}
	}
	
	/**
	 * Draws the actors for the current stage; stages 6, 7, 8, 11 and also 10 check their exit
	 * condition here.
	 */
	private void paintA(Canvas canvas,Paint paint){
		switch(storyStatus){
			case 0:
				LayerData.player.paintX(canvas, paint);
			break;
			case 1:
				LayerData.player.paintX(canvas, paint);
				tipControl.paintX(canvas,paint);
			break;
			case 2:
				for(ToEnemy toE : enemyList){
					toE.paintX(canvas, paint);
				}
			break;
			case 3:
				for(ToEnemy toE : enemyList){
					toE.paintX(canvas, paint);
				}
				tipControl.paintX(canvas,paint);
			break;
			case 4:
				for(ToEnemy toE : enemyList){
					toE.paintX(canvas, paint);
				}
				bossEnemy.paintX(canvas, paint);
				tipControl.paintX(canvas,paint);
			break;
			case 5:
				for(ToEnemy toE : enemyList){
					toE.paintX(canvas, paint);
				}
				bossEnemy.paintX(canvas, paint);
			break;
			case 6:
				// Stays true only if every enemy has status 1; with an empty list it would pass at
				// once.
				boolean pass = true;
				for(ToEnemy toE : enemyList){
					toE.paintX(canvas, paint);
					switch(toE.status){
						case 1:
						break;
						default:
							pass = false;
						break;
					}
				}
				bossEnemy.paintX(canvas, paint);
				if(pass){
					setStoryStatus(7);
				}
			break;
			case 7:
				for(ToEnemy toE : enemyList){
					toE.paintX(canvas, paint);
				}
				bossEnemy.paintX(canvas, paint);
				if(!bossEnemy.visible){
					setStoryStatus(8);
				}
			break;
			case 8:
				for(ToEnemy toE : enemyList){
					toE.paintX(canvas, paint);
				}
				LayerData.player.paintX(canvas, paint);
				switch(LayerData.player.spxStatus){
					case 6:
						setStoryStatus(9);
					break;
				}
			break;
			case 9:
				for(ToEnemy toE : enemyList){
					toE.paintX(canvas, paint);
				}
				LayerData.player.paintX(canvas, paint);
				tipControl.paintX(canvas,paint);
			break;
			case 10:
				for(ToEnemy toE : enemyList){
					toE.paintX(canvas, paint);
				}
				if(ShareCtrl.sc.isSlow && !ShareCtrl.sc.transitionBool){
					setStoryStatus(11);
				}
			break;
			case 11:
				sortZombies();
				// Stage 12 needs every enemy in toActStatus 3 with changeNum of at least 1.
				boolean allChanged = true;
				for(ToEnemy toE : enemyList){
					toE.paintX(canvas, paint);
					switch(toE.toActStatus){
						case 3:
							if(toE.changeNum < 1){
								allChanged = false;
							}
						break;
						default:
							allChanged = false;
						break;
					}
				}
				ShareCtrl.sc.paintBColor(canvas, paint, 100, 0xffff0000);
				if(allChanged){
					setStoryStatus(12);
				}
			break;
			case 12:
				sortZombies();
				for(ToEnemy toE : enemyList){
					toE.paintX(canvas, paint);
				}
				ShareCtrl.sc.paintB(canvas, paint, 150);
				T.FG.drawString(canvas, paint, "众人变成僵尸 战斗开始!", 400, 240, 0, GameData.inRGBColor, GameData.outRGBColor);
			break;
		}
	}
	
	/**
	 * Skips lists smaller than 2; an empty list would make quickSort read index (0 + -1) / 2 = 0,
	 * which does not exist.
	 */
	private void sortZombies(){
		if(enemyList.size() > 1){
			quickSort(enemyList,0,enemyList.size()-1);
		}
	}
	
	/**
	 * Stages without a case below only store the value.
	 */
	public void setStoryStatus(int status){
		storyStatus = status;
		switch(storyStatus){
			case 2:
				story = null;
				ShareCtrl.sc.playTransitionUI();
				ShareCtrl.sc.slowTransition();
			break;
			case 3:
				// Reuses the tip created in loadingData and places it at the first tipPosition
				// row.
				story = new StoryPlayer(StrData.storyStartStr_0);
				tipIndex = 0;
				tipControl.setPosition(tipPosition[tipIndex][0],tipPosition[tipIndex][1],tipPosition[tipIndex][2]);
			break;
			case 4:
				// Keeps the same story, moves the camera to 264 and turns every enemy to dir 2.
				tipControl = new TipControl(709,240,0);
				tipControl.speakType = 3;
				MapData.md.setCameraXY(264, false);
				for(ToEnemy toE : enemyList){
					toE.dir = 2;
				}
			break;
			case 5:
				// Stage 5 paints neither story nor tip, so clearing them here causes no null use.
				story = null;
				tipControl = null;
				bossEnemy.setActionStatus(9,false);
			break;
			case 7:
				bossEnemy.setActionStatus(10,false);
			break;
			case 8:
				// No stage from 8 onward touches bossEnemy. The player is reset to walk from map_x
				// 0 toward to_x 165 in spx status 5, and stage 8 waits for status 6.
				bossEnemy = null;
				MapData.md.setCameraXY(0, false);
				LayerData.player.setSpxStatus(5);
				LayerData.player.map_x = 0;
				LayerData.player.to_x = 165;
			break;
			case 9:
				tipControl = new TipControl(182,210,0);
				story = new StoryPlayer(StrData.storyStartStr_1);
			break;
			case 10:
				tipControl = null;
				story = null;
				ShareCtrl.sc.playTransitionUI();
				ShareCtrl.sc.slowTransition();
				// Stage 11 then waits for each enemy's change to reach toActStatus 3.
				for(ToEnemy toE : enemyList){
					toE.changeStatus();
				}
			break;
		}
	}
	
	public void keyAction(){
		super.keyAction();
	}

	/**
	 * Stages 1, 3, 4, 9 and 12 play AU_0 on each tap; all other stages ignore taps.
	 */
	public void keyUp(){
		switch(storyStatus){
			case 1:
				MuAuPlayer.muaup.aupStart(MUAU.AU_0);
				if(story != null){
					story.nextStory();
				}
			break;
			case 3:
				MuAuPlayer.muaup.aupStart(MUAU.AU_0);
				// When the story reports true, the tip moves on: tipIndex 0 becomes 1 and uses row
				// {463, 242, 1}; at 3 the rows are used up and stage 4 begins.
				if(story.nextStory()){
					tipIndex ++;
					if(tipIndex >= tipPosition.length){
						setStoryStatus(4);
					}else{
						tipControl.setPosition(tipPosition[tipIndex][0],tipPosition[tipIndex][1],tipPosition[tipIndex][2]);
					}
				}
			break;
			case 4:
				MuAuPlayer.muaup.aupStart(MUAU.AU_0);
				// Taps count only when MapData.md.isStable() is true, which stage 4 needs after
				// moving the camera to 264; a true result from the story sets the boss to action
				// 7.
				if(story != null && MapData.md.isStable()){
					if(story.nextStory()){
						bossEnemy.setActionStatus(7, false);
					}
				}
			break;
			case 9:
				MuAuPlayer.muaup.aupStart(MUAU.AU_0);
				if(story != null && MapData.md.isStable()){
					story.nextStory();
				}
			break;
			case 12:
				MuAuPlayer.muaup.aupStart(MUAU.AU_0);
				DB.db.getCurArchive().setStoryIndex(0);
				DB.db.saveDB();
				BFFAActivity.bffa.gameChangeCanvas(4);
			break;
		}
	}
	
	/**
	 * Releases the base images, then the UI, sprite and effect data, and drops the player created
	 * in loadingData.
	 */
	public void distingImg(){
		super.distingImg();
		UICtrl.uic.disingData();
		SpxCtrl.sc.disingData();
		EffCtrl.effc.disingData();
		
		LayerData.player = null;
	}
	
	/**
	 * Base images load first. The player starts at map_x -10, walks toward to_x 165 in spx status
	 * 5, and stage 0 waits for status 6. The first story is chosen by the current archive's map
	 * index.
	 */
	public void loadingData(){
		super.loadingData();
		SpxCtrl.sc.loadingData(new int[]{0},9);
		EffCtrl.effc.loadingData(new int[]{0,1,13},15);
		LayerData.player = new PlayNo0(0);
		LayerData.player.map_x = -10;
		LayerData.player.to_x = 165;
		LayerData.player.to_y = LayerData.player.absY;
		LayerData.player.setActionStatus(1, -1);
		LayerData.player.setSpxStatus(5);
		
		
		for(int i=0;i<startPosition.length;i++){
			enemyList.add(new ToEnemy(startPosition[i][2],startPosition[i][0],startPosition[i][1]));
		}
		bossEnemy = new TempEnemy(991,353);
		tipControl = new TipControl(182,210,0);
		story = new StoryPlayer(StrData.storyStr_1[DB.db.getCurArchive().getMapIndex()]);
		MapData.md.loadingData(2400);
		if(!PS.isSmall){
			UICtrl.uic.loadingData(new int[]{0,1},2);
		}
	}
	
	/**
	 * Sorts by ascending absY, partitioning around the middle element. For absY [5, 3, 9], the
	 * pivot is 3: i stops at 0 and j at 1, the swap gives [3, 5, 9], and then i = 1 and j = 0 end
	 * the loop. The call on (1, 2) uses pivot 5 and changes nothing.
	 */
	private void quickSort(ArrayList<ToEnemy> list,int startIndex,int endIndex){
		int i = startIndex;
		int j = endIndex;
		ToEnemy toE = list.get((i+j)/2);
		int pivotY = toE.absY;
		while(true){
			toE = list.get(i);
			// The bounds keep i and j inside the range even when no element stops the scan.
			while(toE.absY - pivotY < 0 && i < endIndex){
				++i;
				toE = list.get(i);
			}
			toE = list.get(j);
			while(toE.absY - pivotY > 0 && j > startIndex){
				--j;
				toE = list.get(j);
			}
			if(i <= j){
				toE = list.get(i);
				list.set(i, list.get(j));
				list.set(j, toE);
				++i;
				--j;
			}
			if(i > j)break;
		}
		if(i < endIndex){
			quickSort(list,i,endIndex);
		}
		if(j > startIndex){
			quickSort(list,startIndex,j);
		}
	}
}
