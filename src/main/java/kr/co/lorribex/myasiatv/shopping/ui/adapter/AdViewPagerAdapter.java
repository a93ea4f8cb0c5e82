/*
 * Supplies ad images to a RecyclerView pager. Each row inflates the ad layout, loads the item's ad
 * URL into its image through GlideUtil in rounded form, and sends a tap on that image to the
 * OnClickListener given at construction. The constructor keeps the caller's list reference, and
 * both count and binding read it. Changes the caller makes to that list show only after the
 * adapter is notified. An exception during binding is printed, and the row is left as inflated.
 */
package kr.co.lorribex.myasiatv.shopping.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kr.co.lorribex.myasiatv.R;
import kr.co.lorribex.myasiatv.shopping.model.response.AdItem;
import kr.co.lorribex.myasiatv.util.GlideUtil;

public class AdViewPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "AdViewPagerAdapter";

    private Context mContext;
    private List<AdItem> mAdList;
    private OnClickListener mListener;

    public interface OnClickListener {
        void didClickAD(AdItem item);
    }

    public AdViewPagerAdapter(List<AdItem> adList, OnClickListener listener) {
        mAdList = adList;
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent on every view creation. It is only needed for
        // inflation.
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.lb_ad_view, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            AdItem item = mAdList.get(position);

            // The load callback ignores the bitmap. Glide places the image into the view itself,
            // so nothing more happens after the load.
            GlideUtil.loadImage(item.getAdUrl(), ((MyViewHolder)holder).adImageView, GlideUtil.ImageType.ROUNDED_TYPE, new GlideUtil.OnLoadListener() {
                @Override
                public void onLoadFinish(Bitmap bitmap) {

                }
            });

            ((MyViewHolder)holder).adImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Runs later, on tap, outside this bind's try block. It uses the item captured
                    // when the row was last bound.
                    mListener.didClickAD(item);
                }
            });
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mAdList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView adImageView;

        MyViewHolder(View v) {
            super(v);
            adImageView = v.findViewById(R.id.ad_image);
        }
    }
}
