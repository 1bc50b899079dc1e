// Stand-in for cocos2d-android's CCTexture2D (see README): an image's size; no GL texture.
package org.cocos2d.opengl;

import android.graphics.Bitmap;

import org.cocos2d.types.CGSize;

public class CCTexture2D {
	private final CGSize size;

	public CCTexture2D(float width, float height) {
		size = new CGSize(width, height);
	}

	/**
	 * Ignored here; cocos2d applies it to textures made afterwards.
	 */
	public static void setDefaultAlphaPixelFormat(Bitmap.Config format) {
	}

	public CGSize getContentSize() {
		return new CGSize(size.width, size.height);
	}
}
