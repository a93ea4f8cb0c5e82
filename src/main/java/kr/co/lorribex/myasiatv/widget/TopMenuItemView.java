/*
 * A LinearLayout that inflates a title and an underline view and binds both. setWidth adjusts the
 * title's width after a posted run, once it has been measured. Selection shows the underline and
 * makes the title bold in the main color. Deselection hides the underline and makes the title
 * normal light gray.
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

public class TopMenuItemView extends LinearLayout {
	@BindView(R.id.menu_title)
	TextView mMenuTitle;
	@BindView(R.id.menu_line)
	View mMenuLine;

	public TopMenuItemView(Context context) {
		super(context);

		init();
	}

	public TopMenuItemView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	public TopMenuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		init();
	}

	public TopMenuItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);

		init();
	}

	private void init() {
		View layoutView = inflate(getContext(), R.layout.widget_top_menu_item, this);
		ButterKnife.bind(layoutView);
	}

	public void setTitle(String title) {
		mMenuTitle.setText(title);
	}

	/**
	 * Gives the title at least the requested width, and text measured wider gets its own width
	 * plus 30 dp. For example, a request of 120 with a measured 160 gives 160 plus 30 dp. The cast
	 * requires a FrameLayout parent.
	 */
	public void setWidth(final int width) {
		mMenuTitle.post(new Runnable() {
			@Override
			public void run() {
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mMenuTitle.getLayoutParams();
				if (mMenuTitle.getMeasuredWidth() > width) {
					params.width = mMenuTitle.getMeasuredWidth() + CommonUtil.dpToPx(mMenuTitle.getContext(), 30);
				} else {
					params.width = width;
				}
				mMenuTitle.setLayoutParams(params);
			}
		});
	}

	/**
	 * Does not call super, so only the title and underline change. INVISIBLE keeps the underline's
	 * space, so the item's height does not change with selection.
	 */
	@Override
	public void setSelected(boolean selected) {
		if (selected) {
			mMenuTitle.setTypeface(null, Typeface.BOLD);
			mMenuTitle.setTextColor(getResources().getColor(R.color.color_main_color));
			mMenuLine.setVisibility(View.VISIBLE);
		} else {
			mMenuTitle.setTypeface(null, Typeface.NORMAL);
			mMenuTitle.setTextColor(getResources().getColor(R.color.color_light_gray));
			mMenuLine.setVisibility(INVISIBLE);
		}
	}
}
