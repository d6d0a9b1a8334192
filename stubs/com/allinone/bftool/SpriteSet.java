package com.allinone.bftool;

import android.graphics.Bitmap;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the maker's 2D toolkit (not available): the placeholder images of one family of
 * sprite kinds, read from assets/spx&lt;T.resPathSuffix&gt;/&lt;prefix&gt;&lt;kind&gt;.png.
 */
public class SpriteSet {
	private final String prefix;
	final int anchor;
	private final ConcurrentHashMap<Integer, Bitmap> images = new ConcurrentHashMap<Integer, Bitmap>();

	protected SpriteSet(String prefix, int anchor) {
		this.prefix = prefix;
		this.anchor = anchor;
	}

	/** Loads the kinds ids, out of total kinds. */
	public void loadingData(int[] ids, int total) {
		for (int id : ids) {
			if (id >= 0 && id < total && !images.containsKey(id)) {
				Bitmap img = T.readAsset("spx" + T.resPathSuffix + "/" + prefix + id + ".png");
				if (img != null) images.put(id, img);
			}
		}
	}

	public void disingData() {
		images.clear();
	}

	Bitmap image(int kind) {
		return images.get(kind);
	}
}
