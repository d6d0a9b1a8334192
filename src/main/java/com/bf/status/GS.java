/*
 * Defines integer codes for game screens, pause sub-states, menu entries and play modes, plus
 * static int fields that hold the current value of each state. All members are static, so there is
 * one shared copy of each current-state field, read and written from anywhere without an instance.
 * Nothing here checks that a field holds one of the listed codes.
 */
package com.bf.status;

public class GS {
	public final static int GAME_STORY = 0;
	public final static int GAME_TECH =1;
	/**
	 * GAME_NO is -1, outside the 0 to 14 range of the other screen codes, so it cannot collide
	 * with a real screen. No constant here uses 11's neighbour 10.
	 */
	public final static int GAME_NO = -1;
	public final static int GAME_LAYER = 2;
	public final static int GAME_JS=3;
	public final static int GAME_INTO = 4;
	public final static int GAME_SHOP = 5;
	public final static int GAME_SUC = 6;
	public final static int GAME_ERR = 7;
	public final static int GAME_SUCALL = 8;
	public final static int GAME_PAUSE	= 9;
	public final static int GAME_OVER = 11;
	public final static int GAME_BF_BOSS = 12;
	public final static int GAME_AFT_BOSS =13;
	public final static int GAME_STORE = 14;
	
	/**
	 * Each pause code is one less than its suffix minus one: GAME_PAUSE_0 is -1 and GAME_PAUSE_4
	 * is 3. The MENU2_, MENU_ and GAME_MENU2_ groups below follow the same pattern.
	 */
	public final static int GAME_PAUSE_0 = -1;
	public final static int GAME_PAUSE_1 = 0;
	public final static int GAME_PAUSE_2 = 1;
	public final static int GAME_PAUSE_3 = 2;
	public final static int GAME_PAUSE_4 = 3;
	public static int gameStatus =0;
	public static int gamePauseStatus = 0;
	public static int gameMenu2Status = 0;
	public static int gamePauseShowStatus = 0;
	public static int gameLastStatus = 0;
	public static int game_mode = 0;
	public final static int GAME_MODE_0 = 0;
	public final static int GAME_MODE_1 = 1;


	public final static int MENU2_0 = -1;
	public final static int MENU2_1 = 0;
	public final static int MENU2_2 = 1;
	public final static int MENU2_3 = 2;
	public final static int MENU2_4 = 3;
	public final static int MENU2_5 = 4;
	public static int menuView = 0;


	public static int menu2Status = 0;
	public static int menuStatus = 0;
	public static int menuShowStatus=0;

	/**
	 * Values overlap across groups (MENU_1, MENU2_1 and GAME_STORY are all 0), so a stored value
	 * has meaning only against the group it is compared with.
	 */
	public final static int MENU_0 = -1;
	public final static int MENU_1 = 0;
	public final static int MENU_2 = 1;
	public final static int MENU_3 = 2;
	public final static int MENU_4 = 3;
	public final static int MENU_5 = 4;
	public final static int MENU_6 = 5;
	public final static int MENU_7 = 6;

	public final static int MENU_8 = 7;

	public final static int GAME_MENU2_0 = -1;
	public final static int GAME_MENU2_1 = 0;
	public final static int GAME_MENU2_2 = 1;

}
