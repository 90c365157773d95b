/*
 * A tab label view that inflates tab_indicator into itself and exposes setters for its icon and
 * text, plus direct access to a third text view.
 */
package com.brimerio.ghy.bq.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;

public class TabIndicator extends RelativeLayout{
	private ImageView tv_icon;
	private TextView tv_text;
	private TextView tv_msgnum;
	public TabIndicator(Context context) {
		this(context, null);
	}
	
	public TabIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		View.inflate(context, R.layout.tab_indicator  , this);
		tv_icon = (ImageView) (this.findViewById(R.id.tv_icon));
		tv_text = (TextView) this.findViewById(R.id.tv_text);
		tv_msgnum = (TextView) this.findViewById(R.id.tv_msgnum);
	}
	/**
	 * Sets the icon from a drawable resource id and the label in one call.
	 */
	public void setMyText(int iconValue, String textValue) {
		tv_icon.setImageResource(iconValue);
		tv_text.setText(textValue);
	}
	public void setMyText(Drawable drawable, String textValue) {
		tv_icon.setImageDrawable(drawable);
		tv_text.setText(textValue);
	}
	
	public void setMyIconView(int iconValue) {
		tv_icon.setImageResource(iconValue);
	}
	public void setMyIconView(Drawable drawable){
		tv_icon.setImageDrawable(drawable);
	}

	/**
	 * The argument goes to setTextColor as a packed colour value, so a colour resource id must be
	 * resolved by the caller first.
	 */
	public void setMyColors(int colorsId) {
		tv_text.setTextColor(colorsId);
	}
	
	/**
	 * Hands out the inner view so callers can set its text or visibility directly.
	 */
	public TextView getTv_msgnum() {
		return tv_msgnum;
	}
}
