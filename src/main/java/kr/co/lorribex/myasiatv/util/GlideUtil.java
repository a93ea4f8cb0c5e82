/*
 * Loads images by URL through Glide as bitmaps, either into an ImageView or out to a listener. The
 * overload that takes a view and a listener stores the requested URL under the glide_url key tag
 * and checks it at each asynchronous step, so only the latest request for a view may change the
 * view or call its listener. Once a bitmap is shown, the view's plain tag also holds that URL.
 * ImageType picks how that bitmap is drawn: unchanged, with corners rounded by a fixed 25 px
 * radius, or clipped to a circle. Each overload returns the RequestManager for a non-empty URL and
 * null for an empty one.
 */
package kr.co.lorribex.myasiatv.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import kr.co.lorribex.myasiatv.R;

public class GlideUtil {
	private static final String TAG = "GlideUtil";

	/**
	 * Receives the loaded bitmap, or null when the load fails; the view overload also reports null
	 * for an empty URL, while the context overload gives no callback then.
	 */
	public interface OnLoadListener {
		void onLoadFinish(Bitmap bitmap);
	}

	public enum ImageType {
		NORMAL_TYPE,
		ROUNDED_TYPE,
		CIRCULAR_TYPE
	}

	// Cache를 사용하여 Bitmap을 가져오고 onLoadFinish를 통해 전달한다.
	public static RequestManager loadImage(final String imageUrl, final ImageView imageView, final ImageType imageType, final OnLoadListener listener) {
		// Clears the plain tag, which is set to the URL only after a bitmap for it is shown, so it
		// never names an image that is still loading.
		imageView.setTag(null);
		// The URL the view waits for now: a load still running for an earlier URL leaves the view
		// and the listener alone.
		imageView.setTag(R.id.glide_url, imageUrl);
		if (!CommonUtil.isEmpty(imageUrl)) {
			// "View 크기 만큼" 가져오도록 한다.
			final RequestManager manager = Glide.with(imageView.getContext());
			// Deferred with post so the view has usually been measured; the target is sized from
			// the measured width and height, and a view not measured yet loads the original size.
			imageView.post(new Runnable() {
				@Override
				public void run() {
					// A newer call for the same view has replaced the URL before this posted task
					// ran, so this stale request is never started.
					if (!imageUrl.equals(imageView.getTag(R.id.glide_url))) return;
					// Both sides must be positive; for example, a 300x0 view not yet laid out
					// loads SIZE_ORIGINAL in both dimensions instead of a zero-height target.
					boolean measured = imageView.getMeasuredWidth() > 0 && imageView.getMeasuredHeight() > 0;
					manager.load(imageUrl)
							.asBitmap()
							.centerCrop()
							.into(new SimpleTarget<Bitmap>(measured ? imageView.getMeasuredWidth() : SimpleTarget.SIZE_ORIGINAL, measured ? imageView.getMeasuredHeight() : SimpleTarget.SIZE_ORIGINAL) {
								@Override
								public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
									if (!imageUrl.equals(imageView.getTag(R.id.glide_url))) return;
									// A null bitmap skips display but still reaches the listener.
									if (resource != null) {
										setImageViewWithType(imageView, resource, imageType);
										imageView.setTag(imageUrl);
									}
									
									// Callback
									if (listener != null) {
										listener.onLoadFinish(resource);
									}
								}
								
								@Override
								public void onLoadFailed(Exception e, Drawable dr) {
									// A failure reports null, but only while this URL is still the
									// one the view waits for.
									if (listener != null && imageUrl.equals(imageView.getTag(R.id.glide_url))) {
										listener.onLoadFinish(null);
									}
								}
							});
				}
			});
			
			return manager;
		} else {
			// An empty URL reports null at once, on the caller's thread, and leaves the view's
			// current image as it is.
			if (listener != null) {
				listener.onLoadFinish(null);
			}
			return null;
		}
	}
	
	// "원본 크기" 그대로 가져오되 onLoadFinish를 통해 전달한다.
	public static RequestManager loadImage(Context context, String imageUrl, final OnLoadListener listener) {
		// Unlike the view overload, an empty URL returns null without calling the listener.
		if (!CommonUtil.isEmpty(imageUrl)) {
			RequestManager manager = Glide.with(context);
			manager.load(imageUrl)
					.asBitmap()
					.into(new SimpleTarget<Bitmap>() {
						@Override
						public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
							if (listener != null) {
								listener.onLoadFinish(resource);
							}
						}

						@Override
						public void onLoadFailed(Exception e, Drawable errorDrawable) {
							if (listener != null) {
								listener.onLoadFinish(null);
							}
						}
					});
			
			return manager;
		} else {
			return null;
		}
	}

	// Cache를 사용하여 Bitmap을 가져온 다음 setImageBitmap을 통해 설정한다.
	public static RequestManager loadImage(final String imageUrl, final ImageView imageView) {
		// Cancels the view's earlier load, whose request the tag below would otherwise untrack.
		Glide.clear(imageView);
		imageView.setTag(null);
		// Blanks the current picture right away so the previous image is not shown while the new
		// one loads.
		imageView.setImageBitmap(null);
		if (!CommonUtil.isEmpty(imageUrl)) {
			imageView.setVisibility(View.VISIBLE);
			
			final RequestManager manager = Glide.with(imageView.getContext());
			imageView.post(new Runnable() {
				@Override
				public void run() {
					manager.load(imageUrl)
							.asBitmap()
							.into(imageView);
				}
			});
			
			return manager;
		} else {
			// Hiding with INVISIBLE keeps the view's space in the layout.
			imageView.setVisibility(View.INVISIBLE);
			return null;
		}
	}
	
	private static void setImageViewWithType(ImageView imageView, Bitmap bitmap, ImageType imageType) {
		// ROUNDED_TYPE builds a new bitmap, and any other value, NORMAL_TYPE included, sets the
		// bitmap unchanged.
		if (imageType == ImageType.CIRCULAR_TYPE) {
			RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(imageView.getContext().getResources(), bitmap);
			drawable.setCircular(true);
			imageView.setImageDrawable(drawable);
		} else if (imageType == ImageType.ROUNDED_TYPE) {
			imageView.setImageBitmap(getRoundedCornerBitmap(bitmap));
		} else {
			imageView.setImageBitmap(bitmap);
		}
	}
	
	/**
	 * Returns a same-size copy with corners rounded at a 25 px radius: a round rect is drawn as a
	 * mask, then SRC_IN draws the source only where the mask is, so the corners stay transparent.
	 * Any exception returns the source bitmap unchanged.
	 */
	private static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
		try {
			int radius = 25;
			Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(output);
			Paint paint = new Paint();
			Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
			RectF rectF = new RectF(rect);
			paint.setAntiAlias(true);
			// Starts from a fully transparent canvas so pixels outside the round rect stay
			// transparent.
			canvas.drawARGB(0, 0, 0, 0);
			// Only this color's full alpha matters, since SRC_IN keeps source pixels wherever the
			// mask is opaque.
			paint.setColor(0xff424242);
			canvas.drawRoundRect(rectF, radius, radius, paint);
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(bitmap, rect, rect, paint);
			return output;
		} catch (Exception e) {
			return bitmap;
		}
	}
}
