package com.allinone.bftool.eff;

import com.allinone.bftool.Sprite;

/**
 * Stand-in for the maker's 2D toolkit (not available): the enemy sprite; an action loops or
 * plays once.
 */
public abstract class EffUtil extends Sprite {
	public EffUtil() {
		super(EffCtrl.effc);
	}

	public void setActionStatus(int a, boolean loop) {
		startAction(a, loop);
	}
}
