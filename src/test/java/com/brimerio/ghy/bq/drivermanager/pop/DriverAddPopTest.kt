package com.brimerio.ghy.bq.drivermanager.pop

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.lxj.xpopup.XPopup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DriverAddPopTest {
    /** Adding a driver needs a name and a well-formed ID card number. */
    @Test
    fun refusesMissingNameAndBadIdThenPassesAValidOne() {
        com.brimerio.ghy.bq.BqApp.myApplicationContext = org.robolectric.RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val added = mutableListOf<Pair<String, String>>()
        val pop = DriverAddPop(activity)
        pop.setOnItemClick(object : DriverAddPop.DriverAddListener {
            override fun onItemClick(name: String, idCard: String) { added.add(name to idCard) }
        })
        XPopup.Builder(activity).asCustom(pop).show()
        ShadowLooper.idleMainLooper()
        val ok = pop.findViewById<TextView>(R.id.ok_tv)
        ok.performClick()
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals("请输入司机姓名", ShadowToast.getTextOfLatestToast())
        pop.findViewById<EditText>(R.id.driver_name_et).setText("张三")
        pop.findViewById<EditText>(R.id.driver_card_id_et).setText("12345")
        ok.performClick()
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals("请输入正确身份证", ShadowToast.getTextOfLatestToast())
        pop.findViewById<EditText>(R.id.driver_card_id_et).setText("110101199003071234")
        ok.performClick()
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(listOf("张三" to "110101199003071234"), added)
    }
}
