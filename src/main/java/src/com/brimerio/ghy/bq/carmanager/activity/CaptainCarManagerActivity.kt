/*
 * Shows the captain's bound cars as a paged list with pull-to-refresh and load-more. Every page
 * request is posted to a LiveData that the activity observes, so resume, refresh and load-more all
 * reach loadCars by the same path. The success and failure handlers both stop the refresh and
 * load-more spinners. Loaded pages build up in a local list, and the hasNextPage flag from the
 * last result decides whether load-more asks for another page.
 */
package com.brimerio.ghy.bq.carmanager.activity

import adapter.CarListAdapter
import android.view.View
import androidx.core.view.WindowCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.car.CarInfo
import com.renvenia.commonLibrary.car.CarService
import com.renvenia.commonLibrary.common.PageData
import com.renvenia.commonLibrary.common.PageRequest
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.databinding.ActivityCaptainCarManagerBinding
import com.brimerio.ghy.bq.router.path.openAddCarActivityForResult
import com.brimerio.ghy.bq.router.path.openCarDetailsActivityForResult
import com.brimerio.ghy.bq.utils.checkAuthorized
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.show
import com.scwang.smart.refresh.layout.api.RefreshLayout

@Route(path = "/carManager/captainCarManager")
class CaptainCarManagerActivity : BaseActivityWithBinding<ActivityCaptainCarManagerBinding>() {

    /**
     * The same request code is passed to both the add-car and details screens.
     */
    private val requestCode = 1

    private val adapter = CarListAdapter().apply {
        setOnItemClickListener { onCarItemClick(it) }
    }

    /**
     * The value's pageNum is read back by onLoadMore and onCarListLoaded to tell a first page from
     * a later one.
     */
    private val pageRequest = MutableLiveData<PageRequest>()

    private var hasNextPage = true

    private val cars = mutableListOf<CarInfo>()

    override fun operationView() {
        super.operationView()
        WindowCompat.setDecorFitsSystemWindows(window, false)
        mBinding.titleView.setOnLeftIconListener { onLeftIconClick() }
        mBinding.dataRv.run {
            adapter = this@CaptainCarManagerActivity.adapter
            layoutManager = LinearLayoutManager(this@CaptainCarManagerActivity)
        }
        mBinding.confirm.setOnClickListener { onConfirmClick(it) }
        mBinding.smrLayout.setOnRefreshListener { onRefresh(it) }
        mBinding.smrLayout.setOnLoadMoreListener { onLoadMore(it) }
    }

    override fun operationAction() {
        super.operationAction()
        // Each posted request leads to one loadCars call while the observer is active.
        pageRequest.observe(this) { loadCars(it) }
    }

    override fun onResume() {
        super.onResume()
        // Posting page 1 on every resume reloads from the top, for example after returning from
        // the add or details screen; unlike onRefresh, this does not reset hasNextPage.
        pageRequest.postValue(PageRequest(1, 10, 0))
    }

    private fun onLeftIconClick() {
        finish()
    }

    private fun onConfirmClick(view: View) {
        checkAuthorized {
            openAddCar()
        }
    }

    private fun openAddCar() {
        openAddCarActivityForResult(this, code = requestCode, from = "addCar")
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        hasNextPage = true
        pageRequest.postValue(PageRequest(1, 10, 0))
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        if (hasNextPage) {
            // For example, after page 2 has loaded, pageNum is 2, so page 3 is posted; the page
            // size stays at 10.
            pageRequest.postValue(PageRequest((pageRequest.value?.pageNum ?: 1) + 1, 10, 0))
        } else {
            // No request is sent here, so the spinner has to be stopped directly or it would keep
            // spinning.
            mBinding.smrLayout.finishLoadMore()
        }
    }

    private fun onCarListLoaded(result: PageData<CarInfo>) {
        mBinding.smrLayout.run {
            finishRefresh()
            finishLoadMore()
        }
        // A null or empty first page hides the list and shows the empty view, leaving the adapter's
        // old data in place but unseen; an empty later page keeps the rows already loaded.
        if (result.list?.toMutableList().isNullOrEmpty() && (pageRequest.value?.pageNum ?: 1) <= 1) {
            //没有车辆
            mBinding.dataRv.setBackgroundResource(0)
            mBinding.dataRv.gone()
            mBinding.dataEmptyTv.root.show()
        }else{
            // Page 1 replaces the earlier rows, and later pages append to them.
            if ((pageRequest.value?.pageNum ?: 1) <= 1) cars.clear()
            result.list?.let { cars.addAll(it) }
            // The adapter gets a fresh copy, so later additions to cars do not change the
            // adapter's list directly.
            adapter.setData(cars.toMutableList())
            mBinding.dataRv.show()
            mBinding.dataEmptyTv.root.gone()
        }
        // A null hasNextPage counts as false, so load-more stops asking for pages.
        hasNextPage = result.hasNextPage == true
    }

    /**
     * A failure only stops the spinners; the loaded rows and hasNextPage are kept.
     */
    private fun onLoadFailed(exception: BQException) {
        mBinding.smrLayout.run {
            finishRefresh()
            finishLoadMore()
        }
    }

    private fun loadCars(it: PageRequest) {
        // The request emitted by the LiveData is passed to the service unchanged.
        load({ CarService.requestCaptainBoundCarList(it) }, ::onCarListLoaded, ::onLoadFailed, false)
    }

    private fun onCarItemClick(it: CarInfo) {
        // status 1: open the details page, anything else: edit the car
        if (it.status == 1L) {
            openCarDetailsActivityForResult(this, requestCode, it.driverVehicleInfoId, it.isDefault)
        } else {
            openAddCarActivityForResult(this, code = requestCode, id = it.driverVehicleInfoId, from = "changeCar")
        }
    }

}
