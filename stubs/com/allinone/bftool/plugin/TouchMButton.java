package com.allinone.bftool.plugin;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.allinone.bftool.T;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the maker's 2D toolkit (not available): a joystick of radius r about cx, cy. It
 * follows a touch that is in its circle until that touch lifts; the knob stays within the circle.
 * Angles are degrees, 0 up, growing clockwise; within deadZone of the centre there is none.
 */
public class TouchMButton {
	/** Direction codes of the eight 45-degree sectors, clockwise from up. */
	private static final int[] STATUS = { 0, 5, 3, 7, 1, 6, 2, 4 };
	private final int cx, cy, r, deadZone;
	private int id = -1;
	private Point knob;

	public TouchMButton(int cx, int cy, int r, int deadZone) {
		this.cx = cx;
		this.cy = cy;
		this.r = r;
		this.deadZone = deadZone;
	}

	public void keyAction(TreeMap<Integer, Point> mPoint) {
		Point p = mPoint.get(id);
		if (p == null) {
			id = -1;
			for (Map.Entry<Integer, Point> e : mPoint.entrySet()) {
				if (Math.hypot(e.getValue().x - cx, e.getValue().y - cy) <= r) {
					id = e.getKey();
					p = e.getValue();
					break;
				}
			}
		}
		if (p == null) {
			knob = null;
			return;
		}
		double dx = p.x - cx, dy = p.y - cy, d = Math.hypot(dx, dy);
		knob = d > r ? new Point(cx + (int) (dx * r / d), cy + (int) (dy * r / d)) : new Point(p);
	}

	/** The angle of the knob, or -1. */
	public int getTouchAngle() {
		if (knob == null || Math.hypot(knob.x - cx, knob.y - cy) <= deadZone) return -1;
		return ((int) Math.round(Math.toDegrees(Math.atan2(knob.x - cx, cy - knob.y))) + 360) % 360;
	}

	/** -1 none, else 0 up, 1 down, 2 left, 3 right, 4 up-left, 5 up-right, 6 down-left, 7 down-right. */
	public int getTouchMBStatus() {
		int angle = getTouchAngle();
		return angle < 0 ? -1 : STATUS[(angle + 22) / 45 % 8];
	}

	/** The knob, or null when no touch is followed. */
	public Point getTouchPoint() {
		return knob;
	}

	/** Outlines the circle in debug mode. */
	public void paintDebug(Canvas g, Paint p) {
		if (!T.isDebug) return;
		Paint.Style style = p.getStyle();
		p.setStyle(Paint.Style.STROKE);
		g.drawCircle(cx, cy, r, p);
		p.setStyle(style);
	}
}
