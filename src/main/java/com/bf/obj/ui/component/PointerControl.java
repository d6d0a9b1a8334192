/*
 * Draws a pointer image that bobs below a fixed point, with a caption whose two colour layers
 * cross-fade in a loop. setPosition stores the point and chooses where the caption sits from the x
 * band. paintX must run every frame: it advances the fade through runX, then draws the image and
 * both text layers, then steps the bob, and each animation is throttled by its own timestamp.
 */
package com.bf.obj.ui.component;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.pic.Pic;

public class PointerControl {
	private int x, y;// 实际坐标
	private String tipStr;
	private int textX;// 文字显示X坐标
	private int textY;
	private int anchor;
	/**
	 * alpha and r_alpha start at 255 and 0 and both move by 20 per step in opposite directions, so
	 * with the clamps their sum stays 255.
	 */
	private int alpha = 255;
	private int r_alpha;
	private int alpha_speed = 20;
	/**
	 * paintX cycles through these, so the image sits 1, 2, 4, 8, 4, 2 pixels below y and then
	 * repeats.
	 */
	private final int[] bounceOffsets = new int[] { 1, 2, 4, 8, 4, 2 };
	private int bounceOffset;

	public PointerControl(int x, int y, String tipStr) {
		setPosition(x, y, tipStr);
	}

	public void setPosition(int x, int y, String tipStr) {
		this.x = x;
		this.y = y;
		this.tipStr = tipStr;
		// Example: x 100, y 300 puts the caption at 100, 280 with anchor 5, while x 400 puts it at
		// 400, 240 with anchor 2.
		if (x < 200) {
			textX = x;
			textY = y - 20;
			anchor = 5;
		} else {
			if (x > 600) {
				textX = x;
				textY = y - 20;
				anchor = 6;
			} else {
				textX = 400;
				textY = y - 60;
				anchor = 2;
			}
		}
	}

	private long aTimeo;
	private long yTimeo;
	private int yIndex;

	/**
	 * Every tick over 50 ms moves 20 between alpha and r_alpha. A sweep ends after 13 ticks, when
	 * 260 is clamped to 255. alpha_speed must stay at 20 or -20 to match a case.
	 */
	private void runX() {
		if (T.getTimec() - aTimeo > 50) {
			alpha -= alpha_speed;
			r_alpha += alpha_speed;
			switch (alpha_speed) {
			case 20:
				if (r_alpha > 255) {
					r_alpha = 255;
					alpha_speed = -20;
				}
				if (alpha < 0)
					alpha = 0;
				break;
			case -20:
				if (alpha > 255) {
					alpha = 255;
					alpha_speed = 20;
				}
				if (r_alpha < 0)
					r_alpha = 0;
				break;
			}
			aTimeo = T.getTimec();
		}
	}

	public void paintX(Canvas g, Paint p) {
		runX();
		T.TP.paintImage(g, p, Pic.imageSrcs(80), x, y + bounceOffset, 2);
		// Four dark draws offset by one pixel, plus a centred light draw, form outlined text; the
		// second layer swaps the two colours.
		p.setColor(Color.rgb(21, 34, 75));
		p.setAlpha(alpha);
		T.FG.drawString(g, p, tipStr, textX - 1, textY, anchor);
		T.FG.drawString(g, p, tipStr, textX, textY - 1, anchor);
		T.FG.drawString(g, p, tipStr, textX + 1, textY, anchor);
		T.FG.drawString(g, p, tipStr, textX, textY + 1, anchor);
		p.setColor(Color.rgb(239, 240, 243));
		p.setAlpha(alpha);
		T.FG.drawString(g, p, tipStr, textX, textY, anchor);
		p.setColor(Color.rgb(239, 240, 243));
		p.setAlpha(r_alpha);
		T.FG.drawString(g, p, tipStr, textX - 1, textY, anchor);
		T.FG.drawString(g, p, tipStr, textX, textY - 1, anchor);
		T.FG.drawString(g, p, tipStr, textX + 1, textY, anchor);
		T.FG.drawString(g, p, tipStr, textX, textY + 1, anchor);
		p.setColor(Color.rgb(21, 34, 75));
		p.setAlpha(r_alpha);
		T.FG.drawString(g, p, tipStr, textX, textY, anchor);
		// Resets the shared Paint so that later drawing with it is not faded.
		p.setAlpha(255);
		if (T.getTimec() - yTimeo > 50) {
			yIndex++;
			if (yIndex >= bounceOffsets.length)
				yIndex = 0;
			bounceOffset = bounceOffsets[yIndex];
			yTimeo = T.getTimec();
		}
	}
}
