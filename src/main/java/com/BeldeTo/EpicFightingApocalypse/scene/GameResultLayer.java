/*
 * Shows the end-of-run screen: it records a new best distance and saves settings, then lays out
 * the run distance, the best distance, gem and coin counts and two buttons. Home goes straight
 * back to the main menu; Play Again resets the global game flags, shows a loading image and lets
 * draw count frames before switching to a fresh GameLayer scene. Both buttons unschedule the
 * shared GameLayer instance's selectors first.
 */
package com.BeldeTo.EpicFightingApocalypse.scene;

import android.app.Activity;

import com.BeldeTo.EpicFightingApocalypse.AdManager;
import com.BeldeTo.EpicFightingApocalypse.BaseActivity;
import com.BeldeTo.EpicFightingApocalypse.BaseLayer;
import com.BeldeTo.EpicFightingApocalypse.G;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class GameResultLayer extends BaseLayer {

	/**
	 * Frames drawn since construction or since the last Play Again press; draw uses it to delay
	 * the scene switch.
	 */
	long m_tick;
	/**
	 * Set by onPlayAgain so draw performs the switch only once.
	 */
	boolean again = false;
	
	public GameResultLayer(Activity a) {
		super(a);
		AdManager.showAdsFullscreen();
		initialize();
	}

	/**
	 * Wraps a new layer in a scene for the director.
	 */
	public static CCScene scene(BaseActivity a) {
		CCScene scene = CCScene.node();
		GameResultLayer layer = new GameResultLayer(a);
		scene.addChild(layer);
		return scene;
	}

	public void initialize() {		
		// Distance is a float while the best is kept as its truncated int, so 123.9 becomes 123;
		// the best label below reads the updated value.
		if (GameLayer.sharedInstance().m_fDistance > G.g_nBestDistance) {
			G.g_nBestDistance = (int) GameLayer.sharedInstance().m_fDistance;	
		}
		// Called after the best-distance update so the saved settings include a new record.
		activity.saveSettings();

		CCSprite bg = CCSprite.sprite("game_result_bg.png");
		addChild(bg);
		bg.setPosition(CGPoint.ccp(G.DEFAULT_WIDTH / 2, G.DEFAULT_HEIGHT / 2));

		CCLabel rangMeter = CCLabel.makeLabel(String.format("%d",
				(int) GameLayer.sharedInstance().m_fDistance), "SanitariumBB.ttf",
				18 * G.SCALE_X);
		rangMeter.setPosition(CGPoint.ccp(114 * G.SCALE_X, 246 * G.SCALE_Y));
		// The run label tilts −30° and the best label +30°.
		rangMeter.setRotation(-30);
		addChild(rangMeter);

		CCLabel bestMeter = CCLabel.makeLabel(String.format("%d",
				G.g_nBestDistance), "SanitariumBB.ttf", 18 * G.SCALE_X);
		bestMeter.setPosition(CGPoint.ccp(317 * G.SCALE_X, 246 * G.SCALE_Y));
		bestMeter.setRotation(30);
		addChild(bestMeter);

		CCMenuItemImage item = CCMenuItemImage.item("btn_home.png",
				"btn_home.png", this, "onHome");
		CCMenu menu = CCMenu.menu(item);
		menu.setPosition(CGPoint.ccp(181 * G.SCALE_X, 66 * G.SCALE_Y));
		addChild(menu);

		CCMenuItemImage item1 = CCMenuItemImage.item("btn_playagain.png",
				"btn_playagain.png", this, "onPlayAgain");
		CCMenu menu1 = CCMenu.menu(item1);
		menu1.setPosition(CGPoint.ccp(268 * G.SCALE_X, 66 * G.SCALE_Y));
		addChild(menu1);

		CCLabel label1 = CCLabel.makeLabel(String.format("%d", G.g_nGems),
				"SanitariumBB.ttf", 16 * G.SCALE_X);
		label1.setPosition(CGPoint.ccp(263 * G.SCALE_X, 187 * G.SCALE_Y));
		label1.setColor(ccColor3B.ccc3(255, 255, 255));
		addChild(label1);

		CCLabel label2 = CCLabel.makeLabel(String.format("%d", G.g_nCoins),
				"SanitariumBB.ttf", 16 * G.SCALE_X);
		label2.setPosition(CGPoint.ccp(263 * G.SCALE_X, 136 * G.SCALE_Y));
		label2.setColor(ccColor3B.ccc3(255, 255, 255));
		addChild(label2);
	}

	public void onHome(Object sender) {
		activity.playSystemEffect(G.EFFECT_ID.E_CLICK);
		G.g_bGamePaused = false;
		
		removeAllChildren(true);
		// Stops the shared GameLayer's scheduled selectors so they don't keep firing after the
		// scene is replaced.
		GameLayer.sharedInstance().unscheduleAllSelectors();
		CCDirector.sharedDirector().replaceScene(
				new CCFadeTransition(0.5f, MainViewLayer.scene(activity)));
	}

	public void onPlayAgain(Object sender) {
		AdManager.showAdsFullscreen();
		
		activity.playSystemEffect(G.EFFECT_ID.E_CLICK);
		// All three global flags are cleared so the new GameLayer starts from a fresh state.
		G.g_bGameStarted = false;
		G.g_bGameOver = false;
		G.g_bGamePaused = false;

		GameLayer.sharedInstance().unscheduleAllSelectors();
		// Every child, buttons included, is replaced by the loading image, so neither button can
		// be pressed again.
		removeAllChildren(true);
		CCSprite loading = CCSprite.sprite("loading.png");
		loading.setPosition(CGPoint.ccp(G.DEFAULT_WIDTH / 2, G.DEFAULT_HEIGHT / 2));	
		addChild(loading);
		// Restarting the count makes the switch happen 60 frames after the press, whatever the
		// count was before.
		m_tick = 0;
		again = true;

	}

	@Override
	public void draw(GL10 gl){
		m_tick += 1;
        if(m_tick > 1)
		{
        	// On exactly the 60th frame with a pending Play Again, the flag is cleared and the
        	// director fades into a new GameLayer scene over 0.5 s.
        	if( m_tick == 60*1){
        		if(again == true){
        			again = false;
					CCDirector.sharedDirector().replaceScene(
							CCFadeTransition.transition(0.5f, GameLayer.scene(activity)));
        		}
			}
		}
        
        super.draw(gl);

	}
}
