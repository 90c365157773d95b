/*
 * Shows a paged list of drivers, either formal ones (status 1) or temporary ones (any other
 * value), with the choice read from the fragment arguments. onViewCreated sets the bottom bar,
 * builds the matching adapter over the shared driverList, then loads page 1. Pull-to-refresh
 * resets pageNumber to 1, and load-more advances it only when the last response reported another
 * page; getData then replaces or appends to driverList. Adding and unbinding drivers go through
 * confirmation pops and DriverRequests, then reload from page 1.
 */
package com.brimerio.ghy.bq.drivermanager.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.commonLibrary.common.PageListRequestModel
import com.renvenia.commonLibrary.driverManager.DriverManagerModel
import com.renvenia.commonLibrary.driverManager.DriverRequests
import com.renvenia.commonLibrary.driverManager.UnboundDriverModel
import com.renvenia.networkManager.BQException
import com.blankj.utilcode.util.SpanUtils
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity
import com.brimerio.ghy.bq.base.BaseFragment
import com.brimerio.ghy.bq.databinding.FragmentDriverManagerBinding
import com.brimerio.ghy.bq.drivermanager.pop.DeleteBindDriverPop
import com.brimerio.ghy.bq.drivermanager.pop.DriverAddPop
import com.brimerio.ghy.bq.router.path.openWaybillManagerActivity
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import driver.adapter.FormalDriverAdapter
import driver.adapter.TemporaryDriverAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The no-argument constructor lets the system recreate the fragment; status is then read back from
 * the restored arguments.
 */
class DriverManagerFragment() : BaseFragment() {

    // Kept in the arguments, so the fragment the system recreates on a restore gets it back.
    constructor(status: Int) : this() { arguments = Bundle().apply { putInt("status", status) } }
    /**
     * requireArguments throws when no arguments were set, and a missing key reads as 0, which
     * selects the temporary-driver branch.
     */
    val status: Int get() = requireArguments().getInt("status")

    /**
     * Only the adapter that matches status is initialized, and every later access is guarded by
     * the same status check.
     */
    private lateinit var binding: FragmentDriverManagerBinding
    private lateinit var formalAdapter: FormalDriverAdapter
    private lateinit var temporaryAdapter: TemporaryDriverAdapter

    /**
     * This field is assigned only when a request succeeds, so after a failure it still holds the
     * last good page; onLoadMore reads only its hasNextPage.
     */
    private var pageResult: ListModel<DriverManagerModel>? = null
    /**
     * This same list instance is handed to the adapter, so getData mutates it in place and then
     * notifies the adapter.
     */
    private val driverList: MutableList<DriverManagerModel> = mutableListOf()
    /**
     * Page numbers start at 1, with 20 rows per page; getData reads this value when it builds the
     * request.
     */
    private var pageNumber = 1

    /**
     * SupervisorJob keeps one failed load from cancelling the scope, so later loads can still
     * launch in it.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onDestroyView() {
        // cancelChildren stops pending loads that would touch the old binding, and it leaves the
        // scope usable if the view is created again.
        uiScope.coroutineContext.cancelChildren()
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDriverManagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateBottomView(view)
        setupRecyclerView()
        setupListeners()
    }

    private fun setupRecyclerView() {
        binding.dataRv.layoutManager = LinearLayoutManager(requireContext())
        // Formal drivers get an unbind action per row; temporary drivers open the waybill manager
        // for the tapped row's driverId.
        if (status == 1) {
            formalAdapter = FormalDriverAdapter(requireContext(), driverList)
            formalAdapter.setOnItemClickListener(object : FormalDriverAdapter.OnItemClickListener {
                override fun clickListener(position: Int) {
                }

                override fun clickDeleteBindListener(position: Int) {
                    showDeleteBindDriverPop(position)
                }

            })
            binding.dataRv.adapter = formalAdapter
        } else {
            temporaryAdapter = TemporaryDriverAdapter(requireContext(), driverList)
            temporaryAdapter.setOnItemClickListener(object : TemporaryDriverAdapter.OnItemClickListener {
                override fun clickListener(position: Int) {
                    openWaybillManagerActivity(driverList[position].driverId)
                }
            })
            binding.dataRv.adapter = temporaryAdapter
        }
        // The first load runs only after the adapter is attached, so its notifyDataSetChanged has
        // a target.
        getData()
    }

    fun showDeleteBindDriverPop(tag: Int) {
        val text = driverList[tag].driverName + driverList[tag].driverPhone
        val pop = DeleteBindDriverPop(requireContext(), text)
        pop.setOnItemClick(object : DeleteBindDriverPop.DeleteBindListener {
            override fun onItemClick(isConfirm: Boolean) {
                // Only a confirmation triggers the unbind request; dismissing the pop does
                // nothing.
                if (isConfirm) {
                    deleteDriver(tag)
                }
            }
        })
        pop.defaultShow(requireContext(), true, false, false, false, false, false, false, false, false, false, false, false, false)
    }

    fun showDriverAddPop() {
        val pop = DriverAddPop(requireContext())
        pop.setOnItemClick(object : DriverAddPop.DriverAddListener {
            override fun onItemClick(name: String, idCard: String) {
                addDriver(name, idCard)
            }
        })
        pop.defaultShow(requireContext(), true, false, false, false, true, false, false, false, false, false, false, false, false, false, false, 0)
    }

    private fun updateBottomView(view: View) {
        // 根据状态设置底部视图的可见性
        if (status == 1) {
            binding.bottomView.show()
        } else {
            binding.bottomView.gone()
        }
    }


    private fun setupListeners() {
        binding.smrLayout.setOnRefreshListener { layout ->
            // 处理刷新数据逻辑
            onRefresh(layout)
        }

        binding.smrLayout.setOnLoadMoreListener { layout ->
            // 处理加载更多逻辑
            onLoadMore(layout)
        }

        binding.addDriverOkTv.setOnClickListener { view ->
            // 处理添加司机逻辑
            onAddDriverClick(view)
        }
    }

    private fun onRefresh(layout: RefreshLayout) {
        // 实现刷新逻辑
        pageNumber = 1
        getData()
    }

    private fun onLoadMore(layout: RefreshLayout) {
        // Before the first successful load pageResult is null, so this check is false and
        // load-more just stops its footer.
        if (pageResult?.hasNextPage == true) {
            // The page is advanced before getData because getData builds its request from
            // pageNumber; a failed load rolls it back.
            pageNumber += 1
            getData()
        } else {
            binding.smrLayout.finishLoadMore()
        }
    }

    private fun onAddDriverClick(view: View) {
        showDriverAddPop()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun getData() {
        val model = PageListRequestModel(pageNumber, 20, 0)
        uiScope.launch {
            try {
                showLoading()
                // 使用 withContext 来在 IO 线程中执行查询
                pageResult = if (status == 1) {
                    withContext(Dispatchers.IO) { DriverRequests.requestMyDriverList(model) }
                } else {
                    withContext(Dispatchers.IO) { DriverRequests.requestMyTempDriverList(model) }
                }
                hideLoading()
                // 处理查询结果
                if (pageNumber == 1) {
                    driverList.clear() // 清空现有数据，确保刷新后不会重复
                }
                // A null result or a null list adds nothing, but it still leaves any rows already
                // loaded in place.
                driverList.addAll(pageResult?.list ?: emptyList())
                if (status == 1) {
                    formalAdapter.notifyDataSetChanged()
                } else {
                    temporaryAdapter.notifyDataSetChanged()
                }
                // 判断司机数据是否为空并更新UI
                if (driverList.isEmpty()) {
                    binding.dataRv.gone()
                    binding.dataEmptyTv.root.show()
                } else {
                    binding.dataRv.show()
                    binding.dataEmptyTv.root.gone()
                }
            } catch (e: BQException) {
                // 处理异常
                if (pageNumber > 1) pageNumber -= 1
                handleException(e)
            }
            // 处理加载完成逻辑
            // 例如，刷新结束或加载更多结束
            binding.smrLayout.finishRefresh() // 刷新结束
            binding.smrLayout.finishLoadMore() // 加载更多结束
        }
    }

    // 添加 司机
    fun addDriver(name: String, idCard: String) {
        // 在主线程中执行协程
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                // Binding takes two steps. First the driver is looked up by name and ID card, then
                // binding is requested with the returned id.
                val unBoundDriver = withContext(Dispatchers.IO) { DriverRequests.requestUnBoundDriver(name, idCard) }
                // 申请绑定
                val applicationResult = withContext(Dispatchers.IO) {
                    // If the lookup returns no driver or no id, applicationResult is null and
                    // nothing further is shown.
                    unBoundDriver?.id?.let {
                        DriverRequests.requestAddBoundDriver(it)
                    }
                }
                // 处理查询结果
                hideLoading()
                // Only an explicit true reloads page 1 and shows the pending-approval dialog.
                if (applicationResult == true) {
                    toast("已申请！")
                    pageNumber = 1
                    getData()
                    showBindSuccessDialog(unBoundDriver)
                }
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }


    // 删除 司机
    fun deleteDriver(tag: Int) {
        // 在主线程中执行协程
        CoroutineScope(Dispatchers.Main).launch {

            try {
                showLoading()
                // 在 IO 线程中执行删除的网络请求
                val driverId = driverList[tag].id
                // The delete call's return value is ignored; only a BQException keeps the success
                // toast and reload from running.
                withContext(Dispatchers.IO) {
                    driverId?.let {
                        DriverRequests.requestDeleteDriverVehicleCaptain(it)
                    }
                }
                hideLoading()
                // 显示操作成功的提示

                toast("操作成功！")
                // 重置页码并刷新数据
                pageNumber = 1
                getData()
            } catch (e: BQException){
                handleException(e)
            }
        }
    }


    fun showBindSuccessDialog(unBoundDriver: UnboundDriverModel?) {
        // This returns early when the fragment is no longer attached, since the dialog needs a
        // context.
        val context = context ?: return

        // 创建 SpanUtils 对象，构建带有不同颜色和加粗效果的文本
        val spannable =
            SpanUtils().append("您已成功申请绑定，待")
                .setForegroundColor(resources.getColor(R.color.color_e6000000)) // 设置 "您已成功申请绑定，待" 的颜色
                .setBold() // 加粗 "您已成功申请绑定，待"

                .append((if(unBoundDriver?.driverName == null) "" else unBoundDriver.driverName ?: "") + (if(unBoundDriver?.phone == null) "" else unBoundDriver.phone ?: ""))
                .setForegroundColor(resources.getColor(R.color.color_ff1D39C4)) // 设置用户信息的颜色
                .setBold() // 加粗用户信息

                .append("同意后即可成功绑定") // 添加 "同意后即可成功绑定" 部分
                .setForegroundColor(resources.getColor(R.color.color_e6000000)) // 设置 "同意后即可成功绑定" 的颜色
                .setBold() // 加粗 "同意后即可成功绑定"

                .append("\n") // 换行
                .append("\n") // 换行

                .append("*当前司机需要在1小时内通过您的申请，否则申请将失效需要重新申请") // 添加红色文字
                .setForegroundColor(resources.getColor(R.color.color_ffF56C6C)) // 设置红色文字

        val data = BaseDoubleConfigEntity("", null, spannable, null, "关闭", "#e6000000", "#ffF56C6C", "#e6000000", "#ff576b95", false, false, false)
        val pop = BaseDoubleClickPop(context, data)
        pop.defaultShow(context, true, false, false, false, false, false, false, false, false, false, false)
    }
}
