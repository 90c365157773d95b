/*
 * Shows a paged, pull-to-refresh list of mailing receipts, optionally filtered by a status,
 * loading 20 records per page from the repository. The status travels through the fragment
 * arguments from newInstance to initViews, which builds the adapter over the shared items list and
 * loads page 1. Refresh restarts at page 1, and load-more moves to the next page only when the
 * last response reported one. getData either replaces or appends items, then switches between the
 * list, the empty view and the end-of-list footer. Tapping an item opens its details for a result,
 * and an OK result triggers a refresh.
 */
package com.brimerio.ghy.bq.mailingreceipt.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.commonLibrary.mailingReceipt.ExpressModel
import com.renvenia.commonLibrary.mailingReceipt.ExpressPageRequest
import com.renvenia.commonLibrary.mailingReceipt.MailingReceiptRepository
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.base.BaseFragment
import com.brimerio.ghy.bq.databinding.FragmentCustomDataBinding
import com.brimerio.ghy.bq.router.path.openMailDetailsActivityFroResult
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import adapter.MailingReceiptAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MailingReceiptListFragment : BaseFragment() {

    private lateinit var binding: FragmentCustomDataBinding
    private lateinit var adapter: MailingReceiptAdapter
    /**
     * The adapter holds this same list, so rows change as it is changed in place, and
     * notifyDataSetChanged then redraws them.
     */
    private val items = mutableListOf<ExpressModel>()
    /**
     * One-based page number sent with each request; a failed request steps it back.
     */
    private var pageIndex = 1
    /**
     * Response for the last page requested; onLoadMore treats null as nothing more to load.
     */
    private var pageResult: ListModel<ExpressModel>? = null
    private val requestCode = 1
    /**
     * Null means no status filter, so all receipts are requested.
     */
    private var status: Int? = null

    companion object {
        fun newInstance(status: Int?): MailingReceiptListFragment {
            val args = Bundle()
            // A null status leaves the key out; getInt then yields 0, which initViews turns back
            // into null.
            status?.let { args.putInt("status", it) }
            val fragment = MailingReceiptListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCustomDataBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        setupListeners()
    }


    private fun setupListeners() {
        binding.smrLayout.setOnRefreshListener {  refreshLayout -> onRefresh(refreshLayout) }
        binding.smrLayout.setOnLoadMoreListener {  refreshLayout -> onLoadMore(refreshLayout) }
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        // Going back to page 1 makes getData clear the old items before adding new ones.
        pageIndex = 1
        getData()
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        // No response yet, so stop the load-more spinner instead of guessing at a next page.
        if (pageResult == null) {
            binding.smrLayout.finishLoadMore()
            return
        }
        pageResult?.let {
            // A null hasNextPage counts as the last page.
            if (it.hasNextPage == true) {
                pageIndex++
                getData()
            } else {
                binding.smrLayout.finishLoadMore()
            }
        }
    }


    private fun initViews() {
        // 0 表示未传状态，按全部处理
        this.status = arguments?.getInt("status")
        // An explicit status of 0 is also treated as unfiltered.
        if (this.status == 0) this.status = null

        //初始化列表
        binding.dataRv.layoutManager = LinearLayoutManager(requireContext())
        adapter = MailingReceiptAdapter(requireContext(), items)
        adapter.setOnItemClickListener(object : MailingReceiptAdapter.OnItemClickListener {
            override fun onItemClickListener(position: Int) {
                openMailDetailsActivityFroResult(requireActivity() as BaseActivity<*>
                    , this@MailingReceiptListFragment.requestCode
                    , items[position].id
                    , items[position].status
                    , items[position].expressOrderId.toString()
                    , items[position].transportNumber.toString()
                    , items[position].transportOrderId.toString()
                )
            }
        })
        binding.dataRv.adapter = adapter

        getData()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun getData() {
        val expressPageRequest = ExpressPageRequest(
            status,
            pageIndex,
            20
        )
        // The coroutine starts on the main thread, so every view update after withContext runs
        // there.
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            try {
                showLoading()
                // 在 IO 线程中执行网络请求
                pageResult = withContext(Dispatchers.IO) {
                    MailingReceiptRepository.requestExpressPaging(expressPageRequest)
                }
                hideLoading()

                // Page 1 replaces the list and later pages append: two full pages give 40 rows.
                if (pageIndex == 1) {
                    items.clear()
                }

                pageResult?.list?.let { items.addAll(it) }

                //如果数据为空
                if (items.size == 0) {
                    //显示emptyView
                    gone(binding.dataRv)
                    show(binding.dataEmptyTv.root)
                } else {
                    //隐藏emptyView
                    show(binding.dataRv)
                    gone(binding.dataEmptyTv.root)
                }
                //数据是否全部加载完成
                if (pageResult != null && pageResult?.hasNextPage == false && items.size != 0) {
                    show(binding.bottomTv)
                } else gone(binding.bottomTv)

                adapter.notifyDataSetChanged()
            } catch (e: BQException) {
                // Stepping back lets a retry ask for the same page: if page 3 fails, the index
                // returns to 2 and the next load-more requests 3 again.
                if (pageIndex > 1) pageIndex--
                handleException(e)
            }
            //无论是否成功都结束加载动画
            binding.smrLayout.finishRefresh()
            // Both spinners are stopped because the same method serves refresh and load-more.
            binding.smrLayout.finishLoadMore()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                // Any OK result refreshes, whatever the request code; autoRefresh goes through
                // onRefresh and reloads page 1.
                binding.smrLayout.autoRefresh()
            }
        }
    }
}
