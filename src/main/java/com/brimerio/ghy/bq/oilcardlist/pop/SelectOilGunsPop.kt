/*
 * A bottom sheet that lets the user pick a fuel type and, when that type has guns with numbers,
 * one of those guns, then reports both indices. setDataIndex must be called before the popup is
 * created, because onCreate uses selectedOilType as an index into oilTypeList to build the first
 * gun list. Both lists use ChipsLayoutManager. Choosing a fuel type rebuilds selectedGunList in
 * place and clears the gun choice. It also hides the gun list and its titles when the list is
 * empty. The confirm button checks both choices and passes them to the listener set by
 * setOnItemClick.
 */
package com.brimerio.ghy.bq.oilcardlist.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.oil.ui.ConditionOilTypeAdapter
import app.oil.ui.GunNumberAdapter
import com.renvenia.commonLibrary.oil.FuelGunsListModel
import com.renvenia.commonLibrary.oil.FuelGunsModel
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import com.lxj.xpopup.core.BottomPopupView

@SuppressLint("ViewConstructor")
class SelectOilGunsPop(context: Context, fuelGunsListModelList: MutableList<FuelGunsListModel>) :
    BottomPopupView(context) {

    private var oilTypeList: MutableList<FuelGunsListModel> = fuelGunsListModelList

    private var okTextView: TextView? = null
    private var closeImage: ImageView? = null
    private var titleTextView: TextView? = null
    private var sortTitleTextView: TextView? = null
    private var oilGunsTitleTextView: TextView? = null

    private var oilTypeRecyclerView: RecyclerView? = null
    private var oilTypeLayout: ConstraintLayout? = null

    private var oilGunsRecyclerView: RecyclerView? = null
    private var oilGunsLayout: ConstraintLayout? = null

    private var oilTypeAdapter: ConditionOilTypeAdapter? = null
    private var oilGunsAdapter: GunNumberAdapter? = null

    /**
     * These are indices into oilTypeList and selectedGunList, and -1 means nothing is chosen.
     * onOkClick refuses -1 for the fuel type, and for the gun only when guns exist.
     */
    private var selectedOilType = -1
    private var selectedGun = -1
    /**
     * Holds only guns whose gunNumbers is non-empty. GunNumberAdapter is built on this same
     * instance, which is cleared and refilled but never reassigned.
     */
    private var selectedGunList = mutableListOf<FuelGunsModel>()

    interface OnItemOkClickListener {
        fun onItemOkClick(selectOilType: Int, selectOilGuns: Int)
    }

    private var listener: OnItemOkClickListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.pop_select_oil_guns
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate() {
        super.onCreate()
        okTextView = findViewById(R.id.ok_tv)
        closeImage = findViewById(R.id.close_iv)
        titleTextView = findViewById(R.id.title_tv)
        oilTypeRecyclerView = findViewById(R.id.oil_type_rv)
        oilTypeLayout = findViewById(R.id.oil_type_view)
        oilGunsRecyclerView = findViewById(R.id.oil_guns_rv)
        oilGunsLayout = findViewById(R.id.oil_guns_view)
        sortTitleTextView = findViewById(R.id.sort_title_tv)
        oilGunsTitleTextView = findViewById(R.id.oil_guns_title_tv)

        selectedGunList.clear()
        // 收集所选油品下有枪号的油枪
        oilTypeList[selectedOilType]?.fuelGuns?.forEach {
            if (!it.gunNumbers.isNullOrEmpty()) {
                selectedGunList.add(it)
            }
        }

        // 设置油品
        val oilTypePreferenceLayoutManager = ChipsLayoutManager.newBuilder(context)
            .setScrollingEnabled(false)
            .setOrientation(1)
            .setRowStrategy(1)
            .withLastRow(true)
            .build()
        oilTypeRecyclerView?.layoutManager = oilTypePreferenceLayoutManager
        oilTypeAdapter = ConditionOilTypeAdapter(context, oilTypeList)
        // Highlights the preset fuel type before the list is first shown.
        oilTypeAdapter?.setSelectIndex(selectedOilType)
        oilTypeAdapter?.setOnItemClickListener(object :
            ConditionOilTypeAdapter.OnItemClickListener {
            override fun onItemClickListener(position: Int) {
                selectedOilType = position
                oilTypeAdapter?.setSelectIndex(selectedOilType)
                selectedGunList.clear()
                oilTypeList[position]?.fuelGuns?.forEach {
                    if (!it.gunNumbers.isNullOrEmpty()) {
                        selectedGunList.add(it)
                    }
                }
                // A gun index from the previous fuel type would point into a different list, so
                // the choice is reset and the gun adapter is told.
                selectedGun = -1
                if (selectedGunList.size == 0) {
                    oilGunsRecyclerView?.gone()
                    sortTitleTextView?.gone()
                    oilGunsTitleTextView?.gone()
                } else {
                    oilGunsRecyclerView?.show()
                    sortTitleTextView?.show()
                    oilGunsTitleTextView?.show()
                }
                oilGunsAdapter?.setSelectIndex(selectedGun)
            }
        })
        oilTypeRecyclerView?.adapter = oilTypeAdapter

        // 设置油枪
        val gunNumberLayoutManager = ChipsLayoutManager.newBuilder(context)
            .setScrollingEnabled(false)
            .setOrientation(1)
            .setRowStrategy(1)
            .withLastRow(true)
            .build()
        oilGunsRecyclerView?.layoutManager = gunNumberLayoutManager
        oilGunsAdapter = GunNumberAdapter(context, selectedGunList)
        oilGunsAdapter?.setSelectIndex(selectedGun)
        oilGunsAdapter?.setOnItemClickListener(object : GunNumberAdapter.OnItemClickListener {
            override fun onItemClickListener(position: Int) {
                selectedGun = position
                oilGunsAdapter?.setSelectIndex(selectedGun)
            }
        })
        oilGunsRecyclerView?.adapter = oilGunsAdapter

        // Applies the same visibility rule as the fuel-type handler, once, for the initial list.
        if (selectedGunList.size == 0) {
            oilGunsRecyclerView?.gone()
            sortTitleTextView?.gone()
            oilGunsTitleTextView?.gone()
        } else {
            oilGunsRecyclerView?.show()
            sortTitleTextView?.show()
            oilGunsTitleTextView?.show()
        }

        closeImage?.setOnClickListener(::onCloseClick)
        okTextView?.setOnClickListener(::onOkClick)
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    private fun onOkClick(v: View) {
        if (selectedOilType == -1) {
            toast("请先选择油品")
            return
        }
        // Example: if the chosen type has two numbered guns and none is picked, this returns
        // early. With zero numbered guns, this check is skipped.
        if (selectedGun == -1 && selectedGunList.size > 0) {
            toast("请先选择油枪")
            return
        }
        if (selectedGunList.size == 0) {
            // With no numbered guns, the listener receives gun index 0 rather than -1.
            selectedGun = 0
        }
        listener?.onItemOkClick(selectedOilType, selectedGun)
        dismiss()
    }

    /**
     * This only takes effect if called before onCreate, which reads these values to build the
     * lists and set the first highlights. Neither index is range-checked here.
     */
    fun setDataIndex(selectOilType: Int, selectOilGuns: Int) {
        this.selectedOilType = selectOilType
        this.selectedGun = selectOilGuns
    }

    fun setOnItemClick(onItemClick: OnItemOkClickListener) {
        this.listener = onItemClick
    }
}
