package com.allinone.bftool.plugin;

import android.graphics.Point;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the maker's 2D toolkit (not available): a touch button. It clicks in the frame in
 * which a touch goes down inside its rectangle, once per press.
 */
public class TouchButton {
	private int x, y, w, h;
	private boolean click;

	public TouchButton() {
	}

	/** Centre and size of the rectangle. */
	public void setTBData(int cx, int cy, int w, int h) {
		x = cx - w / 2;
		y = cy - h / 2;
		this.w = w;
		this.h = h;
	}

	public void keyAction(TreeMap<Integer, Point> mPoint) {
		click = false;
		for (Map.Entry<Integer, Point> e : mPoint.entrySet()) {
			Point p = e.getValue();
			if (CanvasView.isNew(e.getKey()) && p.x >= x && p.x < x + w && p.y >= y && p.y < y + h) click = true;
		}
	}

	public boolean getTouchClick() {
		return click;
	}
}
