// Stand-in for Google Mobile Ads' AdView (see README): an empty banner view; no ad is ever
// served, a load only logs (tag Ads).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize size) {
	}

	public void setAdUnitId(String id) {
	}

	/**
	 * No size or unit ID is checked here; the Google Mobile Ads AdView throws if either is unset.
	 */
	public void loadAd(AdRequest request) {
		Log.i("Ads", "banner loadAd: no ad served");
	}

	public void destroy() {
	}
}
