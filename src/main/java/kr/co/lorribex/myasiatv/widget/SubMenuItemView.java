/*
 * A LinearLayout that inflates one title view, binds it, and then sizes, offsets and styles it on
 * request. setWidth waits for a posted run so the title's measured width can be used. Selection
 * switches the title between bold white and normal light gray.
 */
package kr.co.lorribex.myasiatv.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import kr.co.lorribex.myasiatv.R;
import kr.co.lorribex.myasiatv.util.CommonUtil;

public class SubMenuItemView extends LinearLayout {
	@BindView(R.id.menu_title)
	TextView mMenuTitle;
	
	public SubMenuItemView(Context context) {
		super(context);

		init();
	}

	public SubMenuItemView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	public SubMenuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		init();
	}

	public SubMenuItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		
		init();
	}
	
	private void init() {
		View layoutView = inflate(getContext(), R.layout.widget_sub_menu_item, this);
		ButterKnife.bind(layoutView);
	}
	
	public void setTitle(String title) {
		mMenuTitle.setText(title);
	}
	
	/**
	 * Gives the title at least the requested width, and text measured wider gets its own width
	 * plus 30 dp. For example, a request of 200 with a measured 240 gives 240 plus 30 dp, and a
	 * measured 150 gives 200. The cast requires the title's parent to be a FrameLayout.
	 */
	public void setWidth(final int width, final int leftMargin) {
		// Posted so the title has usually been measured; if it has not, its measured width is 0
		// and the requested width is used.
		mMenuTitle.post(new Runnable() {
			@Override
			public void run() {
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)mMenuTitle.getLayoutParams();
				if (mMenuTitle.getMeasuredWidth() > width) {
					params.width = mMenuTitle.getMeasuredWidth() + CommonUtil.dpToPx(mMenuTitle.getContext(), 30);
				} else {
					params.width = width;
				}
				params.leftMargin = leftMargin;
				mMenuTitle.setLayoutParams(params);
			}
		});
	}
	
	/**
	 * Does not call super, so the view's own selected state stays as it was and only the title's
	 * look changes.
	 */
	@Override
	public void setSelected(boolean selected) {
		if (selected) {
			mMenuTitle.setTypeface(null, Typeface.BOLD);
			mMenuTitle.setTextColor(getResources().getColor(R.color.color_white));
		} else {
			mMenuTitle.setTypeface(null, Typeface.NORMAL);
			mMenuTitle.setTextColor(getResources().getColor(R.color.color_light_gray));
		}
	}
}
