/*
 * A single static instance holds the game's on-screen touch buttons, so every screen reading them
 * shares the same button objects and their state.
 */
package com.bf.tool;

import com.allinone.bftool.plugin.TouchButton;
import com.allinone.bftool.plugin.TouchMButton;

/**
 * 界面触摸按钮
 *
 */
public class UIB {
	/**
	 * Created when the class loads; tmb stays null until something assigns it.
	 */
	public static UIB uib = new UIB();
	/**
	 * 上、下、左、右、确定按钮，每帧先setTBData再keyAction
	 */
	public TouchButton tb_u = new TouchButton();
	public TouchButton tb_d = new TouchButton();
	public TouchButton tb_l = new TouchButton();
	public TouchButton tb_r = new TouchButton();
	public TouchButton tb_s = new TouchButton();
	/**
	 * 左右软键
	 */
	public TouchButton tbsl = new TouchButton();
	public TouchButton tbsr = new TouchButton();
	/**
	 * 摇杆，由GameCanvas创建
	 */
	public TouchMButton tmb;
}
