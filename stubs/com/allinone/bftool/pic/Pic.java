package com.allinone.bftool.pic;

import android.graphics.Bitmap;

import com.allinone.bftool.T;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the maker's 2D toolkit (not available): the image store. Images are read by id
 * from assets/pic&lt;T.resPathSuffix&gt;/&lt;id&gt;.png or .jpg (plain files); a missing file
 * leaves its id empty. Loading may run on a worker thread while frames are drawn.
 */
public class Pic {
	/** The 800x480 game screen every frame is drawn into. */
	public static Bitmap systemA;
	/** Ids that disImage keeps. */
	public static int[] imageSrcsNoDis = new int[0];

	private static final ConcurrentHashMap<Integer, Bitmap> srcs = new ConcurrentHashMap<Integer, Bitmap>();

	/** The loaded image, or null. */
	public static Bitmap imageSrcs(int id) {
		return srcs.get(id);
	}

	public static void loadImage(ArrayList<Integer> png, ArrayList<Integer> jpg) {
		load(png, ".png");
		load(jpg, ".jpg");
	}

	private static void load(ArrayList<Integer> ids, String ext) {
		for (int id : ids) {
			if (!srcs.containsKey(id)) {
				Bitmap img = T.readAsset("pic" + T.resPathSuffix + "/" + id + ext);
				if (img != null) srcs.put(id, img);
			}
		}
	}

	public static void disImage(ArrayList<Integer> png, ArrayList<Integer> jpg) {
		drop(png);
		drop(jpg);
	}

	private static void drop(ArrayList<Integer> ids) {
		next:
		for (int id : ids) {
			for (int keep : imageSrcsNoDis) {
				if (keep == id) continue next;
			}
			srcs.remove(id);
		}
	}

	public static void clearSrcs() {
		srcs.clear();
	}
}
