/*
 * Title menu. Building it turns music on and plays the title track, then lays out the background,
 * a play button and two toggles for music and sound effects. The toggles flip the activity's
 * m_bBGM and m_bEffect flags between 0 and 1 and start or stop audio to match. The play button
 * fades into the game scene.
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
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.transitions.CCTransitionScene;
import org.cocos2d.types.CGPoint;

public class MainViewLayer extends BaseLayer
{
    public static CCScene scene(BaseActivity activity)
    {
        CCScene scene = CCScene.node();
        BaseLayer layer = new MainViewLayer(activity);
        scene.addChild(layer);
        return scene;
    }
    
    public MainViewLayer(Activity activity)
    {
    	super(activity);
		
    	drawScene();
    }

    public void drawScene()
    {
		// Music is forced on here, so the music toggle's default first item, the unmuted icon,
		// already matches the flag.
		activity.m_bBGM = 1;

		activity.playBackground(G.BGM_ID.B_TITLE);

    	CCSprite sprite = CCSprite.sprite("mainmenu_bg.png");
    	sprite.setPosition(CGPoint.ccp(G.DEFAULT_WIDTH / 2, G.DEFAULT_HEIGHT / 2));
    	addChild(sprite);
    	
        CCMenuItemImage itemPlay = CCMenuItemImage.item("btn_play.png",
							    					"btn_play.png",
							    					this, "onPlay");

    	// With a single item, the play button's placement comes from the menu's position.
    	CCMenu menu = CCMenu.menu(itemPlay);
    	menu.setPosition(CGPoint.ccp(68 * G.SCALE_X, 129 * G.SCALE_Y));

    	addChild(menu);
    	
    	CCMenuItemToggle toggleBGM = CCMenuItemToggle.item(this, "menuBGM", 
							                    				CCMenuItemImage.item("btn_music.png", "btn_music.png"),
							                    				CCMenuItemImage.item("btn_mutemusic.png", "btn_mutemusic.png"));

		toggleBGM.setPosition(CGPoint.ccp(158 * G.SCALE_X, 119 * G.SCALE_Y));
    	toggleBGM.setUserData(activity.m_bBGM);

    	CCMenuItemToggle toggleEFFECT = CCMenuItemToggle.item(this, "menuEffect", 
								                    				CCMenuItemImage.item("btn_sound.png", "btn_sound.png"),
								                    				CCMenuItemImage.item("btn_mutesound.png", "btn_mutesound.png"));

    	toggleEFFECT.setPosition(CGPoint.ccp(158 * G.SCALE_X, 72 * G.SCALE_Y));
    	toggleEFFECT.setUserData(activity.m_bEffect);
    	// Item 1 is the muted icon, so it shows while effects are off.
    	toggleEFFECT.setSelectedIndex(1 - activity.m_bEffect);
    	
    	menu = CCMenu.menu(toggleBGM, toggleEFFECT);
    	// Placing this menu at zero lets the toggles' own positions act as layer coordinates.
    	menu.setPosition(CGPoint.zero());
    	addChild(menu);

    	activity.preinitSound();
    }

	/**
	 * Treats 0 as off and any other value as on; turning music back on restarts the title track.
	 */
	public void menuBGM(Object sender) {
		activity.playSystemEffect(G.EFFECT_ID.E_CLICK);
		
		if (activity.m_bBGM == 0) {
			activity.m_bBGM = 1;
			activity.playBackground(G.BGM_ID.B_TITLE);
		} else {
			activity.m_bBGM = 0;
			activity.stopBackground();
		}
	}

	/**
	 * The same 0/1 flip for sound effects, starting or stopping effect playback to match.
	 */
	public void menuEffect(Object sender) {	
		activity.playSystemEffect(G.EFFECT_ID.E_CLICK);
		
		if (activity.m_bEffect == 0) {
			activity.m_bEffect = 1;
			activity.playEffect();
		} else {
			activity.m_bEffect = 0;
			activity.stopEffect();
		}
	}
	
	/**
	 * Plays a click, then fades over 0.5 s into a new game scene.
	 */
	public void onPlay(Object sender) {
		activity.playSystemEffect(G.EFFECT_ID.E_CLICK);
		
		CCDirector director = CCDirector.sharedDirector();
		CCScene scene = GameLayer.scene(activity);
		CCTransitionScene transition = CCFadeTransition.transition(0.5f, scene);
		director.replaceScene(transition);            
	}

    @Override
	public void onEnterTransitionDidFinish() {
		super.onEnterTransitionDidFinish();
	}
}
