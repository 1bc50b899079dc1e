// Stand-in for cocos2d-android's CCMenu (see README): holds menu items, which answer taps.
package org.cocos2d.menus;

import org.cocos2d.layers.CCLayer;

public class CCMenu extends CCLayer {
	/**
	 * The menu stays at the origin here; cocos2d centres a new menu on the window.
	 */
	public static CCMenu menu(CCMenuItem... items) {
		CCMenu menu = new CCMenu();
		for (CCMenuItem item : items)
			menu.addChild(item);
		return menu;
	}
}
