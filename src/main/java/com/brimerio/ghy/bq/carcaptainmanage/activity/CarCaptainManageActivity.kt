/*
 * Shows the captains bound to the current driver in a paged, pull-to-refresh list, and lets the
 * driver add a captain or switch one's dispatch on or off. Every fetch goes through
 * pageListRequestLv: posting a page request triggers its observer, which calls
 * requestBundlingCaptain. That call posts the result to bundlingCaptainModelsLv, whose observer
 * replaces or appends adapter rows depending on the requested page number. Adding a captain runs
 * through the add pop, then face authentication, then the bind request, then a reload from page 1.
 * Toggling a switch asks for confirmation, sends the block request and then refreshes the list.
 */
package com.brimerio.ghy.bq.carcaptainmanage.activity

import androidx.core.view.WindowCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import app.identification.FaceCallbackListener
import app.identification.FaceAuthenticationState
import app.platform.SessionManager
import com.renvenia.commonLibrary.captain.BundlingCaptainModel
import com.renvenia.commonLibrary.captain.CaptainService
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.commonLibrary.common.PageListRequestModel
import com.renvenia.commonLibrary.kefu.CustomerService
import com.renvenia.networkManager.BQException
import com.google.gson.Gson
import com.brimerio.ghy.bq.authentication.entity.AuthenticationFaceExtraEntity
import com.brimerio.ghy.bq.authentication.entity.FaceCallback
import com.brimerio.ghy.bq.authentication.utils.FaceAuthenticationType
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity
import com.brimerio.ghy.bq.carcaptainmanage.adapter.CaptainSwitchAdapter
import com.brimerio.ghy.bq.carcaptainmanage.pop.CarCaptainAddPop
import com.brimerio.ghy.bq.databinding.ActivityCarCaptainManageBinding
import com.brimerio.ghy.bq.kefu.QIYUUtils
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.loadEmpty
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast

@Route(path = "/captainManager/carCaptainManage")
class CarCaptainManageActivity : BaseActivityWithBinding<ActivityCarCaptainManageBinding>() {
    /**
     * The confirmation wording follows the row's blacklistIs flag: a value of 1 gets the text
     * about enabling dispatch, and anything else (including a null row) gets the text about
     * refusing assignments.
     */
    private val carCaptainDataAdapter by lazy {
        CaptainSwitchAdapter().apply {
            setSwitchListener { t, _ ->
                val confirmText = if (t?.blacklistIs == 1) {
                    "确认开启当前车队长派单?"
                } else {
                    "确认拒收当前车队长指派?"
                }
                val baseDoubleConfigEntity = BaseDoubleConfigEntity(
                    "提示",
                    confirmText,
                    leftText = "取消",
                    rightText = "确定",
                    leftColor = "#e6000000",
                    rightColor = "#567b95"
                )
                val pop = BaseDoubleClickPop(this@CarCaptainManageActivity, baseDoubleConfigEntity).apply {
                    setConfirmClick {
                        // Throws if the row or its id is null. On success, autoRefresh fires the
                        // refresh listener, which reloads the list from page 1.
                        requestDriverVehicleCaptainDriverBlackCaptain(t?.id!!) {
                            mBinding.smrLayout.autoRefresh()
                        }
                    }
                }
                pop.defaultShow(this@CarCaptainManageActivity, true, false, isViewMode = false)
            }
        }
    }
    private val bundlingCaptainModelsLv = MutableLiveData<List<BundlingCaptainModel>>()
    /**
     * Besides triggering fetches, its current value tells the list observer whether incoming rows
     * belong to the first page.
     */
    private val pageListRequestLv = MutableLiveData<PageListRequestModel>()
    /**
     * Load-more posts a next-page request only while this is true. Otherwise it just closes the
     * load-more indicator.
     */
    private var isLoadMore = true

    /**
     * 跳转人脸识别
     */
    private fun gotoFace(bundlingCaptainModel: BundlingCaptainModel) {
        // Binding waits until face authentication succeeds. The Gson-serialized extra carries the
        // captain id along with a fixed type value.
        FaceAuthenticationState.gotoAuthentication(
            this,
            FaceAuthenticationType.SingleFace,
            object : FaceCallbackListener {
                override fun success(faceCallback: FaceCallback) {
                    // A captain with a null id is silently skipped.
                    bundlingCaptainModel.id?.let { requestBindingCaptain(it) }
                }

                override fun failAndCancel(error: String) {
                }
            },
            Gson().toJson(AuthenticationFaceExtraEntity().apply {
                this.type = 9
                this.captainId = bundlingCaptainModel.id
            })
        )
    }

    /**
     *  绑定车队长
     */
    fun requestBindingCaptain(captainId: String) {
        load({
            CaptainService.requestBindingCaptain(captainId, "")
        }, {
            toast("添加成功")
            // Resetting to page 1 makes the observer fetch again and replace the adapter data, so
            // the new captain shows up.
            pageListRequestLv.postValue(PageListRequestModel(1, 10, 0))
        })
    }

    /**
     * 获取车队长列表
     */
    private fun requestBundlingCaptain(pageListRequestModel: PageListRequestModel, failCallback: (e: BQException) -> Unit = {}) {
        // Both the success and failure paths close the refresh and load-more indicators so the
        // layout never stays spinning. The failure path then forwards the exception to
        // failCallback, which does nothing by default.
        load({
            CaptainService.requestBundlingCaptain(pageListRequestModel)
        }, { model: ListModel<BundlingCaptainModel> ->
            mBinding.smrLayout.apply {
                finishRefresh()
                finishLoadMore()
            }
            bundlingCaptainModelsLv.postValue(
                model.list
            )
        }, failCallback = {
            mBinding.smrLayout.apply {
                finishRefresh()
                finishLoadMore()
            }
            failCallback(it)
        })
    }

    /**
     * Takes a success callback so the switch dialog can refresh the list only after the server
     * accepts the change.
     */
    fun requestDriverVehicleCaptainDriverBlackCaptain(id: String, successCallback : () -> Unit = {}) {
        loadEmpty({
            CaptainService.requestDriverVehicleCaptainDriverBlackCaptain(id)
        }, successCallback = {
            successCallback()
        })
    }

    private fun showCarCaptainAddPop(){
        val carCaptainAddPop = CarCaptainAddPop(this).apply {
            setOnItemClick(object : CarCaptainAddPop.OnItemClickListener {
                override fun onItemClick(bundlingCaptainModel: BundlingCaptainModel) {
                    gotoFace(bundlingCaptainModel)
                }
            })
        }
        carCaptainAddPop.defaultShow(this, true, false, false, enableDrag = false)
    }


    override fun operationAction() {
        super.operationAction()
        // The customer service entry is shown or hidden once, based on the session flag read at
        // this point.
        if (SessionManager.customServiceShowStatus) {
            mBinding.trackView.show()
        } else {
            mBinding.trackView.gone()
        }
        // 客服
        mBinding.trackView.setOnClickListener {
            load({
                CustomerService.requestGetServiceTemplates("15")
            }, successCallback = {
                QIYUUtils.show(this, it)
            })
        }

        mBinding.titleView.setOnLeftIconListener {
            this.finish()
        }
        // 下拉刷新
        mBinding.smrLayout.setOnRefreshListener {
            isLoadMore = true
            pageListRequestLv.postValue(PageListRequestModel(1, 10, 0))
        }
        // 加载更多
        mBinding.smrLayout.setOnLoadMoreListener {
            if (isLoadMore) {
                // The next page is derived from the last request: if it was page 2, this posts
                // page 3. With no request yet, it posts 1 + 1 = 2.
                pageListRequestLv.postValue(
                    PageListRequestModel(
                        (pageListRequestLv.value?.pageNum ?: 1) + 1, 10, 0
                    )
                )
            } else {
                mBinding.smrLayout.finishLoadMore()
            }
        }
        // 添加车队长
        mBinding.addCaptain.setOnClickListener {
            showCarCaptainAddPop()
        }
        bundlingCaptainModelsLv.observe(this) {
            // The page number is read when the rows are delivered. Page 1 replaces all rows, and
            // any other page appends to them.
            if (pageListRequestLv.value?.pageNum == 1) {
                carCaptainDataAdapter.setData(it)
            } else {
                carCaptainDataAdapter.addData(it)
            }
            // Covers both an empty first page and a null list. The list is hidden and the empty
            // view is shown.
            if (carCaptainDataAdapter.data.isNullOrEmpty()) {
                mBinding.dataRv.setBackgroundResource(0)
                mBinding.dataRv.gone()
                mBinding.dataEmptyTv.root.show()
            } else {
                mBinding.dataRv.show()
                mBinding.dataEmptyTv.root.gone()
            }
        }
        // Every posted request, including a repeated page 1, starts a new fetch. The !! relies on
        // only non-null models ever being posted.
        pageListRequestLv.observe(this) {
            requestBundlingCaptain(it!!)
        }
    }

    override fun operationData() {
        super.operationData()
        // LiveData keeps this value, so the observer registered in operationAction still receives
        // it and starts the first fetch even if it is registered later.
        pageListRequestLv.postValue(PageListRequestModel(1, 10, 0))
    }

    override fun operationView() {
        super.operationView()
        // Lets the content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        mBinding.dataRv.run {
            this.adapter = carCaptainDataAdapter
            this.layoutManager = LinearLayoutManager(this@CarCaptainManageActivity)
        }
    }


}
