// Stand-in for cocos2d-android's CCDirector (see README): runs the frame loop on the main Looper
// and switches scenes. Each frame, unless paused: the scene asked for by replaceScene comes in,
// the running tree's actions and selectors tick, and the tree is visited (nothing is drawn).
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import org.cocos2d.layers.CCScene;
import org.cocos2d.transitions.CCTransitionScene;
import org.cocos2d.types.CGSize;

public class CCDirector {
	private static final CCDirector sharedDirector = new CCDirector();
	/** The activity of the last CCGLSurfaceView made. */
	public static Activity theApp;

	private CCScene runningScene_;
	private CCScene nextScene_;
	private CGSize screenSize_;
	private float animationInterval_ = 1 / 60.0f;
	private boolean paused_;
	private Handler handler_;
	private final Runnable frame_ = new Runnable() {
		public void run() {
			if (!paused_)
				drawScene();
			handler_.postDelayed(this, Math.round(animationInterval_ * 1000));
		}
	};

	public static CCDirector sharedDirector() {
		return sharedDirector;
	}

	public Activity getActivity() {
		return theApp;
	}

	public CGSize winSize() {
		if (screenSize_ != null)
			return new CGSize(screenSize_.width, screenSize_.height);
		DisplayMetrics m = theApp.getResources().getDisplayMetrics();
		return new CGSize(m.widthPixels, m.heightPixels);
	}

	public void setScreenSize(float width, float height) {
		screenSize_ = new CGSize(width, height);
	}

	public void attachInView(View view) {
		if (handler_ != null)
			handler_.removeCallbacks(frame_);
		handler_ = new Handler(Looper.getMainLooper());
		paused_ = false;
		handler_.postDelayed(frame_, Math.round(animationInterval_ * 1000));
	}

	/**
	 * Ignored here; cocos2d rotates its view to the given orientation.
	 */
	public void setDeviceOrientation(int orientation) {
	}

	public void setAnimationInterval(double interval) {
		animationInterval_ = (float) interval;
	}

	/**
	 * Ignored here; cocos2d draws a frame-rate counter when this is on.
	 */
	public void setDisplayFPS(boolean display) {
	}

	public void pause() {
		paused_ = true;
	}

	public void resume() {
		paused_ = false;
	}

	/** Stops the frame loop and leaves the running scene. */
	public void end() {
		if (handler_ != null)
			handler_.removeCallbacks(frame_);
		if (runningScene_ != null)
			runningScene_.onExit();
		runningScene_ = null;
		nextScene_ = null;
	}

	public CCScene getRunningScene() {
		return runningScene_;
	}

	public void runWithScene(CCScene scene) {
		nextScene_ = null;
		setScene(scene);
	}

	public void replaceScene(CCScene scene) {
		nextScene_ = scene;
	}

	private void setScene(CCScene scene) {
		// a transition hands over to its in-scene at once
		while (scene instanceof CCTransitionScene)
			scene = ((CCTransitionScene) scene).inScene;
		if (runningScene_ != null)
			runningScene_.onExit();
		runningScene_ = scene;
		scene.onEnter();
		scene.onEnterTransitionDidFinish();
	}

	void drawScene() {
		if (nextScene_ != null) {
			CCScene next = nextScene_;
			nextScene_ = null;
			setScene(next);
		}
		if (runningScene_ == null)
			return;
		((CCNode) runningScene_).tick(animationInterval_);
		if (runningScene_ != null)
			runningScene_.visit(null);
	}
}
