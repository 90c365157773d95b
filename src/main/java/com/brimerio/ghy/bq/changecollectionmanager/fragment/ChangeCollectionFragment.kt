/*
 * Shows a paged list of change-collection entries, lets the user select rows and submits the
 * selected ids for a chosen recipient. A MutableLiveData holding the list request drives loading.
 * operationData posts page 1, refresh and load-more post copies with a new pageNum, and the
 * observer sets which controls are visible by changeType before calling loadRecordList. The
 * allSelected flag is shared by the two select-all toggles, the adapter's item listener and the
 * submit request, and it is reset whenever a page with a list arrives. Submitting runs in order:
 * the change-people button checks that something is selected, recipient info is fetched, the
 * confirm popup opens, and its confirm callback sends the request and reloads page 1.
 */
package com.brimerio.ghy.bq.changecollectionmanager.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvenia.commonLibrary.changeCollection.ChangeCarCaptainModel
import com.renvenia.commonLibrary.changeCollection.ChangeCollectionClient
import com.renvenia.commonLibrary.changeCollection.ChangeCollectionListRequestModel
import com.renvenia.commonLibrary.changeCollection.ChangeCollectionRequestModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseFragmentWithBinding
import com.brimerio.ghy.bq.changecollectionmanager.adapter.ChangeCollectionAdapter
import com.brimerio.ghy.bq.changecollectionmanager.pop.ChangeCollectionConfirmPop
import com.brimerio.ghy.bq.databinding.FragmentChangeCollectionBinding
import com.brimerio.ghy.bq.router.path.openChangeCollectionRecordActivity
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.loadEmpty
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import com.scwang.smart.refresh.layout.api.RefreshLayout

class ChangeCollectionFragment : BaseFragmentWithBinding<FragmentChangeCollectionBinding>() {
    companion object {
        /**
         * The type travels in the fragment arguments under "changeType", and operationIntent reads
         * it back with the same key.
         */
        fun newInstance(changeType: Int): ChangeCollectionFragment {
            val bundle = Bundle()
            bundle.putInt("changeType", changeType)

            val fragment = ChangeCollectionFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private val adapter: ChangeCollectionAdapter by lazy { ChangeCollectionAdapter() }
    /**
     * True only when every row is selected. The toggles flip it, the item listener recomputes it,
     * a loaded page resets it, and the submit request sends it as 1 when true and 2 when false.
     */
    private var allSelected: Boolean = false
    private var changeType: Int? = null
    private lateinit var changeCollectionConfirmPop: ChangeCollectionConfirmPop
    /**
     * Taken from each response. Load-more posts a new page only while this is true.
     */
    private var hasNextPage = true
    /**
     * Holds the current list request. Every post reaches the observer in operationAction, which
     * reloads the list, so paging works by posting copies with a different pageNum.
     */
    private var listLiveData = MutableLiveData<ChangeCollectionListRequestModel>()

    override fun operationView() {
        mBinding.dataRv.let {
            it.adapter = adapter
            it.context?.let { context ->
                it.layoutManager = LinearLayoutManager(context)
            }
        }
        context?.let {
            // The popup is built only when a context is available here. Its confirm callback hands
            // back the recipient info that submitCollectionConfirm turns into the request.
            changeCollectionConfirmPop = ChangeCollectionConfirmPop(it)
            changeCollectionConfirmPop.setConfirmClickListener { model -> submitCollectionConfirm(model) }
        }
    }

    override fun operationIntent() {
        super.operationIntent()
        // getInt gives 0 when arguments exist but lack the key, and null only when there are no
        // arguments.
        changeType = arguments?.getInt("changeType")
    }

    override fun operationData() {
        super.operationData()
        // A missing type falls back to 1. For example, newInstance(2) leads to
        // ChangeCollectionListRequestModel(1, 10, 0, 2), which is page 1 with 10 rows.
        val pageType = changeType ?: 1
        listLiveData.postValue(ChangeCollectionListRequestModel(1, 10, 0, pageType))
    }

    /**
     * @Description: 按钮点击事件
     */
    override fun operationAction() {
        mBinding.smartRl.apply {
            setOnRefreshListener { refreshData(it) }
            setOnLoadMoreListener { loadMoreData(it) }
        }

        mBinding.changeRecord.setOnClickListener { openRecordPage(it) }

        mBinding.changePeople.setOnClickListener { onChangePeopleClick(it) }

        mBinding.allSelectTv.setOnClickListener { toggleAllSelectByText(it) }
        mBinding.allSelectCb.setOnClickListener { toggleAllSelectByIcon(it) }

        // Recomputes allSelected after a row is tapped. With 3 of 3 rows selected it becomes true
        // and shows the selected icon, and with 2 of 3 it becomes false. An empty list counts as
        // all selected because 0 equals 0.
        adapter.setItemSelectClickListener {
            val dataList = adapter.getListData()
            val selectList = dataList.filter { item -> item.selected }
            allSelected = dataList.size == selectList.size
            if (dataList.size == selectList.size) {
                //全选
                mBinding.allSelectCb.setImageResource(R.mipmap.change_collection_select)
            } else {
                //未全选
                mBinding.allSelectCb.setImageResource(R.mipmap.change_collection_unselect)
            }
        }

        // Type 1 shows the select-all and change-people controls with selectable rows. Any other
        // type hides them, keeps only the record entry and shows the hint.
        listLiveData.observe(this, { model ->
            if (model.changeType == 1) {
                mBinding.allSelectCb.show()
                mBinding.allSelectTv.show()
                mBinding.changePeople.show()
                mBinding.changeRecord.show()

                adapter.isShowSelect(true)
                mBinding.hintTv.gone()
            } else {
                mBinding.allSelectCb.gone()
                mBinding.allSelectTv.gone()
                mBinding.changePeople.gone()
                mBinding.changeRecord.show()

                adapter.isShowSelect(false)
                mBinding.hintTv.show()
            }

            loadRecordList(model)  //加载列表数据
        })
    }

    //刷新
    private fun refreshData(refreshLayout: RefreshLayout) {
        hasNextPage = true
        // copy keeps the type and the other fields and only resets the page, so the observer
        // reloads the first page of the same list.
        listLiveData.postValue(listLiveData.value?.copy(pageNum = 1))
    }

    //翻页
    private fun loadMoreData(refreshLayout: RefreshLayout) {
        // With a next page, pageNum 2 becomes 3. Without one, the spinner is stopped and no
        // request is sent.
        if (hasNextPage) {
            listLiveData.postValue(listLiveData.value?.copy(pageNum = (listLiveData.value?.pageNum
                ?: 1) + 1))
        } else {
            mBinding.smartRl.finishLoadMore()
        }
    }

    //**************************************************页面需要的处理*******************************************************//
    //打开换领记录页
    private fun openRecordPage(v: View) {
        openChangeCollectionRecordActivity()
    }

    private fun onChangePeopleClick(v: View) = onSubmitClick()

    /**
     * @Description: 切换全选状态  text点击事件
     */
    private fun toggleAllSelectByText(v: View) {
        allSelected = !allSelected
        mBinding.allSelectCb.setImageResource(if (allSelected) R.mipmap.change_collection_select else R.mipmap.change_collection_unselect)
        adapter.handlerAllSelect(allSelected)
    }

    /**
     * @Description: 切换全选状态  图标点击事件
     */
    private fun toggleAllSelectByIcon(v: View) {
        allSelected = !allSelected
        mBinding.allSelectCb.setImageResource(if (allSelected) R.mipmap.change_collection_select else R.mipmap.change_collection_unselect)
        adapter.handlerAllSelect(allSelected)
    }

    private fun loadRecordList(model: ChangeCollectionListRequestModel) {
        // Both the success and failure paths stop the refresh and load-more spinners, so neither
        // stays running after a request ends.
        load({ ChangeCollectionClient.requestChangeCollectionList(model) }, { data ->
            mBinding.smartRl.finishRefresh()
            mBinding.smartRl.finishLoadMore()

            data.list?.let {
                if (model.pageNum == 1) {
                    // Page 1 replaces the rows and later pages append to them. Select-all is
                    // cleared either way.
                    adapter.setData(it.toMutableList())
                } else {
                    adapter.addData(it.toMutableList())
                }
                allSelected = false
                mBinding.allSelectCb.setImageResource(R.mipmap.change_collection_unselect)
            }
            // A null flag counts as false, so a response without it stops further paging.
            hasNextPage = data.hasNextPage == true
            // Only an empty first page shows the empty view; a null list keeps the list visible with its
            // old rows.
            if (data.list?.isEmpty() == true && model.pageNum == 1) {
                mBinding.dataRv.gone()
                mBinding.dataEmptyTv.root.show()
            } else {
                mBinding.dataRv.show()
                mBinding.dataEmptyTv.root.gone()
            }
        }, {
            // A failed request stops the spinners and shows the empty view only when no rows are shown.
            mBinding.smartRl.finishRefresh()
            mBinding.smartRl.finishLoadMore()
            if (adapter.getListData().isEmpty()) {
                mBinding.dataRv.gone()
                mBinding.dataEmptyTv.root.show()
            }
        }, false)
    }

    private fun submitCollectionConfirm(model: ChangeCarCaptainModel) {
        // Ids of the selected rows go into the request together with the recipient's bank and
        // captain fields from the popup. The last argument is 1 when everything is selected and 2
        // otherwise.
        val selectList = adapter.getListData().filter { it.selected }.map { it.id!! }
        val request = ChangeCollectionRequestModel(model.status!!,
                model.bankCardNumber!!,
                model.bankName!!,
                model.bankAccountName!!,
                model.bankKey!!,
                model.carCaptainId!!,
                selectList,
                if (allSelected) 1 else 2)
        submitRequest(request) {
            // Runs after a successful submit and reloads from page 1 with the current type.
            listLiveData.postValue(listLiveData.value?.copy(pageNum = 1))
        }
    }

    private fun showConfirmPop() {
        // The info is fetched first so the popup opens already filled. It only shows if the
        // fragment still has a context when the response arrives.
        fetchCollectionInfo { info ->
            context?.let {
                changeCollectionConfirmPop.defaultShow(it, true, false)
                changeCollectionConfirmPop.showInfo(info)
            }
        }
    }

    /**********************************************************网络请求*******************************************************/
    private fun submitRequest(model: ChangeCollectionRequestModel, callBack: () -> Unit) {
        loadEmpty({ ChangeCollectionClient.requestChangeCollectionAction(model) }, callBack)
    }

    private fun fetchCollectionInfo(callBack: (ChangeCarCaptainModel) -> Unit) {
        load({ ChangeCollectionClient.requestChangeCollectionPeopleInfo() }, callBack)
    }

    private fun onSubmitClick() {
        val selectList = adapter.getListData().filter { it.selected }
        // Keeps the popup from opening with nothing selected, so a submit always carries at least
        // one id.
        if (selectList.isEmpty()) {
            toast("请先选择运单")
            return
        }
        showConfirmPop()
    }
}
