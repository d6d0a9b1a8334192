/*
 * Animation holder over EffUtil that only fixes playback settings: frame delay 100, the caller's
 * data index, one direction at status 0, and visible; its update and input hooks do nothing.
 */
package com.bf.obj.spx.enemy;

import com.allinone.bftool.eff.EffUtil;

public class EnemySpx extends EffUtil{
	public EnemySpx(int index) {
		actionDelay = 100;
		actionDatIndex = index; 
		// 绘画动作，0 亚索：1-5 5 团绑：1-6 6
		actionDirect = 0; // 动作方向
		actionDirNum = 1; // 动作分解方向数量
		actionStatus = 0; // 动作状态
		visible = true;
	};

	@Override
	public void keyActionX() {}
	@Override
	public void runX() {}
	@Override
	public void runX(Object obj) {}
	@Override
	public void runThreadX() {}
}
