// Stand-in for the GL scene library's CCRepeatForever (GL renderer not available here): holds the
// repeated action; nothing animates it.
package org.cocos2d.actions.base;

import org.cocos2d.actions.interval.CCIntervalAction;

public class CCRepeatForever extends CCAction {
	public final CCIntervalAction other;

	private CCRepeatForever(CCIntervalAction other) {
		this.other = other;
	}

	public static CCRepeatForever action(CCIntervalAction other) {
		return new CCRepeatForever(other);
	}
}
