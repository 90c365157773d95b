/*
 * Shows a paged, keyword-filtered list of customers for one status, with pull-to-refresh,
 * load-more and delete. The first onResume loads page 1. Refresh, keyword changes and refreshData
 * reset to page 1, while load-more moves to the next page only when the last response reported
 * one. Every load goes through getData, which numbers each request so that only the newest
 * response writes into the shared customer list the adapter displays. Deleting asks for
 * confirmation in a popup, then starts a refresh that reloads page 1.
 */
package com.brimerio.ghy.bq.custom.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.commonLibrary.myCustomer.MyCustomerListRequestModel
import com.renvenia.commonLibrary.myCustomer.MyCustomerModel
import com.renvenia.commonLibrary.myCustomer.MyCustomerService
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.base.BaseFragment
import com.brimerio.ghy.bq.custom.pop.DeleteCustomPop
import com.brimerio.ghy.bq.databinding.FragmentCustomDataBinding
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.shipper.ui.ShipperListAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomDataFragment(): BaseFragment() {

    // Kept in the arguments, so the fragment the system recreates on a restore gets it back.
    constructor(status: Int) : this() { arguments = Bundle().apply { putInt("status", status) } }
    /**
     * requireArguments throws when no arguments were set, so an instance must come from the Int
     * constructor or a system restore; a missing key reads as 0.
     */
    val status: Int get() = requireArguments().getInt("status")

    lateinit var binding: FragmentCustomDataBinding
    private lateinit var adapter: ShipperListAdapter
    /**
     * Last accepted page response; its hasNextPage decides whether load-more fetches anything.
     */
    private var pageResult: ListModel<MyCustomerModel>? = null

    /**
     * Makes the initial load run only on the first onResume, not on every return to the screen.
     */
    private var hasLoaded = false

    /**
     * The adapter is given this same instance, so it is cleared and refilled in place and never
     * reassigned.
     */
    private val customers = mutableListOf<MyCustomerModel>()
    private var pageNum = 1
    private var keyWord = ""
    /**
     * Bumped on every getData call; a response whose number no longer matches is dropped.
     */
    private var requestSeq = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCustomDataBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (!hasLoaded) {
            pageNum = 1
            getData()
            hasLoaded = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view)
        setupRecyclerView()
        setRefreshListeners()
    }

    private fun setupViews(view: View) {}

    private fun setupRecyclerView() {
        binding.dataRv.layoutManager = LinearLayoutManager(requireContext())
        adapter = ShipperListAdapter(requireContext(), customers)

        adapter.setOnItemClickListener(object : ShipperListAdapter.DeleteClickListener {
            override fun clickDeleteCustomListener(position: Int) {
                // A customer without an agentShipperId opens no popup.
                customers[position].agentShipperId?.let { showDeleteCustomPop(it) }
            }
        })

        binding.dataRv.adapter = adapter
    }

    fun setRefreshListeners() {
        binding.smrLayout.setOnRefreshListener { onRefreshTriggered(it) }
        binding.smrLayout.setOnLoadMoreListener { onLoadMoreTriggered(it) }
    }

    private fun onRefreshTriggered(refreshLayout: RefreshLayout) {
        pageNum = 1
        getData()
    }

    private fun onLoadMoreTriggered(refreshLayout: RefreshLayout) {
        // Before any response pageResult is null, so load-more only closes its spinner.
        if(pageResult?.hasNextPage == true){
            pageNum++
            getData()
        } else {
            binding.smrLayout.finishLoadMore()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun getData() {
        val requestModel = MyCustomerListRequestModel(status, keyWord, pageNum, 20)
        val seq = ++requestSeq
        // Saved so a failed load-more can step pageNum back.
        val requestPage = pageNum
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                val result = withContext(Dispatchers.IO) {
                    MyCustomerService.requestMyCustomerList(requestModel)
                }
                // For example, a keyword search starts request 3 and a refresh starts 4; if 3
                // returns later it is ignored. The newer request is left to update the list and
                // close the spinners.
                if (seq != requestSeq) return@launch
                pageResult = result
                // Page 1 replaces the list and later pages append to it. pageNum still matches
                // requestPage here, because any change to it comes with a new getData call, which
                // would have failed the check above.
                if (pageNum == 1) {
                    customers.clear()
                }
                pageResult?.list?.let { customers.addAll(it) }
                hideLoading()
                adapter.notifyDataSetChanged()
                // An empty result hides the list and shows the empty view.
                if(customers.isEmpty()) {
                    binding.dataRv.gone()
                    binding.dataEmptyTv.root.show()
                } else {
                    binding.dataRv.show()
                    binding.dataEmptyTv.root.gone()
                }
            } catch (e: BQException) {
                // If loading page 3 fails, pageNum goes back to 2, so the next load-more asks for
                // page 3 again. This only happens when this is still the newest request.
                if (seq == requestSeq && requestPage > 1) pageNum = requestPage - 1
                handleException(e)
            }
            // Reached after both success and a BQException, so the spinners stop either way.
            binding.smrLayout.finishRefresh()
            binding.smrLayout.finishLoadMore()
        }
    }

    fun deleteCustomer(agentShipperId: String) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                withContext(Dispatchers.IO) {
                    MyCustomerService.requestDeleteCustomer(agentShipperId)
                }
                hideLoading()
                toast("删除成功!")
                // autoRefresh runs the refresh listener, which reloads page 1 without the deleted
                // customer.
                binding.smrLayout.autoRefresh()
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    /**
     * Before the first load this only stores the keyword, which the first onResume then uses.
     */
    fun setKeyWord(keyword: String) {
        this.keyWord = keyword
        if(hasLoaded) {
            pageNum = 1
            getData()
        }
    }

    fun refreshData() {
        pageNum = 1
        getData()
    }

    fun showDeleteCustomPop(agentShipperId: String) {
        val pop = DeleteCustomPop(requireContext())
        pop.setOnItemClick(object : DeleteCustomPop.DeleteCustomListener {
            override fun onItemClick(isDelete: Boolean) {
                // A cancel choice does nothing.
                if(isDelete) {
                    deleteCustomer(agentShipperId)
                }
            }
        })
        pop.defaultShow(
            requireContext(), true, false, false, false, false, false, false,
            false, false, false, false, false, false
        )
    }
}
