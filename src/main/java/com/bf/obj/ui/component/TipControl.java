/*
 * Draws a speech bubble above and left of a point, optionally mirrored, with a decoration chosen
 * by speakType. setPosition works out the bubble origin and the decoration spots from speakType,
 * so speakType must be set before it is called. In style 0, paintX shows one, two, three, then no
 * dots, changing every 300 timer units.
 */
package com.bf.obj.ui.component;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.pic.Pic;

/**
 * 动画气泡控件
 * 
 * @ClassName: TipControl
 */
public class TipControl {
	public int speakType = 0;// 后面小点点样式
	private int x, y;
	private boolean isMirror;
	private int pIndex;// 水珠的显示偏移量值索引
	private long pTimeo;// 水珠延时动画器
	private int[][] points = new int[3][2];// 水珠显示位置 {x, y}

	public TipControl(int x, int y, int isMirror) {
		setPosition(x, y, isMirror);
	}

	/**
	 * Any nonzero isMirror mirrors the bubble and moves it 42 further left.
	 */
	public void setPosition(int x, int y, int isMirror) {
		switch (isMirror) {
		case 0:
			this.isMirror = false;
			break;
		default:
			this.isMirror = true;
			break;
		}
		// Example: x 100, y 200 unmirrored gives origin 92, 148 and style 0 dots at 104, 121 and
		// 138, all at y 171.
		this.x = x - 8;
		if (this.isMirror)
			this.x = x - 50;
		this.y = y - 52;
		switch (speakType) {
		case 1:
			// Replacing points with a single entry keeps that length, so a later style 0 layout
			// fills and cycles just one dot.
			points = new int[][] { { this.x + 28, this.y + 21 } };
			break;
		case 2:
			points = new int[][] { { this.x + 30, this.y + 19 } };
			break;
		case 3:
			points = new int[][] { { this.x + 29, this.y + 22 } };
			break;
		case 0:
			for (int i = 0; i < points.length; i++) {
				points[i][0] = this.x + 12 + i * 17;
				points[i][1] = this.y + 23;
			}
			break;
		}
	}

	public void paintX(Canvas g, Paint p) {
		if (isMirror)
			T.TP.paintImage(g, p, Pic.imageSrcs(79), x, y, 5, 4);
		else
			T.TP.paintImage(g, p, Pic.imageSrcs(79), x, y, 5);
		switch (speakType) {
		case 1:
			T.TP.paintImage(g, p, Pic.imageSrcs(114), points[0][0],
					points[0][1], 0);
			break;
		case 2:
			T.TP.paintImage(g, p, Pic.imageSrcs(113), points[0][0],
					points[0][1], 0);
			break;
		case 3:
			T.TP.paintImage(g, p, Pic.imageSrcs(124), x + 29, y + 22, 0);
			break;
		case 0:
			for (int i = 0; i <= pIndex; i++) {
				T.TP.paintImage(g, p, Pic.imageSrcs(78), points[i][0],
						points[i][1], 0);
			}
			break;
		}
		if (T.getTimec() - pTimeo > 300) {
			pIndex++;
			if (pIndex >= points.length) {
				pIndex = -1;
			}
			pTimeo = T.getTimec();
		}
	}

}
