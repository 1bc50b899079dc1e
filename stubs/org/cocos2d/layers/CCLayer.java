// Stand-in for cocos2d-android's CCLayer (see README): a window-sized node that may take taps.
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

public class CCLayer extends CCNode {
	private boolean isTouchEnabled_;

	public CCLayer() {
		setContentSize(CCDirector.sharedDirector().winSize());
	}

	public void setIsTouchEnabled(boolean enabled) {
		isTouchEnabled_ = enabled;
	}

	public boolean isTouchEnabled() {
		return isTouchEnabled_;
	}

	/** Gets each tap that no menu takes while touch is enabled. */
	public boolean ccTouchesBegan(MotionEvent event) {
		return false;
	}
}
