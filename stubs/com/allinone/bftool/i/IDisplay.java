package com.allinone.bftool.i;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.allinone.bftool.T;
import com.allinone.bftool.pic.Pic;
import com.allinone.bftool.plugin.CanvasView;

/**
 * Stand-in for the maker's 2D toolkit (not available): the frame loop on the main looper. Each
 * frame drives the shown canvas, paints it into Pic.systemA and, when T.cv's surface can be
 * locked, draws that frame scaled onto it. It stops when T.isAlive is false.
 */
public enum IDisplay {
	INSTANCE;

	/** The canvas shown (ICanvas.show). */
	public ICanvas canvas;

	private Handler handler;
	private int delay = 33;
	private Canvas g;
	private Bitmap gTarget;
	private final Paint p = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	private final Paint blit = new Paint(Paint.FILTER_BITMAP_FLAG);

	private final Runnable frame = new Runnable() {
		public void run() {
			if (!T.isAlive) return;
			handler.postDelayed(this, delay);
			// A frame runs whole: T.FG.clearVSFont, where a loading pass starts, waits for it.
			synchronized (INSTANCE) {
				step();
			}
		}
	};

	/** Starts the loop (again) on the main looper. */
	public void init() {
		if (handler != null) handler.removeCallbacks(frame);
		handler = new Handler(Looper.getMainLooper());
		handler.post(frame);
	}

	public void setFPS(int fps) {
		delay = 1000 / fps;
	}

	private void step() {
		ICanvas c = canvas;
		Bitmap a = Pic.systemA;
		if (c == null || a == null) return;
		c.keyAction();
		c.run();
		c.runThread();
		if (gTarget != a) {
			g = new Canvas(a);
			gTarget = a;
		}
		c.paint(g, p);
		ICanvas.endFrame();
		CanvasView.endFrame();
		if (T.cv == null) return;
		SurfaceHolder holder = T.cv.getHolder();
		Canvas screen = holder.lockCanvas();
		if (screen != null) {
			screen.drawBitmap(a, null, new Rect(0, 0, screen.getWidth(), screen.getHeight()), blit);
			holder.unlockCanvasAndPost(screen);
		}
	}
}
