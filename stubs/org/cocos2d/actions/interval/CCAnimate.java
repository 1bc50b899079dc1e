// Stand-in for cocos2d-android's CCAnimate (see README): shows an animation's frames on its
// sprite, evenly over the duration.
package org.cocos2d.actions.interval;

import java.util.List;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;

public class CCAnimate extends CCAction {
	private final CCAnimation animation;

	private CCAnimate(float d, CCAnimation anim) {
		duration = d;
		animation = anim;
	}

	/**
	 * Ignores restoreOriginalFrame; cocos2d then restores the original frame on stop.
	 */
	public static CCAnimate action(float duration, CCAnimation anim, boolean restoreOriginalFrame) {
		return new CCAnimate(duration, anim);
	}

	public static CCAnimate action(CCAnimation anim) {
		return new CCAnimate(anim.frames().size() * anim.delay(), anim);
	}

	/** A new action on the same animation, with its own timing. */
	public CCAnimate copy() {
		return new CCAnimate(duration, animation);
	}

	@Override
	public void update(float t) {
		List<CCSpriteFrame> frames = animation.frames();
		if (frames.isEmpty() || target == null)
			return;
		CCSpriteFrame frame = frames.get(Math.min(frames.size() - 1, (int) (t * frames.size())));
		if (frame != null)
			((CCSprite) target).setDisplayFrame(frame);
	}
}
