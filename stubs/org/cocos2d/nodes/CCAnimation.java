// Stand-in for cocos2d-android's CCAnimation (see README): named frames and the delay between them.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class CCAnimation {
	private final float delay;
	private final List<CCSpriteFrame> frames;

	private CCAnimation(float delay, List<CCSpriteFrame> frames) {
		this.delay = delay;
		this.frames = frames;
	}

	public static CCAnimation animation(String name) {
		return new CCAnimation(0, new ArrayList<CCSpriteFrame>());
	}

	public static CCAnimation animation(String name, float delay, ArrayList<CCSpriteFrame> frames) {
		return new CCAnimation(delay, new ArrayList<CCSpriteFrame>(frames));
	}

	/** Adds the whole of an image from the assets as a frame. */
	public void addFrame(String file) {
		CCTexture2D texture = CCTextureCache.sharedTextureCache().addImage(file);
		frames.add(CCSpriteFrame.frame(texture, CGRect.make(0, 0, texture.getContentSize().width,
				texture.getContentSize().height), CGPoint.zero()));
	}

	public List<CCSpriteFrame> frames() {
		return frames;
	}

	public float delay() {
		return delay;
	}
}
