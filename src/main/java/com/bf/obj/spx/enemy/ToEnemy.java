/*
 * Scripted enemy that stands at a map x and then turns into a ToActEnemy, with paintX both drawing
 * and advancing the toActStatus phases. Countdowns step effNum once per 100 ms past effLimit, and
 * isEff gates them. setEffStart arms the phase 0 attack countdown, and changeStatus starts the
 * change phase. In phase 3, toEnemy is given random actions, and action 1 walks it to a random
 * target point. Phases share effNum, effLimit, effTimeo, changeNum, isEff and toStandby.
 */
package com.bf.obj.spx.enemy;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.allinone.bftool.T;
import com.allinone.bftool.eff.EffUtil;
import com.bf.obj.map.MapData;
import com.bf.obj.ui.component.BeActEff;
import com.bf.status.PS;
import com.bf.tool.ShareCtrl;

/**
 * toActStatus steps through phases. 0 follows the camera and attacks after a countdown. 1 counts
 * down, then hides this sprite and shows toEnemy. 2 waits from frame 8 of toEnemy on. 3 picks random
 * actions and moves.
 */
public class ToEnemy extends EffUtil {
	
	public Point map_position,to_position;
	public int map_x,status,dir,toActStatus,changeNum;
	private boolean isEff;//特效
	private BeActEff beAct;
	/**
	 * toStandby is -1 while walking and 0 once the target is reached. In that state, with toEnemy
	 * in action 1, phase 3 puts toEnemy back to action 0 and re-arms the countdown.
	 */
	private int effNum,effLimit,toStandby=-1;
	private long effTimeo;//特效
	private ToActEnemy toEnemy;
	public ToEnemy(int dir,int map_x,int map_y) {
		actionDatIndex=0;
		actionDirNum=1;
		setActionStatus(0, true);
		actionDelay=100;
		this.dir=dir;
		this.map_x=map_x;
		absY=map_y;
		this.visible=true;
		// toEnemy is made mirrored (dir 2) at the same y; phase 1 later hides this sprite and
		// shows toEnemy.
		toEnemy=new ToActEnemy(2,map_x,map_y);
	}

	@Override
	public void keyActionX() {
	}
	/**
	 * Each start of action 3 creates a fresh BeActEff 30 px right of map_x and 76 px above absY.
	 * paintX draws it and drops it when the action ends.
	 */
	@Override
	public void setActionStatus(int status,boolean isRun) {
		super.setActionStatus(status, isRun);
		switch(status){
		case 3:
			if(PS.isSmall){
				beAct=new BeActEff(100, map_x+30, absY-76);
			}else{
				beAct=new BeActEff(4, map_x+30, absY-76);
			}
			break;
		default:break;
		}
	}
	/**
	 * This arms the countdown only when none is running and effNum is 0. Once effNum passes the
	 * random limit, phase 0 starts action 3.
	 */
	public void setEffStart(){
		if(!isEff){
			switch (effNum) {
			case 0:
				isEff=true;
				effLimit=T.getRandom(6);
				effNum=0;
				break;

			default:
				break;
			}
		}
	}
	@Override
	public void runThreadX() {
	}
	/**
	 * This freezes toEnemy at the current screen x and restarts the counters. Example: with
	 * effLimit 5, effNum reaches 6 after about 600 ms, and phase 2 begins.
	 */
	public void changeStatus(){
		isEff=true;
		toActStatus=1;
		toEnemy.absX=map_x-MapData.md.getCamera_x();
		effNum=0;
		effLimit=T.getRandom(3,10);
		changeNum=0;
	}
	@Override
	public void paintX(Canvas g, Paint pt) {
		switch(toActStatus){
		case 0:
			// Phase 0 falls through into phase 1; only phase 0 refreshes absX from the camera, so
			// phase 1 keeps the last position.
			absX=map_x-MapData.md.getCamera_x();
		case 1:
			boolean wasLastFrame=actionFrameo;
			switch(dir){
			case 2:
				g.save();
				g.scale(-1, 1, absX, absY);
				super.paintX(g, pt);
				switch(actionStatus){
				case 3:
					if(beAct!=null){
						beAct.paintX(g, pt);
					}
					break;
				default:break;
				}
				g.restore();
				break;
			default:
				super.paintX(g, pt);
				break;
			}	
			// When action 3 ends, status becomes 1 and the effect is released.
			if(wasLastFrame){
				switch (actionStatus) {
				case 3:
					status=1;
					beAct=null;
					break;
				default:
					break;
				}
			}
			break;
		case 2:
			toEnemy.paintX(g, pt);
			// From frame 8 on: phase 1 left changeNum at 1, so two more countdowns bring it to 3
			// and switch to phase 3.
			if(toEnemy.actionFrameIndex>=8){
				// Each tick over 100 ms advances effNum, and every time it passes effLimit,
				// changeNum goes up by one.
				if(T.getTimec()-effTimeo>100){
					effNum++;
					if(effNum>effLimit){
						effNum=0;
						changeNum++;
						if(changeNum>=3){
							toActStatus=3;
							changeNum=0;
							isEff=false;
							toEnemy.setActionStatus(4, false);
						}
					}
					effTimeo=T.getTimec();
				}
			}
			break;
			case 3:
				// This is read before toEnemy.paintX so the default branch reacts to the state
				// from before this paint.
				boolean isLast=toEnemy.actionFrameo;
				toEnemy.paintX(g, pt);
				switch(toEnemy.actionStatus){
				case 0:
					isEff=true;
					break;
				case 1:
					switch(toStandby){
					case 0:
						toEnemy.setActionStatus(0, true);
						isEff=true;
						break;
					}
					break;
				// When any other action ends, toEnemy returns to action 0 with a new random limit,
				// and the countdown resumes.
				default:
					if(isLast){
						toEnemy.setActionStatus(0, true);
						effNum=0;
						effLimit=T.getRandom(10);
						isEff=true;
					}
					break;
				}
				break;
		}
		// Timers run after drawing, so a status change made here shows on the next paint.
		switch(toActStatus){
		case 0:
			if(isEff&&T.getTimec()-effTimeo>100){
				effNum++;
				if(effNum>effLimit){
					isEff=false;
					setActionStatus(3, false);
				}
				effTimeo=T.getTimec();
			}
			break;
		case 1:
			if(isEff&&T.getTimec()-effTimeo>100){
				effNum++;
				if(effNum>effLimit){
					toActStatus=2;
					this.visible=false;
					toEnemy.visible=true;
					effNum=0;
					changeNum++;
					toEnemy.setActionStatus(7, false);
				}
				effTimeo=T.getTimec();
			}
			break;
		case 3:
			if(isEff&&T.getTimec()-effTimeo>100){
				effNum++;
				if(effNum>effLimit){
					effNum=0;
					// Actions 0, 3, 4 and 5 leave isEff true, so another countdown with the same
					// limit simply starts. Action 1 walks, and any other action plays once.
					int action=T.getRandom(7);
					changeNum++;
					switch (action) {
					case 0:
					case 3:
					case 4:
					case 5:
						break;
					case 1:
						// 随机选一个移动目标点
						toStandby=-1;
						isEff=false;
						toEnemy.setActionStatus(action, true);
						// The y is taken from toEnemy.absY, so movement works in map x and screen
						// y.
						map_position=new Point(map_x,toEnemy.absY);
						int to_x,to_y;
						// The target is clamped toward a band. Example: x 80 gives a target
						// between 100 and 200; x 400 gives a target within 50 of 400. The y uses
						// the same rule with 285 and 430.
						if(map_position.x<100){
							to_x=T.getRandom(100, 200);
						}else if(map_position.x>700){
							to_x=T.getRandom(600, 700);
						}else{
							to_x=T.getRandom(map_position.x-50, map_position.x+50);
						}
						if(map_position.y<285){
							to_y=T.getRandom(285, 380);
						}else if(map_position.y>430){
							to_y=T.getRandom(380, 430);
						}else{
							to_y=T.getRandom(map_position.y-50, map_position.y+50);
						}
						to_position=new Point(to_x, to_y);
						break;
					default:
						isEff=false;
						toEnemy.setActionStatus(action, false);
						break;
					}
				}
				effTimeo=T.getTimec();
			}
			// Movement runs only while toEnemy is in action 1, past its first two frames, and
			// before toStandby reaches 0; every branch ends paintX here.
			switch(toEnemy.actionStatus){
			case 1:
				switch(toEnemy.actionFrameIndex){
				case 0:
				case 1:
					return;
				default:
					break;
				}
				switch(toStandby){
				case 0:return;
				default:
					// 朝目标点移动, 不越过目标
					int angle=ShareCtrl.sc.getAngleByTwoPoints(map_position, to_position);
					Point temp=T.TM.getMxyORangle(angle, 5);
					if(map_position.x>to_position.x){
						map_position.x+=temp.x;
						if(map_position.x<to_position.x){
							map_position.x=to_position.x;
						}
					}else if(map_position.x<to_position.x){
						map_position.x+=temp.x;
						if(map_position.x>to_position.x){
							map_position.x=to_position.x;
						}
					}
					if(map_position.y>to_position.y){
						map_position.y+=temp.y;
						if(map_position.y<to_position.y){
							map_position.y=to_position.y;
						}
					}else if(map_position.y<to_position.y){
						map_position.y+=temp.y;
						if(map_position.y>to_position.y){
							map_position.y=to_position.y;
						}
					}
					map_x=map_position.x;
					toEnemy.absX=map_x-MapData.md.getCamera_x();
					toEnemy.absY=map_position.y;
					// Reaching the target sets toStandby to 0, and on the next paint toEnemy goes
					// back to action 0.
					if(map_position.equals(to_position)){
						toStandby=0;
						return;
					}
					return;
					}
			default:
				return;
				}
		}
	}

	@Override
	public void runX() {
	}

	@Override
	public void runX(Object obj) {
	}

}
