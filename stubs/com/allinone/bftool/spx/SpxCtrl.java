package com.allinone.bftool.spx;

import com.allinone.bftool.SpriteSet;

/**
 * Stand-in for the maker's 2D toolkit (not available): the player kinds' images (spx_m/p&lt;kind&gt;.png,
 * feet at the sprite's point).
 */
public class SpxCtrl extends SpriteSet {
	public static final SpxCtrl sc = new SpxCtrl();
	/** Recorded only: sprite data comes from no database. */
	public boolean isLoadSpxdb;

	private SpxCtrl() {
		super("p", 2);
	}
}
