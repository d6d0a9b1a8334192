/*
 * Draws the in-game heads-up display and handles its touch buttons, as one shared instance created
 * on demand. Each frame, paintX picks error, pause or HUD drawing from GS.gameStatus, then lays a
 * dialog over it chosen by GS.gameMenu2Status. keyAction tests ICanvas.mPoint against rectangles
 * loaded into the shared UIB buttons and moves the game between states through setGameStatus,
 * setGameMenu2Status and setGamePauseStatus. The pause backdrop is pre-rendered into ShareCtrl's
 * buffer by updateBuf and then copied to the screen. The level-up, boss-bar, blink and mini-map
 * animations advance by comparing T.getTimec with stored timestamps inside the paint path, so they
 * only move while painting runs.
 */
package com.bf.obj.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.allinone.bftool.T;
import com.allinone.bftool.i.ICanvas;
import com.allinone.bftool.pic.Pic;
import com.bf.aabaSgzj.BFFAActivity;
import com.bf.aabaSgzj.R;
import com.bf.db.DB;
import com.bf.obj.data.RoleDataByCal;
import com.bf.obj.map.MapDrawer;
import com.bf.obj.ui.component.BatterEff;
import com.bf.obj.ui.component.BeBrokenEff;
import com.bf.sound.MUAU;
import com.bf.sound.MuAuPlayer;
import com.bf.status.GS;
import com.bf.status.PS;
import com.bf.tool.GameData;
import com.bf.tool.LayerData;
import com.bf.tool.ShareCtrl;
import com.bf.tool.StrData;
import com.bf.tool.UIB;
import org.cocos2d.particlesystem.JCCParticleFlower;

/**
 * Keeps its animation counters across frames, so they carry over until dispose drops the instance.
 */
public class GameUI {

	public static GameUI ui;
	/**
	 * Seeds the potion count from index 5 and the shown level from index 2 of the archive's game
	 * data, so paintUI's level-up check fires only once LayerData.player.expLayer differs from the
	 * saved level.
	 */
	private GameUI() {
		int data[] = DB.db.getCurArchive().getGameData();
		drugsNum = data[5];
		playerLevel = data[2];
		
	}

	
	/**
	 * Builds the instance only on the first call, or the first call after dispose; later calls
	 * return the same object with its counters intact.
	 */
	public static GameUI getInit() {
		if (ui == null) {
			ui = new GameUI();
		}
		return ui;
	}

	/**
	 * After this, the next getInit builds a new instance, which rereads the archive data and
	 * starts every animation counter from zero.
	 */
	public static void dispose() {
		if (ui != null) {
			ui = null;
		}
	}

	// 场景盾图片
	private int[][] qPosition = { { 190, 456 }, { 191, 430 }, { 206, 408 },
			{ 230, 398 } };

	/**
	 * Pulse alpha for the draining boss-bar segment; it swings between 100 and 200 in steps of 20.
	 */
	private int lAlpha = 200;
	private int lAlphaSpeed = 20;

	/**
	 * Game status restored when the pause screen's continue button is pressed; it also selects the
	 * boss bar in paintUI and the shop branch in keyAction.
	 */
	public int uiCanvas = GS.GAME_INTO;

	/**
	 * Boss icon blink: phase 0 waits 11 ticks of over 100 ms, then phase 1 fades from 255 by 25
	 * per tick, reaching 30 after 9 ticks, which drops back to phase 0.
	 */
	private int walphaStatus;
	private int walphaCount;

	private long walphaTimeo;
	private int wlAlpha;
	private long alphaTimeo;

	// 小地图
	public int small_map;
	/**
	 * When true, the mini map is drawn in place of the boss HUD.
	 */
	public boolean is_map;
	// 大地图坐标
	public int map_x;
	public int map_y;
	/**
	 * Toggles between frames 0 and 1 every 100 ms or more; p_frame does the same on an 80 ms step.
	 */
	private int map_frame;
	private long mapTimeo;
	// 角色坐标
	public int p_x;
	public int p_y;
	private int p_frame;
	private long pTimeo;

	// 获得绘画区
	public void paintX(Canvas g, Paint p) {

		// GAME_ERR shows the buffered image unchanged and GAME_PAUSE shows the pause screen; every
		// other status draws the live HUD.
		switch (GS.gameStatus) {
		case GS.GAME_ERR:
			paintErr(g, p);
			break;
		case GS.GAME_PAUSE:
			paintPause(g, p);
			break;
		default:
			// 画ui
			paintUI(g, p);
			break;
		}

		// Drawn after the main layer so the dialog covers it; both dialog cases dim the screen at
		// alpha 155 first.
		switch (GS.gameMenu2Status) {
		case GS.GAME_MENU2_1:
			ShareCtrl.sc.paintB(g, p, 155);
			T.TP.paintImage(g, p, Pic.imageSrcs(61), 221, 145, 5);
			T.TP.paintImage(g, p, Pic.imageSrcs(64), 252, 176, 5);
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(63), 296, 259, 0, 2, 5);
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(63), 474, 260, 1, 2, 5);

			break;
		case GS.GAME_MENU2_2:
			ShareCtrl.sc.paintB(g, p, 155);
			T.TP.paintImage(g, p, Pic.imageSrcs(61), 221, 145, 5);
			T.FG.drawString(g, p, "这么穷!还是以后再来吧!", 415, 220, 0,
					GameData.inRGBColor, GameData.outRGBColor);
			T.TP.paintImage(g, p, Pic.imageSrcs(28), 345, 292, 5);

			break;
		default:
			break;
		}
	}

	// ui 变量
	private int pauseSpeed;
	/**
	 * 0 while the three pause panels slide in; 1 once all have settled at their final positions.
	 */
	private int pauseStatus;
	// 暂停数组
	private int[] pauseData = new int[3];
	private long pauseTimeo;

	

	/**
	 * Tests the first touch point and, only if it misses, the second one against the same area at
	 * 748,428 with size 48, so the attack button lights while either of two fingers is on it.
	 */
	private boolean isAttackTouched() {
		boolean isTouched = false;
		Point mPoint = ICanvas.mPoint.get(0);
		if (mPoint != null && ShareCtrl.sc.touchesPoint(748, 428, 48, mPoint.x, mPoint.y)) {
			isTouched = true;
		} else {
			mPoint = ICanvas.mPoint.get(1);
			if (mPoint != null) {
				isTouched = ShareCtrl.sc.touchesPoint(748, 428, 48, mPoint.x,
						mPoint.y);
			}
		}
		return isTouched;
	}

	/**
	 * Set to true on entering pause and cleared when continue is pressed.
	 */
	public boolean isClick;

	private void paintErr(Canvas g, Paint p) {
		T.TP.paintImage(g, p, ShareCtrl.sc.bufImg1, 0, 0, 5);
	}

	/**
	 * The sound and help sub-states hand drawing to ShareCtrl; every other pause sub-state
	 * rebuilds the buffer each frame and draws the panels over it.
	 */
	private void paintPause(Canvas g, Paint p) {

		switch (GS.gamePauseStatus) {
		default:
			updateBuf(GS.GAME_PAUSE);
			T.TP.paintImage(g, p, ShareCtrl.sc.bufImg1, 0, 0, 5);
			switch (pauseStatus) {
			case 0:
				T.TP.paintImageX_FV(g, p, Pic.imageSrcs(138),
						pauseData[0] + 322, 31, 0, 3, 5);
				T.TP.paintImageX_FV(g, p, Pic.imageSrcs(138),
						pauseData[1] + 406, 187, 1, 3, 5);
				T.TP.paintImageX_FV(g, p, Pic.imageSrcs(138),
						pauseData[2] + 466, 342, 2, 3, 5);
				// Every tick of over 50 ms, the speed grows by 5 and each offset shrinks by it,
				// clamped at 0. With the start values 478, 394 and 334, the largest reaches 0 on
				// the 13th tick, and only then does the state move to 1.
				if (T.getTimec() - pauseTimeo > 50) {
					boolean isChange = true;
					pauseSpeed += 5;
					for (int i = 0; i < pauseData.length; i++) {
						pauseData[i] -= pauseSpeed;
						if (pauseData[i] <= 0) {
							pauseData[i] = 0;
						} else {
							isChange = false;
						}
					}
					if (isChange) {
						pauseStatus = 1;
					}

					pauseTimeo = T.getTimec();

				}
				break;
			default:
				// Settled panels are drawn at offset zero with no further timing.
				T.TP.paintImageX_FV(g, p, Pic.imageSrcs(138), 322, 31, 0, 3, 5);
				T.TP.paintImageX_FV(g, p, Pic.imageSrcs(138), 406, 187, 1, 3, 5);
				T.TP.paintImageX_FV(g, p, Pic.imageSrcs(138), 466, 342, 2, 3, 5);
				break;
			}
			break;
		case GS.GAME_PAUSE_2:
			ShareCtrl.sc.paintSound(g, p);
			break;
		case GS.GAME_PAUSE_3:
			ShareCtrl.sc.paintHelp(g, p);
			break;
		}

	}

	// 武将ui显示控制
	private int upStatus;
	private long lvTimeo;
	/**
	 * Size of the level-up banner; paintLvUp enlarges it each tick.
	 */
	private int w;
	private int h;
	/**
	 * Potion count shown next to its icon; keyAction decrements it when a potion is used.
	 */
	public int drugsNum;
	private int yUpOff;
	private int yUpSpeed;

	/** 角色等级 **/
	private int playerLevel;
	/**
	 * Optional particle effect for level-ups; every use checks for null, so it may be left unset.
	 */
	public JCCParticleFlower lvUpEff;

	
	/**
	 * Drawing order sets the layering: buttons, joystick and bars first, then the level-up banner,
	 * mini map or boss bar, and the broken-glass and hit effects last, on top.
	 */
	private void paintUI(Canvas g, Paint p) {
		// 左边按钮
		T.TP.paintImage(g, p, Pic.imageSrcs(11), 125, 32, 0);
		// 右边按钮
		T.TP.paintImage(g, p, Pic.imageSrcs(9), 747, 32, 0);
		// 指向块
		T.TP.paintImage(g, p, Pic.imageSrcs(6), 84, 404, 0);
		// The knob follows the joystick touch; with no touch, it rests centred on the base at
		// 84,404.
		Point tmb = UIB.uib.tmb.getTouchPoint();
		if (tmb != null) {
			T.TP.paintImage(g, p, Pic.imageSrcs(8), tmb.x, tmb.y, 0);
			UIB.uib.tmb.paintDebug(g, p);
		} else {
			T.TP.paintImage(g, p, Pic.imageSrcs(8), 84, 404, 0);
		}

		// Draws one shield per mpCutn, read from qPosition, which has four entries, so mpCutn must
		// stay between 0 and 4.
		for (int i = 0; i < LayerData.player.mpCutn; i++) {
			T.TP.paintImage(g, p, Pic.imageSrcs(2), qPosition[i][0],
					qPosition[i][1], 0);
		}
		T.TP.paintImage(g, p, Pic.imageSrcs(1), 400, 480, 2);

		// Full life draws the whole orb image; any other value draws it clipped from toY down.
		if (LayerData.player.lefe == LayerData.player._lefe) {
			T.TP.paintImage(g, p, Pic.imageSrcs(3), 233, 443, 0);
		} else {
			int toY = 0;

			// Multiplies before dividing to keep integer precision; for example, life 30 of 60
			// gives 467 - 24 = 443, so the clip shows the lower half of the 48-pixel orb.
			toY = 467 - 48 * LayerData.player.lefe / LayerData.player._lefe;

			g.save();

			g.clipRect(209, toY, 209 + 48, 467);

			T.TP.paintImage(g, p, Pic.imageSrcs(3), 233, 443 + LayerData.yOff[0], 0);

			g.restore();
			
			// The second layer is clipped to a full circle of radius 24 around the orb centre and
			// drawn with its top at toY.
			g.save();

			ShareCtrl.sc.getSectorClip(g, 233, 443 + LayerData.yOff[0], 48 / 2, 0, 360);

			T.TP.paintImage(g, p, Pic.imageSrcs(4), 233, toY + LayerData.yOff[1], 0);
			

			g.restore();

		}

		g.save();

		// Magic bar width is proportional; for example, mp 40 of mpTotal 100 gives a 50-pixel
		// visible strip starting at x 308.
		g.clipRect(308, 440, 308 + 125 * LayerData.player.mp / LayerData.player.mpTotal, 452);

		T.TP.paintImageX_FV(g, p, Pic.imageSrcs(10), 308, 442 + LayerData.yOff[2], 0, 2, 5);

		g.restore();

		g.save();

		// Experience bar uses the same 125-pixel scale against the experience needed for the next
		// level.
		g.clipRect(308, 460, 308 + 125 * LayerData.player.exp / RoleDataByCal.rdbc.upNeedExp, 470);

		T.TP.paintImageX_FV(g, p, Pic.imageSrcs(10), 308, 460 + LayerData.yOff[3], 1, 2, 5);

		g.restore();

		// 角色等级
		T.TP.paintNumberX(g, p, Pic.imageSrcs(5), playerLevel, 488,
				453 + LayerData.yOff[4], -3, 2, 3);

		// 画升级
		switch (upStatus) {
		// A level change adopts the new level, restarts the particles with emission rate
		// total/life, and starts the banner. While upStatus is 1, further level changes are picked
		// up only after the banner finishes.
		case 0:
			if (playerLevel != LayerData.player.expLayer) {
				playerLevel = LayerData.player.expLayer;
				if (lvUpEff != null) {
					lvUpEff.setEmissionRate(lvUpEff.getTotalParticles()
							/ lvUpEff.getLife());
					lvUpEff.setVisible(true);
					lvUpEff.resetSystem();
				}
				initLvUp();
				paintLvUp(g, p);
			}
			break;
		case 1:
			paintLvUp(g, p);
			break;
		}

		// Pressed and released states use different frames and different bob offsets from
		// LayerData.yOff.
		if (isAttackTouched()) {
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(14), 749,
					428 + LayerData.yOff[4], 0, 2, 0);
		} else {
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(14), 749,
					428 + LayerData.yOff[3], 1, 2, 0);
		}

		// Image 184 marks the skill as ready; image 13 is drawn otherwise, with the same position
		// and frame.
		if (LayerData.player.isCanKill()) {
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(184), 752,
					343 + LayerData.yOff[2], 1, 2, 0);
		} else {
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(13), 752, 343 + LayerData.yOff[2], 1, 2, 0);
		}

		if (LayerData.player.isCanStunt()) {
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(184), 669,
					395 + LayerData.yOff[3], 0, 2, 0);
		} else {
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(13), 669,
					395 + LayerData.yOff[3], 0, 2, 0);
		}

		// The potion icon and count are hidden entirely at zero.
		if (drugsNum > 0) {
			T.TP.paintImage(g, p, Pic.imageSrcs(180), 550, 445, 0);
			T.FG.drawString(g, p, "x" + drugsNum, 558, 454, 0);
		}

		
		
		 // The place name is indexed by the current layer, so StrData.placeName needs an entry for
		 // every layer.
		 T.FG.drawString(g, p, StrData.placeName[LayerData.curLayer], 157, 25, 0, GameData.inRGBColor, GameData.outRGBColor);
		 
		 // Portrait frame is chosen by playerIndex out of 4 frames.
		 T.TP.paintImageX_FV(g, p, Pic.imageSrcs(179), 598,445+LayerData.yOff[2], LayerData.player.playerIndex, 4, 0);
		// 小地图出现
		if (is_map) {
			T.TP.paintImage(g, p, Pic.imageSrcs(121), 444,61+LayerData.yOff[2], 0);
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(122), map_x, map_y+LayerData.yOff[1], map_frame, 2, 0);
			T.TP.paintImage(g, p, Pic.imageSrcs(small_map), 370, 5+LayerData.yOff[1], 5);
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(120), p_x, p_y+LayerData.yOff[0], p_frame, 2, 0);
			// 动画
			if (T.getTimec() - mapTimeo > 100) {
				// Wraps after frame 1, giving a two-frame loop.
				map_frame++;
				if (map_frame > 1) {
					map_frame = 0;
				}
				mapTimeo = T.getTimec();
			}
			if (T.getTimec() - pTimeo > 80) {
				p_frame++;
				if (p_frame > 1) {
					p_frame = 0;
				}
				pTimeo = T.getTimec();
			}

		} else {
			// Without the mini map, the boss HUD appears only in GAME_INTO, once the map is loaded
			// and the current controller is a boss.
			switch (uiCanvas) {
			case GS.GAME_INTO:
				if (MapDrawer.isLoad && MapDrawer.mapDrawer.curController.isBoss ) {
				T.TP.paintImageX_FV(g, p, Pic.imageSrcs(185), 598, 55, 0, 2, 0);
				T.TP.paintImageX_FV(g, p, Pic.imageSrcs(186), 385, 90, 0, 4, 0);

					switch (walphaStatus) {
					case 0:
						if (T.getTimec() - walphaTimeo > 100) {
							walphaCount++;
							if (walphaCount > 10) {
								walphaCount = 0;
								walphaStatus = 1;
								wlAlpha = 255;
							}
							walphaTimeo = T.getTimec();
						}
						break;

					default:
						// The shared Paint's alpha is changed only around this one image and reset
						// to 255 so later drawing is unaffected.
						p.setAlpha(wlAlpha);
						if (T.getTimec() - walphaTimeo > 100) {
							wlAlpha -= 25;
							if (wlAlpha < 50) {
								walphaStatus = 0;
							}
							walphaTimeo = T.getTimec();
						}
						T.TP.paintImageX_FV(g, p, Pic.imageSrcs(185), 598, 55, 1, 2, 0);
						p.setAlpha(255);
						break;
					}
					
					if (MapDrawer.mapDrawer.curController.bossAi != null) {

						// 绘画怪物剩余血量
						int bossLife = MapDrawer.mapDrawer.curController.bossAi.spx.life;
						int shownLife = MapDrawer.mapDrawer.curController.bossAi.spx.shownLife;
						int bossLifeMax = MapDrawer.mapDrawer.curController.bossAi.spx._lefe;

						int lifeRatio;

						// Integer ratio picks the bar frame; for example, with max 900, life 600
						// gives 1 and frame 3, life 400 gives 2 and frame 2, and life 250 gives 3
						// and frame 1. A dead boss is forced to 3.
						if (bossLife <= 0) {
							lifeRatio = 3;
						} else {
							lifeRatio = bossLifeMax / bossLife;
						}

						int frame = 1;

						switch (lifeRatio) {
						case 1:
							frame = 3;
							break;
						case 2:
							frame = 2;
							break;
						}
						// 血走动
						if (shownLife > 0) {

							// The trailing segment drains toward the real life by one thirtieth of
							// the gap, at least 10 per frame; a gap of 600 steps 20. It can land
							// up to 9 below bossLife, after which the trail stops drawing.
							if (shownLife >= bossLife) {
								if (shownLife > bossLife) {
									int step = (shownLife - bossLife) / 30;

									if (step < 10) {
										step = 10;
									}

									shownLife -= step;

									if (shownLife < 0) {
										shownLife = 0;
									}
									// The value is written back to the boss object so the drain
									// continues from there next frame.
									MapDrawer.mapDrawer.curController.bossAi.spx.shownLife = shownLife;

									int width = 494 * shownLife / bossLifeMax;

									g.save();
									g.clipRect(138, 79, 138 + width, 100);

									// Each 100 ms tick, the pulse moves by lAlphaSpeed and
									// reverses direction at 200 and 100.
									if (T.getTimec() - alphaTimeo > 100) {
										lAlpha += lAlphaSpeed;
										if (lAlpha >= 200) {
											lAlpha = 200;
											if (lAlphaSpeed > 0) {
												lAlphaSpeed = -lAlphaSpeed;
											}
										} else if (lAlpha <= 100) {
											lAlpha = 100;
											if (lAlphaSpeed < 0) {
												lAlphaSpeed = -lAlphaSpeed;
											}
										}
										alphaTimeo = T.getTimec();
									}
									p.setAlpha(lAlpha);
									T.TP.paintImageX_FV(g, p, Pic
											.imageSrcs(186), 385, 90, frame, 4, 0);
									p.setAlpha(255);
									g.restore();

								}
							}
						}

						if (bossLife > 0) {
							g.save();

							// Current life width, e.g. life 450 of 900 gives 247 pixels from x
							// 138. bossLifeMax must be nonzero here.
							int width = 494 * bossLife / bossLifeMax;

							g.clipRect(138, 79, 138 + width, 100);

							T.TP.paintImageX_FV(g, p,
									Pic.imageSrcs(186), 385, 90, frame, 4, 0);

							g.restore();
						}
					}

				}
				break;
			}
		}

		//玻璃碎特效
		brokenEff.paintX(g, p);
		//局部特效
		batterEff.paintX(g, p);

	}

	// 游戏ui 按键事件
	public void keyAction() {
		// Input is ignored while ShareCtrl reports a pending control click or a transition is
		// under way.
		if (!ShareCtrl.sc.isNeedCtrlClick(ICanvas.mPoint)&&!ShareCtrl.sc.transitionBool) {
			switch (GS.gameMenu2Status) {
			// Value 0 handles two buttons. The left one saves the play timers before
			// menuChangeCanvas switches away; the right one only resets the dialog state.
			case 0:
				// 第0个菜单
				// 是
				UIB.uib.tbsl.setTBData(322, 287, 137, 111);
				UIB.uib.tbsr.setTBData(512, 288, 155, 113);
				UIB.uib.tbsl.keyAction(ICanvas.mPoint);
				UIB.uib.tbsr.keyAction(ICanvas.mPoint);
				if (UIB.uib.tbsl.getTouchClick()) {
					setGameMenu2Status(GS.GAME_MENU2_0);
					setGamePauseStatus(GS.GAME_PAUSE_0);
					FirstLayerc.fl.saveGTime();
					MapDrawer.mapDrawer.saveGTime();
					MapDrawer.mapDrawer.saveGTime2();
					BFFAActivity.bffa.menuChangeCanvas();
				} else if (UIB.uib.tbsr.getTouchClick()) {
					setGameMenu2Status(GS.GAME_MENU2_0);
				}
				break;
			// The message dialog has one button, which closes it.
			case GS.GAME_MENU2_2:
				UIB.uib.tbsr.setTBData(395, 315, 211, 115);
				UIB.uib.tbsr.keyAction(ICanvas.mPoint);
				if (UIB.uib.tbsr.getTouchClick()) {
					setGameMenu2Status(GS.GAME_MENU2_0);
				}
				break;
			default:
				switch (GS.gameStatus) {

				case GS.GAME_STORY:
				case GS.GAME_TECH:
				case GS.GAME_INTO:
					// 暂停
					UIB.uib.tbsr.setTBData(740, 37, 122, 74);
					// The pause button and the potion button are both checked on the same frame.
					UIB.uib.tbsr.keyAction(ICanvas.mPoint);
					if (UIB.uib.tbsr.getTouchClick()) {
						setGameStatus(GS.GAME_PAUSE);
					}
					
					//使用药水
					UIB.uib.tbsl.setTBData(549, 445, 76, 59);
					UIB.uib.tbsl.keyAction(ICanvas.mPoint);
					if (UIB.uib.tbsl.getTouchClick()) {
						// A potion adds 100 life capped at the maximum; for example, 250 of 300
						// becomes 300, not 350. A press with no potions changes nothing.
						if(drugsNum>0){
							drugsNum--;
							LayerData.player.lefe+=100;
							if(LayerData.player.lefe>LayerData.player._lefe){
								
								LayerData.player.lefe= LayerData.player._lefe;
							}
							//保存角色数据
							MapDrawer.mapDrawer.savePlayer();
						}
						
						
					}
					
					break;
					
				case GS.GAME_PAUSE:
					switch (GS.gamePauseStatus) {
					default:
						// 离开
						UIB.uib.tbsl.setTBData(90, 400, 180, 155);
						UIB.uib.tbsl.keyAction(ICanvas.mPoint);
						if (UIB.uib.tbsl.getTouchClick()) {
							setGameMenu2Status(GS.GAME_MENU2_1);
						}

						// 继续
						UIB.uib.tb_d.setTBData(461, 91, 279, 115);
						// Continue returns to whatever status uiCanvas holds.
						UIB.uib.tb_d.keyAction(ICanvas.mPoint);
						if (UIB.uib.tb_d.getTouchClick()) {
							isClick=false;
							setGameStatus(uiCanvas);
							
						}

						// 帮助
						UIB.uib.tb_l.setTBData(541, 248, 290, 126);
						UIB.uib.tb_l.keyAction(ICanvas.mPoint);
						if (UIB.uib.tb_l.getTouchClick()) {
							setGamePauseStatus(GS.GAME_PAUSE_3);
						}

						// 音效
						UIB.uib.tb_r.setTBData(593, 400, 266, 117);
						UIB.uib.tb_r.keyAction(ICanvas.mPoint);
						if (UIB.uib.tb_r.getTouchClick()) {
							setGamePauseStatus(GS.GAME_PAUSE_2);
						}
						UIB.uib.tb_u.setTBData(730, 50, 160, 100);
						UIB.uib.tb_u.keyAction(ICanvas.mPoint);
						if (UIB.uib.tb_u.getTouchClick()) {
							// When uiCanvas is 4, this button saves the timers and opens the shop;
							// any other value shows the message dialog instead.
							switch (uiCanvas) {
							case 4:
								// The game is reloaded from the saved play timers on return.
								FirstLayerc.fl.saveGTime();
								MapDrawer.mapDrawer.saveGTime();
								MapDrawer.mapDrawer.saveGTime2();
								BFFAActivity.bffa.gameChangeCanvas(GS.GAME_SHOP);
								break;
							default:
								setGameMenu2Status(GS.GAME_MENU2_2);
								break;
							}
						}
						break;
					case GS.GAME_PAUSE_2:
						// 左
						UIB.uib.tbsl.setTBData(50, 430, 100, 100);
						// 右
						UIB.uib.tbsr.setTBData(750, 430, 100, 100);

						UIB.uib.tbsl.keyAction(ICanvas.mPoint);
						UIB.uib.tbsr.keyAction(ICanvas.mPoint);
						// Turning sound on sets both flags, reloads the audio data, and picks the
						// boss track only in GAME_INTO with a boss controller; every other case
						// plays the normal track.
						if (UIB.uib.tbsl.getTouchClick()) {
							PS.IS_SoundMU = true;
							PS.IS_SoundAU = true;

							// 播放音乐
							MuAuPlayer.muaup.loadMAData();
							switch (uiCanvas) {
							case GS.GAME_INTO:
								if(MapDrawer.mapDrawer.curController!=null&&MapDrawer.mapDrawer.curController.isBoss){
									MuAuPlayer.muaup.mupStart(R.raw.mu0);

								}else{
									MuAuPlayer.muaup.mupStart(R.raw.mu1);

								}
								break;

							default:
								MuAuPlayer.muaup.mupStart(R.raw.mu1);
								break;
							}
							setGamePauseStatus(GS.GAME_PAUSE_0);
						} else if (UIB.uib.tbsr.getTouchClick()) {
							// Turning sound off clears both flags before unloading the audio, then
							// returns to the main pause panel.
							PS.IS_SoundMU = false;
							PS.IS_SoundAU = false;
							// 卸载音效
							MuAuPlayer.muaup.disMAData();
							setGamePauseStatus(GS.GAME_PAUSE_0);
						}
						break;
					case GS.GAME_PAUSE_3:
						UIB.uib.tbsr.setTBData(404, 430, 180, 100);
						UIB.uib.tbsr.keyAction(ICanvas.mPoint);
						if (UIB.uib.tbsr.getTouchClick()) {
							setGamePauseStatus(GS.GAME_PAUSE_0);
						}
						break;
					}
					break;
				}

				break;
			}
		}
	}

	// 设置游戏状态
	public void setGameStatus(int gameStatus) {

		// Only GAME_PAUSE needs setup: it renders the backdrop and restarts the panel slide from
		// offsets 478, 394 and 334 at speed 5. The new status is stored last, for every value.
		switch (gameStatus) {
		case GS.GAME_PAUSE:
			isClick=true;
			updateBuf(gameStatus);
			// 暂停界面 数据初始化
			pauseData[0] = 478;
			pauseData[1] = 394;
			pauseData[2] = 334;
			pauseSpeed = 5;
			pauseStatus = 0;

			ShareCtrl.sc.playTransitionUI();
			// 重置按键
			ShareCtrl.sc.resetKeyCtrl();
			break;

		default:
			break;
		}
		GS.gameStatus = gameStatus;

	}

	/**
	 * Like setGamePauseStatus, this stores the state and then makes the same two ShareCtrl calls.
	 */
	public void setGameMenu2Status(int status) {

		GS.gameMenu2Status = status;

		ShareCtrl.sc.playTransitionUI();
		// 重置按键
		ShareCtrl.sc.resetKeyCtrl();
	}

	// 设置暂停状态
	public void setGamePauseStatus(int gamePauseStatus) {
		GS.gamePauseStatus = gamePauseStatus;
		ShareCtrl.sc.playTransitionUI();
		// 重置按键
		ShareCtrl.sc.resetKeyCtrl();
	}

	// 更新图片（特效）
	public void updateBuf(int toStatus) {
		// Always starts by painting Pic.systemA over the whole buffer; the status then decides
		// what is layered on top.
		T.TP.paintImage(ShareCtrl.sc.gBuf1, ShareCtrl.sc.pBuf, Pic.systemA, 0, 0, 5);
		switch (toStatus) {
		case GS.GAME_PAUSE:
			// 修改透明度
			if (PS.isSmall) {
				ShareCtrl.sc.pBuf.setAlpha(155);
			}

			T.TP.paintImage(ShareCtrl.sc.gBuf1, ShareCtrl.sc.pBuf,
					Pic.imageSrcs(137), 400, 240, 0);

			ShareCtrl.sc.pBuf.setAlpha(255);

			// 小人
			T.TP.paintImage(ShareCtrl.sc.gBuf1, ShareCtrl.sc.pBuf,
					Pic.imageSrcs(139), 32, 350, 5);
			// 绿本
			T.TP.paintImage(ShareCtrl.sc.gBuf1, ShareCtrl.sc.pBuf,
					Pic.imageSrcs(140), 703, 11, 5);
			break;

		default:
			// Any other status just dims the buffer at alpha 155.
			ShareCtrl.sc.paintB(ShareCtrl.sc.gBuf1, ShareCtrl.sc.pBuf, 155);

			break;
		}

	}
	
	// 玻璃碎控制类
	private BeBrokenEff brokenEff=new BeBrokenEff();

	// 局部打击特效
	private BatterEff batterEff = new BatterEff();
	
	/**
	 * The effect is drawn only by paintUI, so it shows only while the HUD is being painted, not
	 * during error or pause screens.
	 */
	public void beBroken() {
		brokenEff.playEff();
	}
	
	public void playBatterEff(int batterNum) {
		batterEff.setBatterNum(batterNum);
	}
	
	/** * 初始化等级升级效果** */

	private void initLvUp() {
		// Starts the banner at 266 by 97 and full fade value, then sets upStatus to 1 so paintUI
		// hands drawing to paintLvUp.
		lvAlpha = 255;
		lvAlphaSpeed = 5;
		w = 266;
		h = 97;
		wSpeed = 10;
		upStatus = 1;

		yUpOff = 0;
		yUpSpeed = 5;
		MuAuPlayer.muaup.aupStart(MUAU.AU_12);
	}

	private int lvAlpha;
	private int lvAlphaSpeed;
	private int wSpeed;


	/** * 绘画等级提升效果** */

	private void paintLvUp(Canvas g, Paint p) {
		switch (upStatus) {
		case 1:

			// The banner is drawn centred on 495,450 and lifted by yUpOff.
			T.TP.paintImageZoom(g, p, Pic.imageSrcs(183), 495 - w / 2, 450
					- h / 2 -  yUpOff, w, h);

			// Each tick of over 50 ms, the width grows by 10, 15, 20 and so on, with the height
			// kept at a 49:133 ratio. The fade value drops by 5, 10, 15 and so on, giving 255,
			// 250, 240 and down to 30 on the 9th tick. Once it falls below 50, the banner ends and
			// particle emission stops.
			if (T.getTimec() - lvTimeo > 50) {
				w += wSpeed;
				wSpeed += 5;
				h = w * 49 / 133;
				lvAlpha -= lvAlphaSpeed;

				yUpOff += yUpSpeed;
				yUpSpeed += 10;

				lvAlphaSpeed += 5;
				lvTimeo = T.getTimec();

				if (lvAlpha < 50) {

					upStatus = 0;

					if (lvUpEff != null) {
						// 卸载效果
						lvUpEff.setEmissionRate(0.0f);
					}

				}

			}

			break;
		}

	}

}
