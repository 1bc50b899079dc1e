// Stand-in for cocos2d-android's CGPoint (see README): a point in GL space.
package org.cocos2d.types;

public class CGPoint {
	public float x, y;

	public CGPoint(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public static CGPoint ccp(float x, float y) {
		return new CGPoint(x, y);
	}

	public static CGPoint make(float x, float y) {
		return new CGPoint(x, y);
	}

	public static CGPoint zero() {
		return new CGPoint(0, 0);
	}

	public static CGPoint ccpAdd(CGPoint a, CGPoint b) {
		return new CGPoint(a.x + b.x, a.y + b.y);
	}
}
