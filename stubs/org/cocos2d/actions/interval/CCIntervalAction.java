// Stand-in for the GL scene library's CCIntervalAction (GL renderer not available here): an action of
// a given duration in seconds; nothing animates it.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;

public abstract class CCIntervalAction extends CCAction {
	public final float duration;

	protected CCIntervalAction(float duration) {
		this.duration = duration;
	}

	/** The same action played backwards. */
	public abstract CCIntervalAction reverse();
}
