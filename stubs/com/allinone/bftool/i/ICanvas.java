package com.allinone.bftool.i;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import java.util.HashSet;
import java.util.TreeMap;

/**
 * Stand-in for the maker's 2D toolkit (not available): a game screen. The shown one is driven by
 * IDisplay each frame: keyAction, run, runThread, then paint into the w_fixed x h_fixed frame.
 */
public abstract class ICanvas {
	public static int w_fixed = 800, h_fixed = 480, system_w, system_h, screenType;
	/** The touches down: pointer id to point in the w_fixed x h_fixed frame. */
	public static TreeMap<Integer, Point> mPoint = new TreeMap<Integer, Point>();
	/** Keys pressed since the last frame. */
	private static final HashSet<Integer> keys = new HashSet<Integer>();

	public void show() {
		IDisplay.INSTANCE.canvas = this;
	}

	public abstract void keyAction();

	public abstract void run();

	public abstract void runThread();

	public abstract void paint(Canvas g, Paint p);

	/** Counts the key as pressed in this frame. */
	public void keyPressIng(int code) {
		keys.add(code);
	}

	public boolean isKeyPressed(int code) {
		return keys.contains(code);
	}

	static void endFrame() {
		keys.clear();
	}
}
