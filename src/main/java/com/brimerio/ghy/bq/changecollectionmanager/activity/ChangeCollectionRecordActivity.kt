/*
 * Shows a paged list of change records with pull-to-refresh and load-more, and opens a record's
 * details on tap. operationView wires up the toolbar, the refresh layout and the list, and
 * operationData fetches the first page. requestModel and isLoadMore are shared by both gesture
 * listeners and the result handler. Refresh resets to page 1 and load-more raises pageNum. Each
 * response decides whether rows are replaced or appended and whether another page may be
 * requested.
 */
package com.brimerio.ghy.bq.changecollectionmanager.activity

import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.changeCollection.ChangeCollectionClient
import com.renvenia.commonLibrary.common.PageListRequestModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.changecollectionmanager.adapter.ChangeCollectionRecordAdapter
import com.brimerio.ghy.bq.databinding.ActivityChangeCollectionRecordBinding
import com.brimerio.ghy.bq.router.path.openChangeCollectionDetailsActivity
import com.brimerio.ghy.bq.utils.load

@Route(path = "/changeCollection/ChangeCollectionRecord")
class ChangeCollectionRecordActivity : BaseActivityWithBinding<ActivityChangeCollectionRecordBinding>() {
    /** 是否继续加载数据，即数据是否已经全部加载 */
    private var isLoadMore = true
    /** list请求参数 */
    private var requestModel = PageListRequestModel(1, 10, 0)
    private val changeCollectionRecordAdapter by lazy { ChangeCollectionRecordAdapter() }

    /**
     * load takes the request block and a block that receives the list model. The same handler
     * serves both gestures, so both the refresh and the load-more indicators are finished on every
     * response.
     */
    private fun requestListData(requestModel: PageListRequestModel) = load({
        ChangeCollectionClient.requestChangeCollectionRecordList(requestModel)
    }, { listModel ->
        mBinding.smartRl.finishRefresh()
        mBinding.smartRl.finishLoadMore()
        listModel.list?.run {
            // The request's page number, not anything in the response, picks the path: page 1
            // replaces the rows and later pages append. A refresh therefore discards rows loaded
            // from earlier pages.
            if (requestModel.pageNum == 1) {
                changeCollectionRecordAdapter.setData(this)
            } else {
                changeCollectionRecordAdapter.addData(this)
            }
        }
        // A null hasNextPage counts as no more pages. For example, if page 2 returns hasNextPage
        // false, the next pull-up only closes the indicator and sends no request.
        isLoadMore = listModel.hasNextPage == true
    })

    override fun operationData() {
        super.operationData()
        requestListData(requestModel)
    }

    override fun operationView() {
        super.operationView()
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true

        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        mBinding.toolbar.uiToolbarTitleTv.text = "变更记录"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
        mBinding.smartRl.setOnRefreshListener {
            // 下拉刷新时重置pageNum，并重置是否可以继续加载的参数
            isLoadMore = true
            // The new model must be stored back, because load-more increments pageNum from this
            // stored value.
            requestModel = requestModel.copy(pageNum = 1)
            requestListData(requestModel)
        }
        mBinding.smartRl.setOnLoadMoreListener {
            // 上拉加载时增加pageNum，并根据请求结果设置是否可以继续加载的参数
            if (isLoadMore) {
                requestModel = requestModel.copy(pageNum = requestModel.pageNum + 1)
                requestListData(requestModel)
            } else {
                mBinding.smartRl.finishLoadMore()
            }
        }
        mBinding.dataRv.apply {
            adapter = changeCollectionRecordAdapter
            layoutManager = LinearLayoutManager(this@ChangeCollectionRecordActivity)
        }
        changeCollectionRecordAdapter.setOnItemClickListener { itemModel ->
            openChangeCollectionDetailsActivity(itemModel.id.toString())
        }
    }
}
