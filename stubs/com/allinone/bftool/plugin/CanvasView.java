package com.allinone.bftool.plugin;

import android.content.Context;
import android.graphics.Point;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;

import com.allinone.bftool.T;
import com.allinone.bftool.i.ICanvas;
import com.allinone.bftool.i.IDisplay;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Stand-in for the maker's 2D toolkit (not available): the view the game screen is shown on.
 * Its touches fill ICanvas.mPoint (scaled to the fixed frame when T.isAdaTouchPoint); a touch
 * that goes down is kept for at least one frame, so a quick tap is still seen. Key presses go to
 * the shown canvas; releases are left to the activity.
 */
public class CanvasView extends SurfaceView {
	/** Pointers down since the last frame, and those of them already lifted. */
	private static final HashSet<Integer> downs = new HashSet<Integer>(), ups = new HashSet<Integer>();

	public CanvasView(Context context) {
		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		requestFocus();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		ICanvas.system_w = w;
		ICanvas.system_h = h;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		int i = e.getActionIndex(), id = e.getPointerId(i);
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			ICanvas.mPoint.put(id, point(e, i));
			downs.add(id);
			ups.remove(id);
			break;
		case MotionEvent.ACTION_MOVE:
			for (int k = 0; k < e.getPointerCount(); k++) {
				if (ICanvas.mPoint.containsKey(e.getPointerId(k))) ICanvas.mPoint.put(e.getPointerId(k), point(e, k));
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			lift(id);
			break;
		case MotionEvent.ACTION_CANCEL:
			for (Integer k : new ArrayList<Integer>(ICanvas.mPoint.keySet())) lift(k);
			break;
		}
		return true;
	}

	private static void lift(int id) {
		if (downs.contains(id)) ups.add(id);
		else ICanvas.mPoint.remove(id);
	}

	private Point point(MotionEvent e, int i) {
		float x = e.getX(i), y = e.getY(i);
		if (T.isAdaTouchPoint && getWidth() > 0 && getHeight() > 0) {
			x = x * ICanvas.w_fixed / getWidth();
			y = y * ICanvas.h_fixed / getHeight();
		}
		return new Point((int) x, (int) y);
	}

	/** Whether the pointer went down since the last frame. */
	public static boolean isNew(int id) {
		return downs.contains(id);
	}

	/** Called by IDisplay after each frame. */
	public static void endFrame() {
		for (Integer id : ups) ICanvas.mPoint.remove(id);
		ups.clear();
		downs.clear();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		ICanvas c = IDisplay.INSTANCE.canvas;
		if (c != null) c.keyPressIng(keyCode);
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}
}
