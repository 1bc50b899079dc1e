/*
 * Animated pickup sprite. initWithType tags it by type, loops its frames from the shared
 * sprite-frame cache at 0.1 s each, and schedules onTime. onTime removes the item from its parent
 * once it scrolls off the left edge or once its tag holds the deleted value.
 */
package com.BeldeTo.EpicFightingApocalypse.scene;

import com.BeldeTo.EpicFightingApocalypse.G;

import java.util.ArrayList;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCSpriteFrameCache;

public class Item extends CCSprite 
{
	ArrayList<CCSpriteFrame> animItemFrames = new ArrayList<CCSpriteFrame>();
    
    public Item(CCSpriteFrame frame) {
    	super(frame);
    }
 
    /**
     * Types are an ITEM_TAG ordinal plus 50. Gem, magnet and sushi take four, five and six frames
     * with a four-digit 1-based suffix, such as bijou0001; any other type gets no frames.
     */
    public void initWithType(int szType) 
    {
    	setTag(szType);
    	int nCount = 0;
    	
    	String strName = "";
    	if (getTag() == G.ITEM_TAG.GEM_TAG.ordinal() + 50) {
    		nCount = 4;
    		strName = "bijou%04d";
    	}else if (getTag() == G.ITEM_TAG.MAGNET_TAG.ordinal() + 50) {
    		nCount = 5;
    		strName = "Magnet%04d";
    	}else if (getTag() == G.ITEM_TAG.SUSHI_TAG.ordinal() + 50) {
    		nCount = 6;
    		strName = "Sushi%04d";
    	}
		
		for (int i = 0; i < nCount; i ++) {
			CCSpriteFrame nInfo = CCSpriteFrameCache.sharedSpriteFrameCache().spriteFrameByName(String.format(strName, i+1));
			animItemFrames.add(nInfo);
		}

		runAction(CCRepeatForever.action(CCAnimate.action(CCAnimation.animation("itemAnimate", 0.1f, animItemFrames))));
		schedule("onTime", 1f / 30f);
    }

	public void onTime(float dt) {
		// Adding the draw layer's offset gives the on-screen x; anything further left than 50 *
		// SCALE_X is marked for deletion.
		if (((getPosition().x + GameLayer.sharedInstance().m_drawLayer.getPosition().x) < -50 * G.SCALE_X)) {
			setTag(G.TAG.DELETED_TAG.ordinal() + 98);
		}
		
		// Any item carrying the deleted tag, whether set just above or by other code, is removed
		// on this tick.
		if (getTag() == G.TAG.DELETED_TAG.ordinal() + 98) {
			unschedule("itemAnimate");
			this.removeFromParentAndCleanup(true);
		}
	}

	/**
	 * Stops the looping frame animation when the item leaves the scene.
	 */
	@Override
	public void onExit() {
		stopAllActions();
		super.onExit();
	}
}
