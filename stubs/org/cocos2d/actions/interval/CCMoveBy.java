// Stand-in for the GL scene library's CCMoveBy (GL renderer not available here): a move by an offset
// over a duration; nothing animates it.
package org.cocos2d.actions.interval;

import org.cocos2d.types.CGPoint;

public class CCMoveBy extends CCIntervalAction {
	public final CGPoint delta;

	private CCMoveBy(float t, CGPoint delta) {
		super(t);
		this.delta = CGPoint.ccp(delta.x, delta.y);
	}

	public static CCMoveBy action_3(float t, CGPoint delta) {
		return new CCMoveBy(t, delta);
	}

	public CCIntervalAction reverse() {
		return new CCMoveBy(duration, CGPoint.ccp(-delta.x, -delta.y));
	}
}
