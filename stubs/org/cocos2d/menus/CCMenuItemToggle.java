// Stand-in for cocos2d-android's CCMenuItemToggle (see README): shows one of its items; a tap
// moves to the next one, then calls the selector.
package org.cocos2d.menus;

import org.cocos2d.types.CGPoint;

public class CCMenuItemToggle extends CCMenuItem {
	private final CCMenuItem[] items;
	private int selectedIndex_;

	private CCMenuItemToggle(Object target, String selector, CCMenuItem[] items) {
		super(target, selector);
		this.items = items;
		for (CCMenuItem item : items)
			addChild(item);
		setSelectedIndex(0);
	}

	public static CCMenuItemToggle item(Object target, String selector, CCMenuItem... items) {
		return new CCMenuItemToggle(target, selector, items);
	}

	public int getSelectedIndex() {
		return selectedIndex_;
	}

	public void setSelectedIndex(int index) {
		selectedIndex_ = index;
		CCMenuItem shown = items[index];
		setContentSize(shown.getContentSize());
		for (CCMenuItem item : items) {
			item.setVisible(item == shown);
			item.setPosition(CGPoint.ccp(contentSize_.width / 2, contentSize_.height / 2));
		}
	}

	@Override
	public void activate() {
		setSelectedIndex((selectedIndex_ + 1) % items.length);
		super.activate();
	}
}
