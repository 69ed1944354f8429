// Stand-in for the Heyzap interstitial ad, which is not rebuilt here: it fetches and shows nothing.
package com.heyzap.sdk.ads;

import android.app.Activity;

public class InterstitialAd {

	public static void display(Activity activity) {
	}
}
