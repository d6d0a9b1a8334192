/*
 * Base type for MagicStation's particles. It holds map position, target y, screen x, size, alpha,
 * speed and status: 0 moving, 1 fading, 2 finished.
 */
package com.bf.obj.ui.component;

import android.graphics.Canvas;
import android.graphics.Paint;

public class MogicStars {
	protected  int m_x;
	protected  int m_y;
	protected  long mTimeo;
	protected  int to_y;
	protected int absX;
	protected  int w;
	protected  int h;
	protected  int status;//开始移动，或者开始闪烁，再者就是结束动画，当闪烁变透明后就删除该动画
	protected  int alpha;
	protected  int m_speed;
	public MogicStars() {}

	public void paintX(Canvas g, Paint p) {
	}
}
