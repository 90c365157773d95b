/*
 * Collects and submits a complaint made up of a waybill code, one complaint type, optional reasons
 * for that type and free text. operationData loads the types into complaintTypeLv, and its
 * observer fills the type grid. Tapping a type requests that type's reasons into complaintInfoLv,
 * whose observer shows or hides the reason section. Typed text flows through evaluateStrLv into
 * numLv, which drives the character counter. The submit button validates the input, builds a
 * SaveFeedbackRequestModel and, on success, toasts and closes the screen.
 */
package com.brimerio.ghy.bq.feedback.activity

import ui.adapter.ComplaintTypeAdapter
import ui.adapter.SingleSelectAdapter
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.feedback.ComplainReasonModel
import com.renvenia.commonLibrary.feedback.FeedbackRequests
import com.renvenia.commonLibrary.feedback.FeedbackTypeModel
import com.renvenia.commonLibrary.feedback.SaveFeedbackRequestModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.databinding.ActivityComplaintBinding
import com.brimerio.ghy.bq.utils.ItemGridLayoutDecoration
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast

@Route(path = "/common/complaint")
class ComplaintActivity : BaseActivityWithBinding<ActivityComplaintBinding>() {

    private val evaluateStrLv = MutableLiveData<String>()
    private val complaintTypeLv = MutableLiveData<MutableList<FeedbackTypeModel>>()
    /**
     * Starts at 0 and is only recomputed from evaluateStrLv once operationAction registers the
     * source.
     */
    private val numLv = MediatorLiveData<Int>(0)
    private val complaintInfoLv = MutableLiveData<MutableList<FeedbackTypeModel>>()
    private val complaintTypeAdapter = SingleSelectAdapter()
    private val complaintInfoAdapter = ComplaintTypeAdapter()

    init {
        complaintTypeAdapter.setOnItemClickListener {
            // Each type tap replaces the reason list with the reasons fetched for that type id; a
            // type model with a null id throws here.
            requestComplainReasonTypeList(it.id!!)
        }

        complaintInfoAdapter.setOnItemClickListener {

        }
    }

    private fun requestComplainReasonTypeList(id: String) {
        load({
            FeedbackRequests.requestComplainReasonTypeList(id)
        }, {
            // Copies the result into a new ArrayList, so the observer and adapter never hold the
            // list the request returned.
            complaintInfoLv.postValue(ArrayList(it))
        }, isShowLoading = false)
    }

    private fun requestComplaintList() {
        load({
            FeedbackRequests.requestComplainTypeList()
        }, {
            complaintTypeLv.postValue(ArrayList(it))
        })
    }

    private fun requestSaveComplain(saveEvaluateRequestModel: SaveFeedbackRequestModel) {
        load({
            FeedbackRequests.requestSaveComplain(saveEvaluateRequestModel)
        }, {
            toast("操作成功")
            // The screen closes only after the save succeeds, so a failed request leaves the
            // entered data in place.
            finish()
        })
    }

    override fun operationView() {
        super.operationView()
        // Lays the content out behind a transparent status bar and switches the status bar icons
        // to dark so they stay visible.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        WindowCompat.getInsetsController(window, window.decorView)
            .isAppearanceLightStatusBars = true
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        mBinding.toolbar.uiToolbarTitleTv.text = "投诉货主"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.white))

        mBinding.waybillLl.let {
            it.desTitleTv.text = "运单号"
            it.desContent.hint = "请输入要评价的运单号 (必填)"
            // The 18-character cap combines with the length check on submit, so only a code of
            // exactly 18 characters is accepted.
            it.desContent.filters = arrayOf(
                InputFilter.LengthFilter(18),
            )
            // Typing is limited to ASCII letters and digits.
            it.desContent.keyListener = DigitsKeyListener.getInstance("1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM")
        }

        mBinding.complaintTypeRv.let {

            it.adapter = complaintTypeAdapter
            // Three columns, with 7dp spacing applied by the decoration; the reason grid below
            // uses the same layout.
            it.layoutManager = GridLayoutManager(this, 3)
            it.addItemDecoration(ItemGridLayoutDecoration(it.resources.getDimension(R.dimen.param_7dp).toInt()))
        }

        mBinding.complaintInfoRv.let {
            it.adapter = complaintInfoAdapter
            it.layoutManager = GridLayoutManager(this, 3)
            it.addItemDecoration(ItemGridLayoutDecoration(it.resources.getDimension(R.dimen.param_7dp).toInt()))
        }
    }

    override fun operationData() {
        super.operationData()
        requestComplaintList()
    }


    override fun operationAction() {
        super.operationAction()

        // LiveData sources only fire once a value is set, so the counter stays at 0 until the
        // first edit; typing "abc" sets numLv to 3.
        numLv.addSource(evaluateStrLv) {
            numLv.value = evaluateStrLv.value.toString().length
        }
        mBinding.evaluateEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                evaluateStrLv.value = editable.toString()
            }
        })
        numLv.observe(this) {
            // The 200 appears only in the counter text here; nothing in this method stops input
            // beyond it.
            mBinding.etNumTv.text = "${numLv.value}/200"
        }

        complaintTypeLv.observe(this) {
            complaintTypeAdapter.setData(it)
        }

        complaintInfoLv.observe(this) {
            // When a type has no reasons, the reason title, star and grid are hidden, and the
            // reason check on submit is skipped.
            if (it.isEmpty()) {
                complaintInfoAdapter.data = it
                mBinding.complaintInfoTv.gone()
                mBinding.complaintInfoStart.gone()
                mBinding.complaintInfoRv.gone()
            } else {
                mBinding.complaintInfoTv.show()
                mBinding.complaintInfoStart.show()
                mBinding.complaintInfoRv.show()
                complaintInfoAdapter.data = it
            }
        }

        mBinding.changePeople.setOnClickListener {
            val code = mBinding.waybillLl.desContent.text.toString()
            if (TextUtils.isEmpty(code)) {
                toast("请输入运单号")
                return@setOnClickListener
            }

            // Trimming shortens the code only if it has leading or trailing whitespace; " abc"
            // trims to length 3, which is less than 4, so it is rejected.
            if (code.trim().length < code.length) {
                toast("请输入正确运单号")
                return@setOnClickListener
            }

            if (code.length < 18) {
                toast("请输入运单号，前后请勿输入空格")
                return@setOnClickListener
            }

            // An index of -1 means no complaint type is selected.
            if (complaintTypeAdapter.selectIndex == -1) {
                toast("请选择投诉类型")
                return@setOnClickListener
            }

            // status 2 marks a selected reason
            if (!complaintInfoLv.value.isNullOrEmpty() &&
                !complaintInfoAdapter.data.any { it.status == 2 }) {
                toast("请选择投诉原因")
                return@setOnClickListener
            }

            // Only reasons marked with status 2 are sent, and a null id or name becomes an empty
            // string.
            val saveComplaintList =
                complaintInfoAdapter.data.filter { it.status == 2 }
                    .map {
                        ComplainReasonModel(it.id ?: "", it.name ?: "")
                    }

            val etContent = mBinding.evaluateEt.text.toString()
            // The type id is looked up by the adapter's selected index in complaintTypeLv, and
            // falls back to an empty string if the list or id is null.
            requestSaveComplain(
                SaveFeedbackRequestModel(
                    etContent,
                    saveComplaintList,
                    complaintTypeLv.value?.get(complaintTypeAdapter.selectIndex)?.id.orEmpty(),
                    "",
                    1,
                    code,
                )
            )
        }
    }
}
