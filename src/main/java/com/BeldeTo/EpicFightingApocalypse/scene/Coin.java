/*
 * Coin sprite that loops a six-frame animation and removes itself once it has scrolled off the
 * left of the screen. onTime runs 30 times a second. Each tick it adds the draw layer's offset to
 * the coin's own x to get its on-screen position.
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

public class Coin extends CCSprite {

	ArrayList<CCSpriteFrame> animItemFrames = new ArrayList<CCSpriteFrame>();

	public Coin(CCSpriteFrame frame) {
		super(frame);

		// Frames Money0001 to Money0006 must already be in the shared frame cache; at 0.1 seconds
		// each, one loop takes 0.6 seconds.
		for (int i = 0; i < 6; i++) {
			CCSpriteFrame frame1 = CCSpriteFrameCache.sharedSpriteFrameCache()
					.spriteFrameByName(
							String.format("Money%04d", i + 1));
			animItemFrames.add(frame1);
		}

		this.runAction(CCRepeatForever.action(CCAnimate.action(CCAnimation
				.animation("itemAnimate", 0.1f, animItemFrames))));
		this.setScaleX(.6f);
		this.setScaleY(.6f);
		this.setTag(1000);
		this.schedule("onTime", 1f / 30f);
	}

	public void onTime(float dt) {
		// The coin counts as gone once its on-screen x falls below -50 scaled units.
		if (this.getPosition().x
				+ GameLayer.sharedInstance().m_drawLayer.getPosition().x < -50
				* G.SCALE_X)
			this.setTag(98 + G.TAG.DELETED_TAG.ordinal());

		// A coin given this tag by any code is removed on the next tick; cleanup also stops its
		// running actions and scheduled callbacks.
		if (this.getTag() == 98 + G.TAG.DELETED_TAG.ordinal()) {
			this.unschedule("itemAnimate");
			this.removeFromParentAndCleanup(true);
		}

	}
}
