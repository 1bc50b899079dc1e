/*
 * Loading screen. scene wraps a LoadScene layer that shows loading.png at the screen centre, and
 * draw counts its calls so that on the 60th it swaps in the game scene.
 */
package com.BeldeTo.EpicFightingApocalypse.scene;

import android.app.Activity;

import com.BeldeTo.EpicFightingApocalypse.BaseLayer;
import com.BeldeTo.EpicFightingApocalypse.G;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCTransitionScene;
import org.cocos2d.types.CGPoint;

public class LoadScene extends BaseLayer {
	long m_tick = 0;
	int m_nParam;
	public static CCScene scene(Activity activity)
    {
        CCScene scene = CCScene.node();
        BaseLayer layer = new LoadScene(activity);
        
        scene.addChild(layer);
        
        return scene;
    }
    
    public LoadScene(Activity activity)
    {
    	super(activity);

        CCSprite sprite = CCSprite.sprite("loading.png");
    	sprite.setPosition(CGPoint.ccp(G.DEFAULT_WIDTH / 2, G.DEFAULT_HEIGHT / 2));
    	addChild(sprite);
    }
    
    @Override
	public void draw(GL10 gl) {
		// m_tick equals 60 only once, so changeWindow runs a single time however long the layer
		// keeps drawing.
		m_tick ++;
		
		if (m_tick > 1)
		{
			if (m_tick == 60)
			{
				changeWindow();
			}
		}
		super.draw(gl);
	}
    
	public void changeWindow() 
	{
		CCDirector director = CCDirector.sharedDirector();
		// The shared GameLayer's children are cleared before the game scene is built, then the
		// director swaps to it with a one-second transition.
		GameLayer.sharedInstance().removeAllChildren(true);
		CCScene scene = GameLayer.scene(activity);
		CCTransitionScene transition = CCTransitionScene.transition(1.0f, scene);
		director.replaceScene(transition);
	}
}
