// Stand-in for the ad SDK of the same package: no ad service is reached, a load succeeds at once.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class NativeAdView {
	public enum Type {
		HEIGHT_120(120);

		final int heightDp;

		Type(int heightDp) {
			this.heightDp = heightDp;
		}
	}

	/** A plain empty view, as wide as its container and as high as the type says. */
	public static View render(Context context, NativeAd ad, Type type) {
		View view = new View(context);
		int height = Math.round(type.heightDp * context.getResources().getDisplayMetrics().density);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		return view;
	}
}
