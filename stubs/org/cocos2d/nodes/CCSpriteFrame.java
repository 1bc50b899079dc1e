// Stand-in for cocos2d-android's CCSpriteFrame (see README): a texture and the rect shown of it.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class CCSpriteFrame {
	private final CCTexture2D texture;
	private final CGRect rect;

	private CCSpriteFrame(CCTexture2D texture, CGRect rect) {
		this.texture = texture;
		this.rect = rect;
	}

	/**
	 * The offset is dropped here; cocos2d keeps it.
	 */
	public static CCSpriteFrame frame(CCTexture2D texture, CGRect rect, CGPoint offset) {
		return new CCSpriteFrame(texture, rect);
	}

	public CCTexture2D getTexture() {
		return texture;
	}

	public CGRect getRect() {
		return rect;
	}
}
