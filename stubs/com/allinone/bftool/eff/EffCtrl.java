package com.allinone.bftool.eff;

import com.allinone.bftool.SpriteSet;

/**
 * Stand-in for the maker's 2D toolkit (not available): the enemy kinds' images (spx_m/e&lt;type&gt;.png,
 * feet at the sprite's point).
 */
public class EffCtrl extends SpriteSet {
	public static final EffCtrl effc = new EffCtrl();

	private EffCtrl() {
		super("e", 2);
	}
}
