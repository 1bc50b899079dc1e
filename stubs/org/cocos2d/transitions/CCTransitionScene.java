// Stand-in for cocos2d-android's CCTransitionScene (see README): no animation; the director
// runs the in-scene at once.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCTransitionScene extends CCScene {
	public final CCScene inScene;

	/**
	 * Duration ignored; cocos2d animates over it.
	 */
	public CCTransitionScene(float duration, CCScene scene) {
		inScene = scene;
	}

	public static CCTransitionScene transition(float duration, CCScene scene) {
		return new CCTransitionScene(duration, scene);
	}
}
