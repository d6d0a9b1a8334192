/*
 * Holds static level map data: for each of five levels, a list of rectangles given as x1,y1,x2,y2.
 * It also holds shared mutable state for the current play session: per-level offsets, the player,
 * the current level, a status value and a magic index. For example, the first rectangle
 * {371,42,390,60} spans 19 by 18 units.
 */
package com.bf.tool;

import com.bf.obj.spx.players.PlaySpx;

/**
 * 关卡地图数据
 *
 */
public class LayerData {
	/**
	 * 关卡地图数据，每项为 x1,y1,x2,y2
	 */
	public final static int[][][] map_data={
		{
			{371,42,390,60},
			{407,42,425,60},
			{443,42,462,60},
			{481,42,498,60},
			{481,85,498,97},
			{443,5,462,24},
			{443,80,464,97}		
		},
		{
			{373,82,390,99},
			{406,80,424,99},
			{408,42,426,60},
			{443,42,461,60},
			{446,6,464,25},
			{480,6,498,25}
		},
		{
			{373,42,390,61},
			{407,42,425,61},
			{442,42,460,61},
			{409,6,427,25},
			{444,5,462,25},
			{479,5,497,25},
			{408,78,426,96},
			{443,80,461,99},
			{479,80,497,99}	
		},
		{
			{373,5,390,25},
			{407,5,425,25},
			{442,5,460,25},
			{479,6,497,25},
			{480,5,499,60},
			{479,79,497,98},
			{443,80,461,99},
			{407,80,426,99},
			{371,80,390,99}
		},
		{
			{372,42,390,60},
			{407,42,425,60},
			{445,6,463,25},
			{443,42,461,60},
			{443,78,461,97},
			{479,42,497,60}
		}		
	};
	/**
	 * Sized 5 to match the five levels in map_data, so a level index valid for one array is valid
	 * for the other. Adding a level means growing all three arrays.
	 */
	public static int[] xOff = new int[5];
	public static int[] yOff = new int[5];
	/**
	 * Null until some code assigns it, so readers must check for null before use.
	 */
	public static PlaySpx player = null;
	/**
	 * This is a separate field from GS.gameStatus; writing one does not update the other.
	 */
	public static int gameStatus = 0;
	public static int canvasStatus = 0;
	public static int curLayer = 0;
	public static int curMagicIndex = 0;
}
