/*
 * Represents one map of the current layer. The constructor copies its enemy indices, image indices
 * and magic-station rows from GameData, and marks a map with no stations as a boss map.
 * loadingData runs when MapDrawer selects this controller. It sizes the camera to the map image,
 * creates the stations, spawns ordinary enemies in 800-pixel segments and, on boss maps, adds the
 * boss and switches the game status. updateCoordinate converts the camera and player positions
 * into drawing and minimap values in GameUI. disingData empties the lists.
 */
package com.bf.obj.map;

import com.allinone.bftool.T;
import com.allinone.bftool.eff.EffCtrl;
import com.allinone.bftool.pic.Pic;
import com.bf.canvas.GLCanvas;
import com.bf.obj.spx.enemy.BossAI;
import com.bf.obj.spx.enemy.OrdinaryAI;
import com.bf.obj.spx.enemy.SoldierAI;
import com.bf.obj.ui.GameInterface;
import com.bf.obj.ui.GameUI;
import com.bf.obj.ui.component.MagicStation;
import com.bf.status.PS;
import com.bf.tool.GameData;
import com.bf.tool.LayerData;

import java.util.ArrayList;

/**
 * 地图控制者
 */
public class MapController extends GameInterface {
	/** 地图x轴坐标 */
	public int x;
	/** 地图背景的x轴(速度为1／4) */
	public int b_x;
	/** 当前地图的魔法站列表 */
	public ArrayList<MagicStation> magicStations = new ArrayList<MagicStation>(
			1);

	/** 当前地图的敌兵列表 */
	public ArrayList<SoldierAI> objList = new ArrayList<SoldierAI>(5);
	public int[][] soldierBirther;

	/** 该地图所包含的怪物索引 */
	public int[] enemies = new int[0];

	public int[][] magicPositions = new int[0][];
	public int map_index;
	public int imgIndex;
	public int b_imgIndex;
	public boolean isBoss;

	public MapController(int map_index) {
		this.map_index = map_index;
		// 读取地图数据
		enemies = GameData.mapSpxIndex[LayerData.curLayer][map_index];
		imgIndex = GameData.mapImg[LayerData.curLayer][map_index][0];
		b_imgIndex = GameData.mapImg[LayerData.curLayer][map_index][1];
		// Each row is x, y and a third value passed to the MagicStation constructor.
		magicPositions = GameData.mapMagicPosition[LayerData.curLayer][map_index];
		// 没有魔法站的地图为BOSS地图
		switch (magicPositions.length) {
		case 0:
			isBoss = true;
			break;
		}
	}

	/**
	 * 更新计算后的坐标值
	 */
	public void updateCoordinate() {
		if (GameUI.ui.is_map) {
			// Scales the player position into a 37-pixel minimap box. For example, map_x 1200 on a
			// 2400-wide map gives 18; y maps the 300..500 band the same way.
			GameUI.ui.p_x = LayerData.player.map_x
					* 37
					/ MapData.md.mapW
					+ LayerData.map_data[LayerData.curLayer][map_index][0];
			GameUI.ui.p_y = (LayerData.player.absY - 300)
					* 37 / 200
					+ LayerData.map_data[LayerData.curLayer][map_index][1];
		}
		// The value is negated, so drawing positions move left as the camera moves right.
		x = -MapData.md.getCamera_x();
		b_x = -MapData.md.b_x;
	}

	public void produceObj() {
		switch (enemies.length) {
		case 0:

			break;
		default:
			// Sets the number of enemies per segment to level * 2 + 5, capped at 10; level 1 gives
			// 7, and level 3 gives 11, capped to 10. Boss maps always use 5.
			int total = LayerData.player.expLayer * 2 + 5;
			if (total > 10) {
				total = 10;

			}
			if (isBoss) {
				total = 5;
			}
			// Integer division: a 2000-wide map yields 2 segments, so the last 400 pixels get no
			// spawns.
			int segmentCount = MapData.md.mapW / 800;

			for (int j = 0; j < segmentCount; j++) {
				// Refilling the pool for each segment lets each segment reuse every preset
				// position.
				refreshIndex();
				int segmentX = j * 800;

				for (int i = 0; i < total; i++) {
					// When one segment draws more positions than staticPosition holds, the pool
					// refills, so repeats can then occur.
					switch (indexList.size()) {
					case 0:
						refreshIndex();
						break;
					default:
						break;
					}
					int poolIndex = T.getRandom(indexList.size());
					int positionIndex = indexList.get(poolIndex);
					// Removing the drawn entry keeps positions distinct within one fill of the
					// pool.
					indexList.remove(poolIndex);

					// Adds jitter around the preset position; y is then kept within 300..460.
					int xx = GameData.staticPosition[positionIndex][0] + segmentX
							+ T.getRandom(-50, 50);
					int yy = GameData.staticPosition[positionIndex][1]
							+ T.getRandom(-50, 50);

					if (yy < 300) {
						yy = 300;
					} else if (yy > 460) {
						yy = 460;
					}

					// Picks the enemy type at random from enemies; on boss maps loadingData has
					// already removed the boss index.
					OrdinaryAI ai = new OrdinaryAI(xx, yy,
							enemies[T.getRandom(enemies.length)]);
					objList.add(ai);
				}
			}
			break;
		}
	}

	@Override
	public void addOtherImg() {
		// The foreground is queued as PNG and the background as JPG; -1 means that layer has no
		// image.
		super.addOtherImg();
		switch (imgIndex) {
		case -1:
			break;
		default:
			imageAsPNG.add(imgIndex);
			break;
		}
		switch (b_imgIndex) {
		case -1:
			break;
		default:
			imageAsJPG.add(b_imgIndex);
			break;
		}
	}

	public BossAI bossAi;

	@Override
	public void loadingData() {
		super.loadingData();

		// Effects load for the full enemies list, including a boss index, before the trim below.
		EffCtrl.effc.loadingData(enemies, 15);
		// Read before trimming. An empty enemies array throws here.
		int bossIndex = enemies[enemies.length - 1];
		int i;
		if (isBoss) {
			// BOSS地图的最后一个索引为BOSS
			int[] enemyIndices = new int[enemies.length - 1];
			for (i = 0; i < enemyIndices.length; i++) {
				enemyIndices[i] = enemies[i];
			}

			enemies = null;

			enemies = enemyIndices;
		}

		// Camera width comes from the foreground image or, if there is none, from the background
		// image.
		switch (imgIndex) {
		case -1:
			MapData.md.loadingData(Pic.imageSrcs(b_imgIndex).getWidth());
			break;
		default:
			MapData.md.loadingData(Pic.imageSrcs(imgIndex).getWidth());
			break;
		}
		// The player starts 400 pixels from the left edge where the clamp allows; true makes the
		// next runMap snap there.
		if (LayerData.player != null) {
			MapData.md.setCameraXY(LayerData.player.map_x - 400, true);
		}

		for (i = 0; i < magicPositions.length; i++) {
			MagicStation magic = new MagicStation(magicPositions[i][2], i);
			magic.map_x = magicPositions[i][0];
			magic.map_y = magicPositions[i][1];
			magicStations.add(magic);
		}

		// Ordinary spawns are skipped when the list is empty, which includes a boss map whose only
		// entry was the boss.
		switch (enemies.length) {
		case 0:

			break;
		default:
			produceObj();
			break;
		}
		if (isBoss) {
			// The boss is placed at a random position drawn from the 600..750 and 350..410 ranges
			// passed to T.getRandom.
			bossAi = new BossAI(T.getRandom(600, 750), T.getRandom(350,
					410), bossIndex);
			objList.add(bossAi);
			// MapDrawer later sets gameStatus to 2 when the boss is removed.
			LayerData.gameStatus = 1;
			GameUI.ui.is_map = false;

		}
		GameUI.ui.map_x = LayerData.map_data[LayerData.curLayer][map_index][2];
		GameUI.ui.map_y = LayerData.map_data[LayerData.curLayer][map_index][3];
	}

	/**
	 * Pool of staticPosition indices not yet used in the current fill.
	 */
	private ArrayList<Integer> indexList = new ArrayList<Integer>(0);

	private void refreshIndex() {
		indexList.clear();

		for (int i = 0; i < GameData.staticPosition.length; i++) {
			indexList.add(i);
		}
	}

	@Override
	public void disingData() {
		// The GL canvas is cleared only when PS.isSmall is false.
		if (!PS.isSmall) {
			GLCanvas.getInit().removeAll();
		}
		EffCtrl.effc.disingData();
		super.disingData();
		magicStations.clear();
		objList.clear();
	}
}
