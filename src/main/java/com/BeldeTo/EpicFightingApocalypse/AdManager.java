/*
 * Loads and shows a full-screen interstitial ad. initAdMobInterstital must run first, because it
 * stores the activity and creates the ad that showAdsFullscreen uses later. Each call to
 * showAdsFullscreen attaches a listener and starts a fresh load on the UI thread, and the ad is
 * shown once it finishes loading.
 */
package com.BeldeTo.EpicFightingApocalypse;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager
{
	public static Activity mActivity;
	private static InterstitialAd interstitialAd;

	public static void initAdMobInterstital(Activity activity) {
		mActivity = activity;
		interstitialAd = new InterstitialAd(mActivity);
		interstitialAd.setAdUnitId(G.AdMob_Inertitial);
	}
    public static void showAdsFullscreen() {
        mActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {

				interstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdFailedToLoad(int errorCode) {
						super.onAdFailedToLoad(errorCode);
					}

					@Override
					public void onAdLoaded() {
						super.onAdLoaded();
						interstitialAd.show();
					}
				});
				AdRequest adRequest = new AdRequest.Builder().build();
				interstitialAd.loadAd(adRequest);
			}
		});
    }
}
