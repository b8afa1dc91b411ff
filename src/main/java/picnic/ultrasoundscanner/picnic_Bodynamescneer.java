/*
 * Shows ten body-part images and, when one is tapped, stores its index 0–9 in the static
 * selectedPart, starts picnic_CamTestActivity and finishes itself. That index is the state shared
 * with the other screens: the scan screen may overwrite it and picnic_Result uses it to pick the
 * picture it draws. At creation the screen requests a Facebook native ad and, through AdHelper,
 * two banners and two interstitials. After each tap it calls b() on one of the two interstitials,
 * and only when that interstitial's a() returns true: indices 0, 2, 4, 6, 8 and 9 use the first
 * one, and 1, 3, 5 and 7 use the second.
 */
package picnic.ultrasoundscanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;

public class picnic_Bodynamescneer extends Activity {
	ImageView pregnancyImage,liverImage,bladderImage,brainImage,kidneyImage,pancreasImage,spleenImage,ovarieImage,thyroidImage,uterusImage ;
	public static int navState = 1 ;
	/**
	 * Static, so other activities read it without an intent extra. Each value must stay within 0–9
	 * because picnic_Result uses it as a position in partImages; for example, 3 decodes
	 * R.drawable.brain_r.
	 */
	public static int selectedPart = 0 ;   // 0-9
	picnic_Bodynamescneer activity;
	private com.facebook.ads.AdView adView;
	/**
	 * Kept as a field so the load listener can render it and onDestroy can release it.
	 */
	NativeAd nativeAd ;
    /**
     * Creates the ad for AdHelper.nativePlacementId, attaches the listener and then requests it,
     * so the listener is in place before any callback can arrive. On error the container simply
     * stays empty.
     */
    private void loadNativeAd()  {
        // Instantiate a NativeAd object.
        nativeAd = new NativeAd(this, AdHelper.nativePlacementId);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
            }
            @Override
            public void onAdLoaded(Ad ad) {
                // Inflate Native Ad into Container
                View adView = NativeAdView.render(picnic_Bodynamescneer.this, nativeAd, NativeAdView.Type.HEIGHT_120);
                RelativeLayout nativeAdContainer = (RelativeLayout) findViewById(R.id.adViewContainer_native);
                nativeAdContainer.addView(adView);
            }
            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }


        });
        // Request an ad
        nativeAd.loadAd();
    }

    @Override
    public void onBackPressed() {
        // super already finishes the activity; the ACTION_CLOSE broadcast then goes out to any
        // registered receivers, and exceptions are printed instead of being thrown.
        super.onBackPressed();
        try {
            Intent closeIntent = new Intent("ACTION_CLOSE");
            sendBroadcast(closeIntent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// The layout has to be set first, because the ad loaders and the findViewById calls below
		// look up views in it.
		setContentView(R.layout.bodypartscner);
        loadNativeAd();
        //Load Banner Ad
        AdHelper.loadFirstBanner(this,(RelativeLayout)findViewById(R.id.adView_b1));
        AdHelper.loadSecondBanner(this,(RelativeLayout)findViewById(R.id.adView_b2));


        //Load interstitial Ad
        AdHelper.loadFirstInterstitial(this, AdHelper.firstInterstitialId);
        AdHelper.loadSecondInterstitial(this, AdHelper.secondInterstitialId);




		activity = this; 
		
		// The full-screen flag is applied only on Honeycomb (API 11) and above.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
			

		}
		pregnancyImage = (ImageView)findViewById(R.id.pregnency);
		liverImage = (ImageView)findViewById(R.id.liver);
		bladderImage = (ImageView)findViewById(R.id.bladder);
		brainImage = (ImageView)findViewById(R.id.brain);		
		kidneyImage = (ImageView)findViewById(R.id.kidney);
		pancreasImage = (ImageView)findViewById(R.id.pancreas);
		spleenImage = (ImageView)findViewById(R.id.spleen);
		ovarieImage = (ImageView)findViewById(R.id.ovarie);
		thyroidImage = (ImageView)findViewById(R.id.thyroid);
		uterusImage = (ImageView)findViewById(R.id.uterus);
		
		pregnancyImage.setOnClickListener(new PregnancyClickListener());
		liverImage.setOnClickListener(new LiverClickListener());
		bladderImage.setOnClickListener(new BladderClickListener());
		brainImage.setOnClickListener(new BrainClickListener());
		kidneyImage.setOnClickListener(new KidneyClickListener());
		pancreasImage.setOnClickListener(new PancreasClickListener());
		spleenImage.setOnClickListener(new SpleenClickListener());
		ovarieImage.setOnClickListener(new OvarieClickListener());
		// This listener and the uterus one below repeat the named listener classes' steps inline.
		thyroidImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Splash.registerClick();

				// Index 8 matches R.drawable.thyroid_r in picnic_Result.partImages.
				selectedPart = 8 ;

				Intent camActIntent = new Intent(picnic_Bodynamescneer.this, picnic_CamTestActivity.class);
				startActivity(camActIntent);
				// The next screen is started and this one finished before the interstitial check,
				// so any ad appears over the scan screen.
				finish();
                if(AdHelper.firstInterstitial.a()) {
                    AdHelper.firstInterstitial.b();
                }
			}
		});
		uterusImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Splash.registerClick();
				// Index 9 matches R.drawable.uterus_r; like index 8, it uses the first
				// interstitial.
				selectedPart = 9 ;

				Intent camActIntent = new Intent(picnic_Bodynamescneer.this, picnic_CamTestActivity.class);
				startActivity(camActIntent);
				finish();
                if(AdHelper.firstInterstitial.a()) {
                    AdHelper.firstInterstitial.b();
                }
			}
		});
		
	}	

    @Override
    protected void onDestroy() {
		
		// Ads are released before super.onDestroy; each null check covers an ad that was never
		// created.
		if (adView != null) {
			adView.destroy();
		}
		// Release the native ad
		if(nativeAd != null) {
			nativeAd.destroy();
		}
		super.onDestroy();
	}
	/**
	 * Pregnancy, index 0, uses the first interstitial.
	 */
	class PregnancyClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {

            Splash.registerClick();

			selectedPart = 0 ;
			
			Intent camActIntent = new Intent(picnic_Bodynamescneer.this, picnic_CamTestActivity.class);
			startActivity(camActIntent);
			finish();
            if(AdHelper.firstInterstitial.a()) {
                AdHelper.firstInterstitial.b();
            }
		}
	}
	
	/**
	 * Liver, index 1, uses the second interstitial.
	 */
	class LiverClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {

            Splash.registerClick();
			selectedPart = 1 ;
			
			Intent camActIntent = new Intent(picnic_Bodynamescneer.this, picnic_CamTestActivity.class);
			startActivity(camActIntent);
			finish();
            if(AdHelper.secondInterstitial.a()) {
                AdHelper.secondInterstitial.b();
            }
		}
	}
	
	/**
	 * Bladder, index 2; its result image is R.drawable.gallbladder_r.
	 */
	class BladderClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {

            Splash.registerClick();

			selectedPart = 2 ;

			
			Intent camActIntent = new Intent(picnic_Bodynamescneer.this, picnic_CamTestActivity.class);
			startActivity(camActIntent);
			finish();
            if(AdHelper.firstInterstitial.a()) {
                AdHelper.firstInterstitial.b();
            }
		}
	}
	
	/**
	 * Brain, index 3, uses the second interstitial.
	 */
	class BrainClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {

            Splash.registerClick();
			selectedPart = 3 ;
			
			Intent camActIntent = new Intent(picnic_Bodynamescneer.this, picnic_CamTestActivity.class);
			startActivity(camActIntent);
			finish();
            if(AdHelper.secondInterstitial.a()) {
                AdHelper.secondInterstitial.b();
            }
		}
	}
	
	/**
	 * Kidney, index 4, uses the first interstitial.
	 */
	class KidneyClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {

            Splash.registerClick();
			selectedPart = 4 ;
			
			Intent camActIntent = new Intent(picnic_Bodynamescneer.this, picnic_CamTestActivity.class);
			startActivity(camActIntent);
			finish();
            if(AdHelper.firstInterstitial.a()) {
                AdHelper.firstInterstitial.b();
            }
		}
	}
	
	/**
	 * Pancreas, index 5, uses the second interstitial.
	 */
	class PancreasClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {

            Splash.registerClick();
			selectedPart = 5 ;
			
			Intent camActIntent = new Intent(picnic_Bodynamescneer.this, picnic_CamTestActivity.class);
			startActivity(camActIntent);
			finish();
            if(AdHelper.secondInterstitial.a()) {
                AdHelper.secondInterstitial.b();
            }
		}
	}
	
	/**
	 * Spleen, index 6, uses the first interstitial.
	 */
	class SpleenClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {

            Splash.registerClick();
			selectedPart = 6 ;
			
			Intent camActIntent = new Intent(picnic_Bodynamescneer.this, picnic_CamTestActivity.class);
			startActivity(camActIntent);
			finish();
            if(AdHelper.firstInterstitial.a()) {
                AdHelper.firstInterstitial.b();
            }
		}
	}
	
	/**
	 * Ovary, index 7, uses the second interstitial.
	 */
	class OvarieClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {

            Splash.registerClick();
			selectedPart = 7 ;
			
			Intent camActIntent = new Intent(picnic_Bodynamescneer.this, picnic_CamTestActivity.class);
			startActivity(camActIntent);
			finish();
            if(AdHelper.secondInterstitial.a()) {
                AdHelper.secondInterstitial.b();
            }
		}
	}
	
	
	
	
}
