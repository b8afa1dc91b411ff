/*
 * Robolectric tests for the result screen, reached the full way through the grid, the camera
 * screen's OK and the scan time, with randomResult off so the chosen part is shown. The part's
 * image must slide down from above the screen and then back up to a fixed top line.
 */
package picnic.ultrasoundscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultTest {

	/** Picks the part on the grid, presses OK and waits out the scan. */
	static picnic_Result scan(int part) throws Exception {
		Splash.randomResult = false;
		CamTest.openCamera(part);
		CamTest.pressOk();
		CamTest.idle(Splash.scanDelay);
		return (picnic_Result) LaunchApp.next();
	}

	@Test
	public void chosenPartSlidesDownThenBackUp() throws Exception {
		// Each pair is a grid part and the ARGB color expected at the image's top edge, in the
		// middle column.
		int[][] cases = { { R.id.liver, 0xFF795548 }, { R.id.uterus, 0xFF8BC34A } };
		for (int[] c : cases) {
			picnic_Result result = scan(c[0]);
			View view = ((ViewGroup) result.findViewById(android.R.id.content)).getChildAt(0);
			Bitmap screen = Bitmap.createBitmap(picnic_Result.screenWidth, picnic_Result.screenHeight, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(screen);
			// The image starts wholly above the screen's top.
			assertTrue(result.scanY + result.bitmap.getHeight() < 0);
			int lowest = result.scanY;
			int last;
			// Each draw moves scanY by exactly 5 or leaves it, and the loop ends on the first draw
			// that leaves it unchanged.
			do {
				last = result.scanY;
				view.draw(canvas);
				assertTrue(Math.abs(result.scanY - last) == 5 || result.scanY == last);
				lowest = Math.max(lowest, result.scanY);
			} while (result.scanY != last);
			// At its lowest the image must have passed screenHeight / 3.5.
			assertTrue(lowest > picnic_Result.screenHeight / 3.5);
			// It stops within the 5 pixels just above screenHeight / 17.
			assertTrue(last <= picnic_Result.screenHeight / 17 && last > picnic_Result.screenHeight / 17 - 5);
			// Clears to transparent, so only the final frame's pixels remain.
			screen.eraseColor(0);
			view.draw(canvas);
			int x = picnic_Result.screenWidth / 2;
			// The row at scanY has the part's color while the row above it stays transparent, so
			// the image's top edge lies exactly at scanY.
			assertEquals(c[1], screen.getPixel(x, last));
			assertEquals(0, screen.getPixel(x, last - 1));
		}
	}

	@Test
	public void backOpensGrid() throws Exception {
		picnic_Result result = scan(R.id.brain);
		result.onBackPressed();
		assertTrue(LaunchApp.next() instanceof picnic_Bodynamescneer);
		assertTrue(result.isFinishing());
	}
}
