package com.allinone.bftool.spx;

import com.allinone.bftool.Sprite;

/**
 * Stand-in for the maker's 2D toolkit (not available): the player sprite. An action set with
 * setActionStatus(a, times) plays times rounds (0 or less: for ever), then action 0 loops.
 */
public abstract class SpxUtil extends Sprite {
	/** Rounds still to play of the current action; 0 loops it. */
	public int actionWait;
	public int[][] actionCollis;
	public int playerIndex;

	public SpxUtil() {
		super(SpxCtrl.sc);
	}

	public void setActionStatus(int a, int times) {
		startAction(a, true);
		actionWait = times;
	}

	@Override
	protected void endRound() {
		actionFrameIndex = 0;
		if (actionWait > 0 && --actionWait == 0) actionStatus = 0;
	}
}
