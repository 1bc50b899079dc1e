// Stand-in for cocos2d-android's CCTextureCache (see README): reads each PNG's size from the
// activity's assets once. A missing file is an error.
package org.cocos2d.nodes;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.cocos2d.opengl.CCTexture2D;

public class CCTextureCache {
	private static final CCTextureCache sharedCache = new CCTextureCache();
	private final Map<String, CCTexture2D> textures = new HashMap<String, CCTexture2D>();

	public static CCTextureCache sharedTextureCache() {
		return sharedCache;
	}

	public CCTexture2D addImage(String file) {
		CCTexture2D texture = textures.get(file);
		if (texture != null)
			return texture;
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		try (InputStream in = CCDirector.theApp.getAssets().open(file)) {
			BitmapFactory.decodeStream(in, null, bounds);
		} catch (IOException e) {
			throw new RuntimeException("missing image " + file, e);
		}
		texture = new CCTexture2D(bounds.outWidth, bounds.outHeight);
		textures.put(file, texture);
		return texture;
	}

	/**
	 * Clears every entry, used or not; cocos2d-android drops only textures nothing else holds.
	 */
	public void removeUnusedTextures() {
		textures.clear();
	}
}
