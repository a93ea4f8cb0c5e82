/*
 * A seek bar that draws small square markers at positions along the track, then draws a bitmap of
 * the seekbar_thumb drawable on top. Callers fill the public positions list with percentages of
 * the track, and onDraw reads the list on every frame. The thumb bitmap is built at construction
 * and rebuilt on demand.
 */
package kr.co.lorribex.myasiatv.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import java.util.ArrayList;

import kr.co.lorribex.myasiatv.R;

public class PlayerSeekBar extends AppCompatSeekBar {

	private Context context;
	public ArrayList<Integer> positions;
	private Paint paint, paintThumb;
	
	private Bitmap bitmapThumb;

	public PlayerSeekBar(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public PlayerSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public PlayerSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	private void init() {
		positions = new ArrayList<Integer>();
		this.paint = new Paint();
		this.paint.setColor(Color.parseColor("#4dbefa"));
		this.paintThumb = new Paint();
		
		createThumbBitmap();
	}

	/**
	 * Rasterizes the drawable at its intrinsic size into an ARGB_8888 bitmap so onDraw can draw it
	 * each frame without redrawing the drawable.
	 */
	private void createThumbBitmap(){
		Drawable thumb = getResources().getDrawable(R.drawable.seekbar_thumb);

		Canvas canvas = new Canvas();
		bitmapThumb = Bitmap.createBitmap(thumb.getIntrinsicWidth(), thumb.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		canvas.setBitmap(bitmapThumb);
		thumb.setBounds(0, 0, thumb.getIntrinsicWidth(), thumb.getIntrinsicHeight());
		thumb.draw(canvas);
	}
	
	@Override
	synchronized protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		float density = getResources().getDisplayMetrics().density;
		for (int pos : positions) {
			// Maps a percent to x inside a 15 dp inset on each side. For example, at density 2 and
			// width 630: (50/100)*(630-60)+30 = 315. The square's left edge sits at x, so it
			// extends 4 dp to the right.
			int x = (int) ((pos / 100.0) * (getWidth() - 30 * density)) + (int)(15 * density);
			// The top edge is 2 dp above the center, so the 4 dp square is centered vertically.
			int y = getHeight()/2 - (int)(2 * density);
			
			Rect rect = new Rect();
			
			int sz = (int)(4 * density);
			rect.set(x, y, x + sz, y + sz);
			canvas.drawRect(rect, paint);
		}
		
		// Rebuilds the bitmap if it is missing or has been recycled, so drawBitmap is never handed
		// a recycled bitmap.
		if(bitmapThumb == null || bitmapThumb.isRecycled()){
			createThumbBitmap();
		}
		
		// Drawn after super.onDraw and the markers, so it covers both. x is offset from the
		// thumb's center by one fifth of the bitmap width, and y is offset by half the width.
		canvas.drawBitmap(bitmapThumb, getThumb().getBounds().centerX() - bitmapThumb.getWidth() / 5, getHeight() / 2 - bitmapThumb.getWidth() / 2, paintThumb);
	}
}
