// Stand-in for cocos2d-android's CCRepeatForever (see README): restarts its action when done, at
// most once a step, so a zero-length action cannot spin.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public class CCRepeatForever extends CCAction {
	private final CCAction other;

	private CCRepeatForever(CCAction action) {
		other = action;
	}

	public static CCRepeatForever action(CCAction action) {
		return new CCRepeatForever(action);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		other.start(aTarget);
	}

	/**
	 * Unlike cocos2d, time past the end of a loop is not carried into the restart.
	 */
	@Override
	public void step(float dt) {
		other.step(dt);
		if (other.isDone())
			other.start(target);
	}

	@Override
	public boolean isDone() {
		return false;
	}
}
