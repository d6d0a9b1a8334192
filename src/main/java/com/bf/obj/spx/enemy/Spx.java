/*
 * Base class for animated enemy sprites. The constructor picks the animation set and speed from
 * GameData by data index. setActionStatus plays an action sound when the action really changes.
 * paintX draws the sprite and its hit and injury effects, runs the fade-and-sink death, and, once
 * an animation pass ends, calls setStatus to choose the next action. paintX and setStatus share
 * dieStatus, dieIndex, dieHeight and moveTimeo, and setStatus(7) clears isLive so later paints
 * draw nothing.
 */
package com.bf.obj.spx.enemy;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.eff.EffUtil;
import com.bf.obj.ui.component.BeActEff;
import com.bf.obj.ui.component.InjuredEff;
import com.bf.sound.MUAU;
import com.bf.sound.MuAuPlayer;
import com.bf.tool.GameData;

import java.util.ArrayList;
import java.util.Iterator;

//敌人类
public abstract class Spx extends EffUtil {
    public int spxSpeed = 5;// 速度
    public int life = 100;// 敌人的血量
    /**
     * Field initializers run in order, so both fields start at life's initial 100, not at any
     * value life is given later.
     */
    public int _lefe = life, shownLife = life;
    /**
     * Reset to -1 by setActionStatus each time the action actually changes.
     */
    public int hitActionStatus;
    public boolean isLive;// 敌人是否存活
    /**
     * Grows by 10 per death sink step in paintX; passing 80 ends the death.
     */
    public int dieHeight;
    /**
     * dieIndex indexes GameData.dieAlpha and wraps to 0 at its length.
     */
    private int dieIndex, dieStatus;// dieStatus 0 正常, 其他为死亡渐隐下落

    public int dir;// 2 时水平翻转绘制
    /**
     * paintX removes an entry once its getStatus() returns 1.
     */
    public ArrayList<BeActEff> effList = new ArrayList<BeActEff>();// 被打特效
    /**
     * paintX removes an entry once its showStatus is 3.
     */
    public ArrayList<InjuredEff> injuredList = new ArrayList<InjuredEff>();// 掉血特效

    /**
     * The first setActionStatus call runs before actionDatIndex is assigned. Action 0 plays no
     * sound in the override, so that order does not matter. dataIndex must be a valid index into
     * GameData.soldierSpeed.
     */
    public Spx(int dataIndex) {
// 创建一个类型为 dataIndex 的动画敌人
        setActionStatus(0, true);
        actionDelay = 40;
        actionDatIndex = dataIndex;
        actionDirect = 0;
        actionDirNum = 1;
        actionStatus = 0;
        visible = true;
        isLive = true;
        spxSpeed = GameData.soldierSpeed[dataIndex];// 设定速度
    }

    /**
     * The guard only skips rewriting an equal value, so the effect is the same as a plain
     * assignment.
     */
    public void setDir(int dir) {
        if (this.dir != dir) {
            this.dir = dir;
        }
    }

    /**
     * The sound is chosen first by action status and then by actionDatIndex, and it plays only
     * when the status differs from the current one. Repeated calls with the same status therefore
     * stay silent but still reach super. Example: data index 10 with action 7 plays AU_17, while
     * data index 10 with action 9 plays nothing.
     */
    @Override
    public void setActionStatus(int actionStatus, boolean isLoop) {
// 设定动画状态, 切换到攻击类动作时播放音效
        if (this.actionStatus != actionStatus) {// 不一样的时候改变状态
            hitActionStatus = -1;
            // Actions 6 to 9 are the attack-like group that gets a sound; action 10 gets one only
            // for data index 13; all other actions stay silent.
            switch (actionStatus) {
                case 6:
                case 7:
                case 8:
                case 9:
                    switch (actionDatIndex) {
                        case 0:
                        case 2:
                        case 3:
                        case 4:
                        case 6:
                        case 7:
                            MuAuPlayer.muaup.aupStart(MUAU.AU_1);
                            break;
                        case 1:
                            // Data index 1 sounds only for actions 6 and 7; actions 8 and 9 are
                            // silent.
                            switch (actionStatus) {
                                case 6:
                                    MuAuPlayer.muaup
                                            .aupStart(MUAU.AU_7);
                                    break;
                                case 7:
                                    MuAuPlayer.muaup
                                            .aupStart(MUAU.AU_7);
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case 5:
                        case 8:
                            MuAuPlayer.muaup.aupStart(MUAU.AU_2);
                            break;
                        case 9:
                            switch (actionStatus) {
                                case 6:
                                    MuAuPlayer.muaup
                                            .aupStart(MUAU.AU_7);
                                    break;
                                default:
                                    MuAuPlayer.muaup
                                            .aupStart(MUAU.AU_2);
                                    break;
                            }
                            break;
                        case 10:
                            switch (actionStatus) {
                                case 6:
                                    MuAuPlayer.muaup
                                            .aupStart(MUAU.AU_18);
                                    break;
                                case 7:
                                    MuAuPlayer.muaup
                                            .aupStart(MUAU.AU_17);
                                    break;
                                case 8:
                                    MuAuPlayer.muaup
                                            .aupStart(MUAU.AU_20);
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case 11:
                            MuAuPlayer.muaup.aupStart(MUAU.AU_20);
                            break;
                        case 12:
                            switch (actionStatus) {
                                case 8:
                                    MuAuPlayer.muaup
                                            .aupStart(MUAU.AU_21);
                                    break;
                                default:
                                    MuAuPlayer.muaup
                                            .aupStart(MUAU.AU_20);
                                    break;
                            }
                            break;
                        case 13:
                            switch (actionStatus) {
                                case 6:
                                    MuAuPlayer.muaup
                                            .aupStart(MUAU.AU_20);
                                    break;
                                case 7:
                                    MuAuPlayer.muaup
                                            .aupStart(MUAU.AU_20);
                                    break;
                                case 8:
                                    MuAuPlayer.muaup
                                            .aupStart(MUAU.AU_17);
                                    break;
                                case 9:
                                    MuAuPlayer.muaup
                                            .aupStart(MUAU.AU_19);
                                    break;
                                default:
                                    MuAuPlayer.muaup
                                            .aupStart(MUAU.AU_19);
                                    break;
                            }
                            break;
                        case 14:
                            switch (actionStatus) {
                                case 6:
                                case 8:
                                case 9:
                                    MuAuPlayer.muaup
                                            .aupStart(MUAU.AU_7);
                                    break;
                                default:
                                    MuAuPlayer.muaup
                                            .aupStart(MUAU.AU_20);
                                    break;
                            }
                            break;
                        // Any data index not listed falls back to AU_1 for actions 6 to 9.
                        default:
                            MuAuPlayer.muaup.aupStart(MUAU.AU_1);
                            break;
                    }
                    break;
                case 10:
                    switch (actionDatIndex) {
                        case 13:
                            MuAuPlayer.muaup.aupStart(MUAU.AU_19);
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
        // This is called even when the status is unchanged, so the base class still receives
        // isLoop.
        super.setActionStatus(actionStatus, isLoop);
    }

    @Override
    public void runX() {
    }

    @Override
    public void runX(Object obj) {
    }

    @Override
    public void runThreadX() {
    }

    @Override
    public void keyActionX() {
    }

    /**
     * moveTimeo is the time of the last death-sink step, reset when standing. moveCount is reset to
     * 0 when standing.
     */
    public long moveTimeo;
    public int moveCount;

    /**
     * wasLastFrame records actionFrameo before super.paintX, so the end-of-pass check further down
     * can see it flip during this paint.
     */
    @Override
    public void paintX(Canvas g, Paint pt) {
        // After setStatus(7) nothing is drawn, and the end-of-pass logic no longer runs.
        if (!isLive) {
            return;
        }
        boolean wasLastFrame = actionFrameo;
        switch (dieStatus) {
            case 0:
                switch (dir) {
                    case 2:
                        g.save();
                        // Scaling by -1 about (absX, absY) mirrors around the vertical line x =
                        // absX, so the sprite keeps its anchor. The hit effects are painted inside
                        // the same save/restore and are mirrored with it.
                        g.scale(-1, 1, absX, absY);
                        super.paintX(g, pt);
                        Iterator<BeActEff> eff = effList.iterator();
                        while (eff.hasNext()) {
                            BeActEff be = eff.next();
                            be.paintX(g, pt);
                            // Removal goes through the iterator so the list can shrink while it is
                            // being walked.
                            switch (be.getStatus()) {
                                case 1:
                                    eff.remove();
                                    break;

                                default:
                                    break;
                            }
                        }
                        g.restore();
                        break;
                    default:
                        super.paintX(g, pt);
                        Iterator<BeActEff> eff1 = effList.iterator();
                        while (eff1.hasNext()) {
                            BeActEff be = eff1.next();
                            be.paintX(g, pt);
                            switch (be.getStatus()) {
                                case 1:
                                    eff1.remove();
                                    break;

                                default:
                                    break;
                            }
                        }
                        break;
                }
                // Injury effects are painted after the canvas restore, so they are not mirrored
                // even when dir is 2.
                Iterator<InjuredEff> injuredIt = this.injuredList.iterator();
// 绘制掉血特效
                while (injuredIt.hasNext()) {
                    InjuredEff eff = injuredIt.next();
                    eff.paint(g, pt);
                    switch (eff.showStatus) {
                        case 3:
                            injuredIt.remove();// 删除处理完的
                            break;

                        default:
                            break;
                    }
                }
                break;

            default:// 死亡处理
                // During death, hit and injury effects are not painted, and the alpha steps
                // through GameData.dieAlpha as dieIndex advances.
                pt.setAlpha(GameData.dieAlpha[dieIndex]);
                switch (dir) {
                    case 2:
                        g.save();
                        g.scale(-1, 1, absX, absY);
                        super.paintX(g, pt);
                        g.restore();
                        break;

                    default:
                        super.paintX(g, pt);
                        break;
                }
                // Alpha goes back to opaque so the shared Paint does not make later draws
                // translucent.
                pt.setAlpha(255);
                // Each step more than 50 ms apart sinks the sprite 10 px. dieHeight goes 10, 20,
                // ... 90, so the ninth step passes 80 and setStatus(7) clears isLive.
                if (T.getTimec() - moveTimeo > 50) {
                    dieIndex++;
                    if (dieIndex >= GameData.dieAlpha.length) {// 当索引值大于最大值时重置索引值
                        dieIndex = 0;
                    }
                    dieHeight += 10;
                    absY += 10;
                    if (dieHeight > 80) {
                        // isLive is cleared here, and the next paintX returns at once, which ends
                        // the death.
                        setStatus(7);
                    }
                    // The timer restarts only after a step, so steps come at most about once per
                    // 50 ms whatever the paint rate.
                    moveTimeo = T.getTimec();
                }
                break;

        }
        // 动画播放完一轮后切换状态
        if (wasLastFrame && !actionFrameo) {
            // Actions 2 and 6 to 12 return to standing. Action 3 chains to looping action 4, which
            // returns to standing after one pass. Action 5 starts the fade by moving dieStatus
            // from 0 to 1, only once.
            switch (actionStatus) {
                case 2:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                    setStatus(0);
                    break;
                case 5:// 死亡
                    switch (dieStatus) {
                        case 0:
                            dieStatus = 1;
                            break;

                        default:
                            break;
                    }
                    break;
                case 3:
                    setStatus(4);
                    break;
                case 4:
                    setStatus(0);
                    break;
            }
        }
    }

    /**
     * Maps status codes to animation changes. 3, 5 and the random skill play once, and the other
     * actions loop. Unknown codes are ignored.
     */
    public void setStatus(int status) {
        switch (status) {
            // Standing also restarts moveTimeo and moveCount.
            case 0:// 站立
                moveTimeo = T.getTimec();// 起始时间
                moveCount = 0;
                setActionStatus(0, true);
                break;

            case 1:
                setActionStatus(1, true);
                break;

            case 2:
                setActionStatus(2, true);
                break;

            case 3:
                setActionStatus(3, false);
                break;

            case 4:
                setActionStatus(4, true);
                break;

            case 5:
                setActionStatus(5, false);
                break;

            // Status 7 changes no animation; it only clears isLive, which stops all painting.
            case 7:// 死亡
                isLive = false;
                break;

            case 6:// 随机技能
                // A random row of GameData.soldierActActions for this data index is chosen, and
                // its first column becomes the action. Actions 6 to 9 chosen here also trigger
                // their sound.
                setActionStatus(GameData.soldierActActions[actionDatIndex][T
                        .getRandom(GameData.soldierActActions[actionDatIndex].length)][0],
                        false);
                break;
            default:
                break;
        }
    }
}
