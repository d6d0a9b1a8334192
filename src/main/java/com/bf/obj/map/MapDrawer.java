/*
 * Drives and renders the active map each frame. runX advances the camera and updates every enemy
 * of the current MapController. Status-3 enemies give experience and money, may level the player
 * up, and are removed; visible ones go into soldierList. The player and visible magic stations are
 * added, and the list is sorted by y. paintX draws the background layers, then that list, then
 * GameUI, and then empties the lists. The class also keeps two persisted timers gated by DB flags,
 * and saves player progress whenever it switches controllers.
 */
package com.bf.obj.map;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.pic.Pic;
import com.bf.db.DB;
import com.bf.obj.data.RoleData;
import com.bf.obj.data.RoleDataByCal;
import com.bf.obj.spx.enemy.SoldierAI;
import com.bf.obj.spx.players.PlaySpx;
import com.bf.obj.ui.GameUI;
import com.bf.obj.ui.component.MagicStation;
import com.bf.status.PS;
import com.bf.tool.LayerData;
import com.bf.tool.ShareCtrl;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 地图绘制者
 * 
 * 绘制地图背景、怪物、剑侠及魔法站
 */
public class MapDrawer {
	public static MapDrawer mapDrawer = new MapDrawer();

	/**
	 * Holds the maps of the current layer; setCurController selects one by index.
	 */
	public ArrayList<MapController> controllerList = new ArrayList<MapController>();
	/**
	 * Rebuilt in every runX and cleared after paintX, so each paint draws what the last runX
	 * gathered.
	 */
	public ArrayList<Object> soldierList = new ArrayList<Object>();
	/**
	 * Visible enemies whose sprite x lies within 0–800. isInMagicStation checks it.
	 */
	public ArrayList<Object> showList = new ArrayList<Object>();
	public MapController curController;
	/**
	 * Set by loadingImage and cleared by disingData; MapData forwards camera moves only while it
	 * is true.
	 */
	public static boolean isLoad;

	public void paintX(Canvas g, Paint p) {

		g.save();
		g.clipRect(0, 0, 800, 480);
		int offX;
		int offY;
		// With no foreground, the background scrolls at full camera speed, zoomed to 2400x480 on
		// small screens. Otherwise the background uses b_x at quarter speed and the foreground
		// uses x.
		switch (curController.imgIndex) {
		case -1:
			if (PS.isSmall) {
				offX = LayerData.xOff[2];
				offY = LayerData.yOff[3];

				T.TP.paintImageZoom(g, p,
						Pic.imageSrcs(curController.b_imgIndex), curController.x
								+ offX, offY, 2400, 480);
			} else {
				offX = LayerData.xOff[1];
				offY = LayerData.yOff[2];
				T.TP.paintImage(g, p, Pic.imageSrcs(curController.b_imgIndex),
						curController.x + offX, offY, 5);
			}
			break;
		default:
			offX = LayerData.xOff[1];
			offY = LayerData.yOff[2];

			T.TP.paintImage(g, p, Pic.imageSrcs(curController.b_imgIndex),
					curController.b_x + offX, offY - 10,
					5);
			offX = LayerData.xOff[3];
			offY = LayerData.yOff[4];

			T.TP.paintImage(g, p, Pic.imageSrcs(curController.imgIndex),
					curController.x + offX, offY, 5);
			break;
		}

		for (Iterator<Object> c = soldierList.iterator(); c.hasNext();) {
			Object obj = c.next();
			// Any entry that is not PlaySpx or SoldierAI is cast to MagicStation, so only these
			// three types may enter the list.
			if (obj instanceof PlaySpx) {
				((PlaySpx) obj).paintX(g, p);
			} else if (obj instanceof SoldierAI) {
				((SoldierAI) obj).paintX(g, p);
			} else {
				((MagicStation) obj).paintX(g, p);
			}
		}

		soldierList.clear();
		showList.clear();

		GameUI.ui.paintX(g, p);
		g.restore();
	}

	public int GTime;
	private int GTimeT;
	public int GTime2;
	private int GTimeT2;
	private long startGT;
	private long startGT2;
	/**
	 * These are the limits for GTime and GTime2. When a limit is passed, runX sets the matching DB
	 * flag to -1 and stores 0.
	 */
	private long GTimeO = 1800000;
	private long GTimeO2 = 600000;

	public void initGTime() {
		// The timer resumes from the value kept in DB's layer field; runX adds the time elapsed
		// since startGT.
		GTime = (int) (DB.db.getLayer());
		GTimeT = GTime;
		startGT = T.getTimec();
	}

	public void saveGTime() {
		DB.db.setLayer(GTime);
		DB.db.saveDB();
	}

	public void initGTime2() {
		GTime2 = (int) (DB.db.getScore());
		GTimeT2 = GTime2;
		startGT2 = T.getTimec();
	}

	public void saveGTime2() {
		DB.db.setScore(GTime2);
		DB.db.saveDB();
	}

	public int coefficient;

	/**
	 * Timers update first, then the camera moves, then enemies, the player and stations update in
	 * that order. The draw list is sorted last, and the current gameStatus is then handled.
	 */
	public void runX() {
		if (DB.db.getLayers() == 1) {
			if (GTime > GTimeO) {
				DB.db.setLayers(-1);
				DB.db.setLayer(0);
				DB.db.saveDB();
				initGTime();
			} else {
				// Elapsed time builds on the value loaded at init, so progress survives only what
				// saveGTime writes.
				GTime = (int) (GTimeT + (T.getTimec() - startGT));
			}

		}
		if (DB.db.getMoney() == 1) {
			if (GTime2 > GTimeO2) {
				DB.db.setMoney(-1);
				DB.db.setScore(0);
				DB.db.saveDB();
				initGTime2();
			} else {
				GTime2 = (int) (GTimeT2 + (T.getTimec() - startGT2));
				// While this timer runs, mp is reset to mpTotal every frame unless it is above
				// mpTotal, and mpCutn is held at 1 or more.
				if (LayerData.player.mp <= LayerData.player.mpTotal) {
					LayerData.player.mp = LayerData.player.mpTotal;
				}
				if (LayerData.player.mpCutn <= 0) {
					LayerData.player.mpCutn = 1;
				}
			}
		}
		MapData.md.runMap();
		soldierList.clear();
		showList.clear();

		for (Iterator<SoldierAI> c = curController.objList.iterator(); c
				.hasNext();) {
			SoldierAI soldier = c.next();
			soldier.runX();

			// Status 3 takes the reward path; removal goes through the iterator, so the loop
			// continues without a ConcurrentModificationException.
			switch (soldier.status) {
			case 3:
				// 获得经验值
				if (DB.db.getLayers() == 1) {
					coefficient = 2;
				} else {
					coefficient = 1;
				}
				if (soldier.isBoss) {
					LayerData.player.exp += RoleData.rd.enemyExpBase[soldier.spx.actionDatIndex]
							* coefficient;
				} else {
					// Ordinary enemies give level+5 experience, doubled when getLayers() is 1. For
					// example, level 3 gives 8 or 16.
					LayerData.player.exp += (soldier.level + 5) * coefficient;
				}

				LayerData.player.menoy += soldier.value;

				// Surplus exp carries over, and at most one level is gained per kill. For example,
				// exp 90 against a cost of 77 leaves 13 and adds one level, capped at 15.
				if (LayerData.player.exp >= RoleDataByCal.rdbc.upNeedExp) {
					LayerData.player.exp -= RoleDataByCal.rdbc.upNeedExp;
					LayerData.player.expLayer++;
					if (LayerData.player.expLayer > 15) {
						LayerData.player.expLayer = 15;
					}
					if (LayerData.player != null) {
						LayerData.player.lefe = LayerData.player._lefe;
					}
					// Saving before levelUp stores the new level and the restored life.
					savePlayer();
					LayerData.player.levelUp();
				}
				if (soldier.isBoss) {
					LayerData.gameStatus = 2;
				}

				c.remove();
				break;
			default:
				if (soldier.isShow) {
					soldierList.add(soldier);
					// showList holds only sprites whose absX is strictly between 0 and 800.
					if (soldier.spx.absX > 0 && soldier.spx.absX < 800) {
						showList.add(soldier);
					}
				}
			}
		}

		// 添加剑侠
		LayerData.player.runX();
		soldierList.add(LayerData.player);

		// 添加魔法
		for (Iterator<MagicStation> c = curController.magicStations.iterator(); c
				.hasNext();) {
			MagicStation station = c.next();
			station.runX();
			if (station.isShow) {
				soldierList.add(station);
			}
		}
		// 对渲染进行排序
		if (soldierList.size() > 1) {
			quickSort(soldierList, 0, soldierList.size() - 1);
		}

		curController.runX();
		// 按游戏状态处理
		switch (LayerData.gameStatus) {
		case 0:
			produceObj();
			break;
		case 7:

			// 清怪物
			for (Iterator<Object> c = soldierList.iterator(); c.hasNext();) {
				Object obj = c.next();
				if (obj instanceof SoldierAI) {
					SoldierAI soldier = (SoldierAI) obj;
					if (!soldier.isBoss) {
						switch (soldier.status) {
						case -1:
							break;
						default:
							switch (soldier.spx.actionStatus) {
							case 0:
							case 1:
							case 2:
								soldier.setStatus(-1);
								if (soldier.map_position.x < LayerData.player.map_x) {
									soldier.setPosition(
											MapData.md.getCamera_x() - 100,
											soldier.map_position.y);
									soldier.spx.dir = 1;
								} else {
									soldier.setPosition(
											MapData.md.getCamera_x() + 1000,
											soldier.map_position.y);
									soldier.spx.dir = 2;
								}

								break;
							}
							break;
						}

					}
				}
			}

			break;
		}
	}

	/**
	 * Writes progress into the archive's gameData and saves. mp is packed as mp + mpCutn * 100;
	 * for example, mp 40 with 2 stored gives 240.
	 */
	public void savePlayer() {
		int[] gameData = DB.db.getCurArchive().getGameData();
		gameData[0] = LayerData.player.exp;
		gameData[1] = LayerData.player.menoy;
		gameData[2] = LayerData.player.expLayer;
		gameData[3] = LayerData.player.mp + LayerData.player.mpCutn * 100;
		gameData[4] = LayerData.player.lefe;
		gameData[5] = GameUI.ui.drugsNum;
		DB.db.getCurArchive().setGameData(gameData);

		DB.db.saveDB();
	}

	public void produceObj() {
	}

	/** 是否在魔法站 */
	public boolean isInMagicStation(int x, int y) {

		// Returns false while showList has entries. Otherwise it returns true for the first
		// station that ShareCtrl.touchesPoint matches with the value 40, and records that
		// station's magicIndex.
		switch (showList.size()) {
		case 0:
			for (Iterator<MagicStation> c = curController.magicStations
					.iterator(); c.hasNext();) {

				MagicStation station = c.next();
				station.runX();
				if (ShareCtrl.sc.touchesPoint(station.map_x, station.map_y,
						40, x, y)) {
					LayerData.curMagicIndex = station.magicIndex;
					return true;
				}

			}
			break;
		}

		return false;
	}

	/**
	 * 更新计算后的坐标值
	 */
	public void updateCoordinate() {
		if (curController != null)
			curController.updateCoordinate();
	}

	public void setCurController(int controllerIndex) {
		// Progress is saved before the switch, and every controller is torn down before the new
		// one loads.
		savePlayer();
		if (curController != null) {
			disingData();
		}
		curController = controllerList.get(controllerIndex);
		loadingImage();
	}

	/**
	 * For bosses, only the first boss enemy is kept. If none exists, the list is left empty.
	 */
	public void clearData(boolean isBoss) {
		// soldierList is cleared in both modes.
		soldierList.clear();
		if (isBoss) {
			SoldierAI ai = null;
			for (Iterator<SoldierAI> b = curController.objList.iterator(); b
					.hasNext();) {
				SoldierAI soldier = b.next();
				if (soldier.isBoss) {
					ai = soldier;
					break;
				}
			}

			curController.objList.clear();
			if (ai != null) curController.objList.add(ai);
		} else {
			curController.objList.clear();
		}
	}

	public void disingData() {
		// Tears down every controller in the list, not only the current one.
		for (Iterator<MapController> c = controllerList.iterator(); c.hasNext();) {
			MapController controller = c.next();
			controller.disingData();
		}
		soldierList.clear();
		showList.clear();
		isLoad = false;
	}

	public void dispose() {
		disingData();
		controllerList.clear();
		controllerList = null;
		// The static instance is replaced, so callers must read MapDrawer.mapDrawer again after a
		// dispose.
		mapDrawer = null;
		mapDrawer = new MapDrawer();
	}

	public void loadingImage() {
		if (curController != null) {
			curController.loadingData();
		}
		isLoad = true;
	}

	public void runThread() {
		if (curController != null) {
			curController.runThread();
		}
	}

	/** 升序 */
	private void quickSort(ArrayList<Object> list, int left, int right) {
		// Uses Hoare-style partitioning by y: absY for PlaySpx, map_position.y for SoldierAI and
		// map_y for MagicStation. Objects with equal y may swap order between frames. Needs left
		// <= right within the list.
		int i = left;
		int j = right;
		Object v = list.get((i + j) / 2);
		int middle;
		if (v instanceof PlaySpx) {
			middle = ((PlaySpx) v).absY;
		} else if (v instanceof SoldierAI) {
			middle = ((SoldierAI) v).map_position.y;
		} else {
			middle = ((MagicStation) v).map_y;
		}
		int y;
		// i moves past items below the pivot and j moves past items above it, and then the pair is
		// swapped. The two remaining sides are sorted recursively.
		do {
			v = list.get(i);

			if (v instanceof PlaySpx) {
				y = ((PlaySpx) v).absY;
			} else if (v instanceof SoldierAI) {
				y = ((SoldierAI) v).map_position.y;
			} else {
				y = ((MagicStation) v).map_y;
			}

			while ((y - middle < 0) && (i < right)) {
				i++;
				v = list.get(i);
				if (v instanceof PlaySpx) {
					y = ((PlaySpx) v).absY;
				} else if (v instanceof SoldierAI) {
					y = ((SoldierAI) v).map_position.y;
				} else {
					y = ((MagicStation) v).map_y;
				}
			}
			v = list.get(j);
			if (v instanceof PlaySpx) {
				y = ((PlaySpx) v).absY;
			} else if (v instanceof SoldierAI) {
				y = ((SoldierAI) v).map_position.y;
			} else {
				y = ((MagicStation) v).map_y;
			}
			while ((y - middle > 0) && (j > left)) {
				j--;
				v = list.get(j);
				if (v instanceof PlaySpx) {
					y = ((PlaySpx) v).absY;
				} else if (v instanceof SoldierAI) {
					y = ((SoldierAI) v).map_position.y;
				} else {
					y = ((MagicStation) v).map_y;
				}
			}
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

}
