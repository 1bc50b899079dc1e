/*
 * Builds a sprite from a given frame, scales it 1.8 on both axes, clears m_bLowestBuilding and
 * tags it with the OBSTACLE_TAG ordinal.
 */
package com.BeldeTo.EpicFightingApocalypse.scene;

import com.BeldeTo.EpicFightingApocalypse.G;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;

public class Obstacle extends CCSprite {
	
	public boolean m_bLowestBuilding;
    
    public Obstacle(CCSpriteFrame frame) {
    	super(frame);
    	initObtacle();
    }
 
    public void initObtacle()
    {
    	setScaleX(1.8f);
    	setScaleY(1.8f);

    	m_bLowestBuilding = false;

    	// Unlike items, obstacles use the bare OBSTACLE_TAG ordinal, with no offset added.
    	setTag(G.TAG.OBSTACLE_TAG.ordinal());
    }
}
