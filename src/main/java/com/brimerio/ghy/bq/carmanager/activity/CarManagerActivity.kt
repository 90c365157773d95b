/*
 * Car management screen that lists the driver's bound vehicles and lets the user open one, add
 * one, or pick a new default. The list is loaded on every resume and again whenever a launched add
 * or details screen returns RESULT_OK under the shared request code. A boolean LiveData switches
 * the page between browse mode and select mode. Its observer relabels both buttons and toggles
 * selection in the adapter, and the confirm button either submits the chosen default or opens the
 * add-car flow depending on that flag.
 */
package com.brimerio.ghy.bq.carmanager.activity

import android.app.Activity
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.car.CarRequests
import com.renvenia.commonLibrary.kefu.CustomerService
import com.evtabex.regionhub.method.FlutterMethodHandler
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.carmanager.adapter.CarManagerAdapter
import com.brimerio.ghy.bq.databinding.ActivityCarManagerBinding
import com.brimerio.ghy.bq.kefu.QIYUUtils
import com.brimerio.ghy.bq.router.path.openAddCarActivityForResult
import com.brimerio.ghy.bq.router.path.openCarDetailsActivityForResult
import com.brimerio.ghy.bq.utils.checkAuthorized
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import app.carmanager.CarManagerRouter
import app.platform.SessionManager
import tracking.PageTracker
import kotlin.ReplaceWith

/**
 *
 * 车辆管理页
 */
@Route(path = "/carManager/carManager")
class CarManagerActivity : BaseActivityWithBinding<ActivityCarManagerBinding>() {

    /**
     * Single request code shared by every screen launched from here, so onActivityResult cannot
     * tell which screen returned and reloads the list either way.
     */
    private val CARDETAILS_CODE = 0X00001

    private val pagerAdapter: CarManagerAdapter = CarManagerAdapter().apply {
        setOnItemClickListener {
            // A status of exactly 1L opens the details screen with the default flag. Any other
            // status, including null, reopens the add-car screen in "changeCar" mode for that
            // vehicle id.
            if (it.status != 1L) {
                openAddCarActivityForResult(
                    this@CarManagerActivity,
                    CARDETAILS_CODE,
                    it.driverVehicleInfoId,
                    "changeCar"
                )
            } else {
                openCarDetailsActivityForResult(
                    this@CarManagerActivity,
                    CARDETAILS_CODE,
                    it.driverVehicleInfoId,
                    it.isDefault,
                )
            }
        }
    }


    /**
     * True while the user is choosing a new default car. It starts false and is only ever assigned
     * booleans.
     */
    private var isSelectStatusLv: MutableLiveData<Boolean> = MutableLiveData(false)

    override fun finish() {
        // Runs on every exit through finish(), including the toolbar back arrow, before the
        // activity is torn down.
        FlutterMethodHandler.consumeHurryUpTriggerChangeDefaultCarResult()
        super.finish()
    }


    @Deprecated(
        "Deprecated in Java",
        ReplaceWith(
            "super.onActivityResult(requestCode, resultCode, data)",
            "com.brimerio.ghy.bq.base.BaseActivityWithBinding"
        )
    )
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with other request codes, or without RESULT_OK, leave the list unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == CARDETAILS_CODE) {
            requestDriverBoundCarList()
        }
    }

    override fun onResume() {
        super.onResume()
        operationData()
    }

    override fun operationAction() {
        super.operationAction()
        mBinding.changeStatus.setOnClickListener {
            PageTracker.logEvent("carManagerPage_change_car_button_click")
            // Flips the mode. The `!!` holds because the LiveData is created with false and never
            // set to null.
            isSelectStatusLv.value = isSelectStatusLv.value!!.not()
        }
        // Observing with this activity as owner ties updates to its lifecycle, so later flips
        // re-render the buttons and the adapter together.
        isSelectStatusLv.observe(this) {
            if (it) {
                mBinding.changeStatus.text = "取消切换"
                pagerAdapter.setIsSelect(true)
                mBinding.confirm.text = "确认"
            } else {
                mBinding.changeStatus.text = "切换默认"
                pagerAdapter.setIsSelect(false)
                mBinding.confirm.text = "+ 添加车辆"
            }
        }
        mBinding.confirm.setOnClickListener {
            PageTracker.logEvent("carManagerPage_add_car_button_click")
            // In select mode the button confirms a choice. Otherwise it starts adding a car behind
            // checkAuthorized.
            if (isSelectStatusLv.value == true) {
                val selectItemModel = pagerAdapter.getSelectItemModel()
                if (selectItemModel != null) {
                    // Null ids are sent as empty strings rather than blocking the request.
                    requestChangeDefaultCar(
                        selectItemModel.driverVehicleInfoId ?: "",
                        selectItemModel.vehicleId ?: ""
                    )
                } else {
                    // Nothing has been selected in the adapter yet, so no request is made and
                    // select mode stays on.
                    toast("暂无选择车辆")
                }
            } else {
                checkAuthorized {
                    // When CarManagerRouter.isShowJump is true, the mode argument is an empty
                    // string instead of "addCar".
                    openAddCarActivityForResult(
                        this,
                        CARDETAILS_CODE,
                        null,
                        if (CarManagerRouter.isShowJump) "" else "addCar"
                    )
                }
            }
        }
    }

    override fun operationData() {
        super.operationData()
        requestDriverBoundCarList()
    }

    override fun operationView() {
        super.operationView()
        //开启 edgeToEdge
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // The status bar is made fully transparent with dark icons, because content is drawn
        // beneath it after edge-to-edge is enabled.
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
        }
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        if (SessionManager.customServiceShowStatus) {
            mBinding.trackView.show()
        } else {
            mBinding.trackView.gone()
        }
        mBinding.trackView.setOnClickListener {
            // Fetches the templates for type "4" and passes the result to QIYUUtils.show.
            load({
                CustomerService.requestGetServiceTemplates("4")
            }, {
                QIYUUtils.show(this, it)
            })
        }
        mBinding.toolbar.uiToolbarTitleTv.text = "车辆管理"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
        mBinding.carRv.apply {
            adapter = pagerAdapter
            layoutManager = LinearLayoutManager(this@CarManagerActivity)
        }
    }


    /**
     * Both requests run in the same load block, and only the refreshed car list reaches the
     * success callback. Afterwards, select mode is cleared in both the adapter and the LiveData.
     */
    private fun requestChangeDefaultCar(id: String, defaultVehicleId: String) {
        load({
            CarRequests.requestChangeDefaultCar(id, defaultVehicleId)
            CarRequests.requestDriverBoundCarList()
        }, {
            pagerAdapter.setData(it.vehicleList?.toMutableList())
            pagerAdapter.setIsSelect(false)
            isSelectStatusLv.value = false
        })
    }

    private fun requestDriverBoundCarList() {
        load({
            CarRequests.requestDriverBoundCarList()
        }, {
            val mutableList = it.vehicleList?.toMutableList()
            // A null or empty list hides the RecyclerView and shows the empty placeholder. At
            // least one vehicle restores the white background and the list.
            if (!mutableList.isNullOrEmpty()) {
                pagerAdapter.setData(mutableList)
                mBinding.carRv.setBackgroundResource(R.drawable.tag_bg_ffffff)
                mBinding.carRv.show()
                mBinding.dataEmptyTv.root.gone()
            } else {
                // Passing 0 removes the background drawable.
                mBinding.carRv.setBackgroundResource(0)
                mBinding.carRv.gone()
                mBinding.dataEmptyTv.root.show()
            }
        })
    }

}
