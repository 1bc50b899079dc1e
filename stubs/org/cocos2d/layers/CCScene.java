// Stand-in for cocos2d-android's CCScene (see README): the root of a scene graph.
package org.cocos2d.layers;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

public class CCScene extends CCNode {
	public CCScene() {
		setContentSize(CCDirector.sharedDirector().winSize());
	}

	public static CCScene node() {
		return new CCScene();
	}
}
