// Stand-in for the GL scene library's CCSequence (GL renderer not available here): two actions one
// after the other; nothing animates it.
package org.cocos2d.actions.interval;

public class CCSequence extends CCIntervalAction {
	public final CCIntervalAction one, two;

	private CCSequence(CCIntervalAction one, CCIntervalAction two) {
		super(one.duration + two.duration);
		this.one = one;
		this.two = two;
	}

	public static CCSequence actions(CCIntervalAction one, CCIntervalAction two) {
		return new CCSequence(one, two);
	}

	public CCIntervalAction reverse() {
		return new CCSequence(two.reverse(), one.reverse());
	}
}
