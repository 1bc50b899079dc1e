/*
 * Base class for game layers. Each constructor recomputes the shared scale factors as the window
 * size divided by the 960x640 design size (1920 wide gives 2.0), scales the layer by them and pins
 * it to the origin. The activity passed in must be a TitleActivity, or the cast throws.
 */
package com.BeldeTo.EpicFightingApocalypse;

import android.app.Activity;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGSize;

public abstract class BaseLayer extends CCLayer {

	protected TitleActivity activity = null;
	
	public BaseLayer(Activity ac) {

		CGSize s = CCDirector.sharedDirector().winSize();

		G.SCALE_WIDTH = s.width / G.DEFAULT_WIDTH;
		G.SCALE_HEIGHT = s.height / G.DEFAULT_HEIGHT;
		activity =(TitleActivity) ac;

		// scale default
		setScale(this);

		// default
		setAnchorPoint(0.0f, 0.0f);
		setPosition(0.0f, 0.0f);
	}

	protected void setScale(CCNode node) {
		node.setScaleX(G.SCALE_WIDTH);
		node.setScaleY(G.SCALE_HEIGHT);

	}
}
