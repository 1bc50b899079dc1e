// Stand-in for cocos2d-android's action base classes (see README): an action runs on a target
// node for a duration; the node steps it each frame until it is done or stopped.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCAction {
	protected CCNode target;
	protected float duration;
	protected float elapsed;

	public void start(CCNode aTarget) {
		target = aTarget;
		elapsed = 0;
	}

	public void stop() {
		target = null;
	}

	public float getDuration() {
		return duration;
	}

	public CCNode getTarget() {
		return target;
	}

	public boolean isDone() {
		return elapsed >= duration;
	}

	public void step(float dt) {
		elapsed += dt;
		update(duration > 0 ? Math.min(1, elapsed / duration) : 1);
	}

	/** t runs from 0 to 1 over the duration. */
	public void update(float t) {
	}
}
