package com.brimerio.ghy.bq.common.widget.pulltorefresh

import android.app.Application
import android.view.View
import android.widget.ArrayAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InternalListViewTest {
    @Test
    fun theLoadMoreFooterIsInTheListAndShowsWhenAsked() {
        val app = RuntimeEnvironment.getApplication()
        val list = InternalListView(app, Robolectric.buildAttributeSet().build())
        list.adapter = ArrayAdapter(app, android.R.layout.simple_list_item_1, listOf("a", "b"))
        assertEquals(1, list.footerViewsCount)
        list.showMoreView()
        val footer = list.adapter.getView(2, null, list)
        assertEquals(View.VISIBLE, footer.visibility)
        list.hideMoreView()
        assertEquals(View.GONE, footer.visibility)
    }
}
