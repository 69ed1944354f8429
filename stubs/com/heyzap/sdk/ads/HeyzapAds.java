// Stand-in for the Heyzap ads SDK, which is not rebuilt here: starting it contacts nothing.
package com.heyzap.sdk.ads;

import android.app.Activity;

public class HeyzapAds {

	public static void start(String publisherId, Activity activity) {
	}
}
