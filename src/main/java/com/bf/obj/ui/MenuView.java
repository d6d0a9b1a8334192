/*
 * Runs the main menu screen as two layered states: GS.menuStatus picks the page (the entry
 * carousel, the save-slot picker, sound, help or about), and GS.menu2Status, when 0 to 3, lays a
 * dialog over it whose buttons take all input. keyAction moves the shared UIB.uib buttons with
 * setTBData before testing each one for a click, and paintX draws the same page and dialog the
 * statuses select. loadingData builds an optional back-and-forth particle effect and then calls
 * initData, which resets both statuses and reads each save slot's map index for the slot
 * thumbnails; disingData removes the particle again. archiveIndex, the chosen slot, is shared
 * between input, dialogs and drawing.
 */
package com.bf.obj.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.i.ICanvas;
import com.allinone.bftool.pic.Pic;
import com.bf.aabaSgzj.BFFAActivity;
import com.bf.aabaSgzj.R;
import com.bf.canvas.GLCanvas;
import com.bf.db.Archive;
import com.bf.db.DB;
import com.bf.sound.MuAuPlayer;
import com.bf.status.GS;
import com.bf.status.PS;
import com.bf.tool.GameData;
import com.bf.tool.LayerData;
import com.bf.tool.ShareCtrl;
import com.bf.tool.UIB;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.particlesystem.CCParticleGalaxy;
import org.cocos2d.particlesystem.CCParticleSystem;
import org.cocos2d.types.CGPoint;

public class MenuView extends GameInterface
{

	/**
	 * Created only when PS.isSmall is false; every use in this class checks the same flag, so on
	 * small screens it stays null.
	 */
	private CCParticleSystem nameParticle;

	public MenuView() 
	{
		// These numbers are the indices later passed to Pic.imageSrcs in paintX and paintSave; 38,
		// drawn centred on the carousel page, is the only JPEG.
		image = new int[] {21,22,23,24,25,26,27,28,29,36,37,39,54,55,56,57,58,59,60,62,63,69,70,71,75};
		imageJpg = new int[] { 38 };
		LayerData.curLayer = 0;
		LayerData.gameStatus = 0;
		GameData.layerIndex = 0;
	}

	/**
	 * Dialogs take precedence: while menu2Status is 0 to 3 only that dialog's buttons are tested,
	 * and the page underneath ignores touches.
	 */
	public void keyAction() 
	{
		super.keyAction();
		switch (GS.menu2Status) {
		case 0:
			// Delete confirmation: yes clears the slot's thumbnail index so paintSave draws it
			// empty, deletes the archive, then closes the dialog.
			UIB.uib.tb_l.setTBData(266, 288, 166, 139);
			UIB.uib.tb_l.keyAction(ICanvas.mPoint);
			if (UIB.uib.tb_l.getTouchClick()) {
				// Any archiveIndex other than 0 clears the second slot.
				switch (archiveIndex) {
				case 0:
					firstSlotMapIndex = -1;
					break;
				default:
					secondSlotMapIndex = -1;
					break;
				}
				DB.db.delArchive(archiveIndex);
				setMenu2Status(-1);
			}
			UIB.uib.tb_r.setTBData(547, 288, 191, 140);
			UIB.uib.tb_r.keyAction(ICanvas.mPoint);
			if (UIB.uib.tb_r.getTouchClick()) {
				// 否
				setMenu2Status(3);
			}
			break;
		case 1:
			UIB.uib.tb_l.setTBData(266, 288, 166, 139);
			UIB.uib.tb_l.keyAction(ICanvas.mPoint);
			if (UIB.uib.tb_l.getTouchClick()) {
				// 是
				// 退出
				setMenu2Status(-1);
				// The dialog is closed before the activity finishes.
				BFFAActivity.bffa.finish();
			}
			UIB.uib.tb_r.setTBData(547, 288, 191, 140);
			UIB.uib.tb_r.keyAction(ICanvas.mPoint);
			if (UIB.uib.tb_r.getTouchClick()) {
				// 否
				setMenu2Status(-1);
			}
			break;
		case 2:
			UIB.uib.tb_l.setTBData(266, 288, 166, 139);
			UIB.uib.tb_l.keyAction(ICanvas.mPoint);
			if (UIB.uib.tb_l.getTouchClick()) {
				// 是
				DB.db.createArchive(archiveIndex);
				DB.db.setCurArchive(DB.db.getArchive(archiveIndex));
				BFFAActivity.bffa.gameChangeCanvas(GS.GAME_STORY);
			}
			UIB.uib.tb_r.setTBData(547, 288, 191, 140);
			UIB.uib.tb_r.keyAction(ICanvas.mPoint);
			if (UIB.uib.tb_r.getTouchClick()) {
				// 否
				setMenu2Status(-1);
			}
			break;
		case 3:
			// 按钮1删除存档
			UIB.uib.tb_l.setTBData(266, 354, 215, 108);
			UIB.uib.tb_l.keyAction(ICanvas.mPoint);
			if (UIB.uib.tb_l.getTouchClick()) {
				setMenu2Status(0);
			}
			// 按钮2开始游戏
			UIB.uib.tb_r.setTBData(510, 352, 204, 108);
			UIB.uib.tb_r.keyAction(ICanvas.mPoint);
			if (UIB.uib.tb_r.getTouchClick()) {
				// The archive is made current again and LayerData.curLayer is restored from its
				// map index before the screen changes.
				DB.db.setCurArchive(DB.db.getArchive(archiveIndex));
				LayerData.curLayer = DB.db.getCurArchive().getMapIndex();
				// A negative story index -1, -2 or -3 picks which screen the save resumes on; any
				// other value goes to GAME_INTO.
				switch (DB.db.getCurArchive().getStoryIndex()) {
				case -1:
					// 剧情 1
					BFFAActivity.bffa.gameChangeCanvas(GS.GAME_LAYER);
					break;
				case -2:
					// 剧情 2
					BFFAActivity.bffa.gameChangeCanvas(GS.GAME_TECH);
					break;
				case -3:
					// 剧情 3
					BFFAActivity.bffa.gameChangeCanvas(GS.GAME_STORY);
					break;
				default:
					// 主游戏

					BFFAActivity.bffa.gameChangeCanvas(GS.GAME_INTO);
					break;
				}
			}
			break;
		default:
			// Pages 0 and 1 both show the save picker, where the two slot panels choose
			// archiveIndex and the centre button confirms.
			switch (GS.menuStatus) {
			case 0:
			case 1:
				UIB.uib.tb_l.setTBData(246, 238, 258, 266);
				UIB.uib.tb_l.keyAction(ICanvas.mPoint);
				if (UIB.uib.tb_l.getTouchClick()) {
					// initData does not reset archiveIndex, so the last chosen slot stays
					// selected; on the first showing it is 0, the int default.
					archiveIndex = 0;
				}
				UIB.uib.tb_r.setTBData(559, 236, 258, 266);
				UIB.uib.tb_r.keyAction(ICanvas.mPoint);
				if (UIB.uib.tb_r.getTouchClick()) {
					archiveIndex = 1;
				}
				UIB.uib.tb_s.setTBData(404, 433, 184, 93);
				UIB.uib.tb_s.keyAction(ICanvas.mPoint);
				if (UIB.uib.tb_s.getTouchClick()) {
					Archive archive = DB.db.getArchive(archiveIndex);
					// An empty slot opens the create dialog (2); a used one is made current first,
					// because dialog 3 reads the current archive when painting.
					if (archive == null) {
						setMenu2Status(2);
						// 建档 0 是 1 否
					} else {
						// 进档是否删除 0删除 1否
						DB.db.setCurArchive(archive);
						setMenu2Status(3);
					}
				}
				break;
			// setMenuStatus turns 2 into -1, so it never stores this value.
			case 2:
				break;
			case 3:
				// 设置
				UIB.uib.tbsl.setTBData(50, 430, 100, 100);
				UIB.uib.tbsr.setTBData(750, 430, 100, 100);
				UIB.uib.tbsl.keyAction(ICanvas.mPoint);
				UIB.uib.tbsr.keyAction(ICanvas.mPoint);
				// Because of the else-if, the on button wins if both report a click; either choice
				// returns to the carousel.
				if (UIB.uib.tbsl.getTouchClick()) {
					PS.IS_SoundMU = true;
					PS.IS_SoundAU = true;
					MuAuPlayer.muaup.loadMAData();
					MuAuPlayer.muaup.mupStart(R.raw.mu3);
					setMenuStatus(-1);
				} else if (UIB.uib.tbsr.getTouchClick()) {
					PS.IS_SoundMU = false;
					PS.IS_SoundAU = false;
					MuAuPlayer.muaup.disMAData();
					setMenuStatus(-1);
				}
				break;
			case 4:
			// Help (4) and about (5) share a single back button.
			case 5:
				UIB.uib.tbsr.setTBData(404, 430, 180, 100);
				UIB.uib.tbsr.keyAction(ICanvas.mPoint);
				if (UIB.uib.tbsr.getTouchClick()) {
					setMenuStatus(-1);
				}
				break;
			default:
				// 按钮1
				UIB.uib.tb_l.setTBData(237, 424, 121, 113);
				UIB.uib.tb_l.keyAction(ICanvas.mPoint);
				if (UIB.uib.tb_l.getTouchClick()) {
					// The left and right buttons page through the carousel; the centre button
					// opens the entry shown, whose number becomes the new menuStatus.
					pageMenuShowStatus(-1);
				}
				// 按钮2
				UIB.uib.tb_r.setTBData(564, 423, 127, 115);
				UIB.uib.tb_r.keyAction(ICanvas.mPoint);
				if (UIB.uib.tb_r.getTouchClick()) {
					pageMenuShowStatus(+1);
				}
				// 按钮3
				UIB.uib.tb_s.setTBData(398, 427, 200, 106);
				UIB.uib.tb_s.keyAction(ICanvas.mPoint);
				if (UIB.uib.tb_s.getTouchClick()) {
					setMenuStatus(GS.menuShowStatus);
				}
				break;
			}
		}
	}
	/**
	 * Only the load/delete dialog reacts to release: lifting the finger outside the rectangle that
	 * isInRect checks with 156, 121, 481, 313 closes it.
	 */
	public void keyUp() 
	{
		super.keyUp();
		switch (GS.menu2Status) {
		case 0:
		case 1:
		case 2:
			break;
		case 3:
			if (!ShareCtrl.sc.isInRect(lastPoint.x, lastPoint.y, 156, 121, 481,
					313)) {
				// 返回
				setMenu2Status(-1);
			}
			break;
		default:
			switch (GS.menuStatus) {
			case 0:
			case 1:
				break;
			case 2:
				break;
			case 3:
				break;
			case 4:
				break;
			case 5:
				break;
			case -1:
				break;
			}
			break;
		}
	}

	/**
	 * Selected save slot, 0 or 1 in this class; used as the DB archive index.
	 */
	private int archiveIndex;

	/**
	 * Thumbnail index of slot 0's map, passed with 5 to paintImageX_FV; -1 means the slot is empty
	 * and only the frame is drawn.
	 */
	private int firstSlotMapIndex;

	private int secondSlotMapIndex;

	/**
	 * Entries 2 and 6 run their action and rewrite the value to -1, so the menu stays on the
	 * carousel; 5 falls to the default and is stored without a transition.
	 */
	public void setMenuStatus(int menuStatus) 
	{
		switch (menuStatus) {
		case -1:
			ShareCtrl.sc.playTransitionUI();
			break;
		case 0:
			ShareCtrl.sc.playTransitionUI();
			// 存档
			break;
		case 1:
			ShareCtrl.sc.playTransitionUI();
			break;
		case 2:
			// 更多
			menuStatus = -1;
			BFFAActivity.bffa.viewMore();

			break;
		case 3:
			ShareCtrl.sc.playTransitionUI();
			// 音效
			break;
		case 4:
			ShareCtrl.sc.playTransitionUI();
			// 帮助
			break;
		case 6:
			// 退出
			menuStatus = -1;
			// isClick keeps exitGame from being started again while the flag is already set.
			if (!BFFAActivity.bffa.gameMenuCanvas.isClick) {
				BFFAActivity.bffa.gameMenuCanvas.isClick = true;
				BFFAActivity.bffa.gameMenuCanvas.exitGame();
			}
			break;
		default:
			break;
		}
		// The particle is visible only on the carousel page (-1) and hidden on every other page.
		if(!PS.isSmall)
		{
			switch (menuStatus) {
			case -1:
				nameParticle.setVisible(true);
				break;
			default:
				nameParticle.setVisible(false);
				break;
			}
		}
		// Stores the possibly rewritten value, not the argument.
		GS.menuStatus = menuStatus;
	}

	public void setMenu2Status(int menu2Status) 
	{
		GS.menu2Status = menu2Status;
	}

	/**
	 * Steps the carousel index with wrap-around over 0 to 6 and skips 1 in the same direction.
	 * Example: from 0 with -1 it becomes -1, wraps to 6; from 2 with -1 it lands on 1 and recurses
	 * to 0; from 0 with +1 it goes 1 then 2. The recursion ends because the next value is never 1
	 * again.
	 */
	private void pageMenuShowStatus(int step) 
	{
		GS.menuShowStatus += step;
		if (GS.menuShowStatus > 6) 
		{
			GS.menuShowStatus = 0;
		}
		if (GS.menuShowStatus < 0) 
		{
			GS.menuShowStatus = 6;
		}

		if (GS.menuShowStatus == 1) // 跳过第1项
		{
			pageMenuShowStatus(step);
		}
	}

	/**
	 * Draws the page chosen by menuStatus first, then any dialog selected by menu2Status on top of
	 * it.
	 */
	public void paintX(Canvas canvas, Paint paint) 
	{
		switch (GS.menuStatus) {
		case 0:
		case 1:
			// 存档
			paintSave(canvas, paint);
			break;
		case 3:
			// 音效
			ShareCtrl.sc.paintSound(canvas, paint);
			break;
		case 4:
			// 帮助
			ShareCtrl.sc.paintHelp(canvas, paint);
			break;
		case 5:
			ShareCtrl.sc.paintBg(canvas, paint);
			T.TP.paintImage(canvas, paint, Pic.imageSrcs(23), 400, 240, 0);
			T.TP.paintImage(canvas, paint, Pic.imageSrcs(21), 400, 43, 0);
			T.TP.paintImage(canvas, paint, Pic.imageSrcs(29), 390, 428, 0);
			T.TS.paintStringX_V(
					canvas,
					paint,
					"游戏名称：圣光战记"
							+ "*发行商：示例游戏公司"
							+ "*客服电话：555-01234567"
							+ "*客服邮箱：support@mail.example",
					200,
					100,
					500,
					500, 0);
			break;
		default:

			T.TP.paintImage(canvas, paint, Pic.imageSrcs(38), 400, 240, 0);

			T.TP.paintImage(canvas, paint, Pic.imageSrcs(39), 415, 180, 0);

			// The frame GS.menuShowStatus out of 7 matches the seven carousel values 0 to 6.
			T.TP.paintImageX_FV(canvas, paint, Pic.imageSrcs(37), 415, 416,
					GS.menuShowStatus, 7, 0);
			break;
		}
		switch (GS.menu2Status) {
		// Dialogs 0, 1 and 2 share one layout and differ only in the title image, 71, 69 or 62.
		case 0:
			ShareCtrl.sc.paintB(canvas, paint);
			T.TP.paintImage(canvas, paint, Pic.imageSrcs(55), 400, 203, 0);
			T.TP.paintImage(canvas, paint, Pic.imageSrcs(71), 400, 158, 0);
			T.TP.paintImageX_FV(canvas, paint, Pic.imageSrcs(63), 270, 282, 0,
					2, 0);
			T.TP.paintImageX_FV(canvas, paint, Pic.imageSrcs(63), 521, 282, 1,
					2, 0);
			break;
		case 1:
			ShareCtrl.sc.paintB(canvas, paint);
			T.TP.paintImage(canvas, paint, Pic.imageSrcs(55), 400, 203, 0);
			T.TP.paintImage(canvas, paint, Pic.imageSrcs(69), 400, 158, 0);
			T.TP.paintImageX_FV(canvas, paint, Pic.imageSrcs(63), 270, 282, 0,
					2, 0);
			T.TP.paintImageX_FV(canvas, paint, Pic.imageSrcs(63), 521, 282, 1,
					2, 0);
			break;
		case 2:
			ShareCtrl.sc.paintB(canvas, paint);
			T.TP.paintImage(canvas, paint, Pic.imageSrcs(55), 400, 203, 0);
			T.TP.paintImage(canvas, paint, Pic.imageSrcs(62), 400, 158, 0);
			T.TP.paintImageX_FV(canvas, paint, Pic.imageSrcs(63), 270, 282, 0,
					2, 0);
			T.TP.paintImageX_FV(canvas, paint, Pic.imageSrcs(63), 521, 282, 1,
					2, 0);
			break;
		// Dialog 3 reads the current archive, which keyAction sets before it switches to 3;
		// entries 2 and 1 of its game data are drawn as numbers.
		case 3:
			T.TP.paintImage(canvas, paint, Pic.imageSrcs(55), 392, 273, 0);
			T.TP.paintImage(canvas, paint, Pic.imageSrcs(57), 398, 152, 0);
			T.TP.paintImageX_FV(canvas, paint, Pic.imageSrcs(26), 398, 152, 0,
					2, 0);
			T.TP.paintImage(canvas, paint, Pic.imageSrcs(56), 387, 240, 0);
			T.TP.paintImageX_FV(canvas, paint, Pic.imageSrcs(60), 291, 350, 1,
					2, 0);
			T.TP.paintImageX_FV(canvas, paint, Pic.imageSrcs(60), 489, 350, 0,
					2, 0);
			T.TP.paintNumberX(canvas, paint, Pic.imageSrcs(59),
					DB.db.getCurArchive().getGameData()[2], 449, 212, 0, 0);
			T.TP.paintNumberX(canvas, paint, Pic.imageSrcs(59),
					DB.db.getCurArchive().getGameData()[1], 449, 270, 0, 0);

			break;
		default:
			break;
		}
		paintDebug(canvas, paint);
	}

	private void paintDebug(Canvas canvas, Paint paint) 
	{

	}

	// 存档选择画面
	private void paintSave(Canvas canvas, Paint paint) 
	{
		// The selection highlight, image 54, is drawn last over the slot matching archiveIndex, so
		// it covers the thumbnail.
		ShareCtrl.sc.paintBg(canvas, paint);
		T.TP.paintImage(canvas, paint, Pic.imageSrcs(23), 400, 240, 0);
		T.TP.paintImage(canvas, paint, Pic.imageSrcs(36), 400, 44, 0);
		T.TP.paintImage(canvas, paint, Pic.imageSrcs(24), 248, 236, 0);
		switch (firstSlotMapIndex) {
		case -1:
			break;
		default:
			T.TP.paintImageX_FV(canvas, paint, Pic.imageSrcs(75), 248, 236,
					firstSlotMapIndex, 5, 0);
			break;
		}
		T.TP.paintImage(canvas, paint, Pic.imageSrcs(24), 561, 236, 0);
		switch (secondSlotMapIndex) {
		case -1:
			break;
		default:
			T.TP.paintImageX_FV(canvas, paint, Pic.imageSrcs(75), 561, 236,
					secondSlotMapIndex, 5, 0);
			break;
		}
		T.TP.paintImage(canvas, paint, Pic.imageSrcs(25), 249, 266, 0);
		T.TP.paintImage(canvas, paint, Pic.imageSrcs(25), 562, 266, 0);
		T.TP.paintImageX_FV(canvas, paint, Pic.imageSrcs(26), 249, 266, 0, 2, 0);
		T.TP.paintImageX_FV(canvas, paint, Pic.imageSrcs(26), 562, 266, 1, 2, 0);
		switch (archiveIndex) {
		case 0:
			T.TP.paintImage(canvas, paint, Pic.imageSrcs(54), 248, 236, 0);
			break;
		case 1:
			T.TP.paintImage(canvas, paint, Pic.imageSrcs(54), 561, 236, 0);
			break;
		}
		T.TP.paintImage(canvas, paint, Pic.imageSrcs(28) , 400, 423 , 0);
	}
	 /**
	  * The particle is made visible again on each show, on large screens.
	  */
	 public void show() 
	 {
		super.show();
		if(!PS.isSmall)
		{
		 nameParticle.setVisible(true);
		}
	 }
	 public void disingData() 
	 {
		super.disingData();
		if(!PS.isSmall)
		{
		 GLCanvas.getInit().removeNode(nameParticle);
		}
	 }

	 public void loadingData()
	 {
		 super.loadingData();
		 if(!PS.isSmall)
		 {
			 // Created hidden; setMenuStatus and show decide when it appears.
			 nameParticle = CCParticleGalaxy.node_2();
		 	nameParticle.setVisible(false);
			 CGPoint startPoint = CGPoint.ccp(257.0f-13.0f, 304.0f-44.0f);
			 nameParticle.setPosition(ShareCtrl.sc.getAGLPosition(startPoint));
			 CGPoint endPoint = CGPoint.ccp(581.0f, 304.0f-44.0f);
			 // CCMoveBy moves by an offset, here the converted end point, over 5 seconds; the
			 // sequence with its reverse returns to the start, so repeating it forever makes a
			 // back-and-forth sweep.
			 CCIntervalAction moveOut = CCMoveBy.action_3(5, ShareCtrl.sc.getAGLPosition(endPoint) );
			 CCIntervalAction moveBack = moveOut.reverse();
			 CCIntervalAction move = CCSequence.actions(moveOut, moveBack);
			 nameParticle.runAction(CCRepeatForever.action(move));
			 GLCanvas.getInit().addNode(nameParticle);
		 }
		 
		 initData();
	 }
	 	
	
	 private void initData() 
	 {
		 // Both statuses return to -1, the carousel with no dialog, each time data is loaded.
		 GS.menu2Status = -1;
		 GS.menuStatus = -1;
		 firstSlotMapIndex = -1;
		 secondSlotMapIndex = -1;
		 // A missing archive leaves the slot's thumbnail index at -1.
		 Archive archive = DB.db.getArchive(0);
		 if (archive != null) 
		 {
			 firstSlotMapIndex = archive.getMapIndex();
		 }
		 archive = DB.db.getArchive(1);
		 if (archive != null) 
		 {
			 secondSlotMapIndex = archive.getMapIndex();
		 }
	 }
}
