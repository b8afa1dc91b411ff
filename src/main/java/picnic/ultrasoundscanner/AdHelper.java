/*
 * Creates the screens' ads and starts their loads through static helpers. Each banner is a new
 * AdView that is added to the given container before its load starts. Each interstitial is a new h
 * kept in a static field, so that other code can later check it with a() or show it with b().
 * Loading an interstitial again replaces the object held before.
 */
package picnic.ultrasoundscanner;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.h;

/**
 * Loads the grid's ads: the native ad's placement, two banners and two interstitials.
 */
public class AdHelper {
	public static String nativePlacementId = "native_placement" ;
	public static String firstInterstitialId = "first_interstitial" ;
	public static String secondInterstitialId = "second_interstitial" ;

	/**
	 * Both stay null until the matching load method runs.
	 */
	public static h firstInterstitial, secondInterstitial ;

	public static void loadFirstBanner(Activity activity, RelativeLayout container) {
		loadBanner(activity, container, "first_banner");
	}

	public static void loadSecondBanner(Activity activity, RelativeLayout container) {
		loadBanner(activity, container, "second_banner");
	}

	private static void loadBanner(Activity activity, RelativeLayout container, String placementId) {
		AdView banner = new AdView(activity, placementId);
		container.addView(banner);
		banner.loadAd();
	}

	public static void loadFirstInterstitial(Activity activity, String id) {
		firstInterstitial = new h(activity, id);
		firstInterstitial.loadAd();
	}

	public static void loadSecondInterstitial(Activity activity, String id) {
		secondInterstitial = new h(activity, id);
		secondInterstitial.loadAd();
	}
}
