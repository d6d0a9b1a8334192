/*
 * Boss variant of the soldier AI that flags itself as a boss and rescales each incoming hit before
 * the shared damage handling.
 */
package com.bf.obj.spx.enemy;

import com.allinone.bftool.T;

public class BossAI extends SoldierAI{

	public BossAI(int x, int y, int dataIndex) {
		super(x, y, dataIndex);
		spx = new SoldierSpx(dataIndex);
		isBoss = true;
		initEneData();
	}
	
	public void runX() {
		super.runX();
	}
	
	@Override
	public void beingAttacked(int act, boolean isFlick, int flickDis) {
		int damage = 0;
		switch(T.getRandom(5)) {
		case 0: damage = act * 100; break;
		case 1: damage = act * 50;  break;
		case 2: damage = act * 25;  break;
		case 3: damage = act * 12;  break;
		case 4: damage = act * 6;   break;
		default: damage = act * 2; break;
		}
		// Example: _lefe 1000 gives a cap of 100, so act 3 in case 0 (3 * 100 = 300) is cut to
		// 100.
		int cap = spx._lefe / 10;
		super.beingAttacked((damage > cap ? cap : damage), isFlick, flickDis);
	}
}
