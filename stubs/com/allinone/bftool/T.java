package com.allinone.bftool;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.Log;

import com.allinone.bftool.plugin.CanvasView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

/**
 * Stand-in for the maker's 2D toolkit (not available): shared settings, random numbers, the game
 * clock, asset reading, and the drawing helpers TP (images), TS (wrapped text), FG (one-line text)
 * and TM (geometry).
 * Anchors: 5 top-left, 1 top-centre, 6 top-right, 3 left-centre, 0 centre, 4 right-centre,
 * 7 bottom-left, 2 bottom-centre, 8 bottom-right.
 */
public class T {
	public static CanvasView cv;
	public static boolean isAlive, isDebug, isLoadDefFont, isAdaTouchPoint;
	public static String resPathSuffix = "";
	public static int fontSize = 25;
	public static float SENSOR_X, SENSOR_Y, SENSOR_Z;

	private static Resources res;
	private static final Random random = new Random();

	public static void setResources(Resources r) {
		res = r;
	}

	public static void logTag(String tag, String msg) {
		Log.d(tag, msg);
	}

	/** A number in [0, n). */
	public static int getRandom(int n) {
		return random.nextInt(n);
	}

	/** A number in [a, b), or a when b is not above a. */
	public static int getRandom(int a, int b) {
		return b <= a ? a : a + random.nextInt(b - a);
	}

	/** Milliseconds of the uptime clock, which also drives the frame loop. */
	public static long getTimec() {
		return SystemClock.uptimeMillis();
	}

	/** Decodes an image file of the assets, or gives null (logged) when it is missing. */
	public static Bitmap readAsset(String path) {
		try {
			InputStream in = res.getAssets().open(path);
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			Log.w("T", "no image " + path);
			return null;
		}
	}

	/** Left edge of a box of width w drawn at x with the anchor. */
	static int left(int x, int w, int anchor) {
		switch (anchor) {
		case 5: case 3: case 7:
			return x;
		case 6: case 4: case 8:
			return x - w;
		default:
			return x - w / 2;
		}
	}

	/** Top edge of a box of height h drawn at y with the anchor. */
	static int top(int y, int h, int anchor) {
		switch (anchor) {
		case 5: case 1: case 6:
			return y;
		case 7: case 2: case 8:
			return y - h;
		default:
			return y - h / 2;
		}
	}

	/** Images; a null image is skipped. */
	public static class TP {
		/** Recorded only: the image files are plain. */
		public static int encryptionType;
		public static String[] encryptionTable;

		public static void setEncryption(int type, String[] table) {
			encryptionType = type;
			encryptionTable = table;
		}

		public static void paintImage(Canvas g, Paint p, Bitmap img, int x, int y, int anchor) {
			paintImage(g, p, img, x, y, anchor, 0);
		}

		/** Transform 4 mirrors the image left to right. */
		public static void paintImage(Canvas g, Paint p, Bitmap img, int x, int y, int anchor, int trans) {
			if (img == null) return;
			int w = img.getWidth(), h = img.getHeight();
			int l = left(x, w, anchor), t = top(y, h, anchor);
			if (trans == 4) {
				g.save();
				g.scale(-1, 1, l + w / 2f, t + h / 2f);
				g.drawBitmap(img, l, t, p);
				g.restore();
			} else {
				g.drawBitmap(img, l, t, p);
			}
		}

		/** Draws cell frame of an image made of frames equal cells side by side. */
		public static void paintImageX_FV(Canvas g, Paint p, Bitmap img, int x, int y, int frame, int frames, int anchor) {
			if (img == null) return;
			int w = img.getWidth() / frames, h = img.getHeight();
			int l = left(x, w, anchor), t = top(y, h, anchor);
			g.drawBitmap(img, new Rect(frame * w, 0, frame * w + w, h), new Rect(l, t, l + w, t + h), p);
		}

		public static void paintNumberX(Canvas g, Paint p, Bitmap img, int num, int x, int y, int gap, int anchor) {
			paintNumberX(g, p, img, num, x, y, gap, 1, anchor);
		}

		/** Digits from a strip of ten cells (0-9), gap pixels apart, zero-padded to minDigits. */
		public static void paintNumberX(Canvas g, Paint p, Bitmap img, int num, int x, int y, int gap, int minDigits, int anchor) {
			if (img == null) return;
			StringBuilder s = new StringBuilder(String.valueOf(Math.abs(num)));
			while (s.length() < minDigits) s.insert(0, '0');
			int w = img.getWidth() / 10, h = img.getHeight();
			int l = left(x, s.length() * (w + gap) - gap, anchor), t = top(y, h, anchor);
			for (int i = 0; i < s.length(); i++) {
				int d = s.charAt(i) - '0', dx = l + i * (w + gap);
				g.drawBitmap(img, new Rect(d * w, 0, d * w + w, h), new Rect(dx, t, dx + w, t + h), p);
			}
		}

		/** Scales the image into the w x h box whose top-left corner is x, y. */
		public static void paintImageZoom(Canvas g, Paint p, Bitmap img, int x, int y, int w, int h) {
			if (img == null) return;
			g.drawBitmap(img, null, new Rect(x, y, x + w, y + h), p);
		}

		/** Turns the image by angle degrees (clockwise) about its point px, py, which lands on x, y. */
		public static void paintImageRotate(Canvas g, Paint p, Bitmap img, int px, int py, int angle, int x, int y) {
			if (img == null) return;
			g.save();
			g.rotate(angle, x, y);
			g.drawBitmap(img, x - px, y - py, p);
			g.restore();
		}
	}

	/**
	 * Text wrapped to a width from x, y down; '*' starts a new line. rowGap and colGap add space
	 * between lines and between characters. Without colours the paint's colour is used.
	 */
	public static class TS {
		public static void paintStringX(Canvas g, Paint p, String s, int x, int y, int w, int h, int rowGap, int colGap) {
			paint(g, p, s, x, y, w, rowGap, colGap, false, 0, 0);
		}

		public static void paintStringX(Canvas g, Paint p, String s, int x, int y, int w, int h, int inColor, int outColor, int rowGap, int colGap) {
			paint(g, p, s, x, y, w, rowGap, colGap, true, inColor, outColor);
		}

		public static void paintStringX_V(Canvas g, Paint p, String s, int x, int y, int w, int h, int rowGap) {
			paint(g, p, s, x, y, w, rowGap, 0, false, 0, 0);
		}

		public static void paintStringX_V(Canvas g, Paint p, String s, int x, int y, int w, int h, int inColor, int outColor, int rowGap) {
			paint(g, p, s, x, y, w, rowGap, 0, true, inColor, outColor);
		}

		private static void paint(Canvas g, Paint p, String s, int x, int y, int w, int rowGap, int colGap, boolean outline, int inColor, int outColor) {
			if (s == null) return;
			p.setTextSize(fontSize);
			float spacing = p.getLetterSpacing();
			p.setLetterSpacing(colGap / (float) fontSize);
			int line = 0;
			for (String part : s.split("\\*", -1)) {
				do {
					int n = part.length() == 0 ? 0 : Math.max(1, p.breakText(part, true, w, null));
					int ly = y + line * (fontSize + rowGap);
					if (outline) {
						FG.drawString(g, p, part.substring(0, n), x, ly, 5, inColor, outColor);
					} else {
						FG.drawString(g, p, part.substring(0, n), x, ly, 5);
					}
					part = part.substring(n);
					line++;
				} while (part.length() > 0);
			}
			p.setLetterSpacing(spacing);
		}
	}

	/** One line of text in the default typeface at T.fontSize; no font files are loaded. */
	public static class FG {
		/** Outline width; offsetW and offsetH are recorded only. */
		public static int linew = 1, offsetW, offsetH;

		public static void loaderFont() {
		}

		/** Waits for the frame being drawn to end: a loading pass frees the screen's data next. */
		public static void clearVSFont() {
			synchronized (com.allinone.bftool.i.IDisplay.INSTANCE) {
			}
		}

		/** In the paint's colour. */
		public static void drawString(Canvas g, Paint p, String s, int x, int y, int anchor) {
			p.setTextSize(fontSize);
			int l = left(x, (int) p.measureText(s), anchor), t = top(y, fontSize, anchor);
			g.drawText(s, l, t - p.ascent(), p);
		}

		/** Filled with inColor and outlined linew pixels wide with outColor (RGB), keeping the paint's alpha. */
		public static void drawString(Canvas g, Paint p, String s, int x, int y, int anchor, int inColor, int outColor) {
			int color = p.getColor(), alpha = p.getAlpha();
			p.setColor(outColor);
			p.setAlpha(alpha);
			drawString(g, p, s, x - linew, y, anchor);
			drawString(g, p, s, x + linew, y, anchor);
			drawString(g, p, s, x, y - linew, anchor);
			drawString(g, p, s, x, y + linew, anchor);
			p.setColor(inColor);
			p.setAlpha(alpha);
			drawString(g, p, s, x, y, anchor);
			p.setColor(color);
		}
	}

	/** Geometry. Angles are degrees, 0 up, growing clockwise. */
	public static class TM {
		/** The step of length d in the direction angle. */
		public static Point getMxyORangle(int angle, int d) {
			double r = Math.toRadians(angle);
			return new Point((int) Math.round(d * Math.sin(r)), (int) Math.round(-d * Math.cos(r)));
		}

		public static boolean intersectRectWithRect(int x, int y, int w, int h, int x2, int y2, int w2, int h2) {
			return x < x2 + w2 && x2 < x + w && y < y2 + h2 && y2 < y + h;
		}
	}
}
