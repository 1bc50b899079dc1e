/*
 * Keeps an endless scrolling strip out of one background sprite drawn at two leapfrogging x
 * positions. Every field is static, so all instances share one strip. initWithIndex loads bgN.png
 * and fixes the tile width, and it must run before moveBackground or draw.
 */
package com.BeldeTo.EpicFightingApocalypse.scene;

import com.BeldeTo.EpicFightingApocalypse.G;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class BackgroundManager1 extends CCLayer {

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

	/**
	 * Both copies shift left by dx. A copy whose right edge reaches 0 jumps two widths right,
	 * ahead of the other: for a 400-unit tile at 0 and 400, copy 1 moves to 800. The else-if wraps
	 * one copy per call, and the result is always true.
	 */
	public static boolean moveBackground(float dx) {
		m_fBG1PosX -= dx;
		m_fBG2PosX -= dx;
		// wrap a background tile to the right once it has scrolled off
		if (m_fBG1PosX <= 0 && !m_bBg1Changed)
		{
			m_bBg1Changed = true;
			m_fBG1PosX += m_fOneBGSizeX * 2;
			changeBackground(1);
		} else if (m_fBG2PosX <= 0 && !m_bBg2Changed)
		{
			m_bBg2Changed = true;
			m_fBG2PosX += m_fOneBGSizeX * 2;
			changeBackground(2);
		}
		return true;
	}

	/**
	 * Resets the wrap flag right after moveBackground sets it, so that copy can wrap again later.
	 */
	public static void changeBackground(int i) {
		if (i == 1) {
			m_bBg1Changed = false;
			m_nIndex1 += 2;
			m_nIndex1 = m_nIndex1 % 2;
		} else {
			m_bBg2Changed = false;
			m_nIndex2 += 2;
			m_nIndex2 = m_nIndex2 % 2;
		}
	}

	public static void initWithIndex(int i) {
		m_bBg1Changed = false;
		m_bBg2Changed = false;
		m_sprBG = CCSprite.sprite(String.format("bg%d.png", i));
		// Subtracting 10 scaled units makes each tile step shorter than the image, so the two
		// copies overlap slightly.
		m_fOneBGSizeX = m_sprBG.getContentSize().width * m_sprBG.getScaleX()
				- 10 * G.SCALE_X;
		m_fBG1PosX = m_fOneBGSizeX;
		m_fBG2PosX = m_fOneBGSizeX * 2;
		m_nIndex1 = 2;
		m_nIndex2 = 3;
		m_nIndex3 = 1;
	}

	/**
	 * Stored positions are right edges; the half-width offset turns them into the sprite's centre.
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
