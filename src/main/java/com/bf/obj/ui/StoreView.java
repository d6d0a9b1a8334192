/*
 * Runs the in-game shop screen: it draws item prices and a highlight, turns taps into purchases or
 * dialogs, and writes results to the save archive through DB. loadingData must run before
 * painting. In GAME_STORE status it creates a StoryPlayer that paintX draws and keyUp advances;
 * when the story ends it switches to GAME_SHOP. menu2Status is shared by paintX and keyUp and
 * selects which dialog is drawn and how taps are read. Prices in popMenoy are rebuilt by initMenoy
 * after every purchase, and isUpdate decides whether paintX redraws the whole store or reuses the
 * cached buffer.
 */
package com.bf.obj.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.pic.Pic;
import com.bf.aabaSgzj.BFFAActivity;
import com.bf.aabaSgzj.R;
import com.bf.db.DB;
import com.bf.db.DB1;
import com.bf.obj.data.RoleDataByCal;
import com.bf.obj.ui.component.StoryPlayer;
import com.bf.sound.MUAU;
import com.bf.sound.MuAuPlayer;
import com.bf.status.GS;
import com.bf.status.PS;
import com.bf.tool.GameData;
import com.bf.tool.LayerData;
import com.bf.tool.ShareCtrl;
import com.bf.tool.StrData;

public class StoreView extends GameInterface {
	/**
	 * Price anchors, one per slot. Slots 4–6 draw the numbers in popMenoy here; the other slots
	 * draw StrData.propPrice text offset by (-30, -20).
	 */
	private int moneyPosition[][] = { { 164, 238 }, { 164, 306 }, { 164, 374 },
			{ 164, 442 }, { 700, 238 }, { 700, 306 }, { 700, 374 },
			{ 700, 442 } };
	/**
	 * Tap rectangles passed to isInRect. The index of a hit becomes positionIndex, which also
	 * picks highlightPosition and the StrData.magicStr description.
	 */
	private int position[][] = { { 12, 187, 227, 68 }, { 12, 254, 227, 68 },
			{ 12, 320, 227, 68 }, { 12, 389, 227, 68 },
			{ 560, 187, 227, 68 }, { 560, 254, 227, 68 },
			{ 560, 320, 227, 68 }, { 560, 387, 227, 68 } };

	private int highlightPosition[][] = { { 128, 222 }, { 128, 290 }, { 128, 355 },
			{ 128, 422 }, { 674, 222 }, { 674, 290 }, { 674, 355 },
			{ 674, 422 } };
	/**
	 * Two extra tap areas at the top: index 0 starts buyPropFee(5) and index 1 starts
	 * buyPropFee(4), with no selection step first.
	 */
	private int position2[][] = { { 475, 0, 70, 70 }, { 575, 0, 70, 70 } };
	/**
	 * Price by item level, read from armsData[1..4] and clamped to the last entry, so level 2
	 * costs 2000 and any level from 5 up costs 10000.
	 */
	private int commodityValue[] = { 500, 1000, 2000, 4000, 8000, 10000 };
	/**
	 * Forging price by armsData[0], clamped in the same way, so level 3 costs 10000 and level 7
	 * costs 30000.
	 */
	private int forgingValue[] = { 1000, 2000, 5000, 10000, 30000 };
	/**
	 * Current price of each of the 8 slots: filled by initMenoy, drawn by paintStore for slots 4–6
	 * and checked by buyCommodity.
	 */
	private int popMenoy[];

	/**
	 * Non-null only while the GAME_STORE story plays; loadingData creates it and it is cleared
	 * once the story reports status 4.
	 */
	private StoryPlayer story;
	/**
	 * Time of the last highlight frame change, used to pace the animation.
	 */
	private long pTimeo;

	/** 特效 */
	private int pIndex;
	/** 页面状态 */
	private int menu2Status;
	/** 是否重绘 */
	private boolean isUpdate;
	/** 是否重绘灰色背景 */
	private boolean isBg;
	/** 位置索引 */
	private int positionIndex;
	/** 角色选择索引 */
	private int roleIndex;

	/**
	 * Set when a billing request starts and cleared in every billing callback, so repeated taps
	 * cannot open a second request meanwhile.
	 */
	private boolean isClick;

	public StoreView() {
		popMenoy = new int[8];
		// Picture ids used by this screen, including 43 (the store background) and 141 (the slot
		// highlight).
		image = new int[] { 28, 33, 35, 44, 45, 47, 48, 55, 63, 181, 72, 73,
				141 };
		imageJpg = new int[] { 43 };
	}

	/**
	 * Draws the store (fully or from the cache), the animated highlight and the description, then
	 * either the story or the dialog chosen by menu2Status.
	 */
	@Override
	public void paintX(Canvas g, Paint p) {
		if (isUpdate) {
			paintStore(g, p);
		} else {
			T.TP.paintImage(g, p, ShareCtrl.sc.bufImg, 0, 0, 5);
		}
		T.TP.paintImageX_FV(g, p, Pic.imageSrcs(141),
				highlightPosition[positionIndex][0], highlightPosition[positionIndex][1],
				pIndex, 3, 0);

		T.TS.paintStringX_V(g, p, StrData.magicStr[positionIndex], 254, 323,
				295, 138, GameData.inRGBColor, GameData.outRGBColor, 2);

		// Moves to the next highlight frame once more than 50 ms have passed, cycling 0, 1, 2.
		if (T.getTimec() - pTimeo > 50L) {
			pIndex++;
			if (pIndex > 2) {
				pIndex = 0;
			}
			pTimeo = T.getTimec();
		}
		switch (GS.gameStatus) {
		case GS.GAME_STORE:
			story.paintStory(g, p);
			// When the story reports status 4, the archive is updated (gameData[6] cleared, story
			// index set to 5) before saveDB, so the saved copy holds both changes. The screen then
			// moves to GAME_SHOP.
			switch (story.getStoryStatus()) {
			case 4:
				int gameData[] = DB.db.getCurArchive().getGameData();
				gameData[6] = 0;
				DB.db.getCurArchive().setGameData(gameData);
				DB.db.getCurArchive().setStoryIndex(5);
				DB.db.saveDB();
				RoleDataByCal.rdbc.refreshPlayerData();
				story = null;
				setGameStatus(GS.GAME_SHOP);
				break;
			}
			break;
		default:
			// Status 0 draws no dialog. Statuses 1 and 2 fall to the default message box, and 3 is
			// a message variant. Status 4 is the role picker, 5 is the picker with a confirm
			// overlay, and 6 is the purchase confirm.
			switch (menu2Status) {
			case 0:
				break;
			case 3:
				T.TP.paintImage(g, p, Pic.imageSrcs(55), 406, 234, 0);
				T.TS.paintStringX(g, p, StrData.storeStr[menu2Status], 233,
						136, 347, 130, GameData.inRGBColor,
						GameData.outRGBColor, 1, 1);
				T.TP.paintImage(g, p, Pic.imageSrcs(28), 407, 315, 0);
				break;
			case 4:
			case 5:
				T.TP.paintImage(g, p, Pic.imageSrcs(47), 396, 238, 4);
				T.TP.paintImage(g, p, Pic.imageSrcs(47), 396, 238, 3, 4);
				T.TP.paintImage(g, p, Pic.imageSrcs(48), 396, 111, 0);
				// Three role portraits 173 px apart, starting at x 224. Frame i of image 72 is
				// drawn, and image 73 marks roleIndex.
				for (int i = 0; i < 3; i++) {
					int x = 224 + 173 * i;
					T.TP.paintImageX_FV(g, p, Pic.imageSrcs(72), x, 245, i, 4,
							0);
					if (i == roleIndex) {
						T.TP.paintImage(g, p, Pic.imageSrcs(73), x, 245, 0);
					}
				}
				if (menu2Status == 5) {
					ShareCtrl.sc.paintB(g, p);
					T.TP.paintImage(g, p, Pic.imageSrcs(55), 406, 234, 0);
					T.TP.paintImage(g, p, Pic.imageSrcs(181), 407, 202, 0);
					T.TP.paintImageX_FV(g, p, Pic.imageSrcs(63), 259, 316, 0,
							2, 0);
					T.TP.paintImageX_FV(g, p, Pic.imageSrcs(63), 557, 316, 1,
							2, 0);
				}
				break;
			case 6:
				ShareCtrl.sc.paintB(g, p);
				T.TP.paintImage(g, p, Pic.imageSrcs(55), 406, 234, 0);
				T.FG.drawString(g, p, StrData.isBuy[0], 407, 202, 0,
						GameData.inRGBColor, GameData.outRGBColor);
				T.TP.paintImageX_FV(g, p, Pic.imageSrcs(63), 259, 316, 0, 2,
						0);
				T.TP.paintImageX_FV(g, p, Pic.imageSrcs(63), 557, 316, 1, 2,
						0);
				break;
			default:
				T.TP.paintImage(g, p, Pic.imageSrcs(55), 406, 234, 0);
				T.FG.drawString(g, p, StrData.storeStr[menu2Status], 407, 202,
						0, GameData.inRGBColor, GameData.outRGBColor);
				T.TP.paintImage(g, p, Pic.imageSrcs(28), 407, 315, 0);
				break;
			}
		}
	}

	/**
	 * Returning to 0 recomputes every price through initMenoy, which also forces a full repaint.
	 */
	public void setMenu2Status(int status) {
		this.menu2Status = status;
		switch (this.menu2Status) {
		case 0:
			initMenoy();
			break;
		}
	}

	public void setUpdate(boolean isUpdate, boolean isBg) {
		this.isUpdate = isUpdate;
		this.isBg = isBg;
	}

	private void paintStore(Canvas g, Paint p) {
		T.TP.paintImage(g, p, Pic.imageSrcs(43), 0, 0, 5);
		T.TP.paintNumberX(g, p, Pic.imageSrcs(44),
				DB.db.getCurArchive().getGameData()[1], 178, 60, 0, 2);
		// Coins come from gameData[1].
		for (int i = 0; i < moneyPosition.length; i++) {
			if (i == 4 || i == 5 || i == 6) {
				T.TP.paintNumberX(g, p, Pic.imageSrcs(45), popMenoy[i],
						moneyPosition[i][0], moneyPosition[i][1], 0, 0);
			} else {
				T.TS.paintStringX_V(g, p, StrData.propPrice[i],
						moneyPosition[i][0] - 30, moneyPosition[i][1] - 20, 80,
						30, GameData.inRGBColor, GameData.outRGBColor, 2);
			}
		}

		for (int i = 0; i < position2.length; i++) {
			T.TS.paintStringX_V(g, p, StrData.propPrice[0], position2[i][0],
					position2[i][1] + 50, 80, 30, GameData.inRGBColor,
					GameData.outRGBColor, 2);
		}
		// Copies Pic.systemA into the shared gBuf buffer.
		T.TP.paintImage(ShareCtrl.sc.gBuf, ShareCtrl.sc.pBuf,
				Pic.systemA, 0, 0, 5);
		if (isBg) {
			ShareCtrl.sc.paintB(g, p, 150);
		}
		// After one full repaint, later frames blit ShareCtrl.sc.bufImg until setUpdate(true, ...)
		// is called again.
		setUpdate(false, false);
	}

	private void setGameStatus(int gStatus) {
		GS.gameStatus = gStatus;
		switch (GS.gameStatus) {
		case GS.GAME_SHOP:
			story = null;
			setUpdate(true, false);
			break;
		}
	}

	@Override
	public void keyUp() {
		super.keyUp();
		switch (GS.gameStatus) {
		case GS.GAME_STORE:
			// Each tap moves the story forward one step.
			if (story != null) {
				MuAuPlayer.muaup.aupStart(MUAU.AU_0);
				story.nextStory();
			}
			break;
		default:
			// A tap that closes a dialog is not also taken as a list tap.
			int lastStatus = menu2Status;
			switch (menu2Status) {
			case 1:
			case 2:
			case 3:
				// In message dialogs 1–3, a tap inside the box closes the dialog.
				if (ShareCtrl.sc.isInRect(lastPoint.x, lastPoint.y, 202,
						246, 410, 169)) {
					MuAuPlayer.muaup.aupStart(MUAU.AU_0);
					setMenu2Status(0);
				}
				break;
			case 4:
				for (int i = 0; i < 3; i++) {
					int x = 157 + i * 172;
					if (ShareCtrl.sc.isInRect(lastPoint.x, lastPoint.y, x,
							177, 136, 138)) {
						MuAuPlayer.muaup.aupStart(MUAU.AU_0);
						// The comparison runs before roleIndex is assigned. From roleIndex 0, a
						// tap on portrait 1 only selects it; a second tap on portrait 1 then opens
						// confirm status 5.
						if (i == roleIndex) {
							setMenu2Status(5);
						}
						roleIndex = i;
					}
				}
				break;
			case 5:
				if (ShareCtrl.sc.isInRect(lastPoint.x, lastPoint.y,
						203, 265, 123, 111)) {
					MuAuPlayer.muaup.aupStart(MUAU.AU_0);
					// Confirming sets player index roleIndex*2 and armsData to {1,0,0,0,0}. It
					// builds a new gameData with coins minus 2000 (5000 becomes 3000), [2]=1,
					// [4]=50 and zeros elsewhere.
					DB.db.getCurArchive().setPlayerIndex(roleIndex * 2);
					int armsData[] = new int[5];

					armsData[0] = 1;
					DB.db.getCurArchive().setArmsData(armsData);
					int gameData[] = new int[8];
					gameData[1] = DB.db.getCurArchive().getGameData()[1] - 2000;
					gameData[2] = 1;
					gameData[4] = 50;
					DB.db.getCurArchive().setGameData(gameData);
					DB.db.saveDB();
					RoleDataByCal.rdbc.refreshPlayerData();
					if (LayerData.player != null) {
						LayerData.player.initSpx(DB.db.getCurArchive()
								.getPlayerIndex());
					}
					setMenu2Status(0);
					// Leaves the switch so the cancel area below is not also tested.
					break;
				}
				if (ShareCtrl.sc.isInRect(lastPoint.x, lastPoint.y,
						486, 261, 141, 121)) {
					MuAuPlayer.muaup.aupStart(MUAU.AU_0);
					setMenu2Status(4);
				}
				break;
			case 6:
				if (ShareCtrl.sc.isInRect(lastPoint.x, lastPoint.y,
						203, 265, 123, 111)) {
					MuAuPlayer.muaup.aupStart(MUAU.AU_0);
					buyCommodity(positionIndex);
					// buyCommodity may already have moved menu2Status to 1, 2 or 4. The reset to 0
					// happens only if it is still 6, so those dialogs stay on screen.
					switch (menu2Status) {
					case 6:
						setMenu2Status(0);
						break;
					}
					break;
				}

				if (ShareCtrl.sc.isInRect(lastPoint.x, lastPoint.y,
						486, 261, 141, 121)) {
					MuAuPlayer.muaup.aupStart(MUAU.AU_0);
					setMenu2Status(0);
				}
				break;
			}
			if (lastStatus == 0) {
				// Top-right exit area. From pause it returns to pause. With story index 5 it
				// advances to the next layer and opens GAME_LAYER. Otherwise it returns to the
				// previous status.
				if (ShareCtrl.sc.isInRect(lastPoint.x, lastPoint.y,
						653, 0, 147, 80)) {
					MuAuPlayer.muaup.aupStart(MUAU.AU_0);
					switch (GS.gameLastStatus) {
					case GS.GAME_PAUSE:
						BFFAActivity.bffa
								.gameChangeCanvas(GS.gameLastStatus);
						break;
					default:
						switch (DB.db.getCurArchive().getStoryIndex()) {
						case 5:
							LayerData.curLayer++;
							DB.db.getCurArchive().nextLayerc();
							LayerData.gameStatus = 0;
							GameData.layerIndex = 0;
							BFFAActivity.bffa.gameChangeCanvas(GS.GAME_LAYER);
							break;
						default:
							BFFAActivity.bffa
									.gameChangeCanvas(GS.gameLastStatus);
							break;
						}

						break;
					}
				} else {
					MuAuPlayer.muaup.aupStart(MUAU.AU_0);
					for (int i = 0; i < position.length; i++) {
						if (ShareCtrl.sc.isInRect(lastPoint.x, lastPoint.y,
								position[i][0], position[i][1], position[i][2],
								position[i][3])) {
							// Slots work with two taps: the first only moves the highlight. A
							// second tap on the same slot opens confirm 6 for slots 4–6, or starts
							// billing for the others.
							if (positionIndex == i) {
								switch (i) {
								case 4:
								case 5:
								case 6:
									setMenu2Status(6);
									break;
								default:
									if (!isClick) {
										isClick = true;
										buyPropFee(positionIndex);
									}
									break;
								}
							}
							positionIndex = i;
							break;
						}
					}
					for (int i = 0; i < position2.length; i++) {
						if (ShareCtrl.sc.isInRect(lastPoint.x, lastPoint.y,
								position2[i][0], position2[i][1],
								position2[i][2], position2[i][3])) {
							if (!isClick) {
								isClick = true;
								switch (i) {
								case 0:
									buyPropFee(5);
									break;
								case 1:
									buyPropFee(4);
									break;
								}
							}
						}
					}
				}
			}
			break;
		}
	}

	/** 初始化商品价格 */
	private void initMenoy() {
		// For slots 0–3 and 4, a level read from armsData is clamped and looked up in the matching
		// price table. Slot 5 costs 100, slot 6 costs 2000, and slot 7 keeps the starting 100. For
		// example, armsData[2]=9 clamps to index 5, so slot 1 costs 10000.
		int propsData[] = null;
		int index = 0;
		for (int i = 0; i < popMenoy.length; i++) {
			index = 100;
			propsData = DB.db.getCurArchive().getArmsData();
			switch (i) {
			case 0:
			case 1:
			case 2:
			case 3:
				index = propsData[i + 1];
				if (index >= commodityValue.length) {
					index = commodityValue.length - 1;
				}
				index = commodityValue[index];
				break;
			case 4:
				index = propsData[0];
				if (index >= forgingValue.length) {
					index = forgingValue.length - 1;
				}
				index = forgingValue[index];
				break;
			case 5:
				index = 100;
				break;
			case 6:
				index = 2000;
				break;
			}
			popMenoy[i] = index;
		}
		setUpdate(true, false);
	}

	/** 购买商品 */
	private void buyCommodity(int cIndex) {
		// Only slots 4, 5 and 6 are checked against coins. Slots 0–3 and 7 arrive here after
		// billing succeeds and skip the check. With 1500 coins and a forging price of 2000, slot 4
		// opens message 1 instead.
		int propsData[] = DB.db.getCurArchive().getArmsData();
		int gameData[] = DB.db.getCurArchive().getGameData();
		int menoy = popMenoy[cIndex];
		if (cIndex != 6 && cIndex != 4 && cIndex != 5
				|| gameData[1] >= menoy) {
			switch (cIndex) {
			case 0:
			case 1:
			case 2:
				// Slots 0–2 raise armsData[1..3]. Slot 3 raises armsData[4] and adds 100 to
				// gameData[3].
				propsData[cIndex + 1] += 1;
				break;
			case 3:
				propsData[4] += 1;
				gameData[3] += 100;
				break;
			case 4:// 兵器铸造
				// Forging above level 5 shows message 2 and returns before anything is saved or
				// charged.
				if (propsData[0] > 5) {
					setMenu2Status(2);
					return;
				}
				gameData[1] -= menoy;
				propsData[0] += 1;
				switch (propsData[0]) {
				case 4:
					// Player indices start even (roleIndex * 2 on role selection), so reaching
					// forging level 4 moves an even index to its odd partner exactly once.
					if (DB.db.getCurArchive().getPlayerIndex() % 2 == 0) {
						DB.db.getCurArchive().setPlayerIndex(
								DB.db.getCurArchive().getPlayerIndex() + 1);
					}
					break;
				}
				break;
			case 5:
				if (gameData[5] > 8) {
					setMenu2Status(2);
					return;
				}
				gameData[1] -= menoy;
				gameData[5] += 1;
				break;
			case 6:
				// Slot 6 charges nothing here: it opens the role picker, and the 2000 that matches
				// popMenoy[6] is deducted on confirm in keyUp.
				setMenu2Status(4);
				return;
			case 7:
				DB1.db.setLayer(1);
				DB1.db.saveDB();
				break;
			}
			// The arrays are written back and saved, then stats and the player sprite are rebuilt
			// with the possibly changed player index. Prices are recomputed last so they use the
			// new levels.
			DB.db.getCurArchive().setArmsData(propsData);
			DB.db.getCurArchive().setGameData(gameData);
			DB.db.saveDB();
			RoleDataByCal.rdbc.refreshPlayerData();
			if (LayerData.player != null) {
				LayerData.player.initSpx(DB.db.getCurArchive()
						.getPlayerIndex());
			}
			initMenoy();
		} else {
			setMenu2Status(1);
		}
	}

	@Override
	public void show() {
		super.show();
		ShareCtrl.sc.resetKeyCtrl();
		MuAuPlayer.muaup.mupStart(R.raw.mu2);
	}

	@Override
	public void loadingData() {
		super.loadingData();
		switch (GS.gameStatus) {
		case GS.GAME_SHOP:
			setUpdate(true, false);
			break;
		case GS.GAME_STORE:
			story = new StoryPlayer(StrData.storyStr_3[LayerData.curLayer]);
			setUpdate(true, true);
			break;
		}
		initMenoy();
	}

	/**
	 * Maps a slot to a billing code; only type 7 is sent as non-single. Music is unloaded while
	 * billing runs, and each callback reloads it, restarts the last track and clears isClick. On
	 * success, types 4 and 5 set DB flags, and every other type is applied through buyCommodity.
	 */
	public void buyPropFee(int type) {
		String code = "";
		boolean isSingle = false;
		switch (type) {
		case 0:
			code = "007";
			isSingle = true;
			break;
		case 1:
			code = "006";
			isSingle = true;
			break;
		case 2:
			code = "008";
			isSingle = true;
			break;
		case 3:
			code = "009";
			isSingle = true;
			break;
		case 4:
			code = "005";
			isSingle = true;
			break;
		case 5:
			code = "004";
			isSingle = true;
			break;
		case 7:
			code = "003";
			isSingle = false;
			break;
		}
		if (PS.IS_SoundMU) {
			MuAuPlayer.muaup.disMAData();
		}
		cn.cmgame.billing.api.GameInterface.doBilling(BFFAActivity.bffa,
				true, isSingle, code,
				new cn.cmgame.billing.api.GameInterface.BillingCallback() {

					@Override
					public void onUserOperCancel(String arg0) {
						if (PS.IS_SoundMU) {
							MuAuPlayer.muaup.loadMAData();
							MuAuPlayer.muaup
									.mupStart(MuAuPlayer.muaup.lastId);
						}
						isClick = false;
					}

					@Override
					public void onBillingSuccess(String arg0) {
						if (PS.IS_SoundMU) {
							MuAuPlayer.muaup.loadMAData();
							MuAuPlayer.muaup
									.mupStart(MuAuPlayer.muaup.lastId);
						}
						if(type==4||type==5){
							switch (type) {
							case 4:
								DB.db.setLayers(1);
								DB.db.saveDB();
								break;
							case 5:
								DB.db.setMoney(1);
								DB.db.saveDB();
								break;
							}
						}else {
							buyCommodity(type);
						}
						isClick = false;
					}

					@Override
					public void onBillingFail(String arg0) {
						if (PS.IS_SoundMU) {
							MuAuPlayer.muaup.loadMAData();
							MuAuPlayer.muaup
									.mupStart(MuAuPlayer.muaup.lastId);
						}
						isClick = false;
					}
				});
	}
}
