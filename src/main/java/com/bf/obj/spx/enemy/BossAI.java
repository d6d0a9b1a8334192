package com.bf.obj.spx.enemy;

import com.allinone.bftool.T;

public class BossAI extends SoldierAI{

	public BossAI(int x, int y, int actionDetIndex) {
		super(x, y, actionDetIndex);
		spx = new SoldierSpx(actionDetIndex);
		isBoss = true;
		initEneData();
	}
	
	public void runX() {
		super.runX();
	}
	
	@Override
	public void beingAttacked(int act, boolean isFlick, int flickDis) {
		int i = 0;
		switch(T.getRandom(5)) {
		case 0: i = act * 100; break;
		case 1: i = act * 50;  break;
		case 2: i = act * 25;  break;
		case 3: i = act * 12;  break;
		case 4: i = act * 6;   break;
		default: i = act * 2; break;
		}
		// Caps each hit at a tenth of _lefe. For example, _lefe 1000 and act 20 with the ×100 roll
		// gives 2000, cut to 100.
		int temp = spx._lefe / 10;
		super.beingAttacked((i > temp ? temp : i), isFlick, flickDis);
	}
}
