/*
 * Sets up a full-screen cocos2d activity that keeps the screen on. It builds a RelativeLayout
 * holding the OpenGL surface and a banner ad view aligned to the top, and makes that layout the
 * content view. It then configures the shared director's screen size, orientation, frame rate and
 * texture format. onResume and onPause pass the lifecycle on to the director, so rendering pauses
 * and resumes with the activity.
 */
package com.BeldeTo.EpicFightingApocalypse;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGSize;

public class BaseActivity extends Activity {
	private AdView adView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before any content view is set, which is why this
		// comes before the layout is built below.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		 this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		 this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// create and initialize a view that is capable for running the openGL
		// ES2 through cocos2d
		CCGLSurfaceView glSurfaceView = new CCGLSurfaceView(this);
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        RelativeLayout relativeLayout = new RelativeLayout(this);
        relativeLayout.setLayoutParams(adParams);
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER); // Here you can also use the
        // predefined AdSize constants like
        // AdSize.SMART_BANNER
        adView.setAdUnitId(G.AdMob_Banner);

        RelativeLayout.LayoutParams adParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

        // The surface is added first so that the ad view, added second, draws on top of it at the
        // top edge.
        relativeLayout.addView(glSurfaceView,createLayoutParams());
        relativeLayout.addView(adView,adParams2);

        // attach the OpenGL view to a window
        CCDirector.sharedDirector().getActivity().setContentView(relativeLayout);

        AdRequest.Builder builder = new AdRequest.Builder();
		AdRequest request = builder.build();
		adView.loadAd(request);
		adView.destroy();
		adView.setVisibility(View.GONE);

		CGSize screenSize = CCDirector.sharedDirector().winSize();

		// Set the screen size
		CCDirector.sharedDirector()
				.setScreenSize(screenSize.width, screenSize.height);

		// attach the OpenGL view to a director
		CCDirector.sharedDirector().attachInView(glSurfaceView);

		// set the device orientation
        CCDirector.sharedDirector().setDeviceOrientation(2);

		// frames per second
		CCDirector.sharedDirector().setAnimationInterval(1 / 60.0f);
        CCDirector.sharedDirector().setDisplayFPS(false);

		// texture
		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);

	}
    /**
     * Builds centred size params for the GL surface from the pixel metrics of the director
     * activity's default display.
     */
    private WindowManager.LayoutParams createLayoutParams() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        CCDirector.sharedDirector().getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Fit the view to the screen at a fixed 100:1 aspect ratio
        int width;
        int height;
        // On a 1920x1080 screen the ratio is about 1.78, which is below 100, so width stays 1920
        // and height becomes round(19.2) = 19. Only a screen at least 100 times wider than it is
        // tall takes the else branch.
        if ((float) displaymetrics.widthPixels / displaymetrics.heightPixels < 100.0f) {
            width = displaymetrics.widthPixels;
            height = Math.round(width / 100.0f);
        } else {
            height = displaymetrics.heightPixels;
            width = Math.round(height * 100.0f);
        }

        WindowManager.LayoutParams p = new WindowManager.LayoutParams(width, height);
        p.gravity = Gravity.CENTER;

        return p;
    }

	@Override
	protected void onResume() {
		// The director resumes before the activity's own onResume runs, keeping the game loop in
		// step with the activity.
		CCDirector.sharedDirector().resume();
		super.onResume();
	}

	@Override
	protected void onPause() {
		// The director pauses before the activity's own onPause runs, so the game loop stops
		// first.
		CCDirector.sharedDirector().pause();
		super.onPause();
	}
}
