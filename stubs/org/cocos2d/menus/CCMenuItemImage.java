// Stand-in for cocos2d-android's CCMenuItemImage (see README): shows its normal image.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class CCMenuItemImage extends CCMenuItem {
	private CCMenuItemImage(String normal, Object target, String selector) {
		super(target, selector);
		CCSprite image = CCSprite.sprite(normal);
		setContentSize(image.getContentSize());
		image.setPosition(CGPoint.ccp(contentSize_.width / 2, contentSize_.height / 2));
		addChild(image);
	}

	/**
	 * The selected image is ignored here; cocos2d-android's item shows it while pressed.
	 */
	public static CCMenuItemImage item(String normal, String selected) {
		return new CCMenuItemImage(normal, null, null);
	}

	public static CCMenuItemImage item(String normal, String selected, Object target, String selector) {
		return new CCMenuItemImage(normal, target, selector);
	}
}
