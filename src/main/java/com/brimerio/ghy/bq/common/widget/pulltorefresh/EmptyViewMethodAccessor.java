package com.brimerio.ghy.bq.common.widget.pulltorefresh;

import android.view.View;

/**
 * This interface is the contract which the {@link InternalListView} uses to
 * communicate with its wrapper PullToRefreshBase.
 */
public interface EmptyViewMethodAccessor {

	/**
	 * Sets the Empty View.
	 * 
	 * @param emptyView
	 *            - View to set as Empty View
	 */
	public void setEmptyView(View emptyView);

	/**
	 * Allows PullToRefreshBase to call its internal
	 * {@link android.widget.AbsListView#setEmptyView(View)} method
	 */
	public void setEmptyViewInternal(View emptyView);
}
