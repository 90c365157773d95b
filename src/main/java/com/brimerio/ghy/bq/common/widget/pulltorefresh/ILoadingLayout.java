package com.brimerio.ghy.bq.common.widget.pulltorefresh;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Define an interface for Loading Layouts. Loading Layouts can display
 * information to the User when they Overscroll to refresh
 * 
 */
public interface ILoadingLayout {

	/**
	 * Sets the label displayed while pulling.
	 * 
	 * @param pullLabel
	 *            - Label to display
	 */
	public void setPullLabel(CharSequence pullLabel);

	/**
	 * Sets the label displayed when Refreshing.
	 * 
	 * @param refreshingLabel
	 *            - Label to display
	 */
	public void setRefreshingLabel(CharSequence refreshingLabel);

	/**
	 * Sets the label displayed when released.
	 * 
	 * @param releaseLabel
	 *            - Label to display
	 */
	public void setReleaseLabel(CharSequence releaseLabel);

	/**
	 * Set Loading Drawable
	 * 
	 * @param drawable
	 */
	public void setLoadingDrawable(Drawable drawable);

	/**
	 * Sets the last updated label.
	 */
	public void setLastUpdatedLabel(CharSequence label);

	/**
	 * Applies the given typeface to the layout's labels.
	 */
	public void setTextTypeface(Typeface tf);

}
