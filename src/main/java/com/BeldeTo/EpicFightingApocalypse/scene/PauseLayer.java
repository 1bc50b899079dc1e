/*
 * Builds the pause overlay shown over a running game. Building the layer sets the global pause
 * flag, takes the run's distance and coin count into labels, and adds resume, music, sound-effect
 * and home buttons. Each button names its handler by string, so the menus call back into onResume,
 * menuBGM, menuEffect or onHome on this layer. Resume and home both clear the pause flag and strip
 * the layer's children. Home also stops the game layer's scheduled updates and fades to the main
 * view.
 */
package com.BeldeTo.EpicFightingApocalypse.scene;

import android.app.Activity;

import com.BeldeTo.EpicFightingApocalypse.BaseActivity;
import com.BeldeTo.EpicFightingApocalypse.BaseLayer;
import com.BeldeTo.EpicFightingApocalypse.G;

import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class PauseLayer extends BaseLayer {
    /**
     * Distance taken at pause time, truncated from the game layer's float distance, so 153.9 shows
     * as 153.
     */
    int m_nDistance;
    int m_nCoins;
    
    /**
     * Wraps a new pause layer in its own scene; the constructor runs init, so the pause flag is
     * already set when this returns.
     */
    public static CCScene scene(final BaseActivity at) {
        CCScene scene = CCScene.node();

        PauseLayer layer = new PauseLayer(at);

        // add layer as a child to scene
        scene.addChild(layer);

        // return the scene
        return scene;
    }
    
    public PauseLayer(Activity aActivity) {
        super(aActivity);
        init();
    }
    
    public void init() {
        // Raised before any UI is built; onResume and onHome are the only places in this class
        // that lower it again.
        G.g_bGamePaused = true;

        CCSprite bg = CCSprite.sprite("pause_bg.png");
        bg.setPosition(CGPoint.ccp(G.DEFAULT_WIDTH / 2, G.DEFAULT_HEIGHT / 2));
        addChild(bg);

        // The labels show the run's distance and coins as they are when the game is paused.
        m_nDistance = (int) GameLayer.sharedInstance().m_fDistance;
        m_nCoins = G.g_nCoins;
        CCLabel distanceLabel = CCLabel.makeLabel(String.format("%d", m_nDistance), "SanitariumBB.ttf", 16 * G.SCALE_X);
        distanceLabel.setColor(ccColor3B.ccc3(131, 73, 5));
        distanceLabel.setPosition(CGPoint.ccp(247 * G.SCALE_X, 208 * G.SCALE_Y));
        addChild(distanceLabel);

        CCLabel coinLabel = CCLabel.makeLabel(String.format("%d", m_nCoins), "SanitariumBB.ttf", 16 * G.SCALE_X);
        coinLabel.setPosition(CGPoint.ccp(247 * G.SCALE_X, 164 * G.SCALE_Y));
        addChild(coinLabel);
        
        // Resume button
        CCMenu menu = CCMenu.menu(CCMenuItemImage.item("btn_resume.png", "btn_resume.png",
			this, "onResume"));
        menu.setPosition(CGPoint.ccp(G.DEFAULT_WIDTH / 2, 115 * G.SCALE_Y));
        addChild(menu);

        // sound and music control.
        CCMenuItemToggle toggleBGM = CCMenuItemToggle.item(this, "menuBGM",
			CCMenuItemImage.item("btn_mutemusic.png", "btn_mutemusic.png"),
			CCMenuItemImage.item("btn_music.png", "btn_music.png"));
        toggleBGM.setPosition(CGPoint.ccp(152 * G.SCALE_X, 65 * G.SCALE_Y));
        // check configuration.
        toggleBGM.setSelectedIndex(activity.m_bBGM);

        CCMenuItemToggle toggleEffect = CCMenuItemToggle.item(this, "menuEffect",
			CCMenuItemImage.item("btn_mutesound.png", "btn_mutesound.png"),
			CCMenuItemImage.item("btn_sound.png", "btn_sound.png"));
        toggleEffect.setPosition(CGPoint.ccp(212 * G.SCALE_X, 65 * G.SCALE_Y));
        toggleEffect.setSelectedIndex(activity.m_bEffect);

        CCMenu menuSound = CCMenu.menu(toggleBGM, toggleEffect);
        // A zero origin makes the two toggles' own positions act as layer coordinates.
        menuSound.setPosition(CGPoint.zero());

        addChild(menuSound);
        
    // Home button
        menu = CCMenu.menu(CCMenuItemImage.item("btn_home.png", "btn_home.png",
			this, "onHome"));
        menu.setPosition(CGPoint.ccp(272 * G.SCALE_X, 55 * G.SCALE_Y));
        addChild(menu);
}

    public void onResume(Object sender) {
        //Resume game.
        G.g_bGamePaused = false;
        
        activity.playSystemEffect(G.EFFECT_ID.E_CLICK);
        // Clears the overlay's sprites and menus so the game below shows again; the layer itself
        // stays attached to its scene.
        removeAllChildren(true);
    }

	public void menuBGM(Object sender) {
        activity.playSystemEffect(G.EFFECT_ID.E_CLICK);
        // Flips the 0/1 flag and acts on the new value: turning music on restarts the title track,
        // and turning it off stops the background music.
        if (activity.m_bBGM == 0) {
            activity.m_bBGM = 1;
            activity.playBackground(G.BGM_ID.B_TITLE);
        }
        else {
            activity.m_bBGM = 0;
            activity.stopBackground();
        }
    }

	public void menuEffect(Object sender) {
        activity.playSystemEffect(G.EFFECT_ID.E_CLICK);
        // Same flip as menuBGM, but for sound effects, through playEffect and stopEffect.
        if (activity.m_bEffect == 0) {
            activity.m_bEffect = 1;
            activity.playEffect();
        }
        else {
            activity.m_bEffect = 0;
            activity.stopEffect();
        }
    }
    
    public void onHome(Object sender) {
        activity.playSystemEffect(G.EFFECT_ID.E_CLICK);
        
        G.g_bGamePaused = false;
        removeAllChildren(true);
        
        // Stops the game layer's scheduled updates so they don't keep running during the
        // 0.5-second fade to the main view.
        GameLayer.sharedInstance().unscheduleAllSelectors();
        
        // Transition to main view.
        CCDirector.sharedDirector().replaceScene(new CCFadeTransition(0.5f, MainViewLayer.scene(activity)));
    }
    
}
