/*
 * Derives the current player's five combat stats, and the experience needed for the next level,
 * from the current archive and the RoleData tables. Results are stored on the shared rdbc
 * instance. They stay stale until refreshPlayerData runs again.
 */
package com.bf.obj.data;

import com.bf.db.DB;

/**
 * 角色数据计算
 */
public class RoleDataByCal {
	public static final RoleDataByCal rdbc = new RoleDataByCal();

	/**
	 * <pre>
	 * 初始数据
	 * 数组1～5依序 : 体力／敏捷／攻击／必杀攻击／剑气攻击
	 */
	public int[] playerData = new int[5];
	/**
	 * Holds 50 until the first refresh. After that it is 50 + (level - 1)^3; for example, level 4
	 * needs 50 + 27 = 77. MapDrawer compares the player's exp against it.
	 */
	public int upNeedExp = 50;

	/**
	 * Reads role, level and equipment from DB's current archive and overwrites every slot of
	 * playerData.
	 */
	public void refreshPlayerData() {
		// Two archive player indices share one role slot; for example, indices 4 and 5 both read
		// slot 2.
		int playerIndex = DB.db.getCurArchive().getPlayerIndex() / 2;

		int[] gameData = DB.db.getCurArchive().getGameData();
		// gameData[2] is the level that MapDrawer.savePlayer stores, so spxLayer is zero-based.
		int spxLayer = gameData[2] - 1;

		int[] armData = DB.db.getCurArchive().getArmsData();
		// armData[0] is the equipment level (made zero-based here); slots 1, 2 and 3 add attack,
		// agility and life.
		int armLayer = armData[0] - 1;

		// 体力（体力基数 ＋ 等级加成）＋ 浮动要因 ＋ 装备提升
		int base = RoleData.rd.lifeBase + spxLayer
				* RoleData.rd.lifeCoefficient;
		// Example for slot 0 at level 3: base = 50 + 2 * 10 = 70, plus 70 * 15 / 100 = 10, gives
		// 80 before equipment.
		playerData[0] = base
				+ (base * RoleData.rd.spxLifeFluctuate[playerIndex] / 100);
		// 装备加成
		playerData[0] += armData[3] * 5;

		// 敏捷度
		base = RoleData.rd.spxSpeedBase[playerIndex];
		// Example: slot 1 with armData[2] = 3 gives 14 + 6 = 20.
		playerData[1] = base + armData[2] * 2;

		// 攻击力(基准攻击力 ＋ 等级 ＋ 基准攻击力 * 装备等级 * 2 / 5) ＋ 装备提升
		base = RoleData.rd.spxActBase[playerIndex];
		// Integer math; example: slot 1, level 3, equipment level 2 gives 7 + 2 + 7 * 1 * 2 / 5 =
		// 9 + 2 = 11.
		playerData[2] = base + spxLayer + base * armLayer * 2 / 5;
		// 装备加成
		playerData[2] += armData[1];

		// 加成
		if (gameData[6] > 0) {

			// 体力
			playerData[0] += playerData[0] / 10;
			// 攻击
			playerData[2] += playerData[2] * 15 / 100;
		}

		// 必杀攻击力
		playerData[3] = playerData[2] + playerData[2]
				* RoleData.rd.spxStunt[playerIndex] / 100;
		// 剑气攻击力
		playerData[4] = playerData[2] + playerData[2]
				* RoleData.rd.spxSlay[playerIndex] / 100;

		// 所需升级经验值
		upNeedExp = 50 + spxLayer * spxLayer * spxLayer;
	}
}
