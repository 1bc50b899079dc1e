// Stand-in for cocos2d-android's CCGLSurfaceView (see README): a plain View that makes its
// activity the director's, and turns touches into menu taps and layer touches. A tap (down, then
// up) on a menu item calls its selector; a touch that no menu takes goes to every touch-enabled
// layer.
package org.cocos2d.opengl;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCGLSurfaceView extends View {
	private CCMenuItem pressed;

	public CCGLSurfaceView(Context context) {
		super(context);
		CCDirector.theApp = (Activity) context;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		CCScene scene = CCDirector.sharedDirector().getRunningScene();
		if (scene == null)
			return true;
		CGPoint p = CGPoint.ccp(event.getX(), CCDirector.sharedDirector().winSize().height - event.getY());
		// Only down and up count here; layers get no moves or ends, unlike with cocos2d's touch
		// dispatcher.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			List<CCLayer> layers = new ArrayList<CCLayer>();
			pressed = find(scene, p, layers);
			if (pressed == null)
				for (CCLayer layer : layers)
					layer.ccTouchesBegan(event);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			if (pressed != null && pressed.isRunning() && pressed.contains(p))
				pressed.activate();
			pressed = null;
		}
		return true;
	}

	/** The topmost menu item under p, collecting the touch-enabled layers on the way. */
	private CCMenuItem find(CCNode node, CGPoint p, List<CCLayer> layers) {
		if (!node.getVisible())
			return null;
		if (node instanceof CCLayer && ((CCLayer) node).isTouchEnabled())
			layers.add(0, (CCLayer) node);
		List<CCNode> children = node.getChildren();
		for (int i = children.size() - 1; i >= 0; i--) {
			CCNode child = children.get(i);
			if (node instanceof CCMenu && child instanceof CCMenuItem && child.getVisible()
					&& ((CCMenuItem) child).contains(p))
				return (CCMenuItem) child;
			CCMenuItem item = find(child, p, layers);
			if (item != null)
				return item;
		}
		return null;
	}
}
