package com.brimerio.ghy.bq.carmanager.activity

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.platform.SessionManager
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.R
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.renvenia.common.CarEnergyType
import com.renvenia.common.CodeTemplateKey
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.car.CarRequests
import com.renvenia.commonLibrary.car.ChangeCarRequestModel
import com.renvenia.commonLibrary.car.DriverVehicleLicenseImg
import com.renvenia.commonLibrary.login.LoginRepository
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.TimeUnit

/** The add/edit, details and fleet screens of vehicles against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VehicleScreensTest {
    private lateinit var server: BackendStandIn
    private val phone = "13800138000"

    @Before
    fun start() {
        server = BackendStandIn.start()
        MMKV.initialize(RuntimeEnvironment.getApplication())
        router.ARouterHolder.init(RuntimeEnvironment.getApplication())
        com.brimerio.ghy.bq.BqApp.myApplicationContext = RuntimeEnvironment.getApplication()
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    /** Logs in as [role] and binds one vehicle with [plate]; returns the stand-in's id of it. */
    private fun loginWithCar(role: UserIdentifier, plate: String): String = runBlocking {
        SessionManager.userIdentifier = role
        LoginRepository.requestMessageCaptcha(phone, CodeTemplateKey.DOWNSTREAM_USER)
        LoginRepository.requestDriverLoginWithCode(phone, null, server.state.codes[phone]!!, null, null, null)
        CarRequests.requestAddCar(ChangeCarRequestModel().apply { plateNumber = plate })
        server.state.docs("vehicle").last()["id"].toString().trim('"')
    }

    /** The vehicles of [owner], by default the account signed in ([phone]). */
    private fun cars(owner: String = server.state.accounts[phone]!!.id) = server.state.docs("vehicle").filter { it["_owner"].toString() == "\"$owner\"" }

    private fun waitFor(check: () -> Boolean) {
        bqtest.awaitSoft(0, check)
    }

    private fun toastAfter(click: () -> Unit): String? {
        click()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        return ShadowToast.getTextOfLatestToast()
    }

    /** The seeded driver's diesel 鲁A12345: the edit screen shows its energy type by name and keeps the type picked as its code. */
    @Test
    fun editingAVehicleLoadsItAndRefusesMissingLicenceImagesAndAPlateOutsideTheRule() {
        bqtest.logIn(server, UserIdentifier.DRIVER, "13800000000")
        val id = "801"
        val intent = Intent(RuntimeEnvironment.getApplication(), AddCarActivity::class.java)
            .putExtra("id", id).putExtra("type", "changeCar")
        val activity = Robolectric.buildActivity(AddCarActivity::class.java, intent).setup().get()
        val plate = activity.findViewById<android.view.View>(R.id.carNumLl).findViewById<EditText>(R.id.desContent)
        waitFor { plate.text.toString() == "鲁A12345" }
        assertEquals("鲁A12345", plate.text.toString())
        assertEquals("编辑车辆", activity.findViewById<TextView>(R.id.ui_toolbar_title_tv).text.toString())
        val back = activity.findViewById<ImageView>(R.id.ui_toolbar_back_iv) // the toolbar's back arrow is big enough to see and tap
        assertTrue(back.width >= 24 * back.resources.displayMetrics.density && back.height >= 24 * back.resources.displayMetrics.density)
        val energy = activity.findViewById<android.view.View>(R.id.energyType).findViewById<EditText>(R.id.desContent)
        assertEquals("柴油", energy.text.toString())
        energy.performClick()
        val shown = popList(activity).let { list -> (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.contentTv) } }
        assertEquals(listOf("柴油", "天然气", "新能源", "汽油"), shown.map { it.text.toString() })
        assertEquals(listOf("柴油"), shown.filter { it.currentTextColor == Color.parseColor("#FF751A") }.map { it.text.toString() }) // preselected
        pick(activity, "天然气")
        assertEquals("天然气", energy.text.toString())
        assertEquals(3, activity.carDetailModel.driverVehicleLicenseBackVO?.energyType?.value)

        val commit = activity.findViewById<TextView>(R.id.commitTv)
        assertEquals("请上传行驶证正面图片", toastAfter { commit.performClick() })
        activity.carDetailModel.driverVehicleLicenseImgFrontVO = DriverVehicleLicenseImg().apply { filePath = "/f.jpg" }
        assertEquals("请上传行驶证反面图片", toastAfter { commit.performClick() })
        activity.carDetailModel.driverVehicleLicenseImgBackVO = DriverVehicleLicenseImg().apply { filePath = "/b.jpg" }
        // The plate rule is a regex the code hides (empty), so every plate fails it.
        assertEquals("车牌号不符合规则，请修改", toastAfter { commit.performClick() })
        // the submit those checks lead to (car/vehicleModifyVehicle) changes the car loaded, which its vehicleId names
        activity.carDetailModel.vehicleBoardCategoryVal = "平板"
        activity.requestSubmitFrom()
        waitFor { cars("u1").any { it["vehicleBoardCategoryVal"].toString() == "\"平板\"" } }
        assertEquals(listOf("$id 平板 3"), cars("u1").map {
            "${it["vehicleId"]} ${it["vehicleBoardCategoryVal"]} ${(it["driverVehicleLicenseBackVO"] as JsonObject)["energyType"]}".replace("\"", "") })
    }

    /** Licence photos picked on the add-car screen are read (car/ocrVehicleBack names its file in a header line of the
     *  part): the front's plate, then the energy type and total mass the back carries fill the form. */
    @Test
    fun pickedLicencePhotosFillThePlateTheEnergyTypeAndTotalMass() {
        bqtest.logIn(server, UserIdentifier.DRIVER, phone)
        val activity = Robolectric.buildActivity(AddCarActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) // the selector ignores taps within 600 ms of boot
        fun pickPhoto(slot: android.view.View, vararg fields: Pair<String, String>) {
            slot.performClick()
            ShadowLooper.idleMainLooper()
            activity.window.decorView.findViewById<android.view.View>(R.id.albumTv).performClick()
            SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { path = bqtest.photo(*fields) }))
        }
        pickPhoto(activity.mBinding.driverLicenseFront.root, "plateNumber" to "鲁B54321", "engineNumber" to "E2026", "vehicleType" to "重型半挂牵引车")
        waitFor { activity.carDetailModel.plateNumber == "鲁B54321" }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        pickPhoto(activity.mBinding.driverLicenseBack.rootView, "plateNumber" to "鲁B54321", "fuelType" to "柴油", "totalMassWeight" to "25000kg")
        val mass = activity.mBinding.allQualityLl.desContent
        waitFor { mass.text.isNotEmpty() }
        assertEquals("25000", mass.text.toString())
        assertEquals(CarEnergyType.DIESEL, activity.carDetailModel.driverVehicleLicenseBackVO?.energyType)
        assertEquals("柴油", activity.mBinding.energyType.desContent.text.toString())
    }

    /** The list of the picker pop shown last (model, length or energy), laid out once it has rows. */
    private fun popList(activity: android.app.Activity): RecyclerView {
        lateinit var list: RecyclerView
        waitFor { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            (bqtest.topPop(activity).findViewById<RecyclerView?>(R.id.contentRv)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 })?.also { list = it } != null }
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        return list
    }

    /** Taps [name] in the picker pop shown last and confirms it. */
    private fun pick(activity: android.app.Activity, name: String) {
        val list = popList(activity)
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.contentTv).text.toString() == name }.performClick()
        bqtest.topPop(activity).findViewById<TextView>(R.id.confirmTv).performClick()
    }

    @Test
    fun vehicleDetailsShowThePlateAskForAModelAndUnbindRemovesTheVehicle() {
        val id = loginWithCar(UserIdentifier.DRIVER, "鲁B54321")
        // the platform marks its licence due (licenseExpiredStatus 1): 编辑 changes the model and length on the details screen
        val cars = server.state.docs("vehicle")
        cars[cars.lastIndex] = JsonObject(cars.last() + ("licenseExpiredStatus" to JsonPrimitive(1)))
        val intent = Intent(RuntimeEnvironment.getApplication(), CarDetailsActivity::class.java).putExtra("id", id)
        val activity = Robolectric.buildActivity(CarDetailsActivity::class.java, intent).setup().get()
        val plate = activity.findViewById<TextView>(R.id.carNumTv)
        waitFor { plate.text.toString() == "鲁B54321" }
        assertEquals("鲁B54321", plate.text.toString())
        assertEquals("请先选择车型", toastAfter { activity.findViewById<TextView>(R.id.saveTv).performClick() })

        activity.findViewById<TextView>(R.id.editorTv).performClick()
        activity.findViewById<android.view.View>(R.id.selectCarModelLayout).performClick()
        pick(activity, "高栏")
        activity.findViewById<android.view.View>(R.id.selectCarLengthLayout).performClick()
        pick(activity, "13米")
        activity.findViewById<TextView>(R.id.saveTv).performClick()
        // saved on the car shown: the details read it back, its plate and the model and length chosen
        bqtest.await { activity.carDetailModel?.vehicleBoardCategoryVal == "高栏" }
        assertEquals(listOf("鲁B54321", "高栏", "13米"), listOf(R.id.carNumTv, R.id.carModelTv, R.id.carLengthTv).map { activity.findViewById<TextView>(it).text.toString() })
        assertEquals(1, cars().size)

        activity.findViewById<TextView>(R.id.confirm).performClick()
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        val pop = activity.window.decorView.rootView.findViewById<TextView>(R.id.okTv)
            ?: error("no confirm pop")
        pop.performClick()
        waitFor { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertTrue(server.state.docs("vehicle").none { it["plateNumber"].toString().contains("鲁B54321") })
    }

    /** The fleet screen (its BqTitleView reads app:leftIcon and its title) lists the captain's vehicles, a row each. */
    @Test
    fun captainFleetListsTheCaptainsVehicles() {
        loginWithCar(UserIdentifier.CAPTAIN, "鲁C11111")
        runBlocking { CarRequests.requestAddCar(ChangeCarRequestModel().apply { plateNumber = "鲁C22222" }) }
        val activity = Robolectric.buildActivity(CaptainCarManagerActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.data_rv)
        waitFor { list.childCount == 2 }
        val plates = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.carNumTv).text.toString() }
        assertEquals(setOf("鲁C11111", "鲁C22222"), plates.toSet())
        assertTrue(activity.findViewById<ImageView>(R.id.backIv).drawable != null)
        assertEquals("车辆管理", activity.findViewById<TextView>(R.id.titleTv).text.toString())
    }

    /** Loading more on the fleet screen appends page 2 (the captain's 11th vehicle) under page 1. */
    @Test
    fun captainFleetLoadMoreAppendsTheNextPage() {
        loginWithCar(UserIdentifier.CAPTAIN, "鲁C10000")
        runBlocking { (0..9).forEach { CarRequests.requestAddCar(ChangeCarRequestModel().apply { plateNumber = "鲁D1000$it" }) } }
        val activity = Robolectric.buildActivity(CaptainCarManagerActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.data_rv)
        waitFor { list.adapter!!.itemCount == 10 }
        activity.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.smr_layout).autoLoadMore()
        bqtest.awaitSoft(50) { list.adapter!!.itemCount == 11 }
        assertEquals(11, list.adapter!!.itemCount)
    }

    /** A later page that came back empty (a vehicle was unbound meanwhile) keeps the fleet's first page on screen. */
    @Test
    fun captainFleetKeepsItsRowsWhenTheNextPageIsEmpty() {
        loginWithCar(UserIdentifier.CAPTAIN, "鲁C10000")
        runBlocking { (0..9).forEach { CarRequests.requestAddCar(ChangeCarRequestModel().apply { plateNumber = "鲁D1000$it" }) } }
        val activity = Robolectric.buildActivity(CaptainCarManagerActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.data_rv)
        waitFor { list.adapter!!.itemCount == 10 }
        server.state.docs("vehicle").remove(cars().last())
        val smr = activity.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.smr_layout)
        smr.autoLoadMore()
        bqtest.awaitSoft(50) { smr.state != com.scwang.smart.refresh.layout.constant.RefreshState.None }
        bqtest.awaitSoft(50) { smr.state == com.scwang.smart.refresh.layout.constant.RefreshState.None }
        assertEquals(android.view.View.VISIBLE, list.visibility)
        assertEquals(10, list.adapter!!.itemCount)
    }
}
