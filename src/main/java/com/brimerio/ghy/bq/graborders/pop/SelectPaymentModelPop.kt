/*
 * Shows a bottom sheet where a driver chooses who receives payment for an order, either the driver
 * personally or a fleet captain, and picks a vehicle and, when that vehicle needs one, a trailer.
 * onCreate binds the views and picks a starting mode. With an OrderReceivingParam, the sheet is
 * locked to captain mode and loads that captain's cars. Otherwise it loads the driver's own cars
 * and the captain list, and the user can switch modes. Each car pick sends a trailer-relation
 * request, and its result decides whether the trailer rows show and whether OK demands a trailer;
 * OK then checks the current mode's picks, hands them to the registered OnItemClickListener and
 * dismisses.
 */
package com.brimerio.ghy.bq.graborders.pop

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvenia.commonLibrary.captain.BundlingCaptainModel
import com.renvenia.commonLibrary.car.CarVehicleModel
import com.renvenia.commonLibrary.car.TrailerRelationModel
import com.renvenia.commonLibrary.order.OrderReceivingParam
import com.renvenia.commonLibrary.order.OrderRequests
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.errorHandle
import com.brimerio.ghy.bq.utils.errorHandleNOToast
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import com.brimerio.ghy.bq.utils.log.BqLog
import com.lxj.xpopup.core.BottomPopupView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Bottom popup that holds two parallel sets of selection state, one for personal collection and
 * one for captain collection. Only the set for the current isPersonalCollection mode is read when
 * OK is pressed. The context passed in must be an Activity, because every error path casts it with
 * `context as Activity`.
 */
@SuppressLint("ViewConstructor")
class SelectPaymentModelPop(context: Context, val orderReceivingParam: OrderReceivingParam? = null,  val orderId: String? = null) : BottomPopupView(context) {
    private var tvOk: TextView? = null
    private var coleIv: ImageView? = null
    private var tvCancel: TextView? = null
    private var selectTypeView: LinearLayout? = null
    private var mPersonalCollectionTv: TextView? = null                        // 本人收款
    private var mAgentCollectionTv: TextView? = null                           // 车队长收款
    private var mPersonalCollectionView: LinearLayout? = null                  // 本人收款view
    private var mAgentCollectionView: LinearLayout? = null                     // 车队长收款view
    private var mPersonalCollectionIv: ImageView? = null                       // 本人收款的图标
    private var mAgentCollectionIv: ImageView? = null                          // 车队长收款的图标

    private var mSelectCarInfoLayout: ConstraintLayout? = null                 // 车辆信息view
    private var mTrailerInfoLayout: ConstraintLayout? = null                   // 挂车信息view
    private var mSelectCarNumberTv: TextView? = null                           // 车辆信息
    private var mTrailerNumberTv: TextView? = null                             // 挂车信息
    private var mPersonalCollectionInfoView: ConstraintLayout? = null          // 本人收款界面
    private var mTrailerLayout: ConstraintLayout? = null                       // 挂车选择界面
    private var mAgentCollectionInfoView: ConstraintLayout? = null             // 车队长收款界面

    private var mAgentInfoLayout: ConstraintLayout? = null                     // 车队长信息选择
    private var mAgentCarInfoLayout: ConstraintLayout? = null                  // 车队车辆信息
    private var mAgentTrailerLayout: ConstraintLayout? = null                  // 车队挂车选择界面
    private var mAgentTrailerInfoLayout: ConstraintLayout? = null              // 车队挂车信息
    private var mAgentCarNumberTv: TextView? = null                            // 车队车辆信息
    private var mAgentTrailerNumberTv: TextView? = null                        // 车辆挂车信息

    private var mAgentNumberTv: TextView? = null                        // 车队长信息
    private var mAgentTitleTv: TextView? = null
    private var mAgentCarTipsTv: TextView? = null

    /**
     * Selects which state set OK validates and which info view refreshSelectionView shows. It is
     * forced to false when orderReceivingParam is given.
     */
    private var isPersonalCollection = true                                    // 是否是个人收款的方式

    // 本人收款
    private var personalCarList = mutableListOf<CarVehicleModel>()            // 个人车辆
    /**
     * Index into personalCarList of the picked car; -1 means no pick yet. It is passed back to the
     * picker so the picker receives the current choice.
     */
    private var selectedCarIndex = -1                                    // 选择的车辆
    private var selectedCarVehicle: CarVehicleModel? = null                  // 选择的车辆

    private var personalTrailerList = mutableListOf<CarVehicleModel>()        // 个人挂车
    /**
     * Index of the picked personal trailer, with -1 meaning none. OK uses it to index
     * personalRelation.trailerList, which is in the same order because personalTrailerList is
     * copied from that list. It is reset to -1 whenever a new car's relation arrives or its
     * request fails.
     */
    private var personalTrailerIndex = -1                                // 选择的挂车
    // 车队长收款
    private var agentCarList = mutableListOf<CarVehicleModel>()               // 车队车辆
    /**
     * Index into agentCarList of the picked captain car, -1 when none. It is reset when a
     * different captain is chosen.
     */
    private var agentCarIndex = -1                                       // 选择的车队车辆
    private var pendingCarVehicle: CarVehicleModel? = null
    private var agentSelectedCar: CarVehicleModel? = null                    // 选择的车队车辆

    private var agentTrailerList = mutableListOf<CarVehicleModel>()           // 车队挂车
    /**
     * Index into vehicleRelation.trailerList of the picked captain-mode trailer, -1 when none; OK
     * requires it when vehicleRelation.requireTrailer is true.
     */
    private var agentTrailerIndex = -1                                   // 选择的车队挂车

    private var captainList = mutableListOf<BundlingCaptainModel>()           // 车队长列表
    /**
     * Index into captainList of the chosen captain, -1 before any pick; it is passed to the
     * captain picker as the current choice.
     */
    private var captainIndex = -1                                        // 选择的车队长
    private var selectedCaptain: BundlingCaptainModel? = null                // 选择的车队长信息

    /**
     * Holds the result of the most recent captain car pick, and OK reads it in the captain branch.
     */
    private var vehicleRelation: TrailerRelationModel? = null                // 车、挂 关系
    /**
     * Result of the trailer-relation request for the latest personal car pick. It is null before
     * any pick and after a failed request, and in both cases OK does not ask for a trailer.
     */
    private var personalRelation: TrailerRelationModel? = null               // 本人车辆的车、挂 关系
    /**
     * Set through setOnItemClick. If it is never set, OK still passes its checks and dismisses,
     * but reports the choice to no one.
     */
    private var onItemClickListener: OnItemClickListener? = null
    /**
     * Parent job for every coroutine this popup launches. Being a SupervisorJob, a failed child
     * does not cancel the others, and cancelChildren in onDetachedFromWindow stops any requests
     * still pending.
     */
    private val popJob = SupervisorJob()

    /**
     * XPopup inflates this layout before onCreate runs, so the findViewById lookups below search
     * this layout's views.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.pop_select_payment_model
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        tvOk = findViewById(R.id.ok_tv)
        coleIv = findViewById(R.id.cole_iv)
        tvCancel = findViewById(R.id.cancel_tv)
        selectTypeView = findViewById(R.id.select_type_view)
        mPersonalCollectionTv = findViewById(R.id.select_personal_collection_tv)
        mAgentCollectionTv = findViewById(R.id.select_agent_collection_tv)
        mPersonalCollectionView = findViewById(R.id.select_personal_collection_view)
        mAgentCollectionView = findViewById(R.id.select_agent_collection_view)
        mPersonalCollectionIv = findViewById(R.id.select_personal_collection_iv)
        mAgentCollectionIv = findViewById(R.id.select_agent_collection_iv)
        mSelectCarInfoLayout = findViewById(R.id.select_car_info_layout)
        mSelectCarNumberTv = findViewById(R.id.select_car_number_tv)
        mTrailerNumberTv = findViewById(R.id.select_trailer_number_tv)
        mPersonalCollectionInfoView = findViewById(R.id.select_personal_collection_info_view)
        mTrailerLayout = findViewById(R.id.select_trailer_layout)
        mTrailerInfoLayout = findViewById(R.id.select_trailer_info_layout)
        mAgentCollectionInfoView = findViewById(R.id.select_agent_collection_info_view)
        mAgentInfoLayout = findViewById(R.id.select_agent_info_layout)
        mAgentCarInfoLayout = findViewById(R.id.select_agent_car_info_layout)
        mAgentTrailerLayout = findViewById(R.id.select_agent_trailer_layout)
        mAgentTrailerInfoLayout = findViewById(R.id.select_agent_trailer_info_layout)
        mAgentCarNumberTv = findViewById(R.id.select_agent_car_number_tv)
        mAgentTrailerNumberTv = findViewById(R.id.select_agent_trailer_number_tv)
        mAgentNumberTv = findViewById(R.id.select_agent_number_tv)
        mAgentTitleTv = findViewById(R.id.select_agent_title_tv)
        mAgentCarTipsTv = findViewById(R.id.select_agent_car_tips_tv)

        // A given OrderReceivingParam fixes the captain. The mode switch is hidden, collection
        // mode is forced to captain, and only that captain's cars are loaded, so captainList stays
        // empty.
        if (orderReceivingParam != null) {
            selectTypeView?.gone()
            isPersonalCollection = false
            // 当前收款车队长
            mAgentTitleTv?.text = "当前收款车队长"
            // A disabled view does not fire its click listener on touch, so the captain picker
            // registered below cannot be opened in this locked mode.
            mAgentInfoLayout?.isEnabled = false
            mAgentInfoLayout?.setBackgroundResource(R.drawable.select_payment_model_captain_info_bg)
            mAgentNumberTv?.text = orderReceivingParam.undertakeName  + " " + orderReceivingParam.phone
            mAgentCarTipsTv?.text = "提示：车队长收款模式下变更车辆仅能选择该车队长绑定的车辆，如有车辆有差异请优先联系车队长"
            // Throws if uid is null. Until this load completes, agentCarList is empty, and tapping
            // the car row shows the no-cars toast.
            loadCaptainCars(orderReceivingParam.uid!!)
        } else {
            mAgentInfoLayout?.isEnabled = true
            selectTypeView?.show()
            mAgentInfoLayout?.setBackgroundResource(R.drawable.select_payment_model_info_bg)
            // In free mode the driver's cars and the captain list load here. Captain cars load
            // only later, after a captain is picked in onSelectCaptainClick.
            getData()
        }
        // Must run after isPersonalCollection is settled above, so the radio icons and the visible
        // info view match the starting mode.
        refreshSelectionView()

        coleIv?.setOnClickListener { onCloseClick(it) }
        mPersonalCollectionView?.setOnClickListener { onPersonalClick(it) }
        mAgentCollectionView?.setOnClickListener { onAgentClick(it) }
        mSelectCarInfoLayout?.setOnClickListener { onSelectCarClick(it) }
        mTrailerInfoLayout?.setOnClickListener { onSelectTrailerClick(it) }
        mAgentCarInfoLayout?.setOnClickListener { onSelectAgentCarClick(it) }
        mAgentTrailerInfoLayout?.setOnClickListener { onSelectAgentTrailerClick(it) }
        mAgentInfoLayout?.setOnClickListener { onSelectCaptainClick(it) }
        tvOk?.setOnClickListener {
            // Checks run in order and the first one that fails shows a toast and returns before
            // dismiss. A valid press always passes true as the first listener argument, and passes
            // the mode flag as the last.
            if (isPersonalCollection) {
                if (selectedCarVehicle == null) {
                    toast("请先选择车辆")
                    return@setOnClickListener
                }
                // 如果车辆选择的是车头且需要挂车则挂车必选
                BqLog.e("SelectPaymentModelPop -> isPersonalCollection  -> okTv -> " + (personalRelation?.requireTrailer == true).toString())
                BqLog.e("SelectPaymentModelPop -> isPersonalCollection  -> okTv -> " + (personalTrailerIndex == -1).toString())
                // A trailer is required only when a relation arrived and says requireTrailer. If
                // the relation request failed or has not returned, personalRelation is null and OK
                // goes ahead without a trailer.
                if (personalRelation != null && personalRelation?.requireTrailer == true && personalTrailerIndex == -1) {
                    toast("请先选择挂车")
                    return@setOnClickListener
                }
                // The trailer handed out is the original relation entry, not the reduced model
                // shown in the trailer picker. The captain argument is always null in personal
                // mode.
                selectedCarVehicle?.let {carVehicleModel ->
                    onItemClickListener?.onItemClick(true, carVehicleModel, if (personalTrailerIndex != -1 ) personalRelation?.trailerList?.get(personalTrailerIndex) else null,null,
                        isPersonalCollection
                    )
                }
            } else {
                // In locked mode the captain check is skipped, so selectedCaptain stays null and
                // null is what the listener receives as the captain.
                if (selectedCaptain == null && orderReceivingParam == null) {
                    toast("请先选择绑定的车队长")
                    return@setOnClickListener
                }

                if (agentSelectedCar == null) {
                    toast("请先选择车队长的车辆")
                    return@setOnClickListener
                }

                // 如果车辆选择的是车头且需要挂车则挂车必选
                BqLog.e("SelectPaymentModelPop -> okTv -> setOnClickListener " + (vehicleRelation?.requireTrailer == true).toString() + " " + (agentTrailerIndex == -1).toString())
                // Same rule as the personal branch, but it reads vehicleRelation, the relation
                // from the latest captain-car pick.
                if (vehicleRelation != null && vehicleRelation?.requireTrailer == true && agentTrailerIndex == -1) {
                    toast("请先选择挂车")
                    return@setOnClickListener
                }
                agentSelectedCar?.let {carVehicleModel ->
                    BqLog.e("SelectPaymentModelPop -> okTv -> setOnClickListener $agentTrailerIndex")
                    onItemClickListener?.onItemClick(true, carVehicleModel,  if (agentTrailerIndex != -1)vehicleRelation?.trailerList?.get(agentTrailerIndex) else null,selectedCaptain,
                        isPersonalCollection
                    )
                }
            }
            // Reached only after every check in the active branch has passed; each failed check
            // returns before this line.
            dismiss()
        }
        tvCancel?.setOnClickListener { onCancelClick(it) }
    }

    /**
     * Fetches the driver's cars and then the captain list, one after the other, on the IO
     * dispatcher. Both lists are replaced only after both requests succeed, so a failure in either
     * leaves both lists as they were, which is empty on first load.
     */
    private fun getData() {
        CoroutineScope(Dispatchers.Main + popJob).launch {
            try {
                val list = withContext(Dispatchers.IO) {
                    OrderRequests.requestDriverOwnCarList()
                }
                val captains = withContext(Dispatchers.IO) {
                    OrderRequests.requestCaptainList()
                }
                personalCarList.clear()
                personalCarList.addAll(list)
                captainList.clear()
                captainList.addAll(captains)
            }  catch (e: BQException) {
                BqLog.e("networkManager ===> handleException: ", e.message ?: "", "requestUrl: " + (e.realError?.requestUrl ?: "") + "  requestBody: " + (e.realError?.requestBody ?: "") + " errorMsg: " + (e.realError?.errorMsg ?: "") + " ")
                e.errorHandleNOToast(context as Activity)
                // Only these three error codes close the sheet. Any other BQException leaves it
                // open with whatever lists it already had.
                if (e.code == 511 || e.code == 10000001 || e.code == 11000001) {
                    dismiss()
                }
            }
        }
    }

    //关闭 pop
    private fun onCloseClick(view: View) {
        dismiss()
    }

    //选择个人收款
    private fun onPersonalClick(view: View) {
        isPersonalCollection = true
        refreshSelectionView()
    }

    //选择车辆队长收款
    private fun onAgentClick(view: View) {
        isPersonalCollection = false
        refreshSelectionView()
    }

    //选择车辆
    private fun onSelectCarClick(view: View) {
        // With no cars loaded, whether from an empty result, a failed load or a load still
        // pending, the picker is never opened.
        if (personalCarList.isEmpty()) {
            toast("您当前没有绑定本人收款的车辆请绑定车辆或选择车队长收款模式接单")
            return
        }

        // The picker is anchored to the car row and receives selectedCarIndex as the current
        // choice.
        SelectCarNumberPop.showSelectCarNumberPop(
            personalCarList, selectedCarIndex, mSelectCarInfoLayout!!, context,
            object : SelectCarNumberPop.OnItemClickListener {
                override fun onItemClick(carVehicleModel: CarVehicleModel, i: Int) {
                    // Car and label are stored before the trailer relation is fetched. If that
                    // request fails, the car stays selected and its relation and trailer are cleared.
                    selectedCarIndex = i
                    selectedCarVehicle = carVehicleModel
                    mSelectCarNumberTv?.text = carVehicleModel.plateNumber
                    BqLog.e("点击了个人承运->选择车辆->选择完成")
                    // Runs on Main, so the relation result and view updates land on the UI thread.
                    // Only the network call moves to IO.
                    CoroutineScope(Dispatchers.Main + popJob).launch {
                        try {
                            BqLog.e("点击了个人承运->选择车辆->选择完成 选择的id为 $orderId")
                            // 在 IO 线程中执行耗时的网络请求
                            val list = withContext(Dispatchers.IO) {
                                // Uses the same request and role value as the captain-car flow.
                                // orderId may be null when the popup was built without one.
                                OrderRequests.requestTrailerRelationList(role = "2", vehicleId = carVehicleModel.vehicleId, orderId = orderId)
                            }
                            personalRelation = list

                            // When requireTrailer is true, the trailer list is refilled from the
                            // relation and the rows are shown with a prompt. When it is false, the
                            // rows are hidden, so a car that needs no trailer offers none.
                            if (personalRelation != null && personalRelation?.requireTrailer == true) {
                                // 显示挂车选择
                                personalTrailerList.clear()
                                personalTrailerList.addAll(personalRelation?.trailerList ?: listOf())
                                mTrailerLayout?.show()
                                mTrailerInfoLayout?.show()
                                // Reset so OK requires a trailer picked for this car. The reset
                                // happens on both branches.
                                personalTrailerIndex = -1
                                mTrailerNumberTv?.text = "请选择司机本人的挂车进行接单"
                            } else {
                                personalTrailerIndex = -1
                                mTrailerLayout?.gone()
                                mTrailerInfoLayout?.gone()
                            }
                            BqLog.e("点击了个人承运->选择车辆->选择完成")
                        } catch (e: BQException) {
                            // On failure the trailer rows stay visible but the list is empty, so
                            // tapping them gives the no-trailer toast. With personalRelation null,
                            // OK will not ask for a trailer.
                            personalRelation = null
                            personalTrailerList.clear()
                            personalTrailerIndex = -1
                            mTrailerLayout?.show()
                            mTrailerInfoLayout?.show()
                            BqLog.e("networkManager ===> handleException: ", e.message ?: "", "requestUrl: " + (e.realError?.requestUrl ?: "") + "  requestBody: " + (e.realError?.requestBody ?: "") + " errorMsg: " + (e.realError?.errorMsg ?: "") + " ")
                            e.errorHandle(context as Activity)
                        }
                    }
                }

            }
        )



    }

    //选择挂车
    private fun onSelectTrailerClick(view: View) {
        // The trailer row is only reachable after a car pick, and these guards run before the
        // picker opens: cars exist, a car label is set, and trailers exist.
        if (personalCarList.isEmpty()) {
            toast("您当前没有绑定本人收款的车辆请绑定车辆或选择车队长收款模式接单")
            return
        }

        // Tests the car label text rather than selectedCarVehicle to decide whether a car has been
        // chosen.
        if (mSelectCarNumberTv?.text.isNullOrEmpty()) {
            toast("请先选择车辆")
            return
        }

        if (personalTrailerList.isEmpty()) {
            toast("您当前没有绑定本人收款的挂车请绑定挂车或选择车队长收款模式接单")
            return
        }

        // The picker shows CarVehicleModel rows, so each trailer is copied into a new model that
        // carries its plateNumber and uses its id as vehicleId. Only the plate of the picked copy
        // is used; OK reads the original entry by index.
        val trailerList = personalTrailerList.map {
            CarVehicleModel().apply {
                plateNumber = it.plateNumber
                vehicleId = it.id
            }
        }
        SelectCarNumberPop.showSelectCarNumberPop(
            trailerList, personalTrailerIndex, mTrailerInfoLayout!!, context,
            object : SelectCarNumberPop.OnItemClickListener {
                override fun onItemClick(carVehicleModel: CarVehicleModel, i: Int) {
                    personalTrailerIndex = i
                    mTrailerNumberTv?.text = carVehicleModel.plateNumber
                }
            })
    }

    //选择车队长添加的车辆
    private fun onSelectAgentCarClick(view: View) {

        BqLog.e("当前方法是否执行.......")

        // In free mode a captain must be picked first. In locked mode orderReceivingParam stands
        // in for the captain.
        if (selectedCaptain == null && orderReceivingParam == null) {
            toast("请先选择绑定的车队长")
            return
        }

        // Also hit while loadCaptainCars is still pending, because the list is cleared when a
        // captain is chosen and refilled only after a successful load.
        if (agentCarList.isEmpty()) {
            toast("当前车队长没有绑定车辆，请联系车队长绑定后进行接单")
            return
        }

        SelectCarNumberPop.showSelectCarNumberPop(
            agentCarList, agentCarIndex, mAgentCarInfoLayout!!, context,
            object : SelectCarNumberPop.OnItemClickListener {
                override fun onItemClick(carVehicleModel: CarVehicleModel, i: Int) {
                    agentCarIndex = i
                    agentSelectedCar = carVehicleModel
                    mAgentCarNumberTv?.text = carVehicleModel.plateNumber
                    BqLog.e("点击了车队长承运->选择车辆->选择完成")
                    CoroutineScope(Dispatchers.Main + popJob).launch {
                        try {
                            val list = withContext(Dispatchers.IO) {
                                // Takes the same path as the personal car pick. Here the result is
                                // stored in vehicleRelation, which OK reads in captain mode.
                                OrderRequests.requestTrailerRelationList(role = "2", vehicleId = carVehicleModel.vehicleId, orderId = orderId)
                            }
                            vehicleRelation = list

                            if (vehicleRelation != null && vehicleRelation?.requireTrailer == true) {
                                // 显示挂车选择
                                agentTrailerList.clear()
                                agentTrailerList.addAll(vehicleRelation?.trailerList ?: listOf())
                                // Mirrors the personal flow: the trailer rows appear only when
                                // the new car requires a trailer, and the selection is cleared either way.
                                mAgentTrailerLayout?.show()
                                mAgentTrailerInfoLayout?.show()
                                agentTrailerIndex = -1
                                mAgentTrailerNumberTv?.text = "请选择您绑定的挂车进行接单"
                            } else {
                                agentTrailerIndex = -1
                                mAgentTrailerLayout?.gone()
                                mAgentTrailerInfoLayout?.gone()
                            }
                            BqLog.e("点击了车队长承运->选择车辆->选择完成")
                        } catch (e: BQException) {
                            // On failure the trailer rows stay visible with an empty list, so the
                            // trailer picker shows its no-trailer toast. With vehicleRelation
                            // null, OK no longer demands a trailer.
                            vehicleRelation = null
                            agentTrailerList.clear()
                            agentTrailerIndex = -1
                            mAgentTrailerLayout?.show()
                            mAgentTrailerInfoLayout?.show()
                            BqLog.e("networkManager ===> handleException: ", e.message ?: "", "requestUrl: " + (e.realError?.requestUrl ?: "") + "  requestBody: " + (e.realError?.requestBody ?: "") + " errorMsg: " + (e.realError?.errorMsg ?: "") + " ")
                            e.errorHandle(context as Activity)
                        }
                    }
                }

            }
        )
    }

    //选择车队长添加的挂车
    private  fun onSelectAgentTrailerClick(view:View) {
        if (selectedCaptain == null && orderReceivingParam == null) {
            toast("请先选择绑定的车队长")
            return
        }

        if (agentCarList.isEmpty()) {
            toast("当前车队长没有绑定车辆，请联系车队长绑定后进行接单")
            return
        }

        // The selected car is the "car chosen" signal here. It is cleared when the captain
        // changes and set once a car is picked.
        if (agentSelectedCar == null) {
            toast("请先选择车辆")
            return
        }

        if (agentTrailerList.isEmpty()) {
            toast("您当前没有绑定本人的挂车请绑定挂车接单")
            return
        }


        // Unlike the personal flow, the trailer entries are passed to the picker as they are,
        // without being copied into reduced models first.
        SelectCarNumberPop.showSelectCarNumberPop(
            agentTrailerList, agentTrailerIndex, mAgentTrailerInfoLayout!!, context,
            object : SelectCarNumberPop.OnItemClickListener {
                override fun onItemClick(carVehicleModel: CarVehicleModel, i: Int) {
                    agentTrailerIndex = i
                    mAgentTrailerNumberTv?.text = carVehicleModel.plateNumber
                }
            })
    }

    // 选择车队长
    @SuppressLint("SetTextI18n")
    private fun onSelectCaptainClick(view: View) {
        // Opens the captain picker anchored to the captain row, passing captainIndex as the
        // current choice. The list is empty in locked mode and stays empty when getData fails.
        SelectCaptainPop.showSelectCaptionPop(
            captainList, captainIndex, mAgentInfoLayout!!, context,
            object : SelectCaptainPop.OnItemClickListener {
                @SuppressLint("SetTextI18n")
                override fun onItemClick(bundlingCaptainModel: BundlingCaptainModel, i: Int) {
                    captainIndex = i
                    selectedCaptain = bundlingCaptainModel
                    mAgentNumberTv?.text =  selectedCaptain?.carCaptainName + " " + selectedCaptain?.carCaptainPhone
                    // Changing the captain clears the car choice and its list, because the earlier
                    // cars belonged to the previous captain. The user must pick again after the
                    // new list loads.
                    agentCarIndex = -1
                    agentSelectedCar = null
                    agentCarList.clear()
                    mAgentCarNumberTv?.text = "请选择您绑定的车队长的车辆进行接单"
                    // Throws if carCaptainId is null. Until the load finishes, agentCarList is
                    // empty, and it stays empty if the request fails.
                    loadCaptainCars(selectedCaptain?.carCaptainId!!)
                }
            })
    }

    /**
     * Replaces agentCarList only when the request succeeds. On failure the list keeps whatever it
     * held, which is empty after a captain change, and the error is handled with a toast through
     * errorHandle.
     */
    private fun loadCaptainCars(carCaptainId: String) {
        CoroutineScope(Dispatchers.Main + popJob).launch {
            try {
                val list = withContext(Dispatchers.IO) {
                    OrderRequests.requestCaptainCarList(carCaptainId)
                }
                agentCarList.clear()
                agentCarList.addAll(list)
            } catch (e: BQException) {
                BqLog.e("networkManager ===> handleException: ", e.message ?: "", "requestUrl: " + (e.realError?.requestUrl ?: "") + "  requestBody: " + (e.realError?.requestBody ?: "") + " errorMsg: " + (e.realError?.errorMsg ?: "") + " ")
                e.errorHandle(context as Activity)
            }
        }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * Cancels pending requests once the popup leaves the window, so late results do not write to
     * detached views. Because only the children are cancelled, popJob itself stays usable.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        popJob.cancelChildren()
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one. Register it before the
     * user can press OK.
     */
    fun setOnItemClick(onItemClick: OnItemClickListener) {
        this.onItemClickListener = onItemClick
    }

    // 更新选择视图
    private fun refreshSelectionView() {
        if (isPersonalCollection) {
            mPersonalCollectionIv?.setImageResource(R.mipmap.radio_select)
            mAgentCollectionIv?.setImageResource(R.mipmap.agreement_normal)
            mPersonalCollectionTv?.setTextColor(resources.getColor(R.color.color_ffff8629))
            mAgentCollectionTv?.setTextColor(resources.getColor(R.color.color_e6000000))
            mPersonalCollectionView?.show()
            mPersonalCollectionInfoView?.show()
            mAgentCollectionInfoView?.gone()

        } else {
            mPersonalCollectionIv?.setImageResource(R.mipmap.agreement_normal)
            mAgentCollectionIv?.setImageResource(R.mipmap.radio_select)
            mPersonalCollectionTv?.setTextColor(resources.getColor(R.color.color_e6000000))
            mAgentCollectionTv?.setTextColor(resources.getColor(R.color.color_ffff8629))
            mPersonalCollectionInfoView?.gone()
            mAgentCollectionInfoView?.show()
        }
    }
    /**
     * Receives the final choice. The trailer is null when no trailer was picked. The captain is
     * null in personal mode and in locked captain mode. The last flag carries
     * isPersonalCollection.
     */
    interface OnItemClickListener {
        fun onItemClick(
            isPersonal: Boolean,
            carVehicleModel: CarVehicleModel,
            trailerVehicleModel: CarVehicleModel?,
            captain : BundlingCaptainModel?,
            isOneElven : Boolean,
        )
    }
}
