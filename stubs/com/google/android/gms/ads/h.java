// Stand-in for the ad SDK of the same package: no ad service is reached, a load succeeds at once.
package com.google.android.gms.ads;

import android.content.Context;

/** An interstitial: a() tells whether an ad is loaded, b() shows it, which uses it up. */
public class h {
	private boolean loaded;

	public h(Context context, String adUnitId) {
	}

	public void loadAd() {
		loaded = true;
	}

	public boolean a() {
		return loaded;
	}

	public void b() {
		loaded = false;
	}
}
