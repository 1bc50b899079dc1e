// Stand-in for cocos2d-android's CCSpriteFrameCache (see README): sprite frames by name.
package org.cocos2d.nodes;

import java.util.HashMap;
import java.util.Map;

public class CCSpriteFrameCache {
	private static final CCSpriteFrameCache sharedCache = new CCSpriteFrameCache();
	private final Map<String, CCSpriteFrame> frames = new HashMap<String, CCSpriteFrame>();

	public static CCSpriteFrameCache sharedSpriteFrameCache() {
		return sharedCache;
	}

	public void addSpriteFrame(CCSpriteFrame frame, String name) {
		frames.put(name, frame);
	}

	/** Null for a name never added. */
	public CCSpriteFrame spriteFrameByName(String name) {
		return frames.get(name);
	}
}
