/*
 * Robolectric tests for the camera screen that a tap on a grid part opens. openCamera goes the
 * whole way through the launcher and the grid, pressOk confirms the dialog the screen opens with,
 * and idle moves the main looper's clock forward. Before each test a back camera is registered,
 * and Splash.randomResult is reset because it is static and one test sets it.
 */
package picnic.ultrasoundscanner;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class CamTest {
	/**
	 * Seven bytes that the camera hands to the picture callback; the saved file must equal them
	 * byte for byte, and the log must report their count, 7.
	 */
	static final byte[] JPEG = { (byte) 0xFF, (byte) 0xD8, 7, 1, 2, (byte) 0xFF, (byte) 0xD9 };

	/** Robolectric's camera, with a JPEG that has bytes. */
	@Implements(Camera.class)
	public static class JpegCamera extends ShadowCamera {
		/**
		 * Calls only the jpeg callback, at once and on the calling thread, so the photo's bytes
		 * arrive inside the tap.
		 */
		@Implementation
		protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
			jpeg.onPictureTaken(JPEG, null);
		}
	}

	@Before
	public void addBackCamera() {
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, info);
		Splash.randomResult = false;
	}

	/** Taps the part on the grid and opens the camera screen that the grid starts. */
	static ActivityController<picnic_CamTestActivity> openCamera(int part) throws Exception {
		// launch follows the launcher to the grid; the click makes the grid start the camera
		// screen, whose intent is read back and built with setup, which runs create, start and
		// resume.
		LaunchApp.launch().findViewById(part).performClick();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return Robolectric.buildActivity(picnic_CamTestActivity.class, started).setup();
	}

	static void pressOk() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work that the click posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(millis, MILLISECONDS);
	}

	@Test
	public void previewHasBackCameraUntilPauseAndAgainOnResume() throws Exception {
		ActivityController<picnic_CamTestActivity> controller = openCamera(R.id.liver);
		picnic_CamTestActivity screen = controller.get();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// This holds because the back camera is registered at id 0, and CAMERA_FACING_BACK is also
		// 0.
		assertEquals(Camera.CameraInfo.CAMERA_FACING_BACK, ShadowCamera.getLastOpenedCameraId());
		assertEquals(R.drawable.black, shadowOf(screen.preview.getBackground()).getCreatedFromResId());
		SurfaceView surface = screen.findViewById(R.id.surfaceView);
		// Calls surfaceCreated on each registered callback with the real holder, so CameraPreview
		// starts the preview on it.
		for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(surface.getHolder());
		}
		Camera camera = screen.camera;
		assertSame(surface.getHolder(), shadowOf(camera).getPreviewDisplay());
		assertTrue(shadowOf(camera).isPreviewing());
		// After pause the camera must be released; on resume a new one must preview and be handed
		// to the preview view.
		controller.pause();
		assertTrue(shadowOf(camera).isReleased());
		controller.resume();
		assertTrue(shadowOf(screen.camera).isPreviewing());
		assertSame(screen.camera, screen.preview.camera);
	}

	@Test
	public void okScansThenOpensResult() throws Exception {
		picnic_CamTestActivity screen = openCamera(R.id.kidney).get();
		long ok = SystemClock.uptimeMillis();
		pressOk();
		assertEquals(View.VISIBLE, screen.rayImage.getVisibility());
		assertSame(screen.rotateAnimation, screen.rayImage.getAnimation());
		// the main looper's idle runs animation frames, so the clock has moved since OK
		idle(ok + Splash.scanDelay - 1 - SystemClock.uptimeMillis());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		idle(Splash.scanDelay);
		assertTrue(LaunchApp.next() instanceof picnic_Result);
		// The kidney is index 4 in the grid's order.
		assertEquals(4, picnic_Bodynamescneer.selectedPart);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void randomResultReachesEveryPart() throws Exception {
		Splash.randomResult = true;
		picnic_CamTestActivity screen = openCamera(R.id.kidney).get();
		pressOk();
		Set<Integer> parts = new HashSet<>();
		// With ten parts and 300 draws, each of 0 to 9 is expected to appear at least once.
		for (int i = 0; i < 300; i++) {
			screen.scanRunnable.run();
			parts.add(picnic_Bodynamescneer.selectedPart);
		}
		assertEquals(Set.of(0, 1, 2, 3, 4, 5, 6, 7, 8, 9), parts);
	}

	@Test
	public void randomIntStaysInItsRange() {
		Set<Integer> drawn = new HashSet<>();
		for (int i = 0; i < 200; i++) {
			drawn.add(picnic_CamTestActivity.randomInt(3, 6));
		}
		// The upper bound is exclusive: 200 draws from (3, 6) may give only 3, 4 and 5.
		assertEquals(Set.of(3, 4, 5), drawn);
	}

	@Test
	@Config(shadows = JpegCamera.class)
	public void tapOnPreviewSavesPhoto() throws Exception {
		PausedExecutorService background = new PausedExecutorService();
		// AsyncTask work waits in this executor until runAll, so the file is complete before it is
		// checked.
		ShadowPausedAsyncTask.overrideExecutor(background);
		picnic_CamTestActivity screen = openCamera(R.id.brain).get();
		pressOk();
		screen.preview.performClick();
		background.runAll();
		File[] photos = new File(Environment.getExternalStorageDirectory(), "camtest").listFiles();
		assertEquals(1, photos.length);
		// The name is digits followed by .jpg.
		assertTrue(photos[0].getName().matches("\\d+\\.jpg"));
		assertArrayEquals(JPEG, Files.readAllBytes(photos[0].toPath()));
		assertTrue(ShadowLog.getLogsForTag("picnic_CamTestActivity").stream()
				.anyMatch(log -> log.msg.startsWith("onPictureTaken - wrote bytes: " + JPEG.length + " ")));
		Intent scan = GridTest.lastBroadcast();
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(photos[0]), scan.getData());
		// The preview must run again after the picture.
		assertTrue(shadowOf(screen.camera).isPreviewing());
	}

	@Test
	public void backCancelsScanAndCloses() throws Exception {
		picnic_CamTestActivity screen = openCamera(R.id.spleen).get();
		pressOk();
		// Set to 0 so that the change to 1 on back is visible.
		picnic_Bodynamescneer.navState = 0;
		screen.onBackPressed();
		// Idling past the scan time shows that the pending scan was cancelled, since no activity
		// starts.
		idle(Splash.scanDelay);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals(1, picnic_Bodynamescneer.navState);
		assertEquals("ACTION_CLOSE", GridTest.lastBroadcast().getAction());
		assertTrue(screen.isFinishing());
	}
}
