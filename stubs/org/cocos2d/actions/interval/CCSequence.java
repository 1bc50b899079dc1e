// Stand-in for cocos2d-android's CCSequence (see README): runs its actions one after another.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCSequence extends CCAction {
	private final CCAction[] actions;
	private int current;

	private CCSequence(CCAction[] list) {
		actions = list;
		for (CCAction action : list)
			duration += action.getDuration();
	}

	public static CCSequence actions(CCAction... list) {
		return new CCSequence(list);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		current = 0;
		actions[0].start(aTarget);
		advance();
	}

	@Override
	public void step(float dt) {
		elapsed += dt;
		// A finished action's leftover time is dropped, unlike cocos2d.
		if (current < actions.length)
			actions[current].step(dt);
		advance();
	}

	private void advance() {
		while (current < actions.length && actions[current].isDone() && target != null)
			if (++current < actions.length)
				actions[current].start(target);
	}

	@Override
	public boolean isDone() {
		return current >= actions.length;
	}
}
