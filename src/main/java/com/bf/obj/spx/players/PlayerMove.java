/*
 * Moves the player along map x while action status 9 or 10 plays. The shift depends on the current
 * animation frame and on which way the player faces. move reads the inherited actionStatus,
 * actionFrameIndex and isMirror fields. It adds or subtracts a step from map_x and passes the new
 * position, with absY, to moveLogic. lastFrame tells the first tick on a frame from repeated ticks
 * on that frame, so a frame can start with a large step and then keep creeping by a smaller one.
 */
package com.bf.obj.spx.players;

public class PlayerMove extends PlayNo0 {

	public PlayerMove(int actIndex) {
		super(actIndex);
	}

	public void move() {
		// Status 9 moves only on frames 6, 7, 8, 11, 12 and 13; any other frame leaves map_x
		// unchanged.
		switch (actionStatus) {
		case 9:
			switch (actionFrameIndex) {
			case 6:
				// The first tick on frame 6 jumps 210 and each repeated tick adds 50; for example,
				// map_x 100 facing right becomes 310, then 360.
				if (lastFrame != actionFrameIndex) {
					lastFrame = actionFrameIndex;
					if (isMirror) {
						map_x -= 210;
					} else {
						map_x += 210;
					}
					moveLogic(map_x, absY);
				} else {
					if (isMirror) {
						map_x -= 50;
					} else {
						map_x += 50;
					}
					moveLogic(map_x, absY);
				}
				break;
			// These frames never update lastFrame, so it still holds 6 when frame 11 begins.
			case 7:
			case 8:
				if (isMirror) {
					map_x -= 10;
				} else {
					map_x += 10;
				}
				moveLogic(map_x, absY);
				break;
			case 11:
				if (lastFrame != actionFrameIndex) {
					lastFrame = actionFrameIndex;
					if (isMirror) {
						map_x -= 10;
					} else {
						map_x += 10;
					}
					moveLogic(map_x, absY);
				} else {
					if (isMirror) {
						map_x -= 5;
					} else {
						map_x += 5;
					}
					moveLogic(map_x, absY);
				}
				break;
			case 12:
			case 13:
				// Frames 12 and 13 share this branch, and lastFrame holds 12 when frame 13 starts,
				// so frame 13 opens with another 10 step rather than 5.
				if (lastFrame != actionFrameIndex) {
					lastFrame = actionFrameIndex;
					if (isMirror) {
						map_x -= 10;
					} else {
						map_x += 10;
					}
					moveLogic(map_x, absY);
				} else {
					if (isMirror) {
						map_x -= 5;
					} else {
						map_x += 5;
					}
					moveLogic(map_x, absY);
				}
				break;
			}
			break;
		// Status 10 frames 25 to 27 repeat the 210 then 50, flat 10, and 10 then 5 pattern of
		// status 9.
		case 10:
			switch (actionFrameIndex) {
			case 25:
				if (lastFrame != actionFrameIndex) {
					lastFrame = actionFrameIndex;
					if (isMirror) {
						map_x -= 210;
					} else {
						map_x += 210;
					}
					moveLogic(map_x, absY);
				} else {
					if (isMirror) {
						map_x -= 50;
					} else {
						map_x += 50;
					}
					moveLogic(map_x, absY);
				}
				break;
			case 26:
				if (isMirror) {
					map_x -= 10;
				} else {
					map_x += 10;
				}
				moveLogic(map_x, absY);
				break;
			case 27:
				if (lastFrame != actionFrameIndex) {
					lastFrame = actionFrameIndex;
					if (isMirror) {
						map_x -= 10;
					} else {
						map_x += 10;
					}
					moveLogic(map_x, absY);
				} else {
					if (isMirror) {
						map_x -= 5;
					} else {
						map_x += 5;
					}
					moveLogic(map_x, absY);
				}
				break;
			}
			break;
		}

		// This second pass covers status 10 frames 28 to 31; the first switch handles only frames
		// 25 to 27, so at most one pass moves map_x per call.
		switch (actionStatus) {
		case 10:
			switch (actionFrameIndex) {
			case 28:
				if (lastFrame != actionFrameIndex) {
					lastFrame = actionFrameIndex;
					if (isMirror) {
						map_x -= 210;
					} else {
						map_x += 210;
					}
					moveLogic(map_x, absY);
				} else {
					if (isMirror) {
						map_x -= 50;
					} else {
						map_x += 50;
					}
					moveLogic(map_x, absY);
				}
				break;
			case 29:
			case 30:
				if (isMirror) {
					map_x -= 10;
				} else {
					map_x += 10;
				}
				moveLogic(map_x, absY);
				break;
			case 31:
				if (lastFrame != actionFrameIndex) {
					lastFrame = actionFrameIndex;
					if (isMirror) {
						map_x -= 10;
					} else {
						map_x += 10;
					}
					moveLogic(map_x, absY);
				} else {
					if (isMirror) {
						map_x -= 5;
					} else {
						map_x += 5;
					}
					moveLogic(map_x, absY);
				}
				break;
			}
			break;
		}

	}

}
