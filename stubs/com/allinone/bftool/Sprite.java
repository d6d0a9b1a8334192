package com.allinone.bftool;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Stand-in for the maker's 2D toolkit (not available): the animated sprite behind SpxUtil
 * (player), EffUtil (enemies) and UIUtil (UI effects). Every action of every sprite kind has
 * FRAMES frames; paintX moves on one frame each actionDelay ms and draws the kind's placeholder
 * image at absX, absY. actionFrameo is true while the last frame shows; passing it clears the
 * flag and ends a round: a loop restarts at frame 0, a one-shot stays on its last frame.
 */
public abstract class Sprite {
	public static final int FRAMES = 32;

	public int absX, absY;
	public boolean visible;
	public int actionDatIndex, actionStatus, actionFrameIndex, actionDelay = 40, actionDirect, actionDirNum = 1;
	public boolean actionFrameo;

	private final SpriteSet set;
	private boolean looping = true;
	private long frameTimeo = T.getTimec();

	protected Sprite(SpriteSet set) {
		this.set = set;
	}

	public void setAbsXY(int x, int y) {
		absX = x;
		absY = y;
	}

	public abstract void runX();

	public abstract void runX(Object obj);

	public abstract void runThreadX();

	public abstract void keyActionX();

	/** Starts action a at frame 0 when it differs from the current one. */
	protected void startAction(int a, boolean loop) {
		if (a != actionStatus) {
			actionStatus = a;
			actionFrameIndex = 0;
			actionFrameo = false;
			frameTimeo = T.getTimec();
		}
		looping = loop;
	}

	/** Called when the last frame is passed. */
	protected void endRound() {
		if (looping) actionFrameIndex = 0;
	}

	public void paintX(Canvas g, Paint p) {
		if (!visible) return;
		int last = FRAMES - 1;
		if (actionFrameIndex != last) actionFrameo = false;
		long now = T.getTimec();
		if (now - frameTimeo >= actionDelay) {
			// keeps the pace of actionDelay, but never skips a frame
			frameTimeo = now - frameTimeo < 2 * actionDelay ? frameTimeo + actionDelay : now;
			if (actionFrameIndex < last) {
				actionFrameo = ++actionFrameIndex == last;
			} else if (actionFrameo) {
				actionFrameo = false;
				endRound();
			}
		}
		T.TP.paintImage(g, p, set.image(actionDatIndex), absX, absY, set.anchor);
	}
}
