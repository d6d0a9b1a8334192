/*
 * Runs the opening tutorial as a step machine held in storyStatus, with steps changed from four
 * places: paintA when the player's walk ends (spxStatus 6), paintX when a StoryPlayer dialog
 * reports status 4, runX when soldiers fall or leave or the transition flags settle, and keyUp
 * when the tech pointer runs out. setStoryStatus is where each step is set up: dialog text, tip or
 * pointer position, player targets and soldier states. The steps run from 0 to 12 and end by
 * saving story index -1 and switching to the game layer. loadingData must run first, since the
 * steps read LayerData.player, player_npc, objList and tipControl made there. tipIndex is shared
 * by tip_position (steps 1 to 4 and 12), tech_position (step 6) and tip_position_2 (step 10), and
 * is reset to 0 when the table in use changes.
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
import com.bf.obj.map.MapDrawer;
import com.bf.obj.spx.enemy.SoldierAI;
import com.bf.obj.spx.enemy.TeachStoryAI;
import com.bf.obj.spx.players.PlayNo0;
import com.bf.obj.spx.players.PlayNo4;
import com.bf.obj.spx.players.PlaySpx;
import com.bf.obj.ui.component.PointerControl;
import com.bf.obj.ui.component.StoryPlayer;
import com.bf.obj.ui.component.TipControl;
import com.bf.sound.MUAU;
import com.bf.sound.MuAuPlayer;
import com.bf.status.GS;
import com.bf.status.PS;
import com.bf.tool.LayerData;
import com.bf.tool.ShareCtrl;
import com.bf.tool.StrData;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Tutorial story scene played at the start of a new game.
 */
public class GameStoryView extends GameInterface {
	/**
	 * Soldiers of the scene, made in loadingData; runX drops each one that reaches status 3 or
	 * walks past x 1050, and from step 6 to step 8 the same objects are also in MapDrawer's
	 * soldierList.
	 */
	protected ArrayList<SoldierAI> objList = new ArrayList<SoldierAI>();
	/**
	 * Scratch list rebuilt by updateSoldierList on every paint of steps 5 to 10, holding the
	 * player, the NPC and the soldiers in draw order.
	 */
	protected ArrayList<Object> soldierList = new ArrayList<Object>();
	private PlayNo4 player_npc;
	/**
	 * Rows are {x, y, third TipControl argument}; every page turn or step change in steps 1 to 4
	 * moves one row on, so together they must not push tipIndex past 9.
	 */
	private final int tip_position[][] ={
			{182,210,0},
			{630,166,0},{704,266,1},{630,166,0},{581,251,0},{704,266,1},{630,166,0},{704,266,1},{182,210,0},{704,266,1}
	};
	/**
	 * Where the five soldiers stand once step 5 starts; row i goes to objList element i.
	 */
	private final int soldier_position[][] ={
			{550,335},{650,309},{637,376},{721,310},{744,379}
	};
	/**
	 * Pointer targets for step 6, paired by index with StrData.techStr.
	 */
	private final int tech_position[][] ={
			{89,333},{751,388},{353,443},{672,360},{750,312}
	};
	/**
	 * Tip rows for step 10; each page turn of that dialog moves one row, so it may turn at most
	 * seven pages.
	 */
	private final int tip_position_2[][] ={
			{630,152,0},{497,154,0},{630,152,0},{497,154,0},{630,152,0},{497,154,0},{630,152,0},{497,154,0}
	};
	/**
	 * Spawn rows {x, y, facing dir} for the five TeachStoryAI soldiers made in loadingData.
	 */
	private final int npc_position[][] ={
			{700,295,2},{750,330,2},{900,295,1},{850,325,1},{945,335,1}
	};
	private TipControl tipControl;
	private PointerControl pointerControl;
	private int storyStatus;
	private StoryPlayer story;
	private int tipIndex;

	/**
	 * Fills the inherited image and imageJpg id lists; PS.isSmall selects a separate list for
	 * small screens.
	 */
	public GameStoryView() {
		if (PS.isSmall) {
			image = new int[] { 1, 2, 3, 4, 5, 6, 8, 9, 10, 11, 13, 14, 22,23, 
					27, 28, 29,	33, 35, 61,	63, 64,	70, 77,	78, 79,	80,	129,
					130, 131, 132, 133,	134, 135, 137, 138,139, 140, 144, 145,146, 
					147,148, 149, 150, 178,179,180,182, 184};
			imageJpg = new int[] { 143, 76 };
		} else {
			image = new int[] { 1, 2, 3, 4, 5, 6, 8, 9, 10, 11, 13, 14, 22,23,
					27, 28, 29,	33, 35, 61,	63, 64,	70, 77,	78, 79,	80,	129, 
					130, 131, 132, 133,	134, 135, 137, 138,139, 140, 
					85, 86,	87, 88, 89,90, 91, 92, 93, 94,95, 96,97, 98, 99, 100, 101,
					143, 144, 145,146, 147,148, 149, 150, 178,179,
					180,182, 184};
			imageJpg = new int[] { 76 };
		}
	}

	/**
	 * Switches the story to the given step.
	 * 
	 * @param step
	 *            the new story step
	 */
	public void setStoryStatus(int step) {
		storyStatus = step;
		switch (step) {
		case 1:
			story = new StoryPlayer(StrData.storyStr_0[0]);
			break;
		case 2:
			story = new StoryPlayer(StrData.storyStr_0[1]);
			// Steps 2 to 4 each move the tip one row, on top of the page turns counted in keyUp.
			tipIndex++;
			tipControl.setPosition(tip_position[tipIndex][0], tip_position[tipIndex][1],tip_position[tipIndex][2]);
			break;
		case 3:
			story = new StoryPlayer(StrData.storyStr_0[2]);
			tipIndex++;
			tipControl.setPosition(tip_position[tipIndex][0], tip_position[tipIndex][1],tip_position[tipIndex][2]);
			break;
		case 4:
			story = new StoryPlayer(StrData.storyStr_0[3]);
			tipIndex++;
			tipControl.setPosition(tip_position[tipIndex][0], tip_position[tipIndex][1],tip_position[tipIndex][2]);
			break;
		case 5:
			// With the tip gone, paintX stops drawing it (it needs both story and tipControl) and
			// keyUp's default branch turns pages without moving a tip.
			tipControl = null;
			story = null;
			// Progress is saved as story index -2 before the combat part; step 12 later saves -1.
			DB.db.getCurArchive().setStoryIndex(-2);
			DB.db.saveDB();
			// Sends the player walking to x 322; paintA moves on to step 6 when that walk ends.
			LayerData.player.to_x = 322;
			for(int i  = 0;i<objList.size();i++){
				SoldierAI soldier = objList.get(i);
				// Indexed per soldier, so objList must not hold more soldiers than
				// soldier_position has rows.
				soldier.setPosition(soldier_position[i][0], soldier_position[i][1]);
				soldier.spx.dir = 1;
			}
			break;
		case 6:
			// Step 6 makes the soldiers active (status 0) and shares them with MapDrawer, which
			// step 8 undoes, then starts the pointer at the first tech row.
			LayerData.player.setSpxStatus(0);
			for(SoldierAI soldier:objList){
				soldier.setStatus(0);
			}
			MapDrawer.mapDrawer.soldierList.addAll(objList);
			tipIndex = 0;
			pointerControl = new PointerControl(tech_position[tipIndex][0],tech_position[tipIndex][1],StrData.techStr[tipIndex]);
			break;
		case 7:
			// In step 7 keyAction also passes input to GameUI, and the fight runs until one
			// soldier reaches status 3.
			pointerControl =null;
			break;
		case 8:
			LayerData.player.setSpxStatus(0);
			// The remaining soldiers go back to status -1, turn to dir 2 and are placed beyond the
			// 1050 line that runX uses to drop them.
			MapDrawer.mapDrawer.soldierList.clear();
			for(SoldierAI soldier:objList){
				soldier.setStatus(-1);
				soldier.spx.dir = 2;
				soldier.setPositionUnclamped(1100+T.getRandom(100), soldier.map_position.y);
			}
			story = new StoryPlayer(StrData.storyStr_0[4]);
			break;
		case 9:
			// Player turns to dir 2 and walks to (700, 300); paintA moves to step 10 when that
			// walk ends, and paintX does so when the step 8 dialog finishes, whichever comes
			// first.
			LayerData.player.setDir(2);
			LayerData.player.setSpxStatus(5);
			LayerData.player.to_x = 700;
			LayerData.player.to_y = 300;
			break;
		case 10:
			story = new StoryPlayer(StrData.storyStr_0[5]);
			tipIndex = 0;
			// A new TipControl is made because step 5 set the old one to null.
			tipControl = new TipControl(tip_position_2[tipIndex][0], tip_position_2[tipIndex][1],tip_position_2[tipIndex][2]);
			break;
		case 11:
			// Starts the ShareCtrl transition; runX stays in this step until isSlow is set and
			// transitionBool is clear, then moves to step 12.
			ShareCtrl.sc.playTransitionUI();
			ShareCtrl.sc.slowTransition();
			// NPC and dialog are dropped; from here paintA draws only the player.
			this.player_npc = null;
			this.story =null;
			break;
		case 12:
			story = new StoryPlayer(StrData.storyStr_0[6]);
			tipIndex = 0;
			// Reuses the TipControl from step 10 with tipIndex reset, but page turns in this step
			// go through keyUp's default branch and so step along tip_position, not
			// tip_position_2.
			tipControl.setPosition( 497, 154,0);
			break;
		default:
			break;
		}
	}

	@Override
	public void runX() {
		MapData.md.runMap();
		LayerData.player.runX();
		boolean isWin = false;
		switch (storyStatus) {
		case 5:
		case 6:
		case 7:
			// A soldier at status 3 is removed and ends the fight; several may fall in one frame,
			// but setStoryStatus(8) runs once, after the loop.
			for(Iterator<SoldierAI> iterator = objList.iterator();iterator.hasNext();){
				SoldierAI soldier = iterator.next();
				soldier.runX();
				switch(soldier.status){
				case 3:
					iterator.remove();
					isWin = true;
					break;
				}
			}
			if(isWin){
				setStoryStatus(8);
			}
			break;
		case 8:
			for(Iterator<SoldierAI> iterator = objList.iterator();iterator.hasNext();){
				SoldierAI soldier = iterator.next();
				soldier.runX();
				// setStoryStatus(9) runs once for each soldier that leaves in this frame; repeats
				// only re-set the same player targets.
				if(soldier.map_position.x>1050){
					iterator.remove();
					setStoryStatus(9);
				}
			}
			break;
		case 9:
		case 10:
			// In steps 9 and 10 soldiers are only cleaned up: leaving past x 1050 or reaching
			// status 3 removes them without changing the step.
			for(Iterator<SoldierAI> iterator = objList.iterator();iterator.hasNext();){
				SoldierAI soldier = iterator.next();
				soldier.runX();
				if(soldier.map_position.x>1050){
					iterator.remove();
					continue;
				}
				switch(soldier.status){
				case 3:
					iterator.remove();
					break;
				}
			}
			break;
		case 11:
			if(ShareCtrl.sc.isSlow &&!ShareCtrl.sc.transitionBool){
				setStoryStatus(12);
			}
			break;
		}
	}

	@Override
	public void paintX(Canvas g, Paint p) {
		T.TP.paintImage(g, p, Pic.imageSrcs(76),-MapData.md.getCamera_x(), 240,
				3);
		paintA(g, p);
		if(story !=null&& tipControl!=null){
			tipControl.paintX(g, p);
		}
		T.TP.paintImage(g, p, Pic.imageSrcs(77),-MapData.md.getCamera_x(), 480,
				7);
		GameUI.ui.paintX(g, p);
		
		switch (storyStatus) {
		case 1:
			if (story != null) {
				story.paintStory(g, p);
				switch (story.getStoryStatus()) {
				case 4:
					// Steps 1 to 4 alternate the camera: 200 for steps 2 and 4, where paintA draws
					// the NPC and soldiers, and 0 for steps 3 and 5.
					MapData.md.setCameraXY(200,false);
					setStoryStatus(2);
					break;
				}
			}
			break;
		case 2:
			if (story != null) {
				story.paintStory(g, p);
				switch (story.getStoryStatus()) {
				case 4:
					MapData.md.setCameraXY(0, false);
					setStoryStatus(3);
					break;
				}
			}
			break;
		case 3:
			if (story != null) {
				story.paintStory(g, p);
				switch (story.getStoryStatus()) {
				case 4:
					MapData.md.setCameraXY(200, false);
					setStoryStatus(4);
					break;
				}
			}
			break;
		case 4:
			if (story != null) {
				story.paintStory(g, p);
				switch (story.getStoryStatus()) {
				case 4:
					MapData.md.setCameraXY(0, false);
					setStoryStatus(5);
					break;
				}
			}
			break;
		case 6:
			if(pointerControl!=null){
				pointerControl.paintX(g, p);
			}
			break;
		case 8:
			if (story != null) {
				story.paintStory(g, p);
			}
			break;
		case 9:
			if (story != null) {
				story.paintStory(g, p);
				switch (story.getStoryStatus()) {
				case 4:
					setStoryStatus(10);
					break;
				}
			}
			break;
		case 10:
			if (story != null) {
				story.paintStory(g, p);
				switch (story.getStoryStatus()) {
				case 4:
					setStoryStatus(11);
					break;
				}
			}
			break;
		case 12:
			if (story != null) {
				story.paintStory(g, p);
				switch (story.getStoryStatus()) {
				case 4:
					// Once the last dialog ends, saves story index -1 and leaves for the game
					// layer.
					DB.db.getCurArchive().setStoryIndex(-1);
					DB.db.saveDB();
					BFFAActivity.bffa.gameChangeCanvas(GS.GAME_LAYER);
					break;
				}
			}
			break;
		}
	}

	/**
	 * Draws the actors for each step and handles the changes that wait on the player's walk ending
	 * (spxStatus 6): 0 to 1, 5 to 6 and 9 to 10.
	 */
	public void paintA(Canvas g, Paint p) {
		switch (storyStatus) {
		case 0:
			LayerData.player.paintX(g, p);
			switch (LayerData.player.spxStatus) {
			case 6:
				setStoryStatus(1);
				break;
			}
			break;
		case 1:
			LayerData.player.paintX(g, p);
			break;
		case 2:
			// Steps 2 and 4 show the NPC side, so the player is not drawn.
			player_npc.paintX(g, p);
			for(Iterator<SoldierAI> iterator = objList.iterator();iterator.hasNext();){
				iterator.next().paintX(g, p);
			}
			break;
		case 3:
			LayerData.player.paintX(g, p);
			break;
		case 4:
			player_npc.paintX(g, p);
			for(Iterator<SoldierAI> iterator = objList.iterator();iterator.hasNext();){
				iterator.next().paintX(g, p);
			}
			break;
		case 5:
			// From step 5 on, all figures are drawn in ascending y order, so a figure with larger
			// y is painted over one with smaller y.
			updateSoldierList();
			for(Iterator<Object> iterator = soldierList.iterator();iterator.hasNext();){
				Object object = iterator.next();
				if(object instanceof PlaySpx){
					((PlaySpx) object).paintX(g, p);
				}else{
					SoldierAI soldier  = (SoldierAI) object;
					soldier.paintX(g, p);
					switch(soldier.status){
					case 3:
						iterator.remove();
						break;
					}
				}
			}
			switch (LayerData.player.spxStatus) {
			case 6:
				setStoryStatus(6);
				break;
			}
			break;
		case 6:
		case 7:
		case 8:
			updateSoldierList();
			for(Iterator<Object> iterator = soldierList.iterator();iterator.hasNext();){
				Object object = iterator.next();
				if(object instanceof PlaySpx){
					((PlaySpx) object).paintX(g, p);
				}else{
					SoldierAI soldier  = (SoldierAI) object;
					soldier.paintX(g, p);
					switch(soldier.status){
					case 3:
						iterator.remove();
						break;
					}
				}
			}
			break;
		case 9:
			updateSoldierList();
			for(Iterator<Object> iterator = soldierList.iterator();iterator.hasNext();){
				Object object = iterator.next();
				if(object instanceof PlaySpx){
					((PlaySpx) object).paintX(g, p);
				}else{
					SoldierAI soldier  = (SoldierAI) object;
					soldier.paintX(g, p);
					switch(soldier.status){
					case 3:
						iterator.remove();
						break;
					}
				}
			}
			switch (LayerData.player.spxStatus) {
			case 6:
				setStoryStatus(10);
				break;
			}
			break;
		case 10:
			updateSoldierList();
			for(Iterator<Object> iterator = soldierList.iterator();iterator.hasNext();){
				Object object = iterator.next();
				if(object instanceof PlaySpx){
					((PlaySpx) object).paintX(g, p);
				}else{
					SoldierAI soldier  = (SoldierAI) object;
					soldier.paintX(g, p);
					switch(soldier.status){
					case 3:
						iterator.remove();
						break;
					}
				}
			}
			break;
		case 11:
		case 12:
			LayerData.player.paintX(g, p);
			break;
		}
	}
	private void updateSoldierList(){
		// Only PlaySpx and SoldierAI may go in, because quickSort casts anything that is not
		// PlaySpx to SoldierAI.
		soldierList.clear();
		soldierList.add(LayerData.player);
		if(player_npc != null){
			soldierList.add(player_npc);
		}
		soldierList.addAll(objList);
		if(soldierList.size()>1){
			quickSort(soldierList,0,soldierList.size()-1);
		}
	}
	/**
	 * Sorts list[left..right] in place by ascending y (absY for PlaySpx, map_position.y for
	 * SoldierAI) with a Hoare-style partition around the middle element's y. Example with ys [300,
	 * 250, 335]: pivot 250; i stops at 0, j walks from 2 to 1; the swap gives [250, 300, 335] with
	 * i=1, j=0; recursion on 1..2 changes nothing. Order among equal y is not kept.
	 */
	private void quickSort(ArrayList<Object> list, int left, int right) {
		int i = left, j = right, y;
		//獲取當前比較的列表值的索引值
		Object v = list.get((left + right) / 2);
		//中間的玩家索引值
		int middle;
		
		if(v instanceof PlaySpx){
			middle = ((PlaySpx) v).absY;
		}else{
			middle = ((SoldierAI) v).map_position.y;
		}

		do {
			v = list.get(i);
			if(v instanceof PlaySpx){
				y = ((PlaySpx) v).absY;
			}else{
				y = ((SoldierAI) v).map_position.y;
			}
			// The i < right and j > left bounds keep the scans inside the range even when no
			// element stops them.
			while (y - middle <0
					&& i < right) {
				i++;
				v = list.get(i);
				if(v instanceof PlaySpx){
					y = ((PlaySpx) v).absY;
				}else{
					y = ((SoldierAI) v).map_position.y;
				}
			}
			v = list.get(j);
			if(v instanceof PlaySpx){
				y = ((PlaySpx) v).absY;
			}else{
				y = ((SoldierAI) v).map_position.y;
			}
			while (y - middle > 0 && j > left) {
				j--;
				v = list.get(j);
				if(v instanceof PlaySpx){
					y = ((PlaySpx) v).absY;
				}else{
					y = ((SoldierAI) v).map_position.y;
				}
			}
			// When i equals j this swaps an element with itself, only to step both indices past
			// it.
			if (i <= j) {
				Object obj = list.get(i);
				list.set(i, list.get(j));
				list.set(j, obj);
				i++;
				j--;
			}
		} while (i <= j);
		if (i < right)
			quickSort(list, i, right);
		if (j > left)
			quickSort(list, left, j);
	}

	@Override
	public void disingData() {
		// Releases the shared controllers and clears LayerData.player, so no run, paint or key
		// method may run again until loadingData does.
		super.disingData();
		SpxCtrl.sc.disingData();
		EffCtrl.effc.disingData();
		UICtrl.uic.disingData();
		LayerData.player = null;
	}
	@Override
	public void loadingData() {
		// The player starts at x -10 and walks to x 165 along its own row (to_y equals absY), the
		// NPC stands at x 800, and the five soldiers wait at status -1.
		super.loadingData();
		GameUI.ui.uiCanvas = GS.GAME_STORY;
		SpxCtrl.sc.loadingData(new int[] { 0, 8 }, 9);
		EffCtrl.effc.loadingData(new int[1], 15);
		LayerData.player = new PlayNo0(0);
		LayerData.player.map_x = -10;
		LayerData.player.to_x = 165;
		LayerData.player.to_y  = LayerData.player.absY;
		LayerData.player.setActionStatus(1, -1);
		LayerData.player.setSpxStatus(5);
		player_npc = new PlayNo4(8);
		player_npc.map_x = 800;
		player_npc.absY = 295;
		LayerData.player.mp = 99;
		LayerData.player.mpCutn = 4;
		for (int i = 0; i < npc_position.length; i++) {
			TeachStoryAI teach = new TeachStoryAI(npc_position[i][0],npc_position[i][1],0);
			teach.spx.dir = npc_position[i][2];
			teach.setStatus(-1);
			objList.add(teach);
		}
		// tipIndex is 0 on a new view, so the tip starts at the first tip_position row.
		tipControl = new TipControl(tip_position[tipIndex][0], tip_position[tipIndex][1],tip_position[tipIndex][2]);

		MapData.md.loadingData(1000);
		if(!PS.isSmall){
			UICtrl.uic.loadingData(new int[] { 0, 1 }, 2);
		}
		// A GS.GAME_TECH status skips the opening dialogs and starts directly at step 5.
		switch(GS.gameStatus){
		case GS.GAME_TECH:
			setStoryStatus(5);
			break;
		}
		
	}

	@Override
	public void keyAction() {
		switch (storyStatus) {
		case 6:
		case 9:
			LayerData.player.keyActionX();
			break;
		case 7:
			GameUI.ui.keyAction();
			LayerData.player.keyActionX();
			break;
		}
		super.keyAction();
	}

	
	@Override
	public void keyUp() {
		// The click sound plays unless paused; steps 6 and 10 and the default branch with a dialog
		// start it once more.
		switch (GS.gameStatus) {
		case GS.GAME_PAUSE:
			break;
		default:
			MuAuPlayer.muaup.aupStart(MUAU.AU_0);
			break;
		}
		switch (storyStatus) {
		case 6:
			MuAuPlayer.muaup.aupStart(MUAU.AU_0);
			// After the last tech row tipIndex returns to 0 and step 7 begins.
			tipIndex++;
			if(tipIndex>=tech_position.length){
				tipIndex = 0;
				setStoryStatus(7);
			}else {
				pointerControl.setPosition(tech_position[tipIndex][0],tech_position[tipIndex][1],StrData.techStr[tipIndex]);
			}
			break;
		case 7:
		// Steps 7 and 8 ignore key releases, so the step 8 dialog is not paged by keys.
		case 8:
			break;
		case 10:
			MuAuPlayer.muaup.aupStart(MUAU.AU_0);
			if (story != null) {
				// Page turns wait for the camera to settle. Each turn moves the tip to the next
				// tip_position_2 row.
				if (MapData.md.isStable() && story.nextStory()) {
					tipIndex++;
					tipControl.setPosition(tip_position_2[tipIndex][0], tip_position_2[tipIndex][1],tip_position_2[tipIndex][2]);
				}
			}
			break;
		default:
			if (story != null) {
				MuAuPlayer.muaup.aupStart(MUAU.AU_0);
				// From step 5 to step 9 there is no tip (step 5 dropped it), so only the page turns.
				if (MapData.md.isStable() && story.nextStory() && tipControl != null) {
					tipIndex++;
					tipControl.setPosition(tip_position[tipIndex][0], tip_position[tipIndex][1],tip_position[tipIndex][2]);
				}
			}
			break;
		}
	}

}
