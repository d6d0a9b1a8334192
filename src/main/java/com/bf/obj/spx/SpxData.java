/*
 * Holds shared integer codes for sprite animation actions, facing directions, element types,
 * statuses and attack kinds. The SPX_ set covers the first section and the ENE_ set covers
 * standalone enemies. Callers compare plain numbers against these values, so only the values
 * matter, not the names.
 */
package com.bf.obj.spx;

public class SpxData {
	//---------------箭灵-----------------
	public static final int SPX_ACTION_0 = 0;
	public static final int SPX_ACTION_1 = 1;
	public static final int SPX_ACTION_2 = 2;
	public static final int SPX_ACTION_3 = 3;
	public static final int SPX_ACTION_4 = 4;
	/**
	 * Shares the value 3 with SPX_ACTION_3, so an equality test cannot tell the two apart;
	 * SPX_ACTION_6 then takes 5.
	 */
	public static final int SPX_ACTION_5 = 3;
	public static final int SPX_ACTION_6 = 5;
	//----------------------
	public static final int SPX_DIR_0 = 0;
	public static final int SPX_DIR_1 = 1;
	public static final int SPX_DIR_2 = 2;
	//----------------------
	public static final int SPX_TYPE_0 = 0;// 普通
	public static final int SPX_TYPE_1 = 1;// 火
	public static final int SPX_TYPE_2 = 2;// 白银
	//----------------------
	public static final int SPX_STATUS_0 = 0;
	public static final int SPX_STATUS_1 = 1;
	public static final int SPX_STATUS_2 = 2;
	public static final int SPX_STATUS_3 = 3;
	public static final int SPX_STATUS_4 = 4;
	public static final int SPX_STATUS_5 = 5;
	public static final int SPX_STATUS_6 = 6;// 死亡
	//-----------------------
	public static final int SPX_ATTACK_0 = 0;
	public static final int SPX_ATTACK_1 = 1;
	public static final int SPX_ATTACK_2 = 2;
	
	//---------------独立敌人-----------------
	public static final int ENE_ACTION_0 = 0;
	public static final int ENE_ACTION_1 = 1;
	public static final int ENE_ACTION_2 = 2;
	public static final int ENE_ACTION_3 = 3;
	public static final int ENE_ACTION_4 = 4;
	public static final int ENE_ACTION_5 = 5;
	public static final int ENE_ACTION_6 = 6;
	public static final int ENE_ACTION_7 = 7;
	//----------------------
	public static final int ENE_STATUS_ = -1;// 站立
	public static final int ENE_STATUS_0 = 0; // 站立
	public static final int ENE_STATUS_1 = 1; // 走动
	public static final int ENE_STATUS_2 = 2; // 攻击
	public static final int ENE_STATUS_3 = 3; // 死亡
}
