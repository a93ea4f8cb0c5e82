/*
 * Shows one image per page, inflating a page view for each entry and loading its URL through
 * GlideUtil. The page view is itself the key returned from instantiateItem, so isViewFromObject
 * compares identity, and destroyItem unbinds the view's drawables before removing it.
 */
package kr.co.lorribex.myasiatv.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import kr.co.lorribex.myasiatv.R;
import kr.co.lorribex.myasiatv.common.BaseActivity;
import kr.co.lorribex.myasiatv.model.ImageData;
import kr.co.lorribex.myasiatv.util.CommonUtil;
import kr.co.lorribex.myasiatv.util.GlideUtil;

public class ViewPagerAdapter extends PagerAdapter {

    private BaseActivity mContext;
    /**
     * Kept by reference, so getCount reflects later changes the caller makes to this list.
     */
    private List<ImageData> mImageDataList;

    public ViewPagerAdapter(BaseActivity context, List<ImageData> imageDataList) {
        mContext = context;
        mImageDataList = imageDataList;
    }

    @Override
    public int getCount() {
        return mImageDataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.advertise_viewpager, container, false);

        ImageView imageView = view.findViewById(R.id.advertise_image);

        // Tablets anchor the image at the start without cropping, while phones fill the page with
        // a center crop.
        if (mContext.getResources().getBoolean(R.bool.isTablet)) {
            imageView.setScaleType(ImageView.ScaleType.FIT_START);
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        String url = mImageDataList.get(position).getImageUrl();
        GlideUtil.loadImage(url, imageView, GlideUtil.ImageType.NORMAL_TYPE, null);

        // The view is inflated with attachToRoot false, so it must be added to the container here
        // before being returned as the page key.
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = ((View) object);
        CommonUtil.unbindDrawables(view);
        container.removeView(view);
    }
}
