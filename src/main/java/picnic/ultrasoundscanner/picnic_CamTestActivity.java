/*
 * Runs the scan screen around a live back-camera preview, which is opened in onResume and released
 * in onPause. A note dialog appears at creation; pressing its OK starts the rotating ray and,
 * after Splash.scanDelay, opens picnic_Result. When Splash.randomResult is true,
 * picnic_Bodynamescneer.selectedPart is first replaced with a random index. Tapping the preview
 * takes a photo: its JPEG bytes are written on a background task to a camtest folder, announced to
 * the media scanner, and the preview is restarted. Back cancels the pending scan so that the
 * result screen does not open afterwards.
 */
package picnic.ultrasoundscanner;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class picnic_CamTestActivity extends Activity {

	Camera camera;
	CameraPreview preview;
	Activity hostActivity;
	
	Context context;
	ImageView rayImage ;
	Animation rotateAnimation ;
	Handler handler ;
	
	Runnable scanRunnable ;
	private com.google.android.gms.ads.e adView;
	
	/**
	 * max must be greater than min, or the modulo divides by zero. Example: randomInt(0, 10) with
	 * nextInt() returning -23 gives 23 % 10 + 0 = 3.
	 */
	public static int randomInt(int min, int max) {
		Random rand = new Random();
	    return Math.abs(rand.nextInt()) % (max - min) + min;
	}
	
	
	
	@Override
	public void 
	onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		context = this;

		hostActivity = this;
		// Must run before setContentView, since Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.camera_activity);

		// Assigned before showNoteDialog because the dialog builder uses it as its context.
		dialogContext = this ;

        // The dialog shows before preview and rayImage are assigned below; its OK handler uses
        // both, and they are ready by the time the user can press it.
        showNoteDialog();


        preview = new CameraPreview(this, (SurfaceView)findViewById(R.id.surfaceView));
		preview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		((RelativeLayout) findViewById(R.id.layout)).addView(preview);
		preview.setKeepScreenOn(true);
		
		
		rayImage = (ImageView)findViewById(R.id.ray);
		rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);

		// Stays hidden until OK starts the scan animation.
		rayImage.setVisibility(View.INVISIBLE);
		preview.setOnClickListener(new PreviewClickListener());
	}


	
	
	
	boolean busy = false;

	class PreviewClickListener implements View.OnClickListener {
		@Override
		public void onClick(View arg0) {
			// camera is null when no camera exists, when Camera.open failed, or after onPause
			// released it.
			if (camera != null) {
				// Of the three callbacks, only the JPEG one does any work.
				camera.takePicture(shutterCallback, rawCallback, jpegCallback);
			}
		}
	}

	Camera.ShutterCallback shutterCallback = new ShutterListener();
	Camera.PictureCallback rawCallback = new EmptyPictureCallback();
	Camera.PictureCallback jpegCallback = new JpegPictureCallback();

	/**
	 * The preview stops once a picture is taken, so it is started again and rebound to the view.
	 */
	private void restartPreview() {
		camera.startPreview();
		preview.setCamera(camera);
	}

	class JpegPictureCallback implements Camera.PictureCallback {
		public void onPictureTaken(byte[] data, Camera camera) {
			// Writing the file happens off the UI thread, while the preview restarts at once
			// without waiting for the save.
			new SaveImageTask().execute(data);
			restartPreview();
			Log.d("picnic_CamTestActivity", "onPictureTaken - jpeg");
		}
	}

	/**
	 * Broadcasts the file's URI so the media scanner indexes the new photo; it is called from the
	 * background task.
	 */
	private void scanMediaFile(File photo) {
		Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri contentUri = Uri.fromFile(photo);
		mediaScanIntent.setData(contentUri);
		sendBroadcast(mediaScanIntent);
	}

	class EmptyPictureCallback implements Camera.PictureCallback {
		public void onPictureTaken(byte[] data, Camera camera) {
		}
	}

	class ShutterListener implements Camera.ShutterCallback {
		public void onShutter() {
		}
	}

	private class SaveImageTask extends AsyncTask<byte[], Void, Void> {
		@Override
		protected Void doInBackground(byte[]... data) {
			FileOutputStream outStream = null;

			// Write to SD Card
			try {
				File sdCard = Environment.getExternalStorageDirectory();
				// mkdirs' result is not checked; an existing folder leaves it false, and the write
				// below still proceeds.
				File dir = new File(sdCard.getAbsolutePath() + "/camtest");
				dir.mkdirs();

				// Names the file with the current millisecond time, so two shots in the same
				// millisecond would share a name.
				String fileName = String.format("%d.jpg", System.currentTimeMillis());
				File outFile = new File(dir, fileName);

				outStream = new FileOutputStream(outFile);
				outStream.write(data[0]);
				outStream.flush();
				outStream.close();

				Log.d("picnic_CamTestActivity", "onPictureTaken - wrote bytes: " + data[0].length + " to "
						+ outFile.getAbsolutePath());

				scanMediaFile(outFile);

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}
	}

	@Override
	protected void 
	onPause() {
		super.onPause();
		// Order matters: stop the preview, detach it from the view, release the camera, then null
		// the field so that taps are ignored and onResume reopens the camera.
		if (camera != null) {
			camera.stopPreview();
			preview.setCamera(null);
			camera.release();
			camera = null;
		}
	}
	
	@Override
	protected void
	onDestroy() {
		if (adView != null) {
			adView.c();
		}
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
	    super.onResume();

	    // A failed open throws RuntimeException; it is swallowed, which leaves camera null and the
	    // preview black.
	    if(Camera.getNumberOfCameras() > 0){
			try {
				camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
				camera.startPreview();
			    preview.setCamera(camera);				
			    // The black background stays until OK sets it to transparent.
			    preview.setBackgroundResource(R.drawable.black); 
			}
			catch (RuntimeException ex){
			}
	    }
	}

	
	picnic_CamTestActivity dialogContext ;

    private void showNoteDialog()
    {
        final AlertDialog dialog = new AlertDialog.Builder(dialogContext).create();
        dialog.setTitle("Note");
        dialog.setMessage("Point your mobile camera approximately 5 inches above the selected body part and press OK to start the scanning process.");
        dialog.setButton("OK",new StartScanListener());
        dialog.show();
    }


	class StartScanListener implements DialogInterface.OnClickListener{
        @Override
		public void onClick(DialogInterface dialog, int which) {
            preview.setBackgroundColor(Color.TRANSPARENT);
            rayImage.setVisibility(View.VISIBLE);
            rayImage.startAnimation(rotateAnimation);

			// The runnable is kept in a field so onBackPressed can remove it before it fires.
			handler = new Handler();
			scanRunnable = new ScanDelayRunnable();
			handler.postDelayed(scanRunnable, Splash.scanDelay);
		}

        class ScanDelayRunnable implements Runnable
		{
			@Override
			public void run() {
				// Both branches open picnic_Result; the random branch first overwrites the tapped
				// index with a value from randomInt(0, 10).
				if(Splash.randomResult) {
					picnic_Bodynamescneer.selectedPart = randomInt(0, 10);
					Intent result = new Intent(picnic_CamTestActivity.this, picnic_Result.class);
					startActivity(result);
					finish();
				}
				else
				{
					Intent result = new Intent(picnic_CamTestActivity.this, picnic_Result.class);
					startActivity(result);
					finish();
				}



			}
		}
	}






	/**
	 * super is not called here; finish() ends the activity after the pending scan is cancelled and
	 * ACTION_CLOSE is broadcast.
	 */
	@Override
    public void onBackPressed() {
		
		picnic_Bodynamescneer.navState = 1 ;
		if(handler!=null)
		handler.removeCallbacks(scanRunnable);
        try {
            Intent closeIntent = new Intent("ACTION_CLOSE");
            sendBroadcast(closeIntent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
}
