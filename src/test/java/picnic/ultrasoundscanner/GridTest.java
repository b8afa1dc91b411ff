/*
 * Robolectric tests for the body-part grid. Each tap on a part must store the part's index, count
 * the click, finish the grid, show one of the two interstitials and open the camera screen. The
 * grid must also fill its native and banner containers, and back must broadcast a close action.
 */
package picnic.ultrasoundscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.facebook.ads.AdView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GridTest {
	/**
	 * Listed in the order of the index that a tap stores in selectedPart.
	 */
	static final int[] PARTS = { R.id.pregnency, R.id.liver, R.id.bladder, R.id.brain, R.id.kidney,
			R.id.pancreas, R.id.spleen, R.id.ovarie, R.id.thyroid, R.id.uterus };

	static Intent lastBroadcast() {
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// Throws if nothing has been broadcast yet, since get(-1) is out of range.
		return sent.get(sent.size() - 1);
	}

	@Test
	public void launcherOpensGrid() throws Exception {
		assertTrue(LaunchApp.launch() instanceof picnic_Bodynamescneer);
	}

	@Test
	public void tapOnPartOpensCameraAndShowsInterstitial() throws Exception {
		for (int part = 0; part < PARTS.length; part++) {
			Activity grid = LaunchApp.launch();
			int clicks = Splash.clickCount;
			grid.findViewById(PARTS[part]).performClick();
			assertEquals(part, picnic_Bodynamescneer.selectedPart);
			assertEquals(clicks + 1, Splash.clickCount);
			assertTrue(grid.isFinishing());
			// the interstitial that was shown is used up
			boolean second = part % 2 == 1 && part < 8;
			assertEquals(second, AdHelper.firstInterstitial.a());
			assertEquals(!second, AdHelper.secondInterstitial.a());
			assertTrue(LaunchApp.next() instanceof picnic_CamTestActivity);
		}
	}

	@Test
	public void gridLoadsItsAds() throws Exception {
		Activity grid = LaunchApp.launch();
		// The native ad's container must hold exactly one view.
		assertEquals(1, ((ViewGroup) grid.findViewById(R.id.adViewContainer_native)).getChildCount());
		assertTrue(((ViewGroup) grid.findViewById(R.id.adView_b1)).getChildAt(0) instanceof AdView);
		assertTrue(((ViewGroup) grid.findViewById(R.id.adView_b2)).getChildAt(0) instanceof AdView);
		assertTrue(AdHelper.firstInterstitial.a());
		assertTrue(AdHelper.secondInterstitial.a());
	}

	@Test
	public void backSendsCloseAndFinishes() throws Exception {
		Activity grid = LaunchApp.launch();
		grid.onBackPressed();
		assertEquals("ACTION_CLOSE", lastBroadcast().getAction());
		assertTrue(grid.isFinishing());
	}
}
