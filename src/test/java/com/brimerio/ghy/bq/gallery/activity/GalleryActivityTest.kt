package com.brimerio.ghy.bq.gallery.activity

import android.content.Intent
import android.widget.TextView
import com.brimerio.ghy.bq.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import router.ARouterHolder

/** The photo viewer opens the routed items at the given index; with no items it closes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GalleryActivityTest {
    @Before
    fun init() = ARouterHolder.init(RuntimeEnvironment.getApplication())

    private fun open(items: String?) = Robolectric.buildActivity(GalleryActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), GalleryActivity::class.java)
            .putExtra("items", items).putExtra("index", 1)).setup().get()

    @Test
    fun opensAtTheRoutedIndex() {
        val activity = open("""["a.png","b.png","c.png"]""")
        assertEquals("2/3", activity.findViewById<TextView>(R.id.indexTv).text.toString())
    }

    @Test
    fun closesWithNoItems() {
        assertTrue(open(null).isFinishing)
    }
}
