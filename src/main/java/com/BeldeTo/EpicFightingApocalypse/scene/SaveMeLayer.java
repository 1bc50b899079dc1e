/*
 * Offers a second chance after the hero dies. Creating the screen shows a fullscreen ad, then a
 * gem button labelled with the gem count and a skip button. Continuing costs one gem, removes this
 * layer, resets the global game-state flags and drops the hero back in from the top of the screen
 * in a falling state. With no gems it only shows a notice. Skipping hands control to the game
 * layer's game-over path.
 */
package com.BeldeTo.EpicFightingApocalypse.scene;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.BeldeTo.EpicFightingApocalypse.AdManager;
import com.BeldeTo.EpicFightingApocalypse.BaseActivity;
import com.BeldeTo.EpicFightingApocalypse.BaseLayer;
import com.BeldeTo.EpicFightingApocalypse.G;
import com.BeldeTo.EpicFightingApocalypse.R;

import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.types.CGPoint;

public class SaveMeLayer extends BaseLayer {

    public static CCScene scene(BaseActivity at) {
        CCScene scene = CCScene.node();

        SaveMeLayer layer = new SaveMeLayer(at);

        // add layer as a child to scene
        scene.addChild(layer);

        // return the scene
        return scene;
    }

    /**
     * Private so the layer is built only through scene; the ad call comes before the buttons are
     * created.
     */
    private SaveMeLayer(Activity aActivity) {
        super(aActivity);
        AdManager.showAdsFullscreen();
        init();
    }

    private void init() {
        CCMenu menu = CCMenu.menu(CCMenuItemImage.item("gem_bg.png", "gem_bg.png",
			this, "onContinue"));
        menu.setPosition(CGPoint.ccp(G.DEFAULT_WIDTH / 2, 15 * 8 * G.SCALE_Y));
        addChild(menu);

        // Gem count shown on the gem button.
        CCLabel lblGems = CCLabel.makeLabel(String.format("%d", G.g_nGems), "SanitariumBB.ttf", 16 * G.SCALE_X);
        // Same point as the gem button, so the count is drawn on top of it; 15 * 8 = 120 before
        // scaling.
        lblGems.setPosition(CGPoint.ccp(G.DEFAULT_WIDTH / 2, 15 * 8 * G.SCALE_Y));
        addChild(lblGems);

        // Skip button
        menu = CCMenu.menu(CCMenuItemImage.item("btn_skip.png", "btn_skip.png",
			this, "onSkip"));
        menu.setPosition(CGPoint.ccp(G.DEFAULT_WIDTH / 2, 60 * G.SCALE_Y));
        addChild(menu);
    }

    public void onContinue(Object sender) {
        if (G.g_nGems <= 0) {
            // Show dialog to tell player that gems are not enough.
            CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    AlertDialog.Builder alertDlg = new AlertDialog.Builder(activity);
                    alertDlg.setMessage(R.string.str_needgems).setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                    AlertDialog alertDialog = alertDlg.create();
                    alertDialog.show();
                }
            });
            return;
        }

        // Use gem, remove all animation, resume main loop.
        G.g_nGems--;
        // Detaches this layer with cleanup before the flags are reset, so play resumes without the
        // overlay.
        removeFromParentAndCleanup(true);
        G.g_bGameOver = false;
        G.g_bGamePaused = false;
        G.g_bGameStarted = true;

        // Drop the hero back in from the top of the screen.
        CGPoint ptDraw = GameLayer.sharedInstance().m_drawLayer.getPosition();
        // X is HERO_FIXED_X minus the draw layer's x. With the draw layer at -500, the hero goes
        // to HERO_FIXED_X + 500. Y is the top edge, DEFAULT_HEIGHT.
        GameLayer.sharedInstance().m_hero.setPosition(CGPoint.ccp(G.HERO_FIXED_X - ptDraw.x, G.DEFAULT_HEIGHT));

        // Change the status to fall.
        GameLayer.sharedInstance().m_hero.setHeroStatus(G.HERO_ACTIONS.HERO_FALL.ordinal());
        Hero.m_bDied = false;
        // Keeps the draw layer's x and moves its y to -140 * SCALE_Y (17.5 * 8).
        GameLayer.sharedInstance().m_drawLayer.setPosition(CGPoint.ccp(ptDraw.x, -17.5f * 8 * G.SCALE_Y));
    }

    public void onSkip(Object sender) {
        removeAllChildren(true);
        // Skipping leaves the gem count untouched and passes the end of the run to the game layer.
        GameLayer.sharedInstance().onGameOver();
    }

	@Override
	public void onExit()
	{
		// Children are released on exit, whether the layer leaves through continue, skip or a
		// scene change.
		removeAllChildren(true);
		super.onExit();
	}
}
