/*
 * Holds fixed tuning tables for the four player roles and for enemies, as public arrays on one
 * shared instance, rd. RoleDataByCal reads the role arrays to build player stats, using
 * playerIndex / 2 as the slot. MapDrawer reads enemyExpBase when rewarding a boss kill.
 */
package com.bf.obj.data;

/**
 * 角色数据
 */
public class RoleData {
	public static final RoleData rd = new RoleData();

	/** 步战职业基准攻击力 */
	public int[] spxActBase = new int[4];
	/**
	 * Base agility per role slot; RoleDataByCal adds twice armData[2] to it.
	 */
	public int[] spxSpeedBase = new int[4];
	/** 必杀倍数 */
	public int[] spxStunt = new int[4];
	/** 剑气倍数 */
	public int[] spxSlay = new int[4];

	{
		spxActBase[0] = 5;
		spxActBase[1] = 7;
		spxActBase[2] = 12;
		spxActBase[3] = 2;
	}

	{
		spxSpeedBase[0] = 16;
		spxSpeedBase[1] = 14;
		spxSpeedBase[2] = 14;
		spxSpeedBase[3] = 18;
	}

	{
		// Percent added on top of final attack: 500 makes the stunt attack 6 times the attack, and
		// 250 makes it 3.5 times.
		spxStunt[0] = 500;
		spxStunt[1] = 500;
		spxStunt[2] = 250;
		spxStunt[3] = 400;
	}

	{
		spxSlay[0] = 600;
		spxSlay[1] = 200;
		spxSlay[2] = 1500;
		spxSlay[3] = 100;
	}

	// 体力的浮动范围(百分比)
	public int[] spxLifeFluctuate = new int[4];
	{
		// Percent added to base life per role slot; slot 3 keeps the array default 0, so that role
		// gets no extra life.
		spxLifeFluctuate[0] = 15;
		spxLifeFluctuate[1] = 10;
		spxLifeFluctuate[2] = 5;
	}
	/** 体力基数 */
	public int lifeBase = 50;
	/**
	 * Life grows by this much per level: RoleDataByCal uses lifeBase + (level - 1) *
	 * lifeCoefficient.
	 */
	public int lifeCoefficient = 10;
	public int spxMaxLayer = 15;

	public int[] enemyLifeBase = new int[] {

	20, 50, 150, 200, 100, 50, 300, 300, 250, 200, 20000, 50000, 100000,
			200000, 500000 };
	public int[] enemyMoneyBase = new int[] {

	2, 5, 15, 20, 10, 5, 30, 30, 25, 20, 1000, 2000, 3000, 6000, 10000 };
	/**
	 * MapDrawer indexes this by a boss's spx.actionDatIndex and multiplies the value by its reward
	 * coefficient.
	 */
	public int[] enemyExpBase = new int[] {

	2, 5, 15, 20, 10, 5, 30, 30, 25, 20, 100, 250, 500, 600, 1000 };

}
