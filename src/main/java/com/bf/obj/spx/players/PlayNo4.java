/*
 * A player sprite whose movement, kill and stunt hooks do nothing and which refuses every action
 * status.
 */
package com.bf.obj.spx.players;

public class PlayNo4 extends PlaySpx {

	public PlayNo4(int actIndex) {
		super(actIndex);
	}

	@Override
	protected void moveLogic() {
	}

	@Override
	protected void toKill() {
	}

	@Override
	protected void toStunt() {
	}

	@Override
	protected boolean isCanBe(int actionStatus) {
		return false;
	}

}
