package com.allinone.bftool.ui;

import com.allinone.bftool.SpriteSet;

/**
 * Stand-in for the maker's 2D toolkit (not available): the UI effect kinds' images
 * (spx_m/u&lt;kind&gt;.png, centred on the sprite's point).
 */
public class UICtrl extends SpriteSet {
	public static final UICtrl uic = new UICtrl();

	private UICtrl() {
		super("u", 0);
	}
}
