/*
 * Abstract player sprite: keyActionX turns the touch direction and button taps into facing,
 * walking, attacks, stunts and kills, runX moves the player or auto-walks it toward to_x/to_y, and
 * paintX draws it with its hit effects and invincibility flicker. paintX also advances the state
 * machine once an animation has returned to action 0. spxStatus is the high-level mode (0 normal,
 * 1 combo, 2 stunt, 3 kill, 4 not drawn, 5 walking to a target, 6 arrived), while actionStatus is
 * the animation in play. beAttacked applies damage, levelUp loads stats from the current archive,
 * and subclasses supply isCanBe, toStunt and toKill.
 */
package com.bf.obj.spx.players;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import cn.cmgame.billing.api.GameInterface;

import com.allinone.bftool.T;
import com.allinone.bftool.i.ICanvas;
import com.allinone.bftool.spx.SpxUtil;
import com.bf.aabaSgzj.BFFAActivity;
import com.bf.db.DB;
import com.bf.db.DB1;
import com.bf.obj.data.RoleDataByCal;
import com.bf.obj.map.MapData;
import com.bf.obj.map.MapDrawer;
import com.bf.obj.ui.GameUI;
import com.bf.obj.ui.component.BeActEff;
import com.bf.sound.MUAU;
import com.bf.sound.MuAuPlayer;
import com.bf.status.GS;
import com.bf.tool.GameData;
import com.bf.tool.LayerData;
import com.bf.tool.ShareCtrl;
import com.bf.tool.UIB;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class PlaySpx extends SpxUtil {

	protected String LOGKEY="PlaySpx";
	/**
	 * Hit effects created by beAttacked at the impact point. paintX draws them and removes each
	 * one once getStatus() returns 1, and clearData empties the list.
	 */
	public ArrayList<BeActEff> beActList=new ArrayList<BeActEff>();
	
	private int[] auSounds={MUAU.AU_9,MUAU.AU_23};
	
	private int alpha,alphaIndex;
	/**
	 * Flicker cycle while invincible. alpha steps to the next value each time more than 100 has
	 * passed on T.getTimec(), and invincibility ends when the fourth full cycle wraps.
	 */
	private final int[] alphas={150,100,150,200};
	
	public int lefe=100,_lefe=100;//当前生命,总生命
	public int exp=0,expLayer=0,menoy=0;//经验,经验等级,钱  
	/**
	 * mp is kept below mpTotal and mpCutn counts kill charges. A stunt costs 50 mp or one charge,
	 * and a kill costs one charge.
	 */
	public int mp=0,mpTotal=100,mpCutn;//怒气点数  
	public int damage,stuntDamage,slayDamage;
	protected int spxSpeed=2,minSpeed=2,maxSpeed=7;
	/**
	 * -1 means no direction, and runX then makes no walking step.
	 */
	protected int moveAngle=-1;
	/**
	 * map_x is the world x. absX is recomputed from it minus the camera x on each draw, and
	 * to_x/to_y are the target for spxStatus 5.
	 */
	public int map_x,to_x,to_y;			
	public int spxStatus;
	public boolean isLive=true;		


	protected boolean isMirror;
	protected int dir;//移动方向
	protected long moveTimeo,batterTimeo,actionTimeo;
	private long mTimeo,lefeTimeo;
	protected int lastFrame,actionIndex,lastActStatus,lastActFrame;

	protected boolean isBatter;
	protected long batterShowTimeo;
	/**
	 * batterCount counts taps inside the combo window. batterCtn and batterNum drive the combo
	 * display, which paintX resets after 11 steps.
	 */
	protected int batterCtn,batterNum,batterCount;
	public boolean isInvincible;//无敌模式
	private long invincibleTimeo;
	private int invincibleNum;
	/**
	 * setActionStatus applies a change only when this returns false.
	 */
	protected abstract boolean isCanBe(int act);
	/**
	 * Previous touch of pointers 0 and 1. A button fires only on the tick its pointer first
	 * appears, so holding a finger down does not repeat it.
	 */
	private Point last_point_0,last_point_1;

	public PlaySpx(int actIndex) {
		super();
		actionDirect=0;
		actionDirNum=1;
		
		absX=40;
		absY=330;
		map_x=absX;
		
		actionCollis=new int[3][4];
		initSpx(actIndex);
	}


	@Override
	public void keyActionX() {
		// Input is ignored in spxStatus 4, 5 and 6 and once the player is dead.
		switch(spxStatus){
		case 4: case 5: case 6:
			break;
		default:
			if(isLive==false){
				break;
			}
			UIB.uib.tmb.keyAction(ICanvas.mPoint);
			switch(spxStatus){
			// Actions 2 to 4, which beAttacked and paintX use for being hit and getting up, ignore
			// input.
			case 0:
				switch(actionStatus){
				case 2:
				case 3:
				case 4:					
					break;
				default:
					moveAngle=UIB.uib.tmb.getTouchAngle();
					// Status -1 stops walking and checks the buttons. 2/4/6 walk mirrored, 3/5/7
					// walk unmirrored, and any other status walks with the current facing.
					switch(UIB.uib.tmb.getTouchMBStatus()){
					case -1:
						spxSpeed=maxSpeed;
						setDir(0);
						actKeyActionX();
						break;
					case 2: case 4: case 6:
						setDir(1);
						break;
					case 3: case 5: case 7:
						setDir(2);
						break;
					default:
						if(isMirror==true){
							setDir(1);
						}else{
							setDir(2);
						}
						break;
					}
					break;
				}
				break;
			// Combo mode uses the same direction handling, but taps go through batterKeyActionX.
			case 1:
				moveAngle=UIB.uib.tmb.getTouchAngle();
				switch(UIB.uib.tmb.getTouchMBStatus()){
				case -1:
					spxSpeed=maxSpeed;
					setDir(0);
					batterKeyActionX();
					break;
				case 2: case 4: case 6:
					setDir(1);
					break;
				case 3: case 5: case 7:
					setDir(2);
					break;
				default:
					if(isMirror==true){
						setDir(1);
					}else{
						setDir(2);
					}
					break;
				}
				break;
			}
			break;
		}	
	}
	
	public boolean isCanStunt(){
		if(mp>=50||mpCutn>0){
			return true;
		}else{
			return false;
		}		
	}
	public boolean isCanKill(){
		if(mpCutn>0){
			return true;
		}else{
			return false;
		}
	}
	/**
	 * Pointer 0 is checked first. If it hit a button, pointer 1 is skipped for this tick and its
	 * last point is not updated. The kill button at (751,325) only works while action 0 or 1
	 * plays.
	 */
	protected void actKeyActionX(){
		boolean isAct=true;
		Point p0=ICanvas.mPoint.get(0);
		if(p0!=null){
			int px=p0.x,py=p0.y;
			if(last_point_0==null){
				if(ShareCtrl.sc.touchesPoint(748, 428, 48, px, py)){//攻击
					isAct=false;
					attack();
				}else if(isCanStunt()&&ShareCtrl.sc.touchesPoint(657, 384, 48, px, py)){//特技
					setSpxStatus(2);
					isAct=false;
				}else{
					switch(actionStatus){
					case 0:
					case 1:
						if(isCanKill()&&ShareCtrl.sc.touchesPoint(751, 325, 48, px, py)){//必杀
							setSpxStatus(3);
							isAct=false;
						}
						break;
					}
				}
			}
			last_point_0=new Point(p0);
		}else{
			last_point_0=null;
		}
		if(isAct==true){
			Point p1=ICanvas.mPoint.get(1);
			if(p1!=null){
				int px=p1.x,py=p1.y;
				if(last_point_1==null){
					if(ShareCtrl.sc.touchesPoint(748, 428, 48, px, py)){//攻击
						attack();
					}else if(isCanStunt()&&ShareCtrl.sc.touchesPoint(657, 384, 48, px, py)){//特技
						setSpxStatus(2);
					}else{
						switch(actionStatus){
						case 0:
						case 1:
							if(isCanKill()&&ShareCtrl.sc.touchesPoint(751, 325, 48, px, py)){//必杀
								setSpxStatus(3);
							}
							break;
						}
					}
				}
				last_point_1=new Point(p1);
			}else{
				last_point_1=null;
			}
		}
	}
	
	/**
	 * Combo variant with no kill button.
	 */
	protected void batterKeyActionX(){
		boolean isAct=true;
		Point p0=ICanvas.mPoint.get(0);
		if(p0!=null){
			int px=p0.x,py=p0.y;
			if(last_point_0==null){
				if(ShareCtrl.sc.touchesPoint(748, 428, 48, px, py)){//攻击
					isAct=false;
					batterAttack();
				}else if(isCanStunt()&&ShareCtrl.sc.touchesPoint(657, 384, 48, px, py)){//特技
					setSpxStatus(2);
					isAct=false;
				}
			}	
			last_point_0=new Point(p0);
		}else{
			last_point_0=null;
		}
		if(isAct==true){
			Point p1=ICanvas.mPoint.get(1);
			if(p1!=null){
				int px=p1.x,py=p1.y;
				if(last_point_1==null){
					if(ShareCtrl.sc.touchesPoint(748, 428, 48, px, py)){//攻击
						batterAttack();
					}else if(isCanStunt()&&ShareCtrl.sc.touchesPoint(657, 384, 48, px, py)){//特技
						setSpxStatus(2);
					}
				}	
				last_point_1=new Point(p1);
			}else{
				last_point_1=null;
			}
		}
		// Each tick more than 800 past batterTimeo adds one. Entering combo leaves batterCount at
		// 2, so with no tap the first such tick ends the combo. After a tap resets it to 0, three
		// such ticks are needed.
		if(T.getTimec()-batterTimeo>800){
			batterCount++;
			if(batterCount>2){
				setSpxStatus(0);
			}
		}
	}
	
	/**
	 * Only restarts the timeout window. The combo animations are advanced by paintX from
	 * GameData.spxBatterFrame.
	 */
	protected void batterAttack(){
		updateTimeCount();
	}
	
	/**
	 * Example: taps at 0, 500 and 900 raise batterCount to 1 and then 2, which enters combo,
	 * unless a reset from setActionStatus(0–4) or setSpxStatus(0) clears the count in between.
	 */
	protected void attack(){
		setActionStatus(5, 1);
		// batterCount rises only when taps come within 800 ms of the previous tap. Once it exceeds
		// 1, the player switches to combo status 1.
		if(T.getTimec()-batterTimeo<800){
			batterCount++;
			if(batterCount>1){
				setSpxStatus(1);
			}

		}
		
		batterTimeo=T.getTimec();
	}
	
	private void updateTimeCount(){
		batterCount=0;
		batterTimeo=T.getTimec();
	}
	
	/**
	 * Zeroing the stamp makes the next attack's time difference large, so that tap does not count
	 * toward a combo.
	 */
	private void resetTimeCount(){
		batterCount=0;
		batterTimeo=0;
	}
	@Override
	public void setActionStatus(int as, int loop) {
		if(isCanBe(as)==false){
			if(actionStatus!=as){
				// -1 makes the frame trackers treat the new action as fresh.
				lastFrame=-1;lastActFrame=-1;lastActStatus=-1;
				switch(actionDatIndex){
				case 0:	case 1:	
					switch(as){
					case 5:
					case 6:
					case 7:
					case 8:
					case 9:
						MuAuPlayer.muaup.aupStart(auSounds[T.getRandom(auSounds.length)]);	
						break;
					case 10:
						MuAuPlayer.muaup.aupStart(MUAU.AU_10);
						break;
					case 11:
						MuAuPlayer.muaup.aupStart(MUAU.AU_11);
						break;
					}
					break;
				case 2:	case 3:	
					switch(as){
					case 5:
					case 6:
					case 7:
					case 8:
						MuAuPlayer.muaup.aupStart(MUAU.AU_25);
						break;
					case 9:
						MuAuPlayer.muaup.aupStart(MUAU.AU_6);
						break;
					case 10:
						MuAuPlayer.muaup.aupStart(MUAU.AU_3);
						break;
					}
					break;
				case 4:	case 5: 
					switch(as){
					case 5:
					case 6:
					case 7:
					case 8:
						MuAuPlayer.muaup.aupStart(MUAU.AU_25);
						break;
					case 9:
						MuAuPlayer.muaup.aupStart(MUAU.AU_22);
						break;
					case 10:
						MuAuPlayer.muaup.aupStart(MUAU.AU_6);
						break;
					}
					break;
				}
			}			
			super.setActionStatus(as, loop);
			switch(as){
			case 1:
			case 2:
			case 3:
			case 4:
				switch(spxStatus){
				case 5:
				case 6:
					break;
				default:
					setSpxStatus(0);
					break;
				}
				break;
			}
			switch(as){
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
				resetTimeCount();
				break;
			}
			switch(as){
			case 1:
				actionDelay=50;
				break;
			default:
				actionDelay=40;
				break;
			}
		}
		
	}
	
	/**
	 * act is the damage, (x,y) the impact point used for the effect, type the effect kind and x2
	 * the attacker's x. Stunt, kill and status 4 are immune, and actions 3/4 ignore the hit
	 * entirely. Of the allowed game statuses 0, 1 and 4, only 4 reaches the lefe subtraction.
	 */
	public void beAttacked(int act,int x,int y,int type,int x2){
		if(isInvincible==false&&isLive==true){
			switch(GS.gameStatus){
			case 0:
			case 1:
			case 4:
				switch(spxStatus){
				case 2: case 3: case 4: 
					break;
				default:
					switch(actionStatus){
					case 2:
						// A second hit while in action 2 knocks the player 10 away from the
						// attacker and turns the player to face it. Example: map_x 300 and x2 350
						// give map_x 290 and dir 2, which is unmirrored.
						if(x2>map_x){
							dir=2;
							map_x-=10;
							moveLogic(map_x,absY);
						}else if(x2<map_x){
							dir=1;
							map_x+=10;
							moveLogic(map_x,absY);
						}
						switch(dir){
						case 1:
							isMirror=true;
							break;
						case 2:
							isMirror=false;
							break;
						}
						setActionStatus(3, 1);
						break;
					case 3: case 4:
						return;
					default:
						setActionStatus(2, 1);
						break;
					}
					Point p=getEffPoint(x, y);
					beActList.add(new BeActEff(type, p.x, p.y));
					switch(GS.gameStatus){
					case 0: case 1: case 2:
					case 12:
						break;
					default:
						lefe-=act;
						break;
					}
					// Outside layer 1, death opens game status 9 and the purchase. On layer 1
					// health refills and the player is only knocked down.
					if(DB1.db.getLayer()!=1){
						if(lefe<=0&&isLive==true){
							GameUI.ui.setGameStatus(9);
							buyLefe();
						}
					}else{
						if(lefe<=0){
							lefe=_lefe;
							isLive=true;
							MapDrawer.mapDrawer.savePlayer();
							setActionStatus(3, 1);
						}
					}
					break;
				}
				break;
			}
		}
	}
	
	public boolean isCanBeAct(){
		if(isInvincible==false){
			switch(actionStatus){
			case 3: case 4:
				return false;
			default:
				return true;
			}
		}else{
			return false;
		}
	}
	
	public Point getEffPoint(int x,int y){
		// Passes the player's body box: left map_x-25, top absY-135, 50 wide and 135 tall.
		return ShareCtrl.sc.getPointByLineAndRec(x, y, map_x-25, absY-135, 50, 135);
	}
	protected void moveLogic(){
		
	};
	@Override
	public void paintX(Canvas g, Paint p) {
		// Nothing is drawn in spxStatus 4.
		switch(spxStatus){
		case 4:
			break;
		default:
			// The combo display advances one step each time more than 100 has passed, and resets
			// after its eleventh step.
			if(isBatter==true&&T.getTimec()-batterShowTimeo>100){
				batterCtn++;
				if(batterCtn>10){
					isBatter=false;
					batterCtn=0;
					batterNum=0;
				}
				batterShowTimeo=T.getTimec();
			}	
			absX=map_x-MapData.md.getCamera_x();
			int lastAction=actionStatus;
			switch(actionStatus){
			case 1:
				T.logTag(LOGKEY, "position:"+absX+":"+absY);
				break;
			}
			if(isMirror==true){
				g.save();
				// Mirroring around (absX,absY) keeps the anchor in place, and the effects drawn
				// before restore flip with the sprite.
				g.scale(-1, 1, absX, absY);
				if(isInvincible==true){
					p.setAlpha(alpha);
					if(T.getTimec()-invincibleTimeo>100){
						alphaIndex++;
						if(alphaIndex>=alphas.length){
							alphaIndex=0;
							invincibleNum++;
							if(invincibleNum>3){
								isInvincible=false;
							}
						}
						alpha=alphas[alphaIndex];
						invincibleTimeo=T.getTimec();
					}
				}
				super.paintX(g, p);
				Iterator<BeActEff> iterator=beActList.iterator();
				while(iterator.hasNext()){
					BeActEff eff=iterator.next();
					eff.paintX(g, p);
					switch(eff.getStatus()){
					case 1:
						iterator.remove();
						break;
					}
				}
				// The shared Paint is restored to opaque for later drawing, also on the frame that
				// ends the flicker.
				p.setAlpha(255);
				g.restore();	
			}else{
				if(isInvincible==true){
					p.setAlpha(alpha);
					if(T.getTimec()-invincibleTimeo>100){
						alphaIndex++;
						if(alphaIndex>=alphas.length){
							alphaIndex=0;
							invincibleNum++;
							if(invincibleNum>3){
								isInvincible=false;
							}
						}
						alpha=alphas[alphaIndex];
						invincibleTimeo=T.getTimec();
					}
				}
				super.paintX(g, p);
				Iterator<BeActEff> iterator=beActList.iterator();
				while(iterator.hasNext()){
					BeActEff eff=iterator.next();
					eff.paintX(g, p);
					switch(eff.getStatus()){
					case 1:
						iterator.remove();
						break;
					}
				}
				p.setAlpha(255);
			}		
			// Runs only when the animation has just returned to action 0. Getting up from action 3
			// plays action 4 with invincibility. A combo advances to the next entry, stunt and
			// kill end back at status 0, and a dead player after action 3 goes to status 4.
			if(lastAction!=0&&actionStatus==0){
				switch(spxStatus){
				case 0:
					if(isLive){
						switch(lastAction){
						case 3:
							setActionStatus(4, 1);
							toInvincible();
							break;
						}
					}
					break;
				case 1:
					// Example: with a 3-entry row, actionIndex 1 and 2 play their entries and 3
					// ends the combo.
					actionIndex++;
					if(actionIndex<GameData.spxBatterFrame[actionDatIndex].length){
						setActionStatus(GameData.spxBatterFrame[actionDatIndex][actionIndex], 1);
					}else{
						setSpxStatus(0);
					}
					break;
				case 2:
				case 3:
					setSpxStatus(0);
					break;
				}
				if(isLive==false){
					switch(lastAction){
					case 3:
						setSpxStatus(4);
						break;
					}
				}
			}
			if(isLive==true){
				moveLogic();
				// Entering a magic station moves the player to entries [4] and [5] of that
				// station's row, sets canvasStatus 4 and clears the effects.
				if(isInMagicStation()==true){//进入魔法站点
					moveLogic(GameData.mapMagicPosition[LayerData.curLayer][MapDrawer.mapDrawer.curController.map_index][LayerData.curMagicIndex][4],
							GameData.mapMagicPosition[LayerData.curLayer][MapDrawer.mapDrawer.curController.map_index][LayerData.curMagicIndex][5]);
					LayerData.canvasStatus=4;
					clearData();
				}
			}	
			break;		
		}					
	}
	private boolean isInMagicStation(){
		switch(actionStatus){
		// Falls through to false when the map is not loaded.
		case 0: case 1:
			if(MapDrawer.isLoad==true){
				return MapDrawer.mapDrawer.isInMagicStation(map_x, absY);	
			}
		default:
			return false;
		}
	}
	
	@Override
	public void runThreadX() {
		
	}
	protected void attackLogic(){
		
	}

	/**
	 * Clamps map_x to 0..mapW and absY to 300..460, then puts the camera 400 left of the player.
	 * Example: (-5,470) gives (0,460) with camera x -400.
	 */
	public void moveLogic(int m_x, int m_y){	
		map_x=m_x;
		absY=m_y;
		if(map_x<0){map_x=0;}
		if(map_x>MapData.md.mapW){map_x=MapData.md.mapW;}
		if(absY>460){
			absY=460;
		}
		if(absY<300){
			absY=300;
		}
		MapData.md.setCameraXY(map_x-400, true);
	}
	
	@Override
	public void runX() {
		attackLogic();
		switch(GS.gameStatus){
		case GS.GAME_INTO:
			if(lefe<_lefe&&T.getTimec()-lefeTimeo>1000){
				lefe++;
				lefeTimeo=T.getTimec();
			}
			break;
		}
		switch(spxStatus){
		case 5:
			if(map_x==to_x&&absY==to_y){
				setSpxStatus(6);
			}else{
				// Steps toward the target at maxSpeed, clamping each axis so it never overshoots.
				// Arrival switches to status 6, and status 6 switches back to 5 if the target
				// moves.
				if(T.getTimec()-mTimeo>50){
					Point map_position=new Point(map_x,absY);
					Point to_position=new Point(to_x,to_y);
					int angle=ShareCtrl.sc.getAngleByTwoPoints(map_position, to_position);
					if(spxSpeed!=maxSpeed){
						spxSpeed=maxSpeed;
					}					
					Point step=T.TM.getMxyORangle(angle,spxSpeed);
					if(map_position.x>to_position.x){
						map_position.x+=step.x;
						if(map_position.x<to_position.x){
							map_position.x=to_position.x;
						}
					}else if(map_position.x<to_position.x){
						map_position.x+=step.x;
						if(map_position.x>to_position.x){
							map_position.x=to_position.x;
						}
					}
					if(map_position.y>to_position.y){
						map_position.y+=step.y;
						if(map_position.y<to_position.y){
							map_position.y=to_position.y;
						}
					}else if(map_position.y<to_position.y){
						map_position.y+=step.y;
						if(map_position.y>to_position.y){
							map_position.y=to_position.y;
						}
					}

					map_x=map_position.x;
					absY=map_position.y;
					moveLogic(map_x, absY);
					
					if(map_position.equals(to_position)){
						setSpxStatus(6);
					}else{
						setActionStatus(1, 100);
					}
					mTimeo=T.getTimec();
				}else{
					setActionStatus(1, 100);
				}
			}
			break;
		case 6:
			if(map_x!=to_x||absY!=to_y){
				setSpxStatus(5);
			}
			break;
		default:
			switch(actionStatus){
			case 1:
				switch(dir){
				case 0:
					break;
				default:			
					if(moveAngle==-1){
						break;
					}else{					
						if(T.getTimec()-mTimeo>50){
							Point movePoint=T.TM.getMxyORangle(moveAngle, spxSpeed);
							if(spxSpeed<maxSpeed){
								spxSpeed++;
							}					
							map_x+=movePoint.x;
							// Vertical steps are scaled to 2/3, but a step that truncates to 0
							// keeps its full size so slow diagonal moves still change y. Example:
							// y 1 gives 0, so yOff becomes 1. y 3 gives 2, and y -1 gives -1.
							int yOff=movePoint.y*2/3;
							switch(yOff){
							case 0:
								switch(movePoint.y){
								case 0:
									break;
								default:
									yOff=movePoint.y;
									break;
								}
								break;
							}
							absY+=yOff;				
							moveLogic(map_x, absY);
						}else{
							break;
						}	
						break;
					}				
				}
				break;
			}
			break;
		}
		
	
	}

	@Override
	public void runX(Object args) {
		
	}
	
	public void initSpx(int actIndex){
		actionDatIndex=actIndex;
		actionWait=0;
		actionStatus=0;
		actionFrameIndex=0;
		actionDelay=40;
		// Each point of arms data [2] shortens the frame delay by 2.
		actionDelay-=DB.db.getCurArchive().getArmsData()[2]*2;

		visible=true;		
		// Data sets come in pairs, so 0 and 1 give player 0.
		playerIndex=actionDatIndex/2;
		expLayer=DB.db.getCurArchive().getSpxLayer();
		levelUp();
		
	}
	public void levelUp(){
		RoleDataByCal.rdbc.refreshPlayerData();
		_lefe=RoleDataByCal.rdbc.playerData[0];
		int[] gameDate=DB.db.getCurArchive().getGameData();		
		lefe=gameDate[4];
		
		menoy=gameDate[1];
		// A saved health of 0 revives at a quarter of the maximum, with a floor of 20. Example:
		// _lefe 60 gives 15, which is raised to 20.
		if(lefe==0){
			lefe=_lefe/4;
			if(lefe<20){
				lefe=20;
			}
		}
		maxSpeed=RoleDataByCal.rdbc.playerData[1];
		damage=RoleDataByCal.rdbc.playerData[2];
		stuntDamage=RoleDataByCal.rdbc.playerData[3];
		slayDamage=RoleDataByCal.rdbc.playerData[4];
		exp=gameDate[0];
		// The saved value packs mp + mpCutn*100 (MapDrawer.savePlayer). Kill charges are the
		// packed charges plus arms data [4], capped at 4. For example, 130 gives mp 30 and 1.
		mp=gameDate[3]%mpTotal;
		mpCutn=gameDate[3]/mpTotal;
		
		mpCutn+=DB.db.getCurArchive().getArmsData()[4];
		if(mpCutn>4){
			mpCutn=4;
		}

	}
	/**
	 * 0 stops only a walk in progress, while 1 and 2 start walking and set the facing.
	 */
	public void setDir(int dir){
		switch(dir){
		case 0:
			switch(actionStatus){
			case 1:
				setActionStatus(0, 1);
				break;
			}
			break;
		default:
			setActionStatus(1, 1);
			break;
		}
		switch(dir){
		case 1:
			isMirror=true;
			break;
		case 2:
			isMirror=false;
			break;
		}
		this.dir=dir;
	}
	
	public void setSpxStatus(int spxStatus){
		switch(spxStatus){
		case 0:
			resetTimeCount();
			break;
		case 1:
			actionIndex=0;
			break;
		case 2:
			// When DB.db.getMoney() returns 1, mp is filled to mpTotal and a stunt starts without
			// cost.
			if(DB.db.getMoney()==1){
				if(mp<=mpTotal){
					mp=mpTotal;
				}
				MapDrawer.mapDrawer.savePlayer();
				toStunt();
			}else{
				// Returns before spxStatus changes when neither 50 mp nor a charge is available.
				// Breaking a charge adds 50 mp first. Example: mp 30 and 1 charge give mp 80 and 0
				// charges after the stunt.
				if(mp<50&&mpCutn<=0){
					return;
				}
				if(mp>=50){
					mp-=50;
				}else{
					mp+=50;
					mpCutn-=1;
				}	
				MapDrawer.mapDrawer.savePlayer();
				toStunt();
			}
			break;
		case 3:
			// When getMoney() returns 1, one charge is granted if none is left, then it is kept
			// for the kill.
			if(DB.db.getMoney()==1){
				if(mpCutn<=0){
					mpCutn=1;
				}
				MapDrawer.mapDrawer.savePlayer();
				toKill();
			}else{
				if(mpCutn>0){
					mpCutn-=1;
					MapDrawer.mapDrawer.savePlayer();
					toKill();
				}else{
					return;
				}
			}				
			break;
		case 5:
			setActionStatus(1, 1);
			break;
		case 6:
			setActionStatus(0, 1);
			break;
		}		
		this.spxStatus=spxStatus;
	}
	
	/**
	 * Restarts the flicker from alphas[0]. It lasts four cycles of four steps each.
	 */
	public void toInvincible(){
		invincibleNum=0;
		isInvincible=true;
		alphaIndex=0;
		alpha=alphas[alphaIndex];
		invincibleTimeo=T.getTimec();
	}
	protected abstract void toStunt();
	protected abstract void toKill();
	public void clearData(){
		beActList.clear();
	}
	
	public void buyLefe(){
		// Setting lefe to 1 before the billing call keeps the lefe<=0 check in beAttacked from
		// firing again while the purchase is pending. Success refills to _lefe, while cancel and
		// failure both set lefe to 0, save, mark the player dead and play action 3.
		lefe=1;
		GameInterface.doBilling(BFFAActivity.bffa, true, true, "002",
				new GameInterface.BillingCallback() {

					@Override
					public void onUserOperCancel(String payCode) {
						GameUI.ui.setGameStatus(4);
						lefe=0;
						MapDrawer.mapDrawer.savePlayer();
						isLive=false;
						setActionStatus(3, 1);
						LayerData.gameStatus=3;
					}

					@Override
					public void onBillingSuccess(String payCode) {
						GameUI.ui.setGameStatus(4);
						lefe=_lefe;
					}

					@Override
					public void onBillingFail(String cpparam) {
						GameUI.ui.setGameStatus(4);
						lefe=0;
						MapDrawer.mapDrawer.savePlayer();
						isLive=false;
						setActionStatus(3, 1);
						LayerData.gameStatus=3;					
					}

				});
	}
}
