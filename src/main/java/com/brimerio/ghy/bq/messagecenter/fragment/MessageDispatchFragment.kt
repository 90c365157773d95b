/*
 * Shows a driver's dispatch messages for one status in a pull-to-refresh list and opens a detail
 * screen when one is tapped. onViewCreated builds the list, and that setup starts the first load.
 * It then wires refresh and load-more, and both reload the whole list through getData. getData
 * fetches on the IO dispatcher, swaps the contents of the shared messages list that the adapter
 * reads, toggles the empty view and ends both swipe animations.
 */
package com.brimerio.ghy.bq.messagecenter.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.message.ui.DriverNotifyAdapter
import com.renvenia.commonLibrary.message.DriverAssignOrderModel
import com.renvenia.commonLibrary.message.MessageRequests
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.base.BaseFragment
import com.brimerio.ghy.bq.databinding.FragmentMessageDispatchBinding
import com.brimerio.ghy.bq.router.path.openMessageWaybillDetailsActivityForResult
import com.brimerio.ghy.bq.router.path.openOrderDetailsActivity
import com.brimerio.ghy.bq.router.path.openWaybillDetailsActivity
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * status is passed unchanged as the filter to requestDriverAssignOrderList on every load.
 */
class MessageDispatchFragment(val status:Int) : BaseFragment() {

    private var binding: FragmentMessageDispatchBinding? = null

    private var adapter: DriverNotifyAdapter? = null
    /**
     * The adapter is given this same list instance, so getData changes it in place and must notify
     * the adapter after each swap.
     */
    val messages: MutableList<DriverAssignOrderModel> = mutableListOf()

    private fun bindRefreshListeners() {

        binding?.smrLayout?.setOnRefreshListener {
            onRefresh()
        }

        binding?.smrLayout?.setOnLoadMoreListener {
            onLoadMore()
        }
    }

    private fun onRefresh() {
        getData()
    }

    /**
     * Load-more does not page; it reloads and replaces the whole list just like refresh.
     */
    private fun onLoadMore() {
        getData()
    }

    private fun setupList() {
        binding?.dataRv?.layoutManager = LinearLayoutManager(requireContext())
        adapter = DriverNotifyAdapter(requireContext(), messages).apply {
            setOnItemClickListener(object : DriverNotifyAdapter.DriverItemClickListener {
                override fun clickListener(pos: Int) {
                    // 标记消息为已读
                    messages[pos].driverNotifyId?.let {
                        // The read state is set locally right after the request starts, without
                        // waiting for the server, so the row updates at once.
                        markAsRead(it)
                        //更新alapter显示
                        messages[pos].driverNotifyStatus = 0
                        adapter?.notifyItemChanged(pos)
                    }

                    // A status 2 message with no transportOrderId falls through to the orderId
                    // branch, where neither status 1 nor 3 matches, so nothing opens.
                    if (messages[pos].status == 2 && messages[pos].transportOrderId != null) {
                        // 跳转运单详情
                        openWaybillDetailsActivity(null,messages[pos].transportOrderId)
                    }else if(messages[pos].orderId != null){
                        if(messages[pos].status == 1) {
                            // Request code 1001 identifies this screen's result in the hosting
                            // activity.
                            openMessageWaybillDetailsActivityForResult(
                                messages[pos].driverNotifyId,
                                requireActivity(),
                                1001
                            )
                        }else if(messages[pos].status == 3){
                            openOrderDetailsActivity(messages[pos].orderId,true)
                        }

                    }
                }

            })
        }

        binding?.dataRv?.adapter = adapter

        // This first load runs with isRefresh false, so the loading indicator shows.
        getData()
    }

    private fun setupViews(view: View) {
    }

    @SuppressLint("NotifyDataSetChanged")
    fun getData(isRefresh: Boolean = false) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                if(!isRefresh){
                    showLoading()
                }
                val result = withContext(Dispatchers.IO) {
                    MessageRequests.requestDriverAssignOrderList(status)
                }
                // Clearing before adding replaces rather than appends: with 5 rows shown and 3
                // returned, 3 rows remain.
                messages.clear()
                messages.addAll(result)


                if(!isRefresh){
                    hideLoading()
                }
                // An empty result hides the RecyclerView and shows the empty-state view instead.
                if(messages.size == 0){
                    binding?.dataRv?.gone()
                    binding?.dataEmptyTv?.root?.show()
                }else{
                    binding?.dataRv?.show()
                    binding?.dataEmptyTv?.root?.gone()
                }
                adapter?.notifyDataSetChanged()
            } catch (e: BQException) {
                handleException(e)
            }

            // Both finish calls run after success or a handled BQException, so whichever gesture
            // started the load stops its animation.
            binding?.smrLayout?.finishRefresh()
            binding?.smrLayout?.finishLoadMore()
        }


    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding =  FragmentMessageDispatchBinding.inflate(inflater, container, false)
        return binding?.root
    }



    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view)
        // setupList needs the binding from onCreateView; it creates the adapter and starts the
        // first fetch.
        setupList()
        bindRefreshListeners()
    }

    fun markAsRead(id:String){
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                withContext(Dispatchers.IO) {
                    MessageRequests.requestMessageRead(id)
                }

                hideLoading()
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }
    /**
     * Lets outside callers reload the list without the loading indicator.
     */
    fun refreshData() {
        getData(true)
    }
}
