/*
 * Holds the integer codes for the sound system. DIS and LOAD are the two states MuAuPlayer keeps
 * in muauStatus, AU_0 to AU_25 are the effect keys it loads, and mu_0 to mu_3 number music. The
 * fields are static but not final, so an assignment anywhere changes them for every user.
 */
package com.bf.sound;

/**
 * 音乐音效管理类 表框架
 * 
 */
public class MUAU {

	public static int DIS = 0x00;
	public static int LOAD = 0x01;
	/** 音效 */
	public static int AU_0 = 0x00;
	public static int AU_1 = 0x01;
	public static int AU_2 = 0x02;
	public static int AU_3 = 0x03;
	public static int AU_4 = 0x04;
	public static int AU_5 = 0x05;
	public static int AU_6 = 0x06;
	public static int AU_7 = 0x07;
	public static int AU_8 = 0x08;
	public static int AU_9 = 0x09;
	public static int AU_10 = 0x0A;
	public static int AU_11 = 0x0B;
	public static int AU_12 = 0x0C;
	public static int AU_13 = 0x0D;
	public static int AU_14 = 0x0E;
	public static int AU_15 = 0x0F;
	public static int AU_16 = 0x10;
	public static int AU_17 = 0x11;
	public static int AU_18 = 0x12;
	public static int AU_19 = 0x13;
	public static int AU_20 = 0x14;
	public static int AU_21 = 0x15;
	public static int AU_22 = 0x16;
	public static int AU_23 = 0x17;
	public static int AU_24 = 0x18;
	public static int AU_25 = 0x19;
	/** 音乐 */
	public static int mu_0 = 0;
	public static int mu_1 = 1;
	public static int mu_2 = 2;
	public static int mu_3 = 3;
}
