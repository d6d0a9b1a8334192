/*
 * Runs the single camera for horizontal map scrolling. setCameraXY sets a clamped target, and
 * runMap, called each frame by MapDrawer.runX, eases camera_x toward it. The background offset b_x
 * follows at a quarter of the camera. loadingData must run for each new map so the clamp uses that
 * map's width. After each move the camera asks MapDrawer to refresh coordinates, but only once
 * MapDrawer.isLoad is set.
 */
package com.bf.obj.map;

import com.allinone.bftool.T;
import com.allinone.bftool.i.ICanvas;
import com.bf.obj.ui.GameUI;

public class MapData {
	public static MapData md = new MapData();

	private int camera_x;
	private int camera_xTarget;
	/** 地图宽度-屏宽 */
	public int maxCameraX;
	public int mapW;
	public final String LOGKEY = "MapData";
	private boolean isCameraFollow = false;
	/** 镜头移动速度 */
	private int[] cameraSpeeds = new int[] { 50, 5, 3, 1 };
	/**
	 * 地图背景图x轴(速度为镜头的1／4)
	 */
	public int b_x;

	private MapData() {

	}

	public void runMap() {
		// 强制更新时直接定位到目标位置
		if (isCameraFollow) {
			// Clearing the flag limits the jump to a single frame.
			isCameraFollow = false;
			camera_x = camera_xTarget;
			b_x = camera_x / 4;
			if (MapDrawer.isLoad) {
				MapDrawer.mapDrawer.updateCoordinate();
			}
			T.logTag(LOGKEY, "camera_x:" + camera_x);
		}
		// Steps never overshoot: the step of 3 runs only when the distance is over 3, and the step
		// of 1 covers the rest.
		if (camera_xTarget > camera_x) {
			int distance = camera_xTarget - camera_x;
			if (distance > cameraSpeeds[0]) {
				camera_x += cameraSpeeds[0];
			} else if (distance > cameraSpeeds[1]) {
				camera_x += cameraSpeeds[1];
			} else if (distance > cameraSpeeds[2]) {
				camera_x += cameraSpeeds[2];
			} else {
				camera_x += cameraSpeeds[3];
			}
			b_x = camera_x / 4;
			if (MapDrawer.isLoad) {
				MapDrawer.mapDrawer.updateCoordinate();
			}
			T.logTag(LOGKEY, "camera_x:" + camera_x);
		} else if (camera_xTarget < camera_x) {
			int distance = camera_x - camera_xTarget;
			if (distance > cameraSpeeds[0]) {
				camera_x -= cameraSpeeds[0];
			} else if (distance > cameraSpeeds[1]) {
				camera_x -= cameraSpeeds[1];
			} else if (distance > cameraSpeeds[2]) {
				camera_x -= cameraSpeeds[2];
			} else {
				camera_x -= cameraSpeeds[3];
			}
			b_x = camera_x / 4;
			if (MapDrawer.isLoad) {
				MapDrawer.mapDrawer.updateCoordinate();
			}
			T.logTag(LOGKEY, "camera_x:" + camera_x);
		}

	}

	public boolean isStable() {
		return camera_x == camera_xTarget;
	}

	/**
	 * The target is clamped to 0..maxCameraX. With true, the next runMap snaps to it.
	 */
	public void setCameraXY(int x, boolean isCameraFollow) {
		this.isCameraFollow = isCameraFollow;
		if (x < 0) {
			camera_xTarget = 0;
		} else if (x > maxCameraX) {
			camera_xTarget = maxCameraX;
		} else {
			camera_xTarget = x;
		}
		// Only a target more than 50 to the right moves the camera right away; a target to the
		// left waits for runMap.
		int distance = camera_xTarget - camera_x;
		if (distance > cameraSpeeds[0]) {
			camera_x += cameraSpeeds[0];
		}
	}

	public int getCamera_x() {
		return camera_x;
	}

	/** 横向滚屏 */
	public void loadingData(int mapW) {
		// resetCamera zeroes mapW, so the new width must be assigned after it.
		resetCamera();
		this.mapW = mapW;
		// maxCameraX is the furthest x the camera may reach.
		maxCameraX = mapW - ICanvas.w_fixed;
	}

	private void resetCamera() {
		isCameraFollow = false;
		camera_x = 0;
		// A reset also zeroes the player's minimap marker in GameUI.
		GameUI.ui.p_x = 0;
		GameUI.ui.p_y = 0;
		camera_xTarget = 0;
		mapW = 0;

	}

}
