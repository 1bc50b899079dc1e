// Stand-in for cocos2d-android's CCSprite (see README): a node that shows a texture rect, with
// opacity (0..255) and colour. Nothing is drawn.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;

public class CCSprite extends CCNode {
	private CCTexture2D texture_;
	private int opacity_ = 255;
	private ccColor3B color_ = ccColor3B.ccc3(255, 255, 255);

	public CCSprite() {
		anchorPoint_ = CGPoint.ccp(0.5f, 0.5f);
	}

	public CCSprite(String file) {
		this();
		setTexture(CCTextureCache.sharedTextureCache().addImage(file));
		setTextureRect(CGRect.make(0, 0, texture_.getContentSize().width, texture_.getContentSize().height));
	}

	public CCSprite(CCSpriteFrame frame) {
		this();
		setDisplayFrame(frame);
	}

	public static CCSprite sprite(String file) {
		return new CCSprite(file);
	}

	public void setTexture(CCTexture2D texture) {
		texture_ = texture;
	}

	/**
	 * Only sets the content size; cocos2d-android's CCSprite also sets which part of the texture
	 * is shown.
	 */
	public void setTextureRect(CGRect rect) {
		setContentSize(rect.size);
	}

	public void setDisplayFrame(CCSpriteFrame frame) {
		setTexture(frame.getTexture());
		setTextureRect(frame.getRect());
	}

	public int getOpacity() {
		return opacity_;
	}

	public void setOpacity(int opacity) {
		opacity_ = opacity;
	}

	public void setColor(ccColor3B color) {
		color_ = color;
	}
}
