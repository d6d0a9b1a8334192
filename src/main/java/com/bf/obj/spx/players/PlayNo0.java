/*
 * Runs one player fighter's melee combat each tick: it moves map_x along the facing direction
 * during status 3 and attack frames, builds hit boxes for the current frame and applies them to
 * the map's soldiers. attackLogic picks one of three frame tables by actionDatIndex pair (0–1,
 * 2–3, 4–5). Each table writes a box and an effect point into actionCollis and calls
 * collisionChecking, which damages overlapping SoldierAI entries, raises mp and mpCutn, plays
 * sounds and advances the combo counter. collisionChecking sets isMove when it lands a hit, and
 * moveLogic reads that flag to add an extra push at frame 0 of statuses 5 to 10. attack, toKill
 * and toStunt choose the next action status, and the setActionStatus override may then call
 * ShareCtrl.sc.rock for statuses 5 to 11.
 */
package com.bf.obj.spx.players;

import android.graphics.Point;

import com.allinone.bftool.T;
import com.bf.obj.map.MapDrawer;
import com.bf.obj.spx.enemy.SoldierAI;
import com.bf.obj.ui.GameUI;
import com.bf.sound.MUAU;
import com.bf.sound.MuAuPlayer;
import com.bf.tool.ShareCtrl;

import java.util.Iterator;

/**
 * Overrides hook methods of PlaySpx. The position and action state it reads and writes (map_x,
 * absY, actionStatus, actionFrameIndex, actionDatIndex, isMirror, actionCollis and the mp and
 * combo counters) are inherited.
 */
public class PlayNo0 extends PlaySpx {
	/**
	 * attackLogic clears this flag on each call, and collisionChecking sets it once any soldier is
	 * struck. moveLogic reads it to add a 50-unit push at frame 0 of statuses 5 to 10, and
	 * collisionChecking reads it after its loop to decide on the sound and combo update.
	 */
	protected boolean isMove;

	public PlayNo0(int id) {
		super(id);
	}

	/**
	 * Adds to map_x in three independent passes, and more than one pass can apply in the same
	 * tick. Each step is positive when not mirrored and negative when mirrored, and every change
	 * is handed to moveLogic(map_x, absY). Example: with status 10, frame 0, isMove true and no
	 * mirror, the first pass adds 50.
	 */
	protected void moveLogic() {
		if (isMove)
			switch (actionStatus) {
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
					switch (actionFrameIndex) {
						case 0:
							if (isMirror)
								map_x -= 50;
							else
								map_x += 50;
							moveLogic(map_x, absY);
							break;
					}
					break;
			}
		// Status 3 eases out: 10 per tick on frames 0 to 3, nothing on frame 4, then 5, 3 and 2 on
		// frames 5, 6 and 7. Frames past 7 do not move.
		switch (actionStatus) {
			case 3:
				switch (actionFrameIndex) {
					case 0:
					case 1:
					case 2:
					case 3:
						if (isMirror)
							map_x -= 10;
						else
							map_x += 10;
						moveLogic(map_x, absY);
						break;
					case 5:
						if (isMirror)
							map_x -= 5;
						else
							map_x += 5;
						moveLogic(map_x, absY);
						break;
					case 6:
						if (isMirror)
							map_x -= 3;
						else
							map_x += 3;
						moveLogic(map_x, absY);
						break;
					case 7:
						if (isMirror)
							map_x -= 2;
						else
							map_x += 2;
						moveLogic(map_x, absY);
						break;
				}
				break;
		}
		// The lunge tables are keyed by the same actionDatIndex pairs as the hit-box tables in
		// attackLogic. Where lastFrame is checked, the first tick spent on a frame takes the large
		// step, and later ticks on that same frame take the small one.
		switch (actionDatIndex) {
			case 0:
			case 1:
				switch (actionStatus) {
					case 10:
						switch (actionFrameIndex) {
							case 5:
								// Example without mirror: the first tick on frame 5 adds 210 and
								// each further tick on frame 5 adds 50. On frame 6, lastFrame
								// still holds 5, so the first tick adds 50 and later ticks add 20.
								if (lastFrame != actionFrameIndex) {
									lastFrame = actionFrameIndex;
									if (isMirror)
										map_x -= 210;
									else
										map_x += 210;
									moveLogic(map_x, absY);
									break;
								} else if (isMirror)
									map_x -= 50;
								else
									map_x += 50;
								moveLogic(map_x, absY);
								break;
							case 6:
								if (lastFrame != actionFrameIndex) {
									lastFrame = actionFrameIndex;
									if (isMirror)
										map_x -= 50;
									else
										map_x += 50;
									moveLogic(map_x, absY);
									break;
								} else if (isMirror)
									map_x -= 20;
								else
									map_x += 20;
								moveLogic(map_x, absY);
								break;
							// Frames 7 to 9 leave lastFrame untouched, so when frame 10 arrives
							// lastFrame still holds 6 and the first tick there counts as new.
							case 7:
							case 8:
							case 9:
								if (isMirror)
									map_x -= 10;
								else
									map_x += 10;
								moveLogic(map_x, absY);
								break;
							case 10:
								if (lastFrame != actionFrameIndex) {
									lastFrame = actionFrameIndex;
									if (isMirror)
										map_x -= 10;
									else
										map_x += 10;
									moveLogic(map_x, absY);
									break;
								} else if (isMirror)
									map_x -= 5;
								else
									map_x += 5;
								moveLogic(map_x, absY);
								break;
						}
						break;
				}
				break;
			case 2:
			case 3:
				switch (actionStatus) {
					case 9:
						switch (actionFrameIndex) {
							case 6:
								if (lastFrame != actionFrameIndex) {
									lastFrame = actionFrameIndex;
									if (isMirror)
										map_x -= 210;
									else
										map_x += 210;
									moveLogic(map_x, absY);
									break;
								} else if (isMirror)
									map_x -= 50;
								else
									map_x += 50;
								moveLogic(map_x, absY);
								break;
							case 7:
							case 8:
								if (isMirror)
									map_x -= 10;
								else
									map_x += 10;
								moveLogic(map_x, absY);
								break;
							case 11:
								if (lastFrame != actionFrameIndex) {
									lastFrame = actionFrameIndex;
									if (isMirror)
										map_x -= 10;
									else
										map_x += 10;
									moveLogic(map_x, absY);
									break;
								} else if (isMirror)
									map_x -= 5;
								else
									map_x += 5;
								moveLogic(map_x, absY);
								break;
							case 12:
							// lastFrame is set to 12 during frame 12, so frame 13 again counts as
							// new: each of the two frames gives 10 on its first tick and 5 after
							// that.
							case 13:

								if (lastFrame != actionFrameIndex) {
									lastFrame = actionFrameIndex;
									if (isMirror)
										map_x -= 10;
									else
										map_x += 10;
									moveLogic(map_x, absY);
									break;
								} else if (isMirror)
									map_x -= 5;
								else
									map_x += 5;
								moveLogic(map_x, absY);
								break;
						}
						break;
					case 10:
						switch (actionFrameIndex) {
							case 22:
								if (lastFrame != actionFrameIndex) {
									lastFrame = actionFrameIndex;
									if (isMirror)
										map_x -= 210;
									else
										map_x += 210;
									moveLogic(map_x, absY);
									break;
								} else if (isMirror)
									map_x -= 50;
								else
									map_x += 50;
								moveLogic(map_x, absY);
								break;
							case 23:
								if (isMirror)
									map_x -= 10;
								else
									map_x += 10;
								moveLogic(map_x, absY);
								break;
							case 24:
								if (lastFrame != actionFrameIndex) {
									lastFrame = actionFrameIndex;
									if (isMirror)
										map_x -= 10;
									else
										map_x += 10;
									moveLogic(map_x, absY);
									break;
								} else if (isMirror)
									map_x -= 5;
								else
									map_x += 5;
								moveLogic(map_x, absY);
								break;

						}
						break;


				}
				break;
			case 4:
			case 5:
				switch (actionStatus) {
					case 10:
						switch (actionFrameIndex) {
							case 19:
								if (lastFrame != actionFrameIndex) {
									lastFrame = actionFrameIndex;
									if (isMirror)
										map_x -= 210;
									else
										map_x += 210;
									moveLogic(map_x, absY);
									break;
								} else if (isMirror)
									map_x -= 50;
								else
									map_x += 50;
								moveLogic(map_x, absY);
								break;
							case 20:
							case 21:

								if (isMirror)
									map_x -= 10;
								else
									map_x += 10;
								moveLogic(map_x, absY);
								break;
							case 22:
								if (lastFrame != actionFrameIndex) {
									lastFrame = actionFrameIndex;
									if (isMirror)
										map_x -= 10;
									else
										map_x += 10;
									moveLogic(map_x, absY);
									break;
								} else if (isMirror)
									map_x -= 5;
								else
									map_x += 5;
								moveLogic(map_x, absY);
								break;
						}
						break;


				}
				break;

		}
	}

	/**
	 * Because each hit frame writes lastActFrame before it calls collisionChecking, a hit frame
	 * scans the soldiers only once even if it lasts several ticks. Frames missing from a table
	 * leave lastActFrame alone, so the table is reached again on every tick but does nothing.
	 */
	protected void attackLogic() {
		isMove = false;
		if (lastActFrame != actionFrameIndex)
			switch (actionDatIndex) {
				case 0:
				case 1:
					attack_01();
					break;
				case 2:
				case 3:
					attack_23();
					break;
				case 4:
				case 5:
					attack_45();
					break;
			}
	}

	/**
	 * Row 0 of actionCollis holds the hit box as x, y, width, height in map coordinates, and row 2
	 * holds the point showEff draws at. A mirrored box usually starts its width to the left of
	 * map_x, so it reaches the other way.
	 */
	private void attack_23() {
		switch (actionStatus) {
			case 5: // 攻击1
				switch (actionFrameIndex) {
					case 2:

						lastActFrame = actionFrameIndex;
						if (isMirror) {
							// Example with map_x 1000: unmirrored, the box spans x 1010 to 1190;
							// mirrored, it spans 810 to 990, the same 10-unit gap on the other
							// side.
							actionCollis[0][0] = map_x - 190;
							actionCollis[0][2] = 180;
						} else {
							actionCollis[0][0] = map_x + 10;
							actionCollis[0][2] = 180;
						}

						// y and height are shared by both facings, so only the horizontal extent
						// flips. Here the box runs from 60 above absY to 60 below it.
						actionCollis[0][1] = absY - 60;
						actionCollis[0][3] = 120;
						if (isMirror) {
							actionCollis[2][0] = map_x - 150;
							actionCollis[2][1] = absY - 108;
						} else {
							actionCollis[2][0] = map_x + 150;
							actionCollis[2][1] = absY - 108;
						}
						collisionChecking();
						break;
					case 4:
						lastActFrame = actionFrameIndex;
						if (isMirror) {
							actionCollis[0][0] = map_x - 190;
							actionCollis[0][2] = 180;
						} else {
							actionCollis[0][0] = map_x + 10;
							actionCollis[0][2] = 180;
						}

						actionCollis[0][1] = absY - 50;
						actionCollis[0][3] = 90;
						if (isMirror) {
							actionCollis[2][0] = map_x - 120;
							actionCollis[2][1] = absY - 108;
						} else {
							actionCollis[2][0] = map_x + 120;
							actionCollis[2][1] = absY - 108;
						}
						collisionChecking();
						break;
				}
				break;
			case 6:// 攻击2
				switch (actionFrameIndex) {
					case 3:
					case 4:

						lastActFrame = actionFrameIndex;
						if (isMirror) {
							actionCollis[0][0] = map_x - 170;
							actionCollis[0][2] = 170;
						} else {
							actionCollis[0][0] = map_x;
							actionCollis[0][2] = 190;
						}

						actionCollis[0][1] = absY - 50;
						actionCollis[0][3] = 90;
						if (isMirror) {
							actionCollis[2][0] = map_x - 119;
							actionCollis[2][1] = absY - 81;
						} else {
							actionCollis[2][0] = map_x + 119;
							actionCollis[2][1] = absY - 81;
						}
						collisionChecking();
						break;
					case 5:
						lastActFrame = actionFrameIndex;
						if (isMirror) {
							actionCollis[0][0] = map_x - 190;
							actionCollis[0][2] = 190;
						} else {
							actionCollis[0][0] = map_x;
							actionCollis[0][2] = 190;
						}

						actionCollis[0][1] = absY - 60;
						actionCollis[0][3] = 120;
						if (isMirror) {
							actionCollis[2][0] = map_x - 200;
							actionCollis[2][1] = absY - 81;
						} else {
							actionCollis[2][0] = map_x + 200;
							actionCollis[2][1] = absY - 81;
						}
						collisionChecking();
						break;
				}
				break;
			case 7:// 攻击3
				switch (actionFrameIndex) {
					case 0:
					case 1:
						lastActFrame = actionFrameIndex;
						if (isMirror) {
							actionCollis[0][0] = map_x - 170;
							actionCollis[0][2] = 170;
						} else {
							actionCollis[0][0] = map_x;
							actionCollis[0][2] = 170;
						}

						actionCollis[0][1] = absY - 50;
						actionCollis[0][3] = 100;
						if (isMirror) {
							actionCollis[2][0] = map_x - 150;
							actionCollis[2][1] = absY - 83;
						} else {
							actionCollis[2][0] = map_x + 150;
							actionCollis[2][1] = absY - 83;
						}
						collisionChecking();
						break;
				}
				break;
			case 8:// 攻击4
				switch (actionFrameIndex) {
					case 1:
					case 2:
					case 3:
					case 4:
						lastActFrame = actionFrameIndex;
						if (isMirror) {
							actionCollis[0][0] = map_x - 270;
							actionCollis[0][2] = 270;
						} else {
							actionCollis[0][0] = map_x;
							actionCollis[0][2] = 270;
						}

						actionCollis[0][1] = absY - 50;
						actionCollis[0][3] = 100;


						// actionCollis[2] is not written for this status, so showEff draws at
						// whatever point the last hit frame left there.
						collisionChecking();
						break;
				}
				break;
			case 9:// 攻击5
				switch (actionFrameIndex) {
					case 3:
					case 4:
					case 5:
						lastActFrame = actionFrameIndex;
						if (isMirror) {
							actionCollis[0][0] = map_x - 210;
							actionCollis[0][2] = 210;
						} else {
							actionCollis[0][0] = map_x;
							actionCollis[0][2] = 210;
						}

						actionCollis[0][1] = absY - 50;
						actionCollis[0][3] = 90;
						if (isMirror) {
							actionCollis[2][0] = map_x - 152;
							actionCollis[2][1] = absY - 81;
						} else {
							actionCollis[2][0] = map_x + 152;
							actionCollis[2][1] = absY - 81;
						}
						collisionChecking();
						break;
					case 6:
					case 7:
					case 8:
						lastActFrame = actionFrameIndex;
						if (isMirror) {
							actionCollis[0][0] = map_x - 250;
							actionCollis[0][2] = 250;
						} else {
							actionCollis[0][0] = map_x;
							actionCollis[0][2] = 250;
						}

						actionCollis[0][1] = absY - 50;
						actionCollis[0][3] = 90;
						if (isMirror) {
							actionCollis[2][0] = map_x - 80;
							actionCollis[2][1] = absY - 90;
						} else {
							actionCollis[2][0] = map_x + 80;
							actionCollis[2][1] = absY - 90;
						}
						collisionChecking();
						break;
					case 10:
						lastActFrame = actionFrameIndex;
						if (isMirror) {
							actionCollis[0][0] = map_x - 190;
							actionCollis[0][2] = 190;
						} else {
							actionCollis[0][0] = map_x;
							actionCollis[0][2] = 190;
						}

						actionCollis[0][1] = absY - 50;
						actionCollis[0][3] = 90;
						if (isMirror) {
							actionCollis[2][0] = map_x - 190;
							actionCollis[2][1] = absY - 90;
						} else {
							actionCollis[2][0] = map_x + 190;
							actionCollis[2][1] = absY - 90;
						}
						collisionChecking();
						break;
					case 11:
					case 12:
					case 13:
					case 14:
						lastActFrame = actionFrameIndex;
						if (isMirror) {
							actionCollis[0][0] = map_x - 320;
							actionCollis[0][2] = 320;
						} else {
							actionCollis[0][0] = map_x;
							actionCollis[0][2] = 320;
						}

						actionCollis[0][1] = absY - 50;
						actionCollis[0][3] = 90;
						if (isMirror) {
							actionCollis[2][0] = map_x - 300;
							actionCollis[2][1] = absY - 90;
						} else {
							actionCollis[2][0] = map_x + 300;
							actionCollis[2][1] = absY - 90;
						}
						collisionChecking();
						break;
				}
				break;
			case 10:
				switch (actionFrameIndex) { // 攻击6
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
					case 6:
					case 7:
					case 8:
					case 9:
					case 10:
					case 11:
					case 12:
					case 13:
					case 14:
						// Frames 1 to 14 each start a new scan. A soldier that is not in action
						// status 2 can therefore be struck on every one of these frames, while
						// collisionChecking limits status-2 soldiers to one hit per action status.
						lastActFrame = actionFrameIndex;
						if (isMirror) {
							actionCollis[0][0] = map_x - 290;
							actionCollis[0][2] = 290;
						} else {
							actionCollis[0][0] = map_x;
							actionCollis[0][2] = 290;
						}

						actionCollis[0][1] = absY - 60;
						actionCollis[0][3] = 140;
						if (isMirror) {
							actionCollis[2][0] = map_x - 150;
							actionCollis[2][1] = absY - 83;
						} else {
							actionCollis[2][0] = map_x + 150;
							actionCollis[2][1] = absY - 83;
						}
						collisionChecking();
						break;
					case 19:
					case 20:
					case 21:
						lastActFrame = actionFrameIndex;
						if (isMirror) {
							actionCollis[0][0] = map_x - 210;
							actionCollis[0][2] = 210;
						} else {
							actionCollis[0][0] = map_x;
							actionCollis[0][2] = 210;
						}

						// For frames 19 to 21 the box is raised to span 280 to 190 above absY,
						// clear of the band from 60 above to 80 below absY that frames 1 to 14
						// cover.
						actionCollis[0][1] = absY - 280;
						actionCollis[0][3] = 90;
						if (isMirror) {
							actionCollis[2][0] = map_x - 150;
							actionCollis[2][1] = absY - 83;
						} else {
							actionCollis[2][0] = map_x + 150;
							actionCollis[2][1] = absY - 83;
						}
						collisionChecking();
						break;
					case 15:
					case 16:
					case 17:
						lastActFrame = actionFrameIndex;
						if (isMirror) {
							actionCollis[0][0] = map_x - 170;
							actionCollis[0][2] = 170;
						} else {
							actionCollis[0][0] = map_x;
							actionCollis[0][2] = 170;
						}

						actionCollis[0][1] = absY - 50;
						actionCollis[0][3] = 100;
						if (isMirror) {
							actionCollis[2][0] = map_x - 150;
							actionCollis[2][1] = absY - 83;
						} else {
							actionCollis[2][0] = map_x + 150;
							actionCollis[2][1] = absY - 83;
						}
						collisionChecking();
						break;
					case 22:
					case 23:
					case 24:
					case 25:
					case 26:
					case 27:
					case 28:
					case 29:
					case 30:
						lastActFrame = actionFrameIndex;
						if (isMirror) {
							actionCollis[0][0] = map_x - 280;
							actionCollis[0][2] = 280;
						} else {
							actionCollis[0][0] = map_x;
							actionCollis[0][2] = 280;
						}

						// Frames 22 to 30 also use a raised box and do not refresh the effect
						// point, so showEff reuses the point from frames 19 to 21.
						actionCollis[0][1] = absY - 250;
						actionCollis[0][3] = 90;
						collisionChecking();
						break;
				}
				break;
		}
	}

	/**
	 * Same layout as attack_23, with longer reaches of up to 350 and, for some frames, boxes
	 * centred on the player.
	 */
	private void attack_45() {
		switch (actionStatus) {
			case 5: // 攻击1
				switch (actionFrameIndex) {
					case 2:
						lastActFrame = actionFrameIndex;
						if (isMirror) {
							actionCollis[0][0] = map_x - 290;
							actionCollis[0][2] = 280;
						} else {
							actionCollis[0][0] = map_x + 10;
							actionCollis[0][2] = 280;
						}

						actionCollis[0][1] = absY - 50;
						actionCollis[0][3] = 90;

						if (isMirror) {
							actionCollis[2][0] = map_x - 250;
							actionCollis[2][1] = absY - 108;
						} else {
							actionCollis[2][0] = map_x + 250;
							actionCollis[2][1] = absY - 108;
						}
						collisionChecking();
						break;
				}
				break;
			case 6:// 攻击2
				switch (actionFrameIndex) {
					case 2:

						lastActFrame = actionFrameIndex;
						if (isMirror) {
							actionCollis[0][0] = map_x - 290;
							actionCollis[0][2] = 280;
						} else {
							actionCollis[0][0] = map_x;
							actionCollis[0][2] = 280;
						}

						actionCollis[0][1] = absY - 50;
						actionCollis[0][3] = 90;
						if (isMirror) {
							actionCollis[2][0] = map_x - 119;
							actionCollis[2][1] = absY - 81;
						} else {
							actionCollis[2][0] = map_x + 119;
							actionCollis[2][1] = absY - 81;
						}
						collisionChecking();
						break;
				}
				break;
			case 7:// 攻击3
				switch (actionFrameIndex) {
					case 1:
					case 2:
					case 3:
						lastActFrame = actionFrameIndex;
						if (isMirror) {
							actionCollis[0][0] = map_x - 350;
							actionCollis[0][2] = 350;
						} else {
							actionCollis[0][0] = map_x;
							actionCollis[0][2] = 350;
						}

						actionCollis[0][1] = absY - 50;
						actionCollis[0][3] = 100;
						if (isMirror) {
							actionCollis[2][0] = map_x - 300;
							actionCollis[2][1] = absY - 83;
						} else {
							actionCollis[2][0] = map_x + 300;
							actionCollis[2][1] = absY - 83;
						}
						collisionChecking();
						break;
				}
				break;
			case 8:// 攻击4
				switch (actionFrameIndex) {
					case 7:
						lastActFrame = actionFrameIndex;
						if (isMirror) {
							actionCollis[0][0] = map_x - 280;
							actionCollis[0][2] = 270;
						} else {
							actionCollis[0][0] = map_x;
							actionCollis[0][2] = 270;
						}

						actionCollis[0][1] = absY - 270;
						actionCollis[0][3] = 90;


						collisionChecking();
						break;
					case 8:
						lastActFrame = actionFrameIndex;
						if (isMirror) {
							actionCollis[0][0] = map_x - 350;
							actionCollis[0][2] = 350;
						} else {
							actionCollis[0][0] = map_x;
							actionCollis[0][2] = 350;
						}

						actionCollis[0][1] = absY - 300;
						actionCollis[0][3] = 90;
						collisionChecking();
						break;
				}
				break;
			case 9:// 攻击5
				switch (actionFrameIndex) {
					case 2:
					case 3:
					case 4:
					case 5:
						lastActFrame = actionFrameIndex;
						if (isMirror) {
							actionCollis[0][0] = map_x - 270;
							actionCollis[0][2] = 270;
						} else {
							actionCollis[0][0] = map_x;
							actionCollis[0][2] = 270;
						}

						actionCollis[0][1] = absY - 50;
						actionCollis[0][3] = 100;
						if (isMirror) {
							actionCollis[2][0] = map_x - 300;
							actionCollis[2][1] = absY - 83;
						} else {
							actionCollis[2][0] = map_x + 300;
							actionCollis[2][1] = absY - 83;
						}
						collisionChecking();
						break;

					case 6:
					case 7:
					case 8:
					case 9:
					case 10:
					case 11:
					case 12:
					case 13:
					case 14:
						lastActFrame = actionFrameIndex;
						if (isMirror) {
							actionCollis[0][0] = map_x - 290;
							// For frames 6 to 14 the box is the same for both facings: a 580
							// square centred on (map_x, absY). Example: with map_x 1000 and absY
							// 500 it spans x 710 to 1290 and y 210 to 790, so it hits on both
							// sides.
							actionCollis[0][2] = 580;
						} else {
							actionCollis[0][0] = map_x - 290;
							actionCollis[0][2] = 580;
						}

						actionCollis[0][1] = absY - 290;
						actionCollis[0][3] = 580;
						if (isMirror) {
							actionCollis[2][0] = map_x - 300;
							actionCollis[2][1] = absY - 83;
						} else {
							actionCollis[2][0] = map_x + 300;
							actionCollis[2][1] = absY - 83;
						}
						collisionChecking();
						break;
					case 20:
					case 21:
						lastActFrame = actionFrameIndex;
						if (isMirror) {
							actionCollis[0][0] = map_x - 250;
							actionCollis[0][2] = 250;
						} else {
							actionCollis[0][0] = map_x;
							actionCollis[0][2] = 250;
						}

						actionCollis[0][1] = absY - 50;
						actionCollis[0][3] = 90;
						if (isMirror) {
							actionCollis[2][0] = map_x - 200;
							actionCollis[2][1] = absY - 83;
						} else {
							actionCollis[2][0] = map_x + 200;
							actionCollis[2][1] = absY - 83;
						}
						collisionChecking();
						break;
					case 22:
					case 23:
					case 24:
						lastActFrame = actionFrameIndex;
						if (isMirror) {
							actionCollis[0][0] = map_x - 350;
							actionCollis[0][2] = 350;
						} else {
							actionCollis[0][0] = map_x;
							actionCollis[0][2] = 350;
						}

						actionCollis[0][1] = absY - 50;
						actionCollis[0][3] = 90;
						if (isMirror) {
							actionCollis[2][0] = map_x - 300;
							actionCollis[2][1] = absY - 83;
						} else {
							actionCollis[2][0] = map_x + 300;
							actionCollis[2][1] = absY - 83;
						}
						collisionChecking();
						break;
				}
				break;
			case 10:
				switch (actionFrameIndex) { // 攻击6
					case 2:
					case 3:
					case 4:
					case 5:
						lastActFrame = actionFrameIndex;
						if (isMirror) {
							// For frames 2 to 5 the box is a 200 square centred on the player,
							// again independent of facing.
							actionCollis[0][0] = map_x - 100;
							actionCollis[0][2] = 200;
						} else {
							actionCollis[0][0] = map_x - 100;
							actionCollis[0][2] = 200;
						}

						actionCollis[0][1] = absY - 100;
						actionCollis[0][3] = 200;
						if (isMirror) {
							actionCollis[2][0] = map_x - 152;
							actionCollis[2][1] = absY - 81;
						} else {
							actionCollis[2][0] = map_x + 152;
							actionCollis[2][1] = absY - 81;
						}
						collisionChecking();
						break;
					case 6:
					// Frames 7, 9 and 11 are missing from this list, so they start no scan.
					// lastActFrame keeps the previous frame, and attack_45 is reached on every
					// tick of those frames without effect.
					case 8:
					case 10:
					case 12:
					case 13:
					case 14:
						lastActFrame = actionFrameIndex;
						if (isMirror) {
							actionCollis[0][0] = map_x - 270;
							actionCollis[0][2] = 270;
						} else {
							actionCollis[0][0] = map_x;
							actionCollis[0][2] = 270;
						}

						actionCollis[0][1] = absY - 50;
						actionCollis[0][3] = 90;
						if (isMirror) {
							actionCollis[2][0] = map_x - 300;
							actionCollis[2][1] = absY - 83;
						} else {
							actionCollis[2][0] = map_x + 300;
							actionCollis[2][1] = absY - 83;
						}
						collisionChecking();
						break;
					case 17:
					case 18:
					case 19:
					case 20:
					case 21:
					case 22:
					case 23:
						lastActFrame = actionFrameIndex;
						if (isMirror) {
							actionCollis[0][0] = map_x - 350;
							actionCollis[0][2] = 350;
						} else {
							actionCollis[0][0] = map_x;
							actionCollis[0][2] = 350;
						}

						actionCollis[0][1] = absY - 50;
						actionCollis[0][3] = 90;
						if (isMirror) {
							actionCollis[2][0] = map_x - 300;
							actionCollis[2][1] = absY - 83;
						} else {
							actionCollis[2][0] = map_x + 300;
							actionCollis[2][1] = absY - 83;
						}
						collisionChecking();
						break;
				}
				break;
		}
	}

	/**
	 * Only this table handles status 11, which toKill selects for actionDatIndex 0 and 1.
	 */
	private void attack_01() {
		switch (actionStatus) {
			case 5: // 攻击1
				switch (actionFrameIndex) {
					case 1:

						lastActFrame = actionFrameIndex;
						if (isMirror) {
							actionCollis[0][0] = map_x - 130;
							actionCollis[0][2] = 120;
						} else {
							actionCollis[0][0] = map_x + 10;
							actionCollis[0][2] = 120;
						}

						actionCollis[0][1] = absY - 50;
						actionCollis[0][3] = 90;

						if (isMirror) {
							actionCollis[2][0] = map_x - 53;
							actionCollis[2][1] = absY - 108;
						} else {
							actionCollis[2][0] = map_x + 53;
							actionCollis[2][1] = absY - 108;
						}
						collisionChecking();
						break;
				}
				break;
			case 6:// 攻击2
				switch (actionFrameIndex) {
					case 2:
					case 3:
					case 4:
						lastActFrame = actionFrameIndex;
						if (isMirror) {
							actionCollis[0][0] = map_x - 170;
							actionCollis[0][2] = 170;
						} else {
							actionCollis[0][0] = map_x;
							actionCollis[0][2] = 170;
						}

						actionCollis[0][1] = absY - 50;
						actionCollis[0][3] = 90;
						if (isMirror) {
							actionCollis[2][0] = map_x - 119;
							actionCollis[2][1] = absY - 81;
						} else {
							actionCollis[2][0] = map_x + 119;
							actionCollis[2][1] = absY - 81;
						}
						collisionChecking();
						break;
				}
				break;
			case 7:// 攻击3
				switch (actionFrameIndex) {
					case 2:
					case 3:
					case 4:
						lastActFrame = actionFrameIndex;
						if (isMirror) {
							actionCollis[0][0] = map_x - 150;
							actionCollis[0][2] = 150;
						} else {
							actionCollis[0][0] = map_x;
							actionCollis[0][2] = 150;
						}

						actionCollis[0][1] = absY - 50;
						actionCollis[0][3] = 90;
						if (isMirror) {
							actionCollis[2][0] = map_x - 90;
							actionCollis[2][1] = absY - 83;
						} else {
							actionCollis[2][0] = map_x + 90;
							actionCollis[2][1] = absY - 83;
						}
						collisionChecking();
						break;
				}
				break;
			case 8:// 攻击4
				switch (actionFrameIndex) {
					case 3:
					case 4:
					case 5:
						lastActFrame = actionFrameIndex;
						if (isMirror) {
							actionCollis[0][0] = map_x - 80;
							actionCollis[0][2] = 90;
						} else {
							actionCollis[0][0] = map_x;
							actionCollis[0][2] = 90;
						}

						actionCollis[0][1] = absY - 50;
						actionCollis[0][3] = 90;


						collisionChecking();
						break;
				}
				break;
			case 9:// 攻击5
				switch (actionFrameIndex) {
					case 3:
					case 4:
					case 5:
						lastActFrame = actionFrameIndex;
						if (isMirror) {
							// Both facings get the same 240-wide box centred on map_x, from 120
							// behind to 120 ahead.
							actionCollis[0][0] = map_x - 120;
							actionCollis[0][1] = absY - 50;
							actionCollis[0][2] = 240;
							actionCollis[0][3] = 100;
						} else {
							actionCollis[0][0] = map_x - 120;
							actionCollis[0][1] = absY - 50;
							actionCollis[0][2] = 240;
							actionCollis[0][3] = 100;
						}
						if (isMirror) {
							// Row 1 receives a copy of the row 0 box. collisionChecking in this
							// class reads only rows 0 and 2.
							actionCollis[1][0] = map_x - 120;
							actionCollis[1][1] = absY - 50;
							actionCollis[1][2] = 240;
							actionCollis[1][3] = 100;
						} else {
							actionCollis[1][0] = map_x - 120;
							actionCollis[1][1] = absY - 50;
							actionCollis[1][2] = 240;
							actionCollis[1][3] = 100;
						}
						if (isMirror) {
							actionCollis[2][0] = map_x - 80;
							actionCollis[2][1] = absY - 67;
						} else {
							actionCollis[2][0] = map_x + 80;
							actionCollis[2][1] = absY - 67;
						}
						collisionChecking();
						break;
				}
				break;
			case 10:
				switch (actionFrameIndex) { // 攻击6
					case 3:
					case 4:
					case 5:
						lastActFrame = actionFrameIndex;
						if (isMirror) {
							actionCollis[0][0] = map_x - 210;
							actionCollis[0][2] = 210;
						} else {
							actionCollis[0][0] = map_x;
							actionCollis[0][2] = 210;
						}

						actionCollis[0][1] = absY - 50;
						actionCollis[0][3] = 90;
						if (isMirror) {
							actionCollis[2][0] = map_x - 152;
							actionCollis[2][1] = absY - 81;
						} else {
							actionCollis[2][0] = map_x + 152;
							actionCollis[2][1] = absY - 81;
						}
						collisionChecking();
						break;
					case 6:
					case 7:
					case 8:
					case 9:
					case 10:
						lastActFrame = actionFrameIndex;
						if (isMirror) {
							actionCollis[0][0] = map_x - 120;
							actionCollis[0][2] = 120;
						} else {
							actionCollis[0][0] = map_x;
							actionCollis[0][2] = 120;
						}

						actionCollis[0][1] = absY - 50;
						actionCollis[0][3] = 90;
						if (isMirror) {
							actionCollis[2][0] = map_x - 80;
							actionCollis[2][1] = absY - 90;
						} else {
							actionCollis[2][0] = map_x + 80;
							actionCollis[2][1] = absY - 90;
						}
						collisionChecking();
						break;
				}
				break;
			case 11:
				switch (actionFrameIndex) {
					// Across frames 8 to 12 the reach grows from 160 to 280 to 400. On frames 11
					// and 12 the effect point sits at the front edge of the box.
					case 8:
					case 9:
					case 10:
						lastActFrame = actionFrameIndex;
						if (isMirror) {
							actionCollis[0][0] = map_x - 160;
							actionCollis[0][2] = 160;
						} else {
							actionCollis[0][0] = map_x;
							actionCollis[0][2] = 160;
						}

						actionCollis[0][1] = absY - 50;
						actionCollis[0][3] = 90;
						if (isMirror) {
							actionCollis[2][0] = map_x - 134;
							actionCollis[2][1] = absY - 95;
						} else {
							actionCollis[2][0] = map_x + 134;
							actionCollis[2][1] = absY - 95;
						}
						collisionChecking();
						break;
					case 11:
						lastActFrame = actionFrameIndex;
						if (isMirror) {
							actionCollis[0][0] = map_x - 280;
							actionCollis[0][2] = 280;
						} else {
							actionCollis[0][0] = map_x;
							actionCollis[0][2] = 280;
						}

						actionCollis[0][1] = absY - 50;
						actionCollis[0][3] = 90;
						if (isMirror) {
							actionCollis[2][0] = map_x - 280;
							actionCollis[2][1] = absY - 90;
						} else {
							actionCollis[2][0] = map_x + 280;
							actionCollis[2][1] = absY - 90;
						}
						collisionChecking();
						break;
					case 12:
						lastActFrame = actionFrameIndex;
						if (isMirror) {
							actionCollis[0][0] = map_x - 400;
							actionCollis[0][2] = 400;
						} else {
							actionCollis[0][0] = map_x;
							actionCollis[0][2] = 400;
						}

						actionCollis[0][1] = absY - 50;
						actionCollis[0][3] = 90;
						if (isMirror) {
							actionCollis[2][0] = map_x - 400;
							actionCollis[2][1] = absY - 90;
						} else {
							actionCollis[2][0] = map_x + 400;
							actionCollis[2][1] = absY - 90;
						}
						collisionChecking();
						break;
				}
				break;

		}
	}
	/**
	 * Maps the current action status to the type code passed to showEff: status 7 gives 5, status
	 * 9 gives 4, and every other status gives 0.
	 */
	private int getActType(){
		int type=0;
		switch(actionStatus){
		case 7:type=5;break;
		case 9:type=4;break;
		}
		return type;
		
	}

	/**
	 * Tests every live SoldierAI in MapDrawer.mapDrawer.soldierList against the row 0 box and
	 * applies one hit to each soldier that overlaps it. Null entries and entries of other types
	 * are skipped. The damage values, the effect, the mp gain and the sound roll are applied per
	 * soldier struck, while the AU_5 sound and the combo step after the loop happen once per call.
	 */
	public void collisionChecking() {
		for (Iterator<Object> it = MapDrawer.mapDrawer.soldierList.iterator(); it.hasNext(); ) {
			Object obj = it.next();
			if (obj != null)
				if (obj instanceof SoldierAI) {
					SoldierAI soldier = (SoldierAI) obj;
					if (soldier.spx.isLive) {
						// Soldiers whose status is 2 or 3, or whose spx.actionStatus is 3, 4, 5 or
						// 7, are passed over before the box test, so they cannot be struck here.
						switch (soldier.status) {
							case 2:
							case 3:
								break;
							default:
								switch (soldier.spx.actionStatus) {
									case 3:
									case 4:
									case 5:
									case 7:
										break;
									default:
										if (soldier.collisionChecking(actionCollis[0][0], actionCollis[0][1], actionCollis[0][2], actionCollis[0][3])) {
											switch (soldier.spx.actionStatus) {
												// A soldier in action status 2 is struck only when
												// actionStatus differs from lastActStatus, which is
												// written at the end of every call. Such a soldier
												// therefore takes one hit per action status rather
												// than one per hit frame. Every status-2 soldier
												// inside the box on that first scan is struck,
												// because lastActStatus changes only after the loop.
												// Two back-to-back actions with the same status give
												// such a soldier no hit at all on the second one.
												case 2:
													if (lastActStatus != actionStatus) {
														switch (actionStatus) {
															case 9:
																soldier.beingAttacked(damage, true, 50);
																break;
															case 10:
																soldier.beingAttacked(stuntDamage, true, 80);
																break;
															case 11:
																soldier.beingAttacked(slayDamage, true, 70);
																break;
															default:
																soldier.beingAttacked(damage, false, 5);
																break;

														}
														soldier.showEff(actionCollis[2][0], actionCollis[2][1], getActType());
														isMove = true;
														// mp rises once per soldier struck, so a swing that
														// hits three soldiers adds 3. Example with mpTotal
														// 10: mp 9 and mpCutn 3 become mp 0 and mpCutn 4.
														// The next fill pushes mpCutn to 5, which is capped
														// back to 4 with mp set to mpTotal, and from then on
														// every hit keeps it there.
														mp++;
														if (mp >= mpTotal) {
															mp = 0;
															mpCutn++;
															if (mpCutn > 4) {
																mpCutn = 4;
																mp = mpTotal;
															}
														}
														// Only results 1, 2 and 3 play a sound; any other
														// result is silent.
														switch (T.getRandom(20)) {
															case 1:
																MuAuPlayer.muaup.aupStart(MUAU.AU_13);
																break;
															case 2:
																MuAuPlayer.muaup.aupStart(MUAU.AU_14);
																break;
															case 3:
																MuAuPlayer.muaup.aupStart(MUAU.AU_15);
																break;

														}
													}
													break;
												default:
													// This branch handles soldiers in any action status
													// other than 2 and is not limited by lastActStatus,
													// so such a soldier can be struck on every scanned
													// frame. Status 9 deals a fixed 10 here rather than
													// damage.
													switch (actionStatus) {
														case 9:
															soldier.beingAttacked(10, true, 70);
															break;
														case 10:
															soldier.beingAttacked(stuntDamage, true, 100);
															break;
														case 11:
															soldier.beingAttacked(slayDamage, true, 80);
															break;
														default:
															soldier.beingAttacked(damage, false, 10);
															break;

													}
													soldier.showEff(actionCollis[2][0], actionCollis[2][1], getActType());
													isMove = true;
													mp++;
													if (mp >= mpTotal) {
														mp = 0;
														mpCutn++;
														if (mpCutn > 4) {
															mpCutn = 4;
															mp = mpTotal;
														}
													}
													switch (T.getRandom(20)) {
														case 1:
															MuAuPlayer.muaup.aupStart(MUAU.AU_13);
															break;
														case 2:
															MuAuPlayer.muaup.aupStart(MUAU.AU_14);

															break;
														case 3:
															MuAuPlayer.muaup.aupStart(MUAU.AU_15);
															break;

													}
											}
										}
										break;
								}
						}
					}
				}
		}
		// AU_5 plays only for actionDatIndex 2 to 5, and at most once per call however many
		// soldiers were struck.
		if (isMove) {
			switch (actionDatIndex) {
				case 2:
				case 3:
				case 4:
				case 5:
					MuAuPlayer.muaup.aupStart(MUAU.AU_5);
					break;

			}
			// The first hit frame while isBatter is false only starts the combo at 0. batterNum,
			// the effect and rock come from the second hit frame on. batterShowTimeo is a separate
			// field from the batterTimeo used by attack.
			if (isBatter) {
				batterNum++;
				batterShowTimeo = T.getTimec();
				batterCtn = 0;
				GameUI.ui.playBatterEff(batterNum);
				ShareCtrl.sc.rock(T.getRandom(3));
			} else {
				isBatter = true;
				batterNum = 0;
				batterShowTimeo = T.getTimec();
				batterCtn = 0;
			}

		}
		// lastActStatus is updated after every scan, whether or not anything was struck, and the
		// status-2 test above depends on that.
		lastActStatus = actionStatus;
	}

	protected void attack() {
		switch (actionStatus) {

			// Status 1 moves to 12, and status 12 is left as it is, so a tap during 12 does not
			// change the action. Every other status, including the attack statuses 5 to 11, is
			// sent to status 5 with loop 1.
			case 1:
				setActionStatus(12, 1);
				break;
			case 12:
				break;
			default:
				setActionStatus(5, 1);
				break;

		}


		// Taps less than 800 getTimec units apart raise batterCount, and every quick tap from the
		// second on calls setSpxStatus(1). batterCount is never reset here. The timestamp is stored
		// after the test, so each gap is measured from the previous tap.
		if (T.getTimec() - batterTimeo < 800) {
			batterCount++;
			if (batterCount > 1)
				setSpxStatus(1);
		}
		batterTimeo = T.getTimec();
	}

	/**
	 * Indices 0 and 1 use status 11, which only attack_01 has a hit table for; the other indices
	 * use status 10. Through the setActionStatus override, both choices call
	 * ShareCtrl.sc.rock(T.getRandom(3)).
	 */
	protected void toKill() {
		switch (actionDatIndex) {
			case 0:
			case 1:
				setActionStatus(11, 1);
				break;
			default:
				setActionStatus(10, 1);
				break;
		}


	}

	/**
	 * Indices 0 and 1 use status 10 and the others use status 9. The setActionStatus call runs the
	 * rock roll in the override below.
	 */
	protected void toStunt() {
		switch (actionDatIndex) {
			case 0:
			case 1:
				setActionStatus(10, 1);
				break;
			default:
				setActionStatus(9, 1);
				break;
		}
	}

	/**
	 * The rectangle passed on is 30 wide and 135 tall, spanning map_x - 15 to map_x + 15 and absY
	 * - 135 to absY, so it is centred horizontally on the player and ends at absY.
	 */
	public Point getEffPoint(int x, int y) {
		return ShareCtrl.sc.getPointByLineAndRec(x, y, map_x - 15, absY - 135, 30, 135);
	}

	/**
	 * Returns false for every status; the argument is not read.
	 */
	protected boolean isCanBe(int actionStatus) {
		return false;
	}


	/**
	 * For statuses 5 to 13, beBroken and rock run before super.beAttacked, so they use the status
	 * held at the moment of the hit.
	 */
	public void beAttacked(int act, int x, int y, int type, int x2) {
		// Statuses outside 5 to 13, such as 1 and 3, skip the beBroken and rock calls and go
		// straight to the superclass.
		switch (actionStatus) {
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
				GameUI.ui.beBroken();
				ShareCtrl.sc.rock(T.getRandom(3));
				break;
		}
		super.beAttacked(act, x, y, type, x2);
	}

	/**
	 * The parameter shadows the actionStatus field, so the switch uses the requested status even
	 * if the superclass stores something else. Status 5 calls rock(0) only when T.getRandom(20)
	 * returns 1, status 6 only when T.getRandom(5) returns 1, and status 7 only when
	 * T.getRandom(2) returns 1. Status 8 always calls rock with T.getRandom(2), and statuses 9 to
	 * 11 always call it with T.getRandom(3).
	 */
	public void setActionStatus(int actionStatus, int loop) {
		super.setActionStatus(actionStatus, loop);
		switch (actionStatus) {
			case 5:
				switch (T.getRandom(20)) {
					case 1:
						ShareCtrl.sc.rock(0);
						break;
				}
				break;
			case 6:
				switch (T.getRandom(5)) {
					case 1:
						ShareCtrl.sc.rock(0);
						break;
				}
				break;
			case 7:
				switch (T.getRandom(2)) {
					case 1:
						ShareCtrl.sc.rock(0);
						break;
				}
				break;
			case 8:
				ShareCtrl.sc.rock(T.getRandom(2));
				break;
			case 9:
			case 10:
			case 11:
				ShareCtrl.sc.rock(T.getRandom( 3));
				break;
		}
	}


}
