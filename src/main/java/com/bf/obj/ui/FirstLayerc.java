/*
 * Runs one level's screen. It drives the map, the player, the story dialogs and a loading bar, and
 * switches between a play view (viewStatus 0) and a loading view (1). setGameStatus is the central
 * state machine: each game status it enters may advance the saved story index, build dialog
 * bubbles, play sounds or redirect to another status. paintX moves between statuses when a dialog
 * finishes or LayerData.gameStatus changes. runX, runThread, keyAction and keyUp forward work to
 * MapDrawer and GameUI by the same view and status values, while a play-time counter restarted by
 * initGTime asks for a purchase once it passes a limit.
 */
package com.bf.obj.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.pic.Pic;
import com.allinone.bftool.spx.SpxCtrl;
import com.allinone.bftool.ui.UICtrl;
import com.bf.aabaSgzj.BFFAActivity;
import com.bf.aabaSgzj.R;
import com.bf.canvas.GLCanvas;
import com.bf.db.DB;
import com.bf.obj.map.MapController;
import com.bf.obj.map.MapDrawer;
import com.bf.obj.spx.players.PlayNo0;
import com.bf.obj.ui.component.StoryPlayer;
import com.bf.obj.ui.component.TipControl;
import com.bf.sound.MUAU;
import com.bf.sound.MuAuPlayer;
import com.bf.status.GS;
import com.bf.status.PS;
import com.bf.tool.GameData;
import com.bf.tool.LayerData;
import com.bf.tool.ShareCtrl;
import com.bf.tool.StrData;
import org.cocos2d.particlesystem.JCCParticleFlower;
import org.cocos2d.types.CGPoint;

public class FirstLayerc extends GameInterface{
	
	/**
	 * Shared instance; the constructor reassigns it, so it refers to whichever FirstLayerc was
	 * built last.
	 */
	public static FirstLayerc fl=new FirstLayerc();
	/**
	 * Bubble and text of the active dialog, set by the constructor or setGameStatus and set back
	 * to null when a status has no dialog.
	 */
	private TipControl control;
	private StoryPlayer story;
	
	private long progressTimeo;//loading进度条
	/**
	 * Loading bar percent, 0 to 100; progress is its pixel width 8 + 784*percent/100, so 50
	 * percent gives 400.
	 */
	private int progressPercent;
	private int progress;
	
	private long startGT;//开始获取时间
	/**
	 * Play time saved at the last initGTime; checkTime adds the T.getTimec() time elapsed since
	 * startGT to it.
	 */
	private int GTimeT;//开始时间+游戏时间总和
	/**
	 * Set once the limit has been handled, so the save and purchase request run only once per
	 * initGTime.
	 */
	private boolean isCheck;
	/**
	 * Play-time limit, 60*1000*3 = 180000 in T.getTimec() units, at which checkTime calls buyGame.
	 */
	private long GTimeO=60*1000*3;
	public int GTime;//游戏当前时间总和
	
	private int controlIndex;
	/**
	 * One bubble position per dialog line: even indices sit above the boss, odd ones above the
	 * player.
	 */
	private int[][] controlPosition;
	
	/**
	 * 0 plays the level, 1 shows the loading bar.
	 */
	private int viewStatus;
	
	/**
	 * loading状态
	 */
	public void setViewStatus(int viewStatus) {
		this.viewStatus = viewStatus;
		switch (viewStatus) {
		case 0:
			LayerData.canvasStatus=0;
			LayerData.player.toInvincible();
			break;
		case 1:
			progress=0;
			progressPercent=0;
			// Canvas status 5 makes runThread pick the new map controller; it then moves to 6 and
			// paintX waits for 100 percent.
			LayerData.canvasStatus=5;
			break;
		}
	}
	
	public void setGameStatus(int gameStatus) {
		// Hides the level-up particle only on a real status change; loadingImg creates it only
		// when PS.isSmall is false.
		if(GS.gameStatus!=gameStatus){
			if (!PS.isSmall) {
				GameUI.ui.lvUpEff.setVisible(false);
			}
		}
		GS.gameStatus = gameStatus;
		switch (gameStatus) {
		case GS.GAME_INTO:
			control = null;
			story = null;
			
			LayerData.canvasStatus=0;
			LayerData.gameStatus = 0;
			
			// The story index runs from -1 to 4 across a level: -1 becomes 0 here, then 1 before
			// the boss, 2 after it, 3 in status 11 and 4 on success, each saved at once.
			switch (DB.db.getCurArchive().getStoryIndex()) {
			case -1:
				DB.db.getCurArchive().setStoryIndex(0);
				DB.db.saveDB();
				break;
			default:
				break;
			}
			
			// Returns the player from spx status 5 or 6, which the dialog statuses use, to 0.
			switch (LayerData.player.spxStatus) {
			case 5:
			case 6:
				LayerData.player.setSpxStatus(0);
				break;
			}
			
			break;

		case GS.GAME_SUC:

			// Only index 2 or 3 moves to 4; every other index is left unchanged.
			switch (DB.db.getCurArchive().getStoryIndex()) {
			case 2:
			case 3:
				DB.db.getCurArchive().setStoryIndex(4);
				DB.db.saveDB();
				break;
			}

			break;
			
		case GS.GAME_ERR:
			MuAuPlayer.muaup.aupStart(MUAU.AU_16);
			ShareCtrl.sc.playTransitionUI();
			ShareCtrl.sc.slowTransition();
			
			break;
			
		case 11:
			DB.db.setGmode(GTime);
			DB.db.saveDB();
			MapDrawer.mapDrawer.saveGTime();
			MapDrawer.mapDrawer.saveGTime2();
			
			// With index 2 the ending plays and, outside layer 3, the index becomes 3; index 3
			// plays it unchanged; any other index skips straight to GAME_SUC.
			switch (DB.db.getCurArchive().getStoryIndex()) {
			case 2:
				switch (LayerData.curLayer) {
				case 3:
					break;
				default:
					DB.db.getCurArchive().setStoryIndex(3);
					DB.db.saveDB();
					break;
				}
				break;
			case 3:
				break;
			default:
				setGameStatus(GS.GAME_SUC);
				return;
			}
			
			// Unlike the boss dialogs, the ending uses one fixed bubble above the player.
			control = new TipControl(LayerData.player.absX+9, LayerData.player.absY-150,0);
			story = new StoryPlayer(StrData.storyStr_2[LayerData.curLayer]);
			switch (LayerData.curLayer) {
			case 3:
				// paintX's GAME_OVER branch waits for this action 10 to reach its last frame
				// before clearing the boss.
				MapDrawer.mapDrawer.curController.bossAi.spx.setActionStatus(10, true);
				break;
			}
			break;
			
		case GS.GAME_BF_BOSS:
			
			control=null;
			story = null;
			
			// Only index 0 or 1 shows the pre-boss dialog; any other index returns to play through
			// GAME_INTO.
			switch (DB.db.getCurArchive().getStoryIndex()) {
			case 0:
				DB.db.getCurArchive().setStoryIndex(1);
				DB.db.saveDB();
				break;
			case 1:
				break;
			default:
				setGameStatus(GS.GAME_INTO);
				return;
			}
			
			if(StrData.storyStr_4[LayerData.curLayer].length>0){
				int playerTipX=LayerData.player.absX+9;
				int playerTipY=LayerData.player.absY-150;
				// The boss bubble sits one soldier height, looked up by the boss's actionDatIndex,
				// above its absY.
				int bossTipY=MapDrawer.mapDrawer.curController.bossAi.spx.absY-GameData.soldierHeight[MapDrawer.mapDrawer.curController.bossAi.spx.actionDatIndex];
				controlPosition=new int[StrData.storyStr_4[LayerData.curLayer].length][2];
				// Speakers alternate starting with the boss, so three lines give boss, player,
				// boss positions.
				for(int i=0;i<controlPosition.length;i++){
					switch (i%2) {
					case 0:
						controlPosition[i][0]=MapDrawer.mapDrawer.curController.bossAi.spx.absX;
						controlPosition[i][1]=bossTipY;
						break;
					default:
						controlPosition[i][0]=playerTipX;
						controlPosition[i][1]=playerTipY;
						break;
					}
				}
				controlIndex=0;
				control=new TipControl(controlPosition[controlIndex][0],controlPosition[controlIndex][1],1);
				story = new StoryPlayer(StrData.storyStr_4[LayerData.curLayer]);
				
				// Holds the player in spx status 5 at its current height while the dialog runs.
				LayerData.player.setSpxStatus(5);
				LayerData.player.to_y=LayerData.player.absY;
				
			}else{
				setGameStatus(GS.GAME_INTO);
				return;
			}
			break;
			
		case GS.GAME_AFT_BOSS:
			
			ShareCtrl.sc.playTransitionUI();
			ShareCtrl.sc.slowTransition();
			MuAuPlayer.muaup.aupStart(MUAU.AU_4);
			
			control=null;
			story = null;

			// Index 1 or 2 shows the after-boss dialog; any other index, or an empty dialog table,
			// goes straight to GAME_OVER.
			switch (DB.db.getCurArchive().getStoryIndex()) {
			case 1:
				DB.db.getCurArchive().setStoryIndex(2);
				DB.db.saveDB();
				break;
			case 2:
				break;
			default:
				setGameStatus(GS.GAME_OVER);
				return;
			}
			
			if(StrData.storyStr_5[LayerData.curLayer].length>0){
				int playerTipX=LayerData.player.absX+9;
				int playerTipY=LayerData.player.absY-150;
				int bossTipY=MapDrawer.mapDrawer.curController.bossAi.spx.absY-GameData.soldierHeight[MapDrawer.mapDrawer.curController.bossAi.spx.actionDatIndex];
				controlPosition=new int[StrData.storyStr_5[LayerData.curLayer].length][2];
				for(int i=0;i<controlPosition.length;i++){
					switch (i%2) {
					case 0:
						controlPosition[i][0]=MapDrawer.mapDrawer.curController.bossAi.spx.absX;
						controlPosition[i][1]=bossTipY;
						break;
					default:
						controlPosition[i][0]=playerTipX;
						controlPosition[i][1]=playerTipY;
						break;
					}
				}
				controlIndex=0;
				control=new TipControl(controlPosition[controlIndex][0],controlPosition[controlIndex][1],1);
				story = new StoryPlayer(StrData.storyStr_5[LayerData.curLayer]);
			}else{
				setGameStatus(GS.GAME_OVER);
				return;
			}
			break;
			
		}

	}
	
	public FirstLayerc(){
		fl=this;
		
		// Image ids handed to the inherited image loading.
		image=new int[]{1, 2, 3, 4, 5, 6, 8, 9, 10, 11, 13, 14, 22, 23, 27, 29, 33, 35, 40, 41, 42, 61, 63, 64, 70,
				78, 79, 120, 121, 122, 80, 115, 137, 138, 139, 123, 125, 126, 127, 140, 143, 144, 145, 146, 147, 148,
				149, 150, 178, 179, 180, 183, 184, 182, 185, 186, 129, 130, 131, 132, 133, 134, 135, 85, 86, 87, 88, 89,
				90, 91, 92, 93, 94, 95, 96, 97, 98, 99, 100, 101};
		imageJpg=new int[0];
		// On small screens 143 is also listed in imageJpg.
		if(PS.isSmall){
			imageJpg=new int[]{143};
		}
		
		// The intro dialog appears only when the saved map index is this layer, the story index is
		// still -1 and the layer is not the first.
		if(DB.db.getCurArchive().getMapIndex()==LayerData.curLayer){
			switch (DB.db.getCurArchive().getStoryIndex()) {
			case -1:
				if(LayerData.curLayer>0){
					control=new TipControl(182, 210, 0);
					story=new StoryPlayer(StrData.storyStr_1[LayerData.curLayer]);
				}
				break;
			default:
				break;
			}
		}

	}
	
	
	
	@Override
	public void keyUp() {
		super.keyUp();
		// Input is ignored while a screen transition runs.
		if(ShareCtrl.sc.transitionBool)return;
		switch (viewStatus) {
		case 0:
			switch (GS.gameStatus) {
			case GS.GAME_LAYER:
			case GS.GAME_BF_BOSS:
			case GS.GAME_AFT_BOSS:
				if (story == null) return;
				MuAuPlayer.muaup.aupStart(MUAU.AU_0);
				// The opening dialog (status 2) keeps its one bubble position.
				if (story.nextStory() && controlPosition != null) {
					controlIndex++;
					// Clamps to the last position if the story reports more advances than there
					// are lines.
					if(controlIndex>=controlPosition.length) controlIndex=controlPosition.length-1;
					control.setPosition(controlPosition[controlIndex][0],controlPosition[controlIndex][1],1);
				}
				break;
			case GS.GAME_OVER:
				if (story == null) return;
				MuAuPlayer.muaup.aupStart(MUAU.AU_0);
				story.nextStory();
				break;
			case 7:
				// Both rectangles, the lower-left one and the lower-right one, save play time
				// first; the first switches to game canvas 4, the second to the menu.
				if(ShareCtrl.sc.isInRect(lastPoint.x, lastPoint.y, 0, 345, 251, 136)){
					DB.db.setGmode(GTime);
					DB.db.saveDB();
					MapDrawer.mapDrawer.saveGTime();
					MapDrawer.mapDrawer.saveGTime2();
					MuAuPlayer.muaup.aupStart(MUAU.AU_0);
					ShareCtrl.sc.playTransitionUI();
					LayerData.gameStatus = 0;
					BFFAActivity.bffa.gameChangeCanvas(4);
				}else if(ShareCtrl.sc.isInRect(lastPoint.x, lastPoint.y, 512, 368, 288, 112)){
					DB.db.setGmode(GTime);
					DB.db.saveDB();
					MapDrawer.mapDrawer.saveGTime();
					MapDrawer.mapDrawer.saveGTime2();
					MuAuPlayer.muaup.aupStart(MUAU.AU_0);
					ShareCtrl.sc.playTransitionUI();
					LayerData.gameStatus = 0;
					BFFAActivity.bffa.menuChangeCanvas();
				}
				break;
			case GS.GAME_PAUSE:
				MuAuPlayer.muaup.aupStart(MUAU.AU_0);
				break;
				
			}
			break;
		}
	}
	
	
	/**
	 * Every callback restarts the last music track when music is on, because buyGame released
	 * music data before billing; cancel and failure also open the game menu.
	 */
	cn.cmgame.billing.api.GameInterface.BillingCallback billingCallback=new cn.cmgame.billing.api.GameInterface.BillingCallback(){//计费回调函数

		@Override
		public void onUserOperCancel(String arg0) {
			if(PS.IS_SoundMU){
				MuAuPlayer.muaup.loadMAData();
				MuAuPlayer.muaup.mupStart(MuAuPlayer.muaup.lastId);
			}
			BFFAActivity.bffa.showGameMenuCanvas();
		}
		
		@Override
		public void onBillingSuccess(String paramString) {
			if(PS.IS_SoundMU){
				MuAuPlayer.muaup.loadMAData();
				MuAuPlayer.muaup.mupStart(MuAuPlayer.muaup.lastId);
			}
		}
		
		@Override
		public void onBillingFail(String arg0) {
			if(PS.IS_SoundMU){
				MuAuPlayer.muaup.loadMAData();
				MuAuPlayer.muaup.mupStart(MuAuPlayer.muaup.lastId);
			}
			BFFAActivity.bffa.showGameMenuCanvas();
		}
	};

	/**
	 * 游戏时间控制，无限购买
	 */
	public void initGTime(){
		// Makes the stored time the base and the current T.getTimec() the start, so time from
		// earlier sessions carries over.
		GTime=DB.db.getGmode();
		GTimeT=GTime;
		startGT=T.getTimec();
		isCheck=false;
	}
	public void saveGTime(){
		DB.db.setGmode(GTime);
		DB.db.saveDB();
	}
	public void checkTime(){
		// Trace: with 170000 saved and 10000 elapsed, GTime reaches 180000; the next call saves
		// it, moves status 4 to 9 and requests the purchase once.
		if(GTime>=GTimeO){
			if(!isCheck){
				saveGTime();
				if(GS.gameStatus==4)setGameStatus(9);
				buyGame();
				isCheck=true;
			}
		}else{
			GTime=GTimeT+(int) (T.getTimec()-startGT);
		}
	}
	public void buyGame(){
		// Billing starts only while item "001" is not yet activated.
		if(!cn.cmgame.billing.api.GameInterface.getActivateFlag("001")){
			if(PS.IS_SoundMU) MuAuPlayer.muaup.disMAData();
			cn.cmgame.billing.api.GameInterface.doBilling(BFFAActivity.bffa, true, false, "001", billingCallback);
		}
	}
	
	@Override
	public void runX() {
		super.runX();
		switch (viewStatus) {
		case 0:
			switch (GS.gameStatus) {
			// Time counts only in these statuses and only until the item is activated; the map
			// runs in all of them.
			case 2:
			case 4:
			case 6:
			case 11:
			case 12:
			case 13:
				if (!cn.cmgame.billing.api.GameInterface.getActivateFlag("001")) {
					checkTime();
				}
				
				MapDrawer.mapDrawer.runX();
				break;

			}
			break;
		case 1:
			switch (LayerData.canvasStatus) {
			// Until the controller is ready, the bar climbs 2 percent per tick of over 100 units
			// up to 40, then 1 percent up to 80, and then stalls.
			case 5:
				if(T.getTimec()-progressTimeo>100){
					if(progressPercent<40){
						progressPercent+=2;
					}else if(progressPercent<80){
						progressPercent+=1;
					}
					progress=8+784*progressPercent/100;
					progressTimeo=T.getTimec();
				}
				break;
			case 6:
				// Once MapDrawer.isLoad is set, the bar jumps 5 to 15 percent per tick, capped at
				// 100, which paintX takes as the cue to return to play.
				if (MapDrawer.isLoad) {
					if (T.getTimec() - progressTimeo > 100) {
						progressPercent += T.getRandom(5, 15);
						if (progressPercent >= 100) progressPercent = 100;
						progress = 8 + 784 * progressPercent / 100;
						progressTimeo = T.getTimec();
					}
				}else{
					if(T.getTimec()-progressTimeo>100){
						if(progressPercent<40){
							progressPercent+=2;
						}else if(progressPercent<80){
							progressPercent+=1;
						}
						progress=8+784*progressPercent/100;
						progressTimeo=T.getTimec();
					}
				}
				break;
			}
			break;
		}

		
	}
	
	


	@Override
	public void runThread() {
		super.runThread();
		switch (viewStatus) {
		case 0:
			MapDrawer.mapDrawer.runThread();
			break;
		case 1:
			switch (LayerData.canvasStatus) {
			case 5:
				// Picks the controller from column 3 of the magic-position entry for the current
				// layer, map and magic index, then moves to status 6 so this runs only once.
				MapDrawer.mapDrawer.setCurController(GameData.mapMagicPosition[LayerData.curLayer][MapDrawer.mapDrawer.curController.map_index][LayerData.curMagicIndex][3]);
				LayerData.canvasStatus=6;
				break;
			}
			break;
		}
	}

	@Override
	public void keyAction() {
		super.keyAction();
		switch (viewStatus) {
		case 0:
			switch (GS.gameStatus) {
			// Player input is read only in GAME_INTO with LayerData.gameStatus 0; the UI needs
			// LayerData.gameStatus 0 in any status.
			case GS.GAME_INTO:
				switch (LayerData.gameStatus) {
				case 0:
					LayerData.player.keyActionX();
					break;
				}
				break;
			}
			
			switch (LayerData.gameStatus) {
			case 0:
				GameUI.ui.keyAction();
				break;
			}
			
			break;
		}
	}
	

	
	@Override
	public void paintX(Canvas g, Paint p) {
		switch (viewStatus) {
		case 0:

			// The map is drawn first so dialogs and panels paint on top of it.
			MapDrawer.mapDrawer.paintX(g, p);

			switch (GS.gameStatus) {
			case GS.GAME_LAYER:
			case GS.GAME_BF_BOSS:
				// The dialog paints only once the player is in spx status 6; story status 4 marks
				// it finished.
				switch (LayerData.player.spxStatus) {
				case 6:
					control.paintX(g, p);
					story.paintStory(g, p);
					switch (story.getStoryStatus()) {
					case 4:
						setGameStatus(GS.GAME_INTO);
						break;
					}
					break;
				}
				break;
				
			case GS.GAME_AFT_BOSS:
				control.paintX(g, p);
				story.paintStory(g, p);
				switch (story.getStoryStatus()) {
				case 4:
					setGameStatus(GS.GAME_OVER);
					break;
				}
				break;
				
			case GS.GAME_OVER:
				// On layer 3 the ending waits for the last frame of boss action 10, then sets
				// LayerData.gameStatus 2, drops the boss and clears objList before the dialog
				// paints.
				switch (LayerData.curLayer) {
				case 3:
					switch (LayerData.gameStatus) {
					case 2:
						control.paintX(g, p);
						story.paintStory(g, p);
						break;
					default:
						switch (MapDrawer.mapDrawer.curController.bossAi.spx.actionStatus) {
						case 10:
							if(MapDrawer.mapDrawer.curController.bossAi.spx.actionFrameo){
								LayerData.gameStatus = 2;
								MapDrawer.mapDrawer.curController.bossAi = null;
								MapDrawer.mapDrawer.curController.objList.clear();
							}
							break;
						default:
							LayerData.gameStatus = 2;
							MapDrawer.mapDrawer.curController.bossAi = null;
							MapDrawer.mapDrawer.curController.objList.clear();
							
							control.paintX(g, p);
							story.paintStory(g, p);
							break;
						}
						break;
					}
					break;
				default:
					control.paintX(g, p);
					story.paintStory(g, p);
					break;
				}
				
				// The finished ending leads to GAME_SUC, which leaves for another canvas once
				// LayerData.gameStatus is 2.
				switch (story.getStoryStatus()) {
				case 4:
					setGameStatus(GS.GAME_SUC);
					break;
				}
				
				break;
				
			case GS.GAME_ERR:
				ShareCtrl.sc.paintB(g, p);
				T.TP.paintImage(g, p, Pic.imageSrcs(40), 400, 116, 0);
				T.TP.paintImage(g, p, Pic.imageSrcs(42), 400, 293, 0);
				T.TP.paintImageX_FV(g, p, Pic.imageSrcs(41), 118,445 , 0, 2, 0);
				T.TP.paintImageX_FV(g, p, Pic.imageSrcs(41), 657,445 , 1, 2, 0);
				
				break;

			case GS.GAME_INTO:
				// Map events arrive through LayerData.gameStatus: 1 starts the boss dialog, 3
				// failure and 7 the after-boss dialog; canvas status 4 starts loading.
				switch (LayerData.gameStatus) {
				case 1:
					setGameStatus(GS.GAME_BF_BOSS);
					break;
				case 3:
					setGameStatus(GS.GAME_ERR);
					break;
				case 7:
					setGameStatus(GS.GAME_AFT_BOSS);
					break;
				}

				switch (LayerData.canvasStatus) {
				case 4:
					setViewStatus(1);
					break;
				}
				break;
				
			case GS.GAME_SUC:
				switch (LayerData.gameStatus) {
				case 2:
					switch (LayerData.curLayer) {
					// Layer 4 goes to the all-clear canvas, every other layer to the store.
					case 4:
						BFFAActivity.bffa.gameChangeCanvas(GS.GAME_SUCALL);
						break;
					default:
						BFFAActivity.bffa.gameChangeCanvas(GS.GAME_STORE);
						break;
					}
					break;
				}
				break;
				
			}
			
			
			break;
			
		case 1:
			ShareCtrl.sc.paintLoading(g, p, progress);
			
			switch (LayerData.canvasStatus) {
			case 6:
				// Loading ends only after runThread has moved to status 6 and runX has reached 100
				// percent.
				if(progressPercent>=100) setViewStatus(0);
				break;
			}
			break;
		}
		
	}

	@Override
	public void disingData() {
		// Releases the map before the UI and the base class, then drops the player, so the next
		// loadingData builds a new one.
		MapDrawer.mapDrawer.disingData();
		MapDrawer.mapDrawer.dispose();
		
		UICtrl.uic.disingData();
		
		super.disingData();
		LayerData.player = null;
		
		
	}

	@Override
	public void loadingImg() {
		initGTime();
		GameUI.ui.is_map=true;
		GameUI.ui.small_map=GameData.smallMap[LayerData.curLayer];
		
		SpxCtrl.sc.loadingData(new int[]{DB.db.getCurArchive().getPlayerIndex()}, 9);
		
		super.loadingImg();
		
		if (!PS.isSmall) {
			GameUI.ui.lvUpEff = JCCParticleFlower.node_2();
			GameUI.ui.lvUpEff.setPosition(ShareCtrl.sc.getAGLPosition(CGPoint.ccp(488, 453)));
			GameUI.ui.lvUpEff.setVisible(false);
			GLCanvas.getInit().addNodeNoZ(GameUI.ui.lvUpEff);
		}
		
		// Boss maps hide the small map.
		if(MapDrawer.mapDrawer.curController.isBoss)GameUI.ui.is_map=false;
		if(LayerData.player!=null){
			// A player with no lefe left gets a quarter of _lefe back, at least 20: _lefe 60 gives
			// 15, raised to 20, while 200 gives 50.
			if(LayerData.player.lefe<=0){
				LayerData.player.lefe=LayerData.player._lefe/4;
				if(LayerData.player.lefe<20) LayerData.player.lefe=20;
			}
		}
		
	}

	@Override
	public void loadingData() {
		// Resets this screen's and the map's time counters before building the player.
		initGTime();
		MapDrawer.mapDrawer.initGTime();
		MapDrawer.mapDrawer.initGTime2();
		LayerData.player = new PlayNo0(DB.db.getCurArchive().getPlayerIndex());
		LayerData.player.map_x = -10;
		LayerData.player.to_x = 165;
		switch (GS.gameStatus) {
		case GS.GAME_LAYER:
		case GS.GAME_BF_BOSS:
			LayerData.player.setSpxStatus(5);
			LayerData.player.to_y=LayerData.player.absY;
			
			break;
		}
		
		// Controllers, one per map image of the layer, are built only when the map is not already
		// loaded.
		if(!MapDrawer.isLoad){
			for(int i=0;i<GameData.mapImg[LayerData.curLayer].length;i++){
				MapDrawer.mapDrawer.controllerList.add(new MapController(i));
			}
		}
		
		MapDrawer.mapDrawer.setCurController(GameData.layerIndex);
		
		if(!PS.isSmall)UICtrl.uic.loadingData(new int[]{0,1}, 2);
		
		super.loadingData();
		
		
		
	}

	@Override
	public void addOtherImg() {
		super.addOtherImg();
		// Adds the small map image id that loadingImg chose for the layer.
		imageAsPNG.add(GameUI.ui.small_map);
	}

	@Override
	public void distingImg() {
		SpxCtrl.sc.disingData();
		

		super.distingImg();
		
		// Cleared after the base release; loadingImg creates it again.
		GameUI.ui.lvUpEff=null;
	}

	@Override
	public void show() {
		super.show();
		if(MapDrawer.mapDrawer.curController.isBoss){
			MuAuPlayer.muaup.mupStart(R.raw.mu0);
		}else{
			MuAuPlayer.muaup.mupStart(R.raw.mu1);
		}
	}
	
}
