/*
 * Runs one enemy soldier each frame. runX steps a status machine (idle, chasing, skill movement,
 * out of life, dead), picks target points and sets walk or attack actions on the attached spx.
 * paintX draws the soldier, fades its health bar in and out, and tests its attack frames against
 * the player. beingAttacked applies damage, knockback and death. All movement steps map_position
 * toward to_position, with timing from spx.moveCount and spx.moveTimeo. spx must be assigned
 * before initEneData, and runX sets isShow and spx.absX, which paintX then reads.
 */
package com.bf.obj.spx.enemy;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.allinone.bftool.T;
import com.allinone.bftool.pic.Pic;
import com.bf.obj.data.RoleData;
import com.bf.obj.map.MapData;
import com.bf.obj.ui.GameUI;
import com.bf.obj.ui.component.BeActEff;
import com.bf.obj.ui.component.InjuredEff;
import com.bf.status.GS;
import com.bf.tool.GameData;
import com.bf.tool.LayerData;
import com.bf.tool.ShareCtrl;

public abstract class SoldierAI {
	public Spx spx;
	/**
	 * 0待机状态，1追踪，2生命耗尽,-1技能状态 3死了
	 */
	public int status;
	/**
	 * 地图上的位置
	 */
	public Point map_position;
	/**
	 * 移动去的地方
	 */
	public Point to_position;
	/**
	 * 出攻击范围 ,相对于英雄的攻击范围
	 */
	public int actRange;
	/**
	 * 追踪范围
	 */
	public int chaseRange;
	/**
	 * 逃跑位置的范围
	 */
	public int fleeRange;
	/**
	 * 攻击碰撞相关的,["动作index","该动作帧Index","碰撞宽度","碰撞高度","碰撞y偏移","伤害值","作用点x","作用点y","压力","碰撞x偏移"]
	 */
	public int[][] actCollis;
	/**
	 * Set by initSpxData: true only when column 3 of the soldier's data row is 0. When false,
	 * every walk branch is skipped.
	 */
	public boolean isCanMove;
	/**
	 * 追踪冷却间隔
	 */
	private long chaseTimeo;
	/**
	 * Scratch box (x, y, w, h) that showEff fills on each call.
	 */
	public int actionCollis[] = new int[4];
	/**
	 * Money reward: the base value for the type, plus extraLevels for non-boss soldiers.
	 */
	public int value;
	/**
	 * 是否是boss
	 */
	public boolean isBoss;
	/**
	 * 换层提高等级的
	 */
	public int level = 1;
	/**
	 * 逃跑计数
	 */
	private int fleeCount;
	/**
	 * 是否在屏幕显示范围
	 */
	public boolean isShow;
	/**
	 * 是否显示血条
	 */
	private boolean isShowLife;
	/**
	 * 血条当前显示的长度
	 */
	private int lifeBarWidth = 52;
	
	/**
	 * Count of moveCount ticks that must pass in attack range before attacking. It is drawn again
	 * after each attack and after each hit taken.
	 */
	private int attackDelay = 5;

	/**
	 * 血条的透明度、显示计数、显示状态和计时
	 */
	private int showAlpha;
	private int showNum;
	/**
	 * Health bar phases: 0 hidden, 1 fading in, 2 holding, 3 fading out.
	 */
	private int showStatus;
	private long showTimeo;


	/**
	 * Both points start at the spawn point, so the soldier stands still until a target is set. The
	 * spawn point is not clamped.
	 */
	public SoldierAI(int x, int y, int dataIndex) {

		map_position = new Point(x, y);
		to_position = new Point(x, y);

		initSpxData(dataIndex);
	}

	/**
	 * Reads columns 0 to 3 of the soldierData row as attack range, chase range, flee range and
	 * movable flag.
	 */
	protected void initSpxData(int dataIndex) {
		actRange = GameData.soldierData[dataIndex][0];
		chaseRange = GameData.soldierData[dataIndex][1];
		fleeRange = GameData.soldierData[dataIndex][2];
		// A copy of the type's rows: initEneData scales this soldier's damage in it.
		actCollis = new int[GameData.soldierActData[dataIndex].length][];
		for (int i = 0; i < actCollis.length; i++) {
			actCollis[i] = GameData.soldierActData[dataIndex][i].clone();
		}
		switch (GameData.soldierData[dataIndex][3]) {
		case 0:
			isCanMove = true;
			break;

		default:
			isCanMove = false;
			break;
		}

	}
    /**
     * 初始化敌人的属性，根据当前关卡
     */
    public void initEneData(){
    	// Base life and reward are looked up by spx.actionDatIndex, so spx must already exist.
    	spx.life=RoleData.rd.enemyLifeBase[spx.actionDatIndex];
    	value=RoleData.rd.enemyMoneyBase[spx.actionDatIndex];
    	if (!isBoss) {
    		// The level is the player's expLayer minus a random T.getRandom(4) offset, floored at
    		// 1. Bosses skip all scaling.
    		level=LayerData.player.expLayer-T.getRandom(4);
    		int extraLevels=0;
			if (level<1) {
				level=1;
			}else{
				extraLevels=level-1;
				// The damage cap is a quarter of the player's _lefe, or 100 when there is no
				// player.
				int damageCap=100;
				if (LayerData.player!=null) {//以后需要平衡
					damageCap=LayerData.player._lefe/4;
				}
				// Integer scaling of life by level: with base life 100 and level 6, extraLevels is
				// 5, so life becomes 100 + 100*5/5 = 200.
				spx.life+=(spx.life*extraLevels/5);
				for (int i = 0; i < actCollis.length; i++) {
					// Damage rises 10% per extra level and is then capped. With damage 40 and
					// extraLevels 5, it becomes 40 + 200/10 = 60, unless the cap is lower.
					actCollis[i][5]+=(actCollis[i][5]*extraLevels/10); 
					if (actCollis[i][5]>=damageCap) {
						actCollis[i][5]=damageCap;
					}
				}
			}
			// A level-1 soldier (extraLevels 0) keeps the base reward.
			value=value+extraLevels;
		}
    	// _lefe keeps the full life as the health bar denominator, and shownLife starts equal so
    	// the bar does not drain at spawn.
    	spx.shownLife=spx._lefe=spx.life;
    }
    /**
     * 设置当前位置并把目标位置设为同一点，限制在地图范围内
     */
	public void setCurPosition(int x,int y){
		//限制在地图范围内
		if(x<0){
			x=0;
		}else if (x>MapData.md.mapW) {
			x=MapData.md.mapW;
		}
		if (y<300) {
			y=300;
		}
		if (y>460) {
			y=460;
		}
		map_position.x=x;
		map_position.y=y;
		to_position=new Point(x,y);	
	}
	
    /**
     * Sets only the walk target, with the same clamping. The walk branches of the logic methods
     * then move the soldier there step by step.
     */
    public void setPosition(int x,int y){
		//限制在地图范围内
		if(x<0){
			x=0;
		}else if (x>MapData.md.mapW) {
			x=MapData.md.mapW;
		}
		if (y<300) {
			y=300;
		}
		if (y>460) {
			y=460;
		}
		to_position=new Point(x,y);
	}
    /**
     * Like setPosition, but with no clamping, so the target may lie off the walkable band.
     */
    public void setPositionUnclamped(int x,int y){
    	to_position=new Point(x,y);
	}
    /**
     * Per-frame update. Status -1 runs skill movement, 0 runs idle and 1 runs chase. Statuses 2
     * and 3 only reach the liveness check at the end.
     */
    public void runX() {
		switch (status) {
		
		case -1:
			techLogic();
			break;
		case 0:
			// 0待机状态
			switch (GS.gameStatus) {
			case GS.GAME_STORY:
			case GS.GAME_LAYER:	
			case GS.GAME_INTO:						
				standbyLogic();
				// The chase check is throttled to once per 100 units of T.getTimec.
				if (T.getTimec() - chaseTimeo > 100) {
					if (isInRange(chaseRange,false)) {
						setStatus(1);
						
						// The target is on the soldier's own side of the player, offset by 10 to
						// actRange. With the player at x 400 and the soldier at 600, toX is 400
						// plus that offset, so the soldier stops short of the player.
						if (isCanMove) {
							int toX = LayerData.player.map_x;
							int toY = LayerData.player.absY;
							// 要随机
							if (LayerData.player.map_x < map_position.x) {
								toX += T.getRandom(10,actRange);
							} else if (LayerData.player.map_x > map_position.x) {
								toX -= T.getRandom(10,actRange);
							}
							if (LayerData.player.absY < map_position.y) {
								toY += T.getRandom(10,actRange);
							} else if (LayerData.player.absY > map_position.y) {
								toY -= T.getRandom(10,actRange);
							}
							setPosition(toX, toY);
							spx.setStatus(1);// 跑
						}
					} 
					chaseTimeo = T.getTimec();
				}

				break;
				
			case GS.GAME_JS:
			case GS.GAME_SHOP:
				break;
				
			default:
				break;
			}
			break;
		case 1:
			// 1追踪
			switch (GS.gameStatus) {
			// Chasing continues only in these two game states. In any other state, including
			// GAME_LAYER, the status falls back to idle.
			case GS.GAME_STORY:				
			case GS.GAME_INTO:
				chaseLogic();
				if (T.getTimec() - chaseTimeo > 100) {
					if (isInRange(chaseRange,false)) {
						// 逃跑逻辑
						switch (fleeRange) {
						case 0:
							break;

						default:
							if (isCanMove) {
								// Every sixth throttled check, and only when T.getRandom(3)
								// returns 0 and the player is inside fleeRange, the soldier picks
								// a point 50 to 100 away from the player.
								fleeCount++;
								if (fleeCount>5) {
									fleeCount=0;
									switch (T.getRandom(3)) {
									case 0:
										if (isInRange(fleeRange,false)) {
											int x=map_position.x,y=map_position.y;
											//英雄在他的右边
											if (map_position.x<LayerData.player.map_x) {
												// Near the left edge (x < 50) it steps right instead
												// of left, so it is not pinned against the boundary.
												// The right edge is handled the same way.
												if (map_position.x<50) {
													x=map_position.x+T.getRandom(50, 100);
												}else{
													x=map_position.x-T.getRandom(50, 100);
												}
												y=map_position.y+T.getRandom(-50, 50);
											}else{//左
												if (map_position.x>MapData.md.mapW-50) {
													x=map_position.x-T.getRandom(50, 100);
												}else{
													x=map_position.x+T.getRandom(50, 100);
												}
												y=map_position.y+T.getRandom(-50, 50);
											}
											setPosition(x,y);
										}
										break;

									default:
										break;
									}
								}
								
							}
							break;
						}
					} else {
						// Once chasing, chaseRange is 800 (see setStatus), so this fires only when
						// the player is far away.
						setStatus(0);
					}
					chaseTimeo = T.getTimec();
				}

				break;

			default:
				setStatus(0);
				break;
			}
			break;
		}
		// Checked after the status logic, so a dead spx forces status 3 on every frame.
		if (!spx.isLive) {
			setStatus(3);
		}else {
			//相对于屏幕的位置
			spx.absX=map_position.x-MapData.md.getCamera_x();
			isShow=ShareCtrl.sc.isInCamera(spx.absX);
			
		}
	}

    /**
     * 被攻击
     * @param act 伤害值
     * @param isFlick 是否被击飞
     * @param flickDis 击退距离
     */
	public void beingAttacked(int act,boolean isFlick,int flickDis) {
		// Restarting the counter and drawing a new attackDelay delays the soldier's next attack
		// after being hit.
		spx.moveCount=0;
		attackDelay=T.getRandom(5);
		
		// Life can go negative here. Each death branch below clamps it to 0.
		spx.life -= act;
		// If the soldier's current action is listed in column 0 of its soldierActActions rows, the
		// hit interrupts an attack. It then calls GameUI.ui.beBroken and shakes the screen via
		// ShareCtrl.sc.rock.
		for (int i = 0; i < GameData.soldierActActions[spx.actionDatIndex].length; i++) {
			if (spx.actionStatus==GameData.soldierActActions[spx.actionDatIndex][i][0]) {
				GameUI.ui.beBroken();
				ShareCtrl.sc.rock(T.getRandom(3));
				break;
			}
		} 
		
		// Any hit forces chase status, which also widens chaseRange to 800.
		setStatus(1);
		if (isFlick) {
			// Knockback pushes the soldier away from the player by flickDis. setCurPosition then
			// clamps it and clears the walk target.
			if (isCanMove) {
				if (LayerData.player.map_x<map_position.x) {
					map_position.x+=flickDis;
				}else if (LayerData.player.map_x>map_position.x) {
					map_position.x-=flickDis;
				}
				setCurPosition(map_position.x,map_position.y);
			}
			spx.setStatus(2);
			// The action becomes 5 when life is gone, otherwise 3.
			if (spx.life <= 0) {
				spx.life=0;
				setStatus(2);
				spx.setStatus(5);
			} else {
				spx.setStatus(3);
			}
		} else {
			// Without a flick, the soldier is pushed back only if it was already in action 2.
			switch (spx.actionStatus) {
			case 2:
				if (isCanMove) {
					if (LayerData.player.map_x<map_position.x) {
						map_position.x+=flickDis;
					}else if (LayerData.player.map_x>map_position.x) {
						map_position.x-=flickDis;
					}
					setCurPosition(map_position.x,map_position.y);
				}
				break;

			default:
				break;
			}
			spx.setStatus(2);
			if (spx.life<=0) {
				spx.life=0;
				setStatus(2);
				spx.setStatus(5);
			}
		}
		
		// A boss at zero life sets LayerData.gameStatus to 7. On layer 3 its action is reset to 0.
		if (isBoss) {
			if (spx.life<=0) {
				LayerData.gameStatus=7;
				switch (LayerData.curLayer) {
				case 3:
					spx.setStatus(0);
					break;

				default:
					break;
				}
			}
		}
		//显示血条
		showNum=0;
		isShowLife=true;
		switch (showStatus) {
		case 0:
			showAlpha=50;
			showStatus=1;
			break;
		case 3:
			showStatus=1;
			break;
		default:
			break;
		}
		
		// Queues a damage number at the soldier's map position.
		spx.injuredList.add(new InjuredEff(map_position.x,map_position.y, act));
	}

	/**
	 * Status 1 raises chaseRange to 800 for good, and nothing here restores it. Status -1 forces
	 * spx action 0.
	 */
	public void setStatus(int status) {
		this.status = status;
		switch (status) {
		case -1:
			spx.setActionStatus(0, true);
			break;
		case 1:
			chaseRange=800;
			break;
		
		default:
			break;
		}
	}
	/**
	 * The player box is 50 by 20, centred on map_x and absY. The attack box spans range on each
	 * side horizontally and is 20 tall (100 for bosses). With range 60 and the soldier at
	 * (500,400), the box is x 440..560, y 390..410, so a player at y 415 (box 405..425) still
	 * overlaps.
	 */
	public boolean isInRange(int range,boolean isAct){
		if (isAct) {
			if (isBoss) {
				return (T.TM.intersectRectWithRect(
						LayerData.player.map_x - 25,
						LayerData.player.absY - 10,
						50,
						20,
						map_position.x - range,
						map_position.y - 50,
						2 * range,
						100));
			}
			return (T.TM.intersectRectWithRect(
					LayerData.player.map_x - 25,
					LayerData.player.absY - 10,
					50,
					20,
					map_position.x - range,
					map_position.y - 10,
					2 * range,
					20));
		}
		// The chase test box spans range on each side of the soldier, horizontally and vertically.
		return (T.TM.intersectRectWithRect(
				LayerData.player.map_x - 25,
				LayerData.player.absY - 10,
				50,
				20,
				map_position.x - range,
				map_position.y - range,
				2 * range,
				2 * range));
	}
	/**
	 * Draws only when runX found the soldier on camera. spx.absY is the map y, so the camera
	 * scrolls only horizontally here.
	 */
	public void paintX(Canvas g, Paint p){
		if (isShow) {
			spx.absY=map_position.y;
			switch (status) {
			case -1:
			case 2:
			case 3:
				break;

			default:
				// The soldier turns to face the player only when it is not in status -1, 2 or 3
				// and not in actions 2 to 5. Direction 1 means the player is to the left, 2 to the
				// right.
				switch (spx.actionStatus) {
				case 2:
				case 3:
				case 4:
				case 5:
					break;

				default:
					//改变方向
					if (LayerData.player.map_x<map_position.x) {
						spx.dir=1;
					}else if (LayerData.player.map_x>map_position.x) {
						spx.dir=2;
					}
					break;
				}
				break;
			}

			spx.paintX(g, p);
            //显示血条
			//生命条满宽52
            if (!isBoss&&isShowLife) {
				// If life rises, shownLife snaps up to it. If life falls, shownLife drains by 1/30
				// of the gap per frame, at least 1, so a gap of 90 drains 3.
				if (spx.shownLife>0) {
					if (spx.shownLife < spx.life) {
						spx.shownLife = spx.life;
					} else if (spx.shownLife > spx.life) {
						int temp = (spx.shownLife - spx.life) / 30;
						if (temp < 1) {
							temp = 1;
						}
						spx.shownLife -= temp;
						// Fill width is proportional to real life over full life. Life 50 of 200
						// gives 52*50/200 = 13 pixels.
						lifeBarWidth = 52 * spx.life / spx._lefe;
					}
					
					// The bar sits soldierHeight pixels above the soldier's feet.
					int barY=spx.absY-GameData.soldierHeight[spx.actionDatIndex];
					switch (showStatus) {
					// Fade-in adds 50 alpha every 50 time units, up to 255. The hold lasts 31
					// steps of 100 units. Fade-out subtracts 30 every 50 units and hides the bar
					// below alpha 50.
					case 1:
						p.setAlpha(showAlpha);
						if (T.getTimec()-showTimeo>50) {
							showAlpha+=50;
							if (showAlpha>=255) {
								showAlpha=255;
								showStatus=2;
							}
							showTimeo=T.getTimec();
						}
						break;
					case 2:
						
						if (T.getTimec()-showTimeo>100) {
							showNum++;
							if (showNum>30) {
								showStatus=3;
							}
							showTimeo=T.getTimec();
						}
						break;
					case 3:
						p.setAlpha(showAlpha);
						if (T.getTimec()-showTimeo>50) {
							showAlpha-=30;
							if (showAlpha<50) {
								showStatus=0;
								isShowLife=false;
							}
							showTimeo=T.getTimec();
						}
						break;

					default:
						break;
					}

					// Image 150 is drawn twice: first unclipped with third argument 0, then
					// clipped with argument 1 as the fill.
					T.TP.paintImageX_FV(g, p, Pic.imageSrcs(150),
							spx.absX, barY, 0, 2, 2);
					// save and restore keep the clip from affecting later drawing.
					g.save();
					int barX = spx.absX - 26;
					// Clip to lifeBarWidth pixels starting 26 left of the soldier, so the filled part
					// of the 52-wide bar shrinks from the right.
					g.clipRect(barX, barY - 10, barX + lifeBarWidth, barY);
					T.TP.paintImageX_FV(g, p, Pic.imageSrcs(150),
							spx.absX, barY, 1, 2, 2);
					g.restore();
					// The shared Paint alpha is reset so later drawing is not faded.
					p.setAlpha(255);
				}
			}                 

			// 攻击碰撞检测
			if (LayerData.player.isCanBeAct()) {
                for (int i = 0; i < actCollis.length; i++) {
                	// Once an action has landed a hit, hitActionStatus records it, so the same
                	// attack action cannot hit the player again on later frames.
                	if (spx.actionStatus==spx.hitActionStatus) {
						break;
					}
					// 帧
					if (spx.actionStatus==actCollis[i][0]&&spx.actionFrameIndex==actCollis[i][1]) {
						int x = map_position.x;
						int w1=actCollis[i][2];
						int h1=actCollis[i][3];
						int y = map_position.y
								- actCollis[i][4];
						int ax = actCollis[i][6];
						int ay = map_position.y-actCollis[i][7];
						//方向
						switch (spx.dir) {
						case 2:
							w1-=actCollis[i][9];
							x+=actCollis[i][9];
							
							//作用点
							ax+=map_position.x;
							
							break;

						default:
							x-=w1;
							w1-=actCollis[i][9];
							
							//作用点
							ax=map_position.x-ax;
							
							break;
						}

						// The test uses the player's map point, not a box.
						if (ShareCtrl.sc.isInRect(LayerData.player.map_x,
								LayerData.player.absY, x, y,
								w1, h1)) {
							spx.hitActionStatus = spx.actionStatus;
							// Passes the damage, the action point, the pressure (column 8) and the
							// soldier's x to the player.
							LayerData.player.beAttacked(actCollis[i][5],ax,ay,actCollis[i][8],map_position.x);
						}
					}
				}
			}

		}
	}
	
	
	/**
	 * 0待机
	 */
	protected void standbyLogic() {
		// Action 0 wanders: every 100 time units moveCount rises, and on the eighth tick a
		// T.getRandom(3) result of 0 picks a target. Action 1 walks there.
		switch (spx.actionStatus) {
		case 0:
			/**
			 * 0，静止stand
			 */
			if (isCanMove) {
				if (T.getTimec() - spx.moveTimeo > 100) {
					spx.moveCount++;
					// 要随机
					if (spx.moveCount > 7) {
						spx.moveCount = 0;
						int x=0,y=0;
						switch (T.getRandom(3)) {
						case 0:
							// Within 100 of either map edge, the target is picked further inward.
							// Otherwise it lies within 50 of the current spot. y is kept near
							// 300..430.
							if (map_position.x<100) {
								x=T.getRandom(100, 200);
							}else if (map_position.x>MapData.md.mapW-100) {
								x=T.getRandom(MapData.md.mapW-200, MapData.md.mapW-100);
							}else {
								x=T.getRandom(map_position.x-50, map_position.x+50);
							}
							if (map_position.y<300) {
								y=T.getRandom(300,380);
							}else if (map_position.y>430) {
								y=T.getRandom(380,430);
							}else {
								y=T.getRandom(map_position.y-50, map_position.y+50);
							}
							setPosition(x,y);
							break;

						default:
							break;
						}
						
					}
					spx.moveTimeo = T.getTimec();
				}
				// A target that differs from the position switches to the run action, which the
				// action 1 branch then carries out.
				if (!map_position.equals(to_position)) {
					spx.setStatus(1);// 跑
				}
			}
			break;
		case 1:
			/**
			 * 1，走路move
			 */
			if (isCanMove) {
				int angle = ShareCtrl.sc.getAngleByTwoPoints(map_position,
						to_position);
				// One step is the movement vector for the angle at spxSpeed. Each axis is clamped
				// so it cannot overshoot the target, and the two points become equal on arrival.
				Point temp = T.TM.getMxyORangle(angle, spx.spxSpeed);
				if (map_position.x > to_position.x) {
					map_position.x += temp.x;
					if (map_position.x < to_position.x) {
						map_position.x = to_position.x;
					}
				} else if (map_position.x < to_position.x) {
					map_position.x += temp.x;
					if (map_position.x > to_position.x) {
						map_position.x = to_position.x;
					}
				}

				if (map_position.y > to_position.y) {
					map_position.y += temp.y;
					if (map_position.y < to_position.y) {
						map_position.y = to_position.y;
					}
				} else if (map_position.y < to_position.y) {
					map_position.y += temp.y;
					if (map_position.y > to_position.y) {
						map_position.y = to_position.y;
					}
				}
				if (map_position.equals(to_position)) {
					spx.setStatus(0);// 待机
				}
			}

			break;
		}
	}

	protected void chaseLogic() {
		switch (spx.actionStatus) {
		case 0:
			/**
			 * 0，静止stand
			 */
			if (isCanMove) {
				if (T.getTimec() - spx.moveTimeo > 100) {
					spx.moveCount++;
					// In attack range, the soldier attacks (action 6) once moveCount passes
					// attackDelay. The next delay is drawn from a bound that shrinks as the
					// player's expLayer rises, with separate bounds for bosses.
					if (isInRange(actRange,true)) {
						if (spx.moveCount > attackDelay) {
							spx.moveCount = 0;
							
							int bossDelayBound=5,delayBound=20;
							if (LayerData.player!=null) {//以后需要平衡
								if (LayerData.player.expLayer<5) {
									bossDelayBound=15;
									delayBound=20;
								}else if (LayerData.player.expLayer<10) {
									bossDelayBound=10;
									delayBound=10;
								}else {
									bossDelayBound=5;
									delayBound=5;
								}
							}
							if (isBoss) {
								attackDelay=T.getRandom(bossDelayBound);
							}else {
								attackDelay=T.getRandom(delayBound);
							}
							spx.setStatus(6);
						}
					} else {
						// Out of range, the soldier picks a new spot beside the player every
						// fourth tick. Its y offset of 5 to 50 is tighter than the idle approach.
						if (spx.moveCount > 3) {
							spx.moveCount = 0;
							int toX= LayerData.player.map_x;
							int toY=LayerData.player.absY;
							//英雄在他的左边
							if (LayerData.player.map_x<map_position.x) {
								toX+=T.getRandom(10,actRange);
							}else if (LayerData.player.map_x>map_position.x) {
								toX-=T.getRandom(10,actRange);
							}
							if (LayerData.player.absY<map_position.y) {
								toY+=T.getRandom(5,50);
							}else if (LayerData.player.absY>map_position.y) {
								toY-=T.getRandom(5,50);
							}
							
							
							setPosition(toX,toY );
						}
					}
					spx.moveTimeo = T.getTimec();

				}
				if (!map_position.equals(to_position)) {
					spx.setStatus(1);// 跑
				}
			}else {//不能移动
				if (T.getTimec() - spx.moveTimeo > 100) {
					if (isInRange(actRange,true)) {
						spx.moveCount++;
						if (spx.moveCount > attackDelay) {
							spx.moveCount = 0;
							
							int bossDelayBound=5,delayBound=20;
							if (LayerData.player!=null) {//以后需要平衡
								if (LayerData.player.expLayer<5) {
									bossDelayBound=15;
									delayBound=20;
								}else if (LayerData.player.expLayer<10) {
									bossDelayBound=10;
									delayBound=10;
								}else {
									bossDelayBound=5;
									delayBound=5;
								}
							}
							if (isBoss) {
								attackDelay=T.getRandom(bossDelayBound);
							}else {
								attackDelay=T.getRandom(delayBound);
							}
							spx.setStatus(6);
						}
					} 
					spx.moveTimeo = T.getTimec();
				}
			}

			break;
		case 1:

			/**
			 * 1，走路move
			 */
			if (isCanMove) {
				int angle = ShareCtrl.sc.getAngleByTwoPoints(map_position,
						to_position);
				Point temp = T.TM.getMxyORangle(angle, spx.spxSpeed);
				if (map_position.x > to_position.x) {
					map_position.x += temp.x;
					if (map_position.x < to_position.x) {
						map_position.x = to_position.x;
					}
				} else if (map_position.x < to_position.x) {
					map_position.x += temp.x;
					if (map_position.x > to_position.x) {
						map_position.x = to_position.x;
					}
				}

				if (map_position.y > to_position.y) {
					map_position.y += temp.y;
					if (map_position.y < to_position.y) {
						map_position.y = to_position.y;
					}
				} else if (map_position.y < to_position.y) {
					map_position.y += temp.y;
					if (map_position.y > to_position.y) {
						map_position.y = to_position.y;
					}
				}
				if (map_position.equals(to_position)) {
					spx.setStatus(0);// 待机
				} else {
					//速到身边需要停下来
					if (isInRange(actRange,true)) {
						to_position=new Point(map_position);
						spx.setStatus(0);// 待机
					}
				}
			}
			break;
		case 2:
			//攻击时候距离不合适
			if (!isInRange(actRange,true)) {
				int toX= LayerData.player.map_x;
				int toY=LayerData.player.absY;
				//英雄在他的左边
				if (LayerData.player.map_x<map_position.x) {
					toX+=T.getRandom(10,actRange);
				}else if (LayerData.player.map_x>map_position.x) {
					toX-=T.getRandom(10,actRange);
				}
				if (LayerData.player.absY<map_position.y) {
					toY+=T.getRandom(5,50);
				}else if (LayerData.player.absY>map_position.y) {
					toY-=T.getRandom(5,50);
				}
				setPosition(toX,toY );
			}
			break;
			
			
		}
	}
	/**
	 * Empty here, so subclasses may override it.
	 */
	public void runLogic(){
		
	}
	/**
	 * 
	 * @param x 打击点信息
	 * @param y
	 * @param effType
	 */
	public void showEff(int x,int y,int effType){
		// 计算两点的交点，先计算系数为空显示怪的标准，x坐标为人物的攻击点x,y坐标为己方怪的位置
		actionCollis[0] = map_position.x - 44;
		actionCollis[1] = map_position.y - 89;
		actionCollis[2] = 57;
		actionCollis[3] = 93;
		Point p=ShareCtrl.sc.getPointByLineAndRec(x,y,actionCollis[0],actionCollis[1],actionCollis[2],actionCollis[3]);
		spx.effList.add(new BeActEff(effType,  p.x,p.y));
	}
	
	/**
	 * True when the soldier's map point lies inside the given rectangle.
	 */
	public boolean collisionChecking(int x,int y,int w,int h){
		return ShareCtrl.sc.isInRect(map_position.x,map_position.y, x, y, w, h);
	}
	//------------------------技能相关
	/**
	 * -1，技能状态下的随机移动
	 */	
	private void techLogic(){
		// Like idle wandering, but action 0 runs even when isCanMove is false, the y floor is 285,
		// and any other action is reset to 0.
		switch (spx.actionStatus) {
		case 0:
			/**
			 * 0，静止stand
			 */
			if (T.getTimec() - spx.moveTimeo > 100) {
				spx.moveCount++;
				// 要随机
				if (spx.moveCount > 7) {
					spx.moveCount = 0;
					int x=0,y=0;
					switch (T.getRandom(3)) {
					case 0:
						if (map_position.x<100) {
							x=T.getRandom(100, 200);
						}else if (map_position.x>MapData.md.mapW-100) {
							x=T.getRandom(MapData.md.mapW-200, MapData.md.mapW-100);
						}else {
							x=T.getRandom(map_position.x-50, map_position.x+50);
						}
						if (map_position.y<285) {
							y=T.getRandom(285,380);
						}else if (map_position.y>430) {
							y=T.getRandom(380,430);
						}else {
							y=T.getRandom(map_position.y-50, map_position.y+50);
						}
						setPosition(x,y);
						break;

					default:
						break;
					}
					
				}
				spx.moveTimeo = T.getTimec();
			}
			if (!map_position.equals(to_position)) {
				spx.setStatus(1);// 跑
			}
			break;
		case 1:
			if (isCanMove) {
				int angle = ShareCtrl.sc.getAngleByTwoPoints(map_position,
						to_position);
				// The same clamped stepping as the idle walk. It runs only for mobile soldiers, so
				// an immobile one stays in the run action.
				Point temp = T.TM.getMxyORangle(angle, spx.spxSpeed);
				if (map_position.x > to_position.x) {
					map_position.x += temp.x;
					if (map_position.x < to_position.x) {
						map_position.x = to_position.x;
					}
				} else if (map_position.x < to_position.x) {
					map_position.x += temp.x;
					if (map_position.x > to_position.x) {
						map_position.x = to_position.x;
					}
				}

				if (map_position.y > to_position.y) {
					map_position.y += temp.y;
					if (map_position.y < to_position.y) {
						map_position.y = to_position.y;
					}
				} else if (map_position.y < to_position.y) {
					map_position.y += temp.y;
					if (map_position.y > to_position.y) {
						map_position.y = to_position.y;
					}
				}
				if (map_position.equals(to_position)) {
					spx.setStatus(0);// 待机
				}
			}
			break;
		default:
			spx.setStatus(0);// 待机
			break;
		}
	}
}
