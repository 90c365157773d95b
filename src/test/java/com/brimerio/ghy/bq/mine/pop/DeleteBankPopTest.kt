package com.brimerio.ghy.bq.mine.pop

import android.app.Activity
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.lxj.xpopup.XPopup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeleteBankPopTest {
    /** The delete confirmation answers once, true from OK and false from cancel. */
    @Test
    fun okConfirmsAndCancelDeclines() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val answers = mutableListOf<Boolean>()
        for (id in listOf(R.id.ok_tv, R.id.cancel_tv)) {
            val pop = DeleteBankPop(activity)
            pop.setOnItemClick(object : DeleteBankPop.DeleteBankClickListener {
                override fun onItemClick(isConfirmed: Boolean) { answers.add(isConfirmed) }
            })
            XPopup.Builder(activity).asCustom(pop).show()
            pop.findViewById<TextView>(id).performClick()
        }
        assertEquals(listOf(true, false), answers)
    }
}
