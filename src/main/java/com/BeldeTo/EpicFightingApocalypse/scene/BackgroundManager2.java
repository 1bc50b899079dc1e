/*
 * Draws one background image twice, side by side, from shared static state set up by
 * initWithIndex. Nothing in this class moves the copies; their positions change only through the
 * public static fields. initWithIndex must run before draw, or m_sprBG is null.
 */
package com.BeldeTo.EpicFightingApocalypse.scene;

import com.BeldeTo.EpicFightingApocalypse.G;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class BackgroundManager2 extends CCLayer {

	public static boolean m_bBg1Changed;
	public static boolean m_bBg2Changed;
	public static CCSprite m_sprBG;
	public static float m_fOneBGSizeX;
	public static float m_fBG2PosX;
	public static float m_fBG1PosX;
	public static int m_nIndex1;
	public static int m_nIndex2;
	public static int m_nIndex3;

	public static int m_nMapIndex;

	public static void initWithIndex(int i) {
		m_bBg1Changed = false;
		m_bBg2Changed = false;
		m_sprBG = CCSprite.sprite(String.format("bg%d.png", i));
		// Only one scaled unit is subtracted, so the two copies overlap by a single unit: for a
		// 480-unit image, the step and the first right edge are 480 - SCALE_X.
		m_fOneBGSizeX = m_sprBG.getContentSize().width * m_sprBG.getScaleX()
				- 1 * G.SCALE_X;
		m_fBG1PosX = m_fOneBGSizeX;
		m_fBG2PosX = m_fOneBGSizeX * 2;
		m_nIndex1 = 2;
		m_nIndex2 = 3;
		m_nIndex3 = 1;
	}

	/**
	 * Each stored x is a right edge; subtracting half the width centres the sprite, and y puts its
	 * bottom at 0.
	 */
	public void draw(GL10 gl10) {
		
		m_sprBG.setPosition(CGPoint.ccp(m_fBG1PosX - m_fOneBGSizeX / 2,
				m_sprBG.getContentSize().height * m_sprBG.getScaleY() / 2));
		m_sprBG.visit(gl10);

		m_sprBG.setPosition(CGPoint.ccp(m_fBG2PosX - m_fOneBGSizeX / 2,
				m_sprBG.getContentSize().height * m_sprBG.getScaleY() / 2));
		m_sprBG.visit(gl10);
	}

}
