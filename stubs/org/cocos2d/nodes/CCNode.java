// Stand-in for cocos2d-android's CCNode (see README): the scene graph, the scheduler and the
// actions of one node. Nothing is drawn; draw(GL10) is a hook that visit calls.
package org.cocos2d.nodes;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class CCNode {
	protected CGPoint position_ = CGPoint.zero();
	protected CGPoint anchorPoint_ = CGPoint.zero();
	protected CGSize contentSize_ = new CGSize(0, 0);
	protected float scaleX_ = 1, scaleY_ = 1, rotation_;
	protected boolean visible_ = true;
	private boolean isRunning_;
	private CCNode parent_;
	private final List<CCNode> children_ = new ArrayList<CCNode>();
	private int zOrder_;
	private int tag_ = -1;
	private Object userData_;
	private final List<CCAction> actions_ = new ArrayList<CCAction>();
	// selector name -> {interval, time since its last call}
	private final Map<String, float[]> timers_ = new LinkedHashMap<String, float[]>();

	/** Calls target.selector(arg) by reflection, as cocos2d calls selectors given by name. */
	public static void callSelector(Object target, String selector, Class<?> argType, Object arg) {
		try {
			target.getClass().getMethod(selector, argType).invoke(target, arg);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException)
				throw (RuntimeException) e.getCause();
			throw new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	public CCNode addChild(CCNode child) {
		return addChild(child, 0);
	}

	public CCNode addChild(CCNode child, int z) {
		int i = 0;
		while (i < children_.size() && children_.get(i).zOrder_ <= z)
			i++;
		child.zOrder_ = z;
		child.parent_ = this;
		children_.add(i, child);
		if (isRunning_)
			child.onEnter();
		return this;
	}

	public void removeChild(CCNode child, boolean cleanup) {
		if (!children_.remove(child))
			return;
		if (isRunning_)
			child.onExit();
		if (cleanup)
			child.cleanup();
		child.parent_ = null;
	}

	public void removeAllChildren(boolean cleanup) {
		for (CCNode child : new ArrayList<CCNode>(children_))
			removeChild(child, cleanup);
	}

	public void removeFromParentAndCleanup(boolean cleanup) {
		if (parent_ != null)
			parent_.removeChild(this, cleanup);
	}

	public void cleanup() {
		stopAllActions();
		unscheduleAllSelectors();
		for (CCNode child : new ArrayList<CCNode>(children_))
			child.cleanup();
	}

	public List<CCNode> getChildren() {
		return children_;
	}

	public CCNode getParent() {
		return parent_;
	}

	public boolean isRunning() {
		return isRunning_;
	}

	public void onEnter() {
		isRunning_ = true;
		for (CCNode child : new ArrayList<CCNode>(children_))
			child.onEnter();
	}

	public void onEnterTransitionDidFinish() {
		for (CCNode child : new ArrayList<CCNode>(children_))
			child.onEnterTransitionDidFinish();
	}

	public void onExit() {
		for (CCNode child : new ArrayList<CCNode>(children_))
			child.onExit();
		isRunning_ = false;
	}

	public void schedule(String selector, float interval) {
		timers_.put(selector, new float[] { interval, 0 });
	}

	public void unschedule(String selector) {
		timers_.remove(selector);
	}

	public void unscheduleAllSelectors() {
		timers_.clear();
	}

	public CCAction runAction(CCAction action) {
		action.start(this);
		actions_.add(action);
		return action;
	}

	public void stopAllActions() {
		for (CCAction action : new ArrayList<CCAction>(actions_))
			action.stop();
		actions_.clear();
	}

	/** One frame of this node's actions and selectors, then of its children's, while running. */
	void tick(float dt) {
		for (CCAction action : new ArrayList<CCAction>(actions_)) {
			if (!actions_.contains(action))
				continue;
			if (action.getTarget() == this)
				action.step(dt);
			if (action.getTarget() != this || action.isDone())
				actions_.remove(action);
		}
		for (Map.Entry<String, float[]> timer : new ArrayList<Map.Entry<String, float[]>>(timers_.entrySet())) {
			float[] t = timer.getValue();
			if (!isRunning_ || timers_.get(timer.getKey()) != t)
				continue;
			t[1] += dt;
			if (t[1] >= t[0]) {
				float elapsed = t[1];
				t[1] = 0;
				callSelector(this, timer.getKey(), float.class, elapsed);
			}
		}
		for (CCNode child : new ArrayList<CCNode>(children_))
			if (child.isRunning_)
				child.tick(dt);
	}

	/**
	 * Draws nothing and applies no GL transform, unlike cocos2d-android, whose visit pushes the
	 * node's position, scale and rotation around draw and its children.
	 */
	public void visit(GL10 gl) {
		if (!visible_)
			return;
		draw(gl);
		for (CCNode child : new ArrayList<CCNode>(children_))
			child.visit(gl);
	}

	public void draw(GL10 gl) {
	}

	public CGPoint getPosition() {
		return CGPoint.ccp(position_.x, position_.y);
	}

	public void setPosition(CGPoint p) {
		position_ = CGPoint.ccp(p.x, p.y);
	}

	public void setPosition(float x, float y) {
		position_ = CGPoint.ccp(x, y);
	}

	public void setAnchorPoint(CGPoint p) {
		anchorPoint_ = CGPoint.ccp(p.x, p.y);
	}

	public void setAnchorPoint(float x, float y) {
		anchorPoint_ = CGPoint.ccp(x, y);
	}

	public CGSize getContentSize() {
		return new CGSize(contentSize_.width, contentSize_.height);
	}

	public void setContentSize(CGSize size) {
		contentSize_ = new CGSize(size.width, size.height);
	}

	public float getScaleX() {
		return scaleX_;
	}

	public float getScaleY() {
		return scaleY_;
	}

	public void setScaleX(float s) {
		scaleX_ = s;
	}

	public void setScaleY(float s) {
		scaleY_ = s;
	}

	public void setRotation(float r) {
		rotation_ = r;
	}

	public boolean getVisible() {
		return visible_;
	}

	public void setVisible(boolean v) {
		visible_ = v;
	}

	public int getTag() {
		return tag_;
	}

	public void setTag(int tag) {
		tag_ = tag;
	}

	public void setUserData(Object data) {
		userData_ = data;
	}

	/** The box in the parent's space (rotation aside). */
	public CGRect getBoundingBox() {
		float w = contentSize_.width * scaleX_, h = contentSize_.height * scaleY_;
		return CGRect.make(position_.x - anchorPoint_.x * w, position_.y - anchorPoint_.y * h, w, h);
	}

	/**
	 * Rotation is left out here, unlike cocos2d-android, whose world transform includes each
	 * node's rotation.
	 */
	public CGPoint convertToWorldSpace(float x, float y) {
		for (CCNode n = this; n != null; n = n.parent_) {
			x = n.position_.x + (x - n.anchorPoint_.x * n.contentSize_.width) * n.scaleX_;
			y = n.position_.y + (y - n.anchorPoint_.y * n.contentSize_.height) * n.scaleY_;
		}
		return CGPoint.ccp(x, y);
	}
}
