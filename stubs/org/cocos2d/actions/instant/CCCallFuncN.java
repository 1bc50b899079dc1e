// Stand-in for cocos2d-android's CCCallFuncN (see README): calls target.selector(node) when it
// starts.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCCallFuncN extends CCAction {
	private final Object callTarget;
	private final String selector;

	private CCCallFuncN(Object target, String selector) {
		callTarget = target;
		this.selector = selector;
	}

	public static CCCallFuncN action(Object target, String selector) {
		return new CCCallFuncN(target, selector);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		CCNode.callSelector(callTarget, selector, Object.class, aTarget);
	}
}
