package picnic.ultrasoundscanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher activity: opens the body-part grid and closes. It also holds the settings that the
 * grid and the camera screen read.
 */
public class Splash extends Activity {
	/**
	 * How many ms a scan lasts before the result screen opens.
	 */
	public static int scanDelay = 5000 ;
	/**
	 * When set, the result shows a random part instead of the chosen one.
	 */
	public static boolean randomResult = false ;
	/**
	 * Taps on the grid so far.
	 */
	public static int clickCount = 0 ;

	public static void registerClick() {
		clickCount++ ;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, picnic_Bodynamescneer.class));
		finish();
	}
}
