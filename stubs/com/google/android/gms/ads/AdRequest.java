// Stand-in for Google Mobile Ads' AdRequest (see README): carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
	/** The SDK's "no fill" error code: this stand-in never has an ad. */
	public static final int ERROR_CODE_NO_FILL = 3;

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
