/*
 * Draws the image chosen by picnic_Bodynamescneer.selectedPart, centred horizontally, and slides
 * it once from far above the screen down and back up to a resting height. Each onDraw moves it by
 * 5 px and calls invalidate, so frames continue indefinitely even after the movement stops. With
 * screenHeight 1750, scanY rises from -900 until it passes 500 (at 505), then reverses and stops
 * at 100, the first value not above 1750 / 17 ≈ 102.9.
 */
package picnic.ultrasoundscanner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

public class picnic_Result extends Activity {
public static	int screenHeight, screenWidth ;
	Bitmap bitmap ;

	
	int partImages[] = { R.drawable.pregnancy_r , R.drawable.liver_l, R.drawable.gallbladder_r, R.drawable.brain_r
			, R.drawable.kidneys_r, R.drawable.pancreas_r, R.drawable.spleen_r ,R.drawable.ovarie_rs,
			R.drawable.thyroid_r, R.drawable.uterus_r};
	
	/**
	 * Starting position, far above the top edge.
	 */
	int scanY = -900 ;

	/**
	 * Once true, the downward branch can no longer run.
	 */
	boolean reversing =false ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		activity = this ;
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);


		}
		
	
		final Context c = getApplicationContext();		
		DisplayMetrics dims = c.getResources().getDisplayMetrics();			
		// The screen size is stored right after the view is set; drawing happens later, so onDraw
		// reads the filled values.
		setContentView(new ResultView(c));
		screenWidth = dims.widthPixels;
		screenHeight = dims.heightPixels ;
	
	}
	
	



	public class ResultView extends View 
	{
		Paint p = null;	
		public ResultView(Context context) 
		{
			super(context);
			this.p = new Paint();
			// The bitmap is decoded once, when the view is built, from whatever index is stored at
			// that moment.
			bitmap = BitmapFactory.decodeResource(getResources(), partImages[picnic_Bodynamescneer.selectedPart] );
		}
	
		
		@Override
		public void
		onDraw(Canvas canvas)
		{			
			canvas.drawBitmap(bitmap, (screenWidth - bitmap.getWidth())/2  , scanY, p) ;			
						
			if(scanY<=(screenHeight/3.5) && (!reversing)){
				scanY+=5 ;
			}else if(scanY>(screenHeight/17)){
				reversing =true ;
				scanY-=5 ;
				System.out.println("xxxxx"+scanY);
			}			

			invalidate() ;									
			super.onDraw(canvas);
		}
	};

    @Override
    public void onBackPressed() {
        try {
            // Back reopens the body-part grid rather than returning to the finished scan screen.
            Intent gridIntent = new Intent(picnic_Result.this, picnic_Bodynamescneer.class);
            startActivity(gridIntent);
            finish();
        } catch (Exception e) {
        }

    }

	picnic_Result activity ;
}
