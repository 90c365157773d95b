/*
 * Shows the paged list of cars bound to the captain, with pull-to-refresh and load-more. Each page
 * request is posted into requestLv, and the observer registered in operationAction turns every
 * posted model into one network call through requestCaptainBoundCarList. A response for page 1
 * replaces the adapter contents and later pages append, judged by the pageNum held in requestLv
 * when the response arrives. isLoadMore is shared state: responses set it, refresh resets it and
 * the load-more listener reads it. Item taps and the add button open other screens with
 * CARDETAILS_CODE, and onResume reloads page 1 when the activity comes back.
 */
package com.brimerio.ghy.bq.carmanager.activity

import androidx.core.view.WindowCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.car.CarRequests
import com.renvenia.commonLibrary.common.PageListRequestModel
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.carmanager.adapter.CaptainCarAdapter
import com.brimerio.ghy.bq.databinding.ActivityCaptainCarManagerBinding
import com.brimerio.ghy.bq.router.path.openAddCarActivityForResult
import com.brimerio.ghy.bq.router.path.openCarDetailsActivityForResult
import com.brimerio.ghy.bq.utils.checkAuthorized
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.show

@Route(path = "/carManager/captainCarManager")
class CaptainCarManagerActivity : BaseActivityWithBinding<ActivityCaptainCarManagerBinding>() {

    /**
     * Request code used both for the add/edit screen and for the details screen.
     */
    val CARDETAILS_CODE = 1 //车辆详情Code

    private val captainCarManagerRvAdapter = CaptainCarAdapter().apply {
        setOnItemClickListener {
            // Status 1 opens the read-only details screen; any other status reopens the add screen
            // in "changeCar" mode for that car's id.
            if (it.status != 1L) {
                openAddCarActivityForResult(
                    this@CaptainCarManagerActivity, CARDETAILS_CODE,
                    it.driverVehicleInfoId, "changeCar"
                )
            } else {
                openCarDetailsActivityForResult(
                    this@CaptainCarManagerActivity,
                    CARDETAILS_CODE,
                    it.driverVehicleInfoId, it.isDefault
                )
            }
        }
    }

    private val requestLv = MutableLiveData<PageListRequestModel>()

    /**
     * Set from hasNextPage after each successful response and reset to true on refresh.
     */
    private var isLoadMore = true //是否还有更多数据可加载

    /**
     * 查询船长绑定车辆信息列表
     */
    private fun requestCaptainBoundCarList(request: PageListRequestModel) {
        load({
            CarRequests.requestCaptainBoundCarList(request)
        }, {
            mBinding.apply {
                // Both spinners are stopped whichever gesture started the request.
                smrLayout.finishRefresh()
                smrLayout.finishLoadMore()
                // With pageNum 1 the list replaces the rows, and with pageNum 3 it is appended.
                if (it.list != null && it.list?.toMutableList()?.isNotEmpty() == true) {
                    if (requestLv.value?.pageNum == 1) {
                        captainCarManagerRvAdapter.setData(it.list?.toMutableList())
                    } else {
                        captainCarManagerRvAdapter.addData(it.list)
                    }
                    dataRv.show()
                    dataEmptyTv.root.gone()
                } else if (requestLv.value?.pageNum == 1) {
                    dataRv.setBackgroundResource(0)
                    dataRv.gone()
                    dataEmptyTv.root.show()
                }
                // A null hasNextPage counts as no further pages.
                isLoadMore = it.hasNextPage == true
            }
        }, {
            // On failure only the spinners stop, so the rows and isLoadMore keep their previous
            // state.
            mBinding.apply {
                smrLayout.finishRefresh()
                smrLayout.finishLoadMore()
            }
        }, false)
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads page 1 with page size 10, including the return from the add and
        // details screens.
        requestLv.postValue(PageListRequestModel(1, 10, 0))
    }

    override fun operationAction() {
        super.operationAction()
        // Bound to the activity lifecycle, so posts made before the activity is active are
        // delivered once it becomes active.
        requestLv.observe(this) {
            requestCaptainBoundCarList(it)
        }
    }

    override fun operationView() {
        super.operationView()

        WindowCompat.setDecorFitsSystemWindows(window, false)

        mBinding.apply {

            titleView.setOnLeftIconListener {
                finish()
            }

            dataRv.apply {
                adapter = captainCarManagerRvAdapter
                layoutManager = LinearLayoutManager(this@CaptainCarManagerActivity)
            }

            confirm.setOnClickListener {
                // The add screen opens only inside checkAuthorized, with no car id and in "addCar"
                // mode.
                checkAuthorized {
                    openAddCarActivityForResult(
                        this@CaptainCarManagerActivity, CARDETAILS_CODE,
                        null, "addCar"
                    )
                }
            }

            smrLayout.setOnRefreshListener {
                isLoadMore = true
                requestLv.postValue(PageListRequestModel(1, 10, 0))
            }

            smrLayout.setOnLoadMoreListener {
                if (isLoadMore) {
                    // The next page comes from the last posted model: pageNum 2 posts 3, and a
                    // null value posts 2.
                    requestLv.postValue(PageListRequestModel((requestLv.value?.pageNum ?: 1) + 1, 10, 0))
                } else {
                    // With no more pages, no request is sent, so the load-more animation must be
                    // stopped here.
                    smrLayout.finishLoadMore()
                }
            }
        }
    }
}
