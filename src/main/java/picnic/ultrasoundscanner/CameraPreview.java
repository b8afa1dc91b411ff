package picnic.ultrasoundscanner;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.IOException;

/**
 * The view that lies over the camera screen's SurfaceView: it takes the taps and covers the
 * picture until the scan starts. The camera's picture goes to that SurfaceView once its surface
 * exists, and stops when the surface goes.
 */
public class CameraPreview extends View implements SurfaceHolder.Callback {
	SurfaceHolder holder ;
	Camera camera ;

	public CameraPreview(Context context, SurfaceView surfaceView) {
		super(context);
		holder = surfaceView.getHolder();
		holder.addCallback(this);
	}

	/**
	 * Hands the camera to the surface, or forgets it when given null.
	 */
	public void setCamera(Camera camera) {
		this.camera = camera;
		if (holder.getSurface() != null && holder.getSurface().isValid()) {
			showPreview();
		}
	}

	private void showPreview() {
		if (camera == null) {
			return;
		}
		try {
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		showPreview();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (camera != null) {
			camera.stopPreview();
		}
	}
}
