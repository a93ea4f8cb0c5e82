/*
 * A LinearLayout that inflates an icon and a label into itself and binds them with ButterKnife.
 * Only the constructor that takes attributes reads the DashboardButton styleable for image, text,
 * icon size, text size and text color. The other constructors only inflate, so the layout's own
 * values stay. Selection recolors the label between two color resources.
 */
package kr.co.lorribex.myasiatv.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import kr.co.lorribex.myasiatv.R;

public class DashboardButton extends LinearLayout {
	@BindView(R.id.dashboard_icon)
	ImageView mIcon;
	@BindView(R.id.dashboard_text)
	AppCompatTextView mText;
	
	public DashboardButton(Context context) {
		super(context);

		init();
	}

	public DashboardButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
		
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DashboardButton);
		// A missing image attribute yields resource id 0.
		mIcon.setImageResource(a.getResourceId(R.styleable.DashboardButton_dashboardImage, 0));
		mText.setText(a.getText(R.styleable.DashboardButton_dashboardText));
		
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIcon.getLayoutParams();
		// The fallback is 40 raw pixels, not 40 dp.
		layoutParams.width = a.getDimensionPixelSize(R.styleable.DashboardButton_dashboardImageWidth, 40);
		layoutParams.height = a.getDimensionPixelSize(R.styleable.DashboardButton_dashboardImageWidth, 40);
		mIcon.setLayoutParams(layoutParams);
		
		// Read as pixels and applied with COMPLEX_UNIT_PX so the size is not scaled a second time;
		// the fallback is 20 px.
		int textSize = a.getDimensionPixelSize(R.styleable.DashboardButton_dashboardTextSize, 20);
		mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		// An absent color gives 0, which is fully transparent.
		int textColor = a.getColor(R.styleable.DashboardButton_dashboardTextColor, 0);
		mText.setTextColor(textColor);
		a.recycle();
	}

	public DashboardButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		init();
	}

	public DashboardButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		
		init();
	}
	
	/**
	 * Inflating with this as the root attaches the layout to this view and returns this, so
	 * binding it fills mIcon and mText. Every constructor calls this before those fields are used.
	 */
	private void init() {
		View layoutView = inflate(getContext(), R.layout.widget_dashboard_button, this);
		ButterKnife.bind(layoutView);
	}
	
	public void setText(int strId) {
		mText.setText(strId);
	}
	
	public void setImage(int imageId) {
		mIcon.setImageResource(imageId);
	}
	
	public void setText(String menuText) {
		mText.setText(menuText);
	}
	
	@Override
	public void setSelected(boolean selected) {
		// Calls super first so the view's selected state is updated before the label color
		// changes.
		super.setSelected(selected);
		if (selected) {
			mText.setTextColor(mText.getContext().getResources().getColor(R.color.color_main_color));
		} else {
			mText.setTextColor(mText.getContext().getResources().getColor(R.color.color_bottom_menu));
		}
	}
}
