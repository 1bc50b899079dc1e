// Stand-in for cocos2d-android's CCMenuItem (see README): a node that calls
// target.selector(this) when tapped.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class CCMenuItem extends CCNode {
	protected Object target;
	protected String selector;

	protected CCMenuItem(Object target, String selector) {
		this.target = target;
		this.selector = selector;
		anchorPoint_ = CGPoint.ccp(0.5f, 0.5f);
	}

	public void activate() {
		if (target != null)
			callSelector(target, selector, Object.class, this);
	}

	/** Whether p, in world space, lies in this item's box. */
	public boolean contains(CGPoint p) {
		CGPoint a = convertToWorldSpace(0, 0);
		CGPoint b = convertToWorldSpace(contentSize_.width, contentSize_.height);
		return CGRect.containsPoint(CGRect.make(Math.min(a.x, b.x), Math.min(a.y, b.y),
				Math.abs(b.x - a.x), Math.abs(b.y - a.y)), p);
	}
}
