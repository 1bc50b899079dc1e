/*
 * Holds game-wide shared state as mutable statics, which other classes read and write directly:
 * sound and tag enums, screen scaling values, ad unit IDs, upgrade levels, scores and game-state
 * flags.
 */
package com.BeldeTo.EpicFightingApocalypse;

public class G {
	// sound id
	public enum BGM_ID {
		B_TITLE, 
	}

	public enum EFFECT_ID {
		E_CLICK, E_JUMP, E_LANDING, E_COIN, E_KILLING, E_HERO_DIE, E_BEE_EFFECT, E_BIRD_EFFECT, E_NINJA_EFFECT, E_PANDA_EFFECT, E_SQUIRREL_EFFECT, E_BESTSCORE_EFFECT, E_POWERNINJA_EFFECT, E_POWERBIRD_EFFECT, E_POWERSQURREL_EFFECT, E_RUN

	}
	
	public static float SCALE_X = 2.2f;
	public static float SCALE_Y = 1.9f;

	public static int DEFAULT_WIDTH = 960; 
	
	public static int DEFAULT_HEIGHT = 640; 
	
	/**
	 * These stay at 1.0 until a BaseLayer constructor sets them to the window size divided by
	 * DEFAULT_WIDTH and DEFAULT_HEIGHT.
	 */
	public static float SCALE_WIDTH = 1.0f;
	public static float SCALE_HEIGHT = 1.0f;

	//스크린카메라 x축길
	public static float HERO_FIXED_X = 60.0f * SCALE_X;
	/**
	 * Both values are computed once, when the class loads, giving 60*2.2 = 132 and 280*1.9 = 532.
	 * Later changes to SCALE_X or SCALE_Y do not update them.
	 */
	public static float HERO_FIXED_Y = 280.0f * SCALE_Y;

	public static boolean g_showbutton = false;
	public static TitleActivity m_activity = null;
	
	public static String AdMob_Banner = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
	public static String AdMob_Inertitial = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
			

	public static enum TAG {
		HERO_TAG, OBSTACLE_TAG, DELETED_TAG
	}

	public static enum ITEM_TAG {
		MAGNET_TAG, GEM_TAG, SUSHI_TAG, ITEM_COUNT
	}

	public static enum ENEMY_TAG {
		/**
		 * ENEMY_COUNT has ordinal 6, equal to the number of constants before it; NINJA_STAR_TAG
		 * comes after it.
		 */
		NINJA_ENEMY_TAG, BIRD_ENEMY_TAG, SQUIRREL_ENEMY_TAG, PANDA_ENEMY_TAG, BEE_TAG, FIRE_TAG, ENEMY_COUNT, NINJA_STAR_TAG
	}

	public static enum HERO_ACTIONS {
		HERO_RUN, HERO_JUMP, HERO_DOUBLE_JUMP, HERO_FALL, HERO_POWER_ACTION_START, HERO_POWER_BIG_RUN, HERO_POWER_BIG_JUMP, HERO_POWER_BIRD, HERO_POWER_NINJA, HERO_POWER_SQUIRREL,

		HERO_POWER_ACTION_END
	}

	/**
	 * Holds five entries, all zero until set.
	 */
	public static int[] g_nUpgradeLevel = new int[5];

	public static int POWER_COUNT = 4;

	public static int g_nBestDistance = 0;

	public static int g_nCoins = 0;
	public static int g_nGems = 0;
	public static int g_nGems2 = 0;
	public static boolean g_bGameStarted = false;
	public static boolean g_bGameOver = false;
	public static boolean g_bGamePaused = false;

}
