/*
 * A UIUtil subclass whose empty hooks leave only drawing. paintX clears visible once a non-looping
 * action reaches actionFrameo.
 */
package com.bf.obj.ui.component;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.ui.UIUtil;

public class BeHitEff extends UIUtil{
	private boolean isLoop;

	@Override
	public void runX() {
	}

	@Override
	public void paintX(Canvas g, Paint p) {
		super.paintX(g,p);
		if (!isLoop&&actionFrameo) {
			visible=false;
		}
	}
	@Override
	public void keyActionX() {
	}

	@Override
	public void runThreadX() {
	}

	@Override
	public void runX(Object obj) {
	}
	/**
	 * Records the loop flag and restarts from frame 0, so setting an action again replays it from
	 * the start.
	 */
	@Override
	public void setActionStatus(int as, boolean loop) {
		super.setActionStatus(as, loop);
		isLoop=loop;
		actionStatus=as;
		actionFrameIndex=0;
	}
	public BeHitEff()
	{
		visible=true;
		actionDirNum=1;
	}
}
