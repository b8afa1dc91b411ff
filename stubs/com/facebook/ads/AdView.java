// Stand-in for the ad SDK of the same package: no ad service is reached, a load succeeds at once.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/** A banner: an empty view. */
public class AdView extends RelativeLayout implements Ad {
	public AdView(Context context, String placementId) {
		super(context);
	}

	public void loadAd() {
	}

	public void destroy() {
	}
}
