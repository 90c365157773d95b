/*
 * Declares the freight screen view, which has a wait, a receipt and an all tab. Each tab gets its
 * own click listener, record count, money text and text color. The pager takes an adapter, an
 * offscreen page limit, the current page and a page change listener. Counts and money are passed
 * as ready-made strings, so callers format them.
 */
package com.brimerio.ghy.bq.view;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;

public interface IFreightView {

    /** 显示短期消息 */
    void showToastShort(String text);

    void setWaitOnClickListener(View.OnClickListener listener);

    void setReceiptOnClickListener(View.OnClickListener listener);

    void setAllOnClickListener(View.OnClickListener listener);

    void setAdapter(FragmentPagerAdapter adapter);
    void setOffscreenPageLimit(int limit);
    void setCurrentPage(int page);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void startAnimation(Animation animation);

    void setWaitRecordsCount(String count);
    void setReceiptRecordsCount(String count);
    void setAllRecordsCount(String count);

    void setWaitMoney(String money);
    void setReceiptMoney(String money);
    void setAllMoney(String money);

    void setWaitTextColor(int color);
    void setReceiptTextColor(int color);
    void setAllTextColor(int color);
}
