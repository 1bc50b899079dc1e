// Stand-in for cocos2d-android's CCLabel (see README): loads its font from the assets (a missing
// font is an error) and holds its text; nothing is rendered.
package org.cocos2d.nodes;

import java.io.IOException;
import java.io.InputStream;

public class CCLabel extends CCSprite {
	private final String string_;

	/**
	 * Content size stays zero here; cocos2d sizes a label to its text.
	 */
	private CCLabel(String text) {
		string_ = text;
	}

	public static CCLabel makeLabel(String text, String font, float size) {
		try (InputStream in = CCDirector.theApp.getAssets().open(font)) {
			in.read();
		} catch (IOException e) {
			throw new RuntimeException("missing font " + font, e);
		}
		return new CCLabel(text);
	}

	public String getString() {
		return string_;
	}
}
