package com.brimerio.ghy.bq.oilcardlist.activity

import bqtest.PlaceGeocoder
import bqtest.await
import bqtest.clickGap
import bqtest.giveFix
import bqtest.logIn
import bqtest.topPop
import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.oilcardlist.pop.ConditionPop
import com.renvenia.common.UserIdentifier
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import com.brimerio.ghy.bq.BqApp
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import router.ARouterHolder

/** The station list loads the stand-in's stations within its distance of the platform's location fix (under the
 *  caller's 可用优惠配额 and 账单金额); a searched name is kept in the history and the conditions open from 筛选; no fix shows the
 *  no-location view; GPS off is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [PlaceGeocoder::class])
class OilCardListManagementActivityTest {
    private lateinit var server: BackendStandIn
    private val phone = "13800000000"

    @Before
    fun start() = runBlocking {
        server = BackendStandIn.start()
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        BqApp.myApplicationContext = app
        ARouterHolder.init(app)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        logIn(server, UserIdentifier.DRIVER, phone)
        Unit
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    private fun idle() = repeat(20) { Thread.sleep(50); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

    private fun gps(on: Boolean) {
        val lm = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setLocationEnabled(on)
    }

    @Test
    fun aLocationFixListsTheStations() {
        giveFix(36.6, 117.0, "山东省", "济南市", "历下区", "经十路1号")
        val activity = Robolectric.buildActivity(OilCardListManagementActivity::class.java).setup().get()
        await(100) { activity.mBinding.dataRv.adapter!!.itemCount > 0 }
        val rv = activity.findViewById<RecyclerView>(R.id.data_rv)
        assertEquals(2, rv.adapter!!.itemCount) // st1 and st3 in Jinan; st2, in Taiyuan, is past the list's 50 km
        assertEquals(View.VISIBLE, rv.visibility)
        assertEquals("山东省济南市历下区经十路1号", activity.mBinding.currentLocationTextTv.text.toString())
        assertEquals("2000.00", activity.mBinding.renveniaPriceNumberTv.text.toString()) // 可用优惠配额: the seeded quota
        assertEquals("0.00", activity.mBinding.pendingSettlementNumberTv.text.toString()) // 账单金额: no fuelling yet
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920) // the first station, st1, is about 9.8 km from the fix
        assertEquals("9.8公里", rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.oil_station_navigation_kilometer_tv).text.toString())
        // a first visit: 筛选 opens the conditions the list starts from
        activity.mBinding.conditionSelectTv.performClick()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        await { content.getChildAt(content.childCount - 1) is ConditionPop }
    }

    private fun RecyclerView.text(position: Int, id: Int): String {
        measure(0, 0); layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()
    }

    /** A name searched narrows the list and shows in the history; 筛选 opens the conditions the list was last loaded with, and a
     *  nearer distance chosen there reloads the list without the search and without the farther station; the name is deleted from the history. */
    @Test
    fun aSearchedNameIsKeptAndTheConditionsReloadTheList() {
        giveFix(36.6, 117.0, "山东省", "济南市", "历下区", "经十路1号")
        val activity = Robolectric.buildActivity(OilCardListManagementActivity::class.java).setup().get()
        val list = activity.mBinding.dataRv
        val history = activity.mBinding.oilSearchHistoryRv
        await { list.adapter!!.itemCount == 2 }
        activity.mBinding.searchEt.setText("壳牌")
        activity.mBinding.searchTv.performClick()
        await { list.adapter!!.itemCount == 1 && history.adapter!!.itemCount == 1 }
        assertEquals("壳牌济南长清加油站", list.text(0, R.id.oil_station_name_tv)) // about 23 km away

        clickGap()
        activity.mBinding.conditionSelectTv.performClick()
        await { topPop(activity) is ConditionPop }
        val pop = topPop(activity)
        await { pop.findViewById<TextView>(R.id.oil_station_distance_text_tv).text.toString() == "50km" }
        pop.findViewById<SeekBar>(R.id.oil_station_distance_seekBar).progress = 20
        clickGap()
        pop.findViewById<View>(R.id.ok_tv).performClick()
        await { activity.mBinding.conditionKilometerTv.text.toString() == "20km" && list.adapter!!.itemCount == 1 &&
            list.text(0, R.id.oil_station_name_tv) == "中石化济南历下加油站" }
        clickGap()

        activity.mBinding.searchEt.performClick()
        assertEquals(View.VISIBLE, activity.mBinding.oilSearchHistoryView.visibility)
        assertEquals("壳牌", history.text(0, R.id.item_text_tv))
        history.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.clear_iv).performClick()
        await { history.adapter!!.itemCount == 0 }
    }

    /** 筛选's 品牌 offers the seeded brands; 壳牌 picked there reloads the list with its station only, and 筛选 offers them again. */
    @Test
    fun aBrandPickedIn筛选ListsItsStationsOnly() {
        giveFix(36.6, 117.0, "山东省", "济南市", "历下区", "经十路1号")
        val activity = Robolectric.buildActivity(OilCardListManagementActivity::class.java).setup().get()
        val list = activity.mBinding.dataRv
        await { list.adapter!!.itemCount == 2 }
        clickGap()
        activity.mBinding.conditionSelectTv.performClick()
        await { topPop(activity) is ConditionPop }
        val pop = topPop(activity)
        val brands = pop.findViewById<RecyclerView>(R.id.oil_brand_rv)
        await { brands.adapter!!.itemCount == 4 }
        assertEquals(listOf("全部", "中石化", "中石油", "壳牌"), (0 until 4).map { brands.text(it, R.id.item_text_tv) })
        brands.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        clickGap()
        pop.findViewById<View>(R.id.ok_tv).performClick()
        await { list.adapter!!.itemCount == 1 && list.text(0, R.id.oil_station_name_tv) == "壳牌济南长清加油站" }
        clickGap() // 筛选 again offers the brands as oil/fuelStationBrand lists them
        activity.mBinding.conditionSelectTv.performClick()
        await { topPop(activity).let { it is ConditionPop && it !== pop } }
        val again = topPop(activity).findViewById<RecyclerView>(R.id.oil_brand_rv)
        await { again.adapter!!.itemCount == 4 && again.text(3, R.id.item_text_tv) == "壳牌" }
    }

    @Test
    fun noFixShowsTheNoLocationView() {
        gps(true)
        val activity = Robolectric.buildActivity(OilCardListManagementActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS)
        idle()
        assertEquals(View.VISIBLE, activity.mBinding.noLocationView.visibility)
        assertEquals(View.GONE, activity.mBinding.listView.visibility)
    }

    @Test
    fun gpsOffIsRefused() {
        gps(false)
        Robolectric.buildActivity(OilCardListManagementActivity::class.java).setup()
        idle()
        assertEquals("GPS服务未开启，请开启GPS服务后重试。", ShadowToast.getTextOfLatestToast())
    }
}
