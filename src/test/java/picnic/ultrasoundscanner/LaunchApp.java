package picnic.ultrasoundscanner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android does for a tap on its icon, prints the activity in front and saves
 * the screen as target/screen.png. Not part of the test run: mvn test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

	/** Starts the manifest's launcher activity and each activity that it starts; returns the one in front. */
	static Activity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		return follow(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
	}

	/** Creates the activity that the app started last, and each that it starts in turn. */
	static Activity next() throws Exception {
		return follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	private static Activity follow(Intent intent) throws Exception {
		Activity front = null;
		while (intent != null) {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			front = Robolectric.buildActivity(type, intent).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		return front;
	}

	@Test
	public void start() throws Exception {
		Activity front = launch();
		System.out.println("In front: " + front.getClass().getSimpleName());
		View screen = front.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File png = new File("target/screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen saved as " + png.getAbsolutePath());
	}
}
