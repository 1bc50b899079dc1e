// Stand-in for Google Mobile Ads' InterstitialAd (see README): no ad is ever served; loadAd logs
// (tag Ads) and reports a failed load to the listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String id) {
	}

	public void setAdListener(AdListener l) {
		listener = l;
	}

	/**
	 * No unit ID is checked here; the Google Mobile Ads loadAd throws without one.
	 */
	public void loadAd(AdRequest request) {
		Log.i("Ads", "interstitial loadAd: no ad served");
		if (listener != null)
			listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
	}

	public void show() {
		Log.i("Ads", "interstitial show");
	}
}
