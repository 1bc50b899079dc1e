// Stand-in for cocos2d-android's CCTexture2D (see README): an image's name and size; no GL texture.
package org.cocos2d.opengl;

import android.graphics.Bitmap;

import org.cocos2d.types.CGSize;

public class CCTexture2D {
	private final String name;
	private final CGSize size;

	public CCTexture2D(String name, float width, float height) {
		this.name = name;
		size = new CGSize(width, height);
	}

	public static void setDefaultAlphaPixelFormat(Bitmap.Config format) {
	}

	public String getName() {
		return name;
	}

	public CGSize getContentSize() {
		return new CGSize(size.width, size.height);
	}
}
