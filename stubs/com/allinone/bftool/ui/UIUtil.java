package com.allinone.bftool.ui;

import com.allinone.bftool.Sprite;

/**
 * Stand-in for the maker's 2D toolkit (not available): the UI effect sprite; an action loops or
 * plays once.
 */
public abstract class UIUtil extends Sprite {
	public UIUtil() {
		super(UICtrl.uic);
	}

	public void setActionStatus(int a, boolean loop) {
		startAction(a, loop);
	}
}
