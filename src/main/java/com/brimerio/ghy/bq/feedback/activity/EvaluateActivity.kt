/*
 * A screen for submitting an evaluation tied to a waybill number: it loads evaluation types on
 * start, lets the user pick one in a bottom popup, shows a live character count and validates the
 * waybill before saving. operationData fetches the type list into popDataList, operationView sets
 * up the edge-to-edge toolbar and the waybill field, and operationAction wires the listeners.
 * Typed text flows from evaluateEt through evaluateStrLv into numLv, whose observer redraws the
 * counter. The type popup only opens once the list has loaded, and a successful save closes the
 * screen.
 */
package com.brimerio.ghy.bq.feedback.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.feedback.FeedbackRequests
import com.renvenia.commonLibrary.feedback.FeedbackTypeModel
import com.renvenia.commonLibrary.feedback.SaveEvaluateRequestModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.databinding.ActivityEvaluateBinding
import com.brimerio.ghy.bq.feedback.pop.EvaluateSelectBottomPop
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.toast

@Route(path = "/common/evaluate")
class EvaluateActivity : BaseActivityWithBinding<ActivityEvaluateBinding>() {

    companion object {

        /**
         * Launches with a plain explicit intent and no extras; the same screen is also reachable
         * through the route path above.
         */
        fun startEvaluateActivity(context: Context) {
            context.startActivity(Intent(context, EvaluateActivity::class.java))
        }
    }

    /**
     * Stays null until a popup selection is confirmed, in which case the request carries an empty
     * type value.
     */
    var mFeedbackTypeModel: FeedbackTypeModel? = null // 评价类型

    //弹框数据
    private var popDataList: MutableList<FeedbackTypeModel>? = null
    private val evaluateStrLv = MutableLiveData<String>()
    /**
     * Seeded with 0 so the observer shows "0/200" as soon as the screen starts, before any typing.
     */
    private val numLv = MediatorLiveData(0)

    override fun operationData() {
        super.operationData()
        requestEvaluationTypeList()
    }

    override fun operationView() {
        super.operationView()
        // Lets content draw behind the status bar; with the transparent colour and
        // light-status-bar flag, the status icons turn dark over the layout.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        mBinding.toolbar.uiToolbarTitleTv.text = "评价货主"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.white))
        //运单号
        mBinding.waybillLl.apply {
            desTitleTv.text = "运单号"
            desContent.hint = "请输入要评价的运单号 (必填)"
            // Accepts only ASCII letters and digits, so spaces and symbols cannot be typed.
            desContent.keyListener =
                DigitsKeyListener.getInstance("1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM")
            // Caps input at 18 characters; together with the submit check, the waybill must be
            // exactly 18 long.
            desContent.filters = arrayOf(InputFilter.LengthFilter(18))
        }
    }

    override fun operationAction() {
        super.operationAction()
        numLv.addSource(evaluateStrLv) {
            // Recomputed on every text change, so the count is the full current length, e.g. "abc"
            // gives 3.
            numLv.value = evaluateStrLv.value.toString().length
        }
        mBinding.evaluateEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                evaluateStrLv.value = s.toString()
            }
        })
        //输入框字数
        numLv.observe(this) {
            val num = "${numLv.value}/200"
            mBinding.etNumTv.text = num
        }
        //评价类型
        mBinding.evaluateTypeLl.setOnClickListener {
            // While popDataList is null (request pending or never delivered), tapping does
            // nothing.
            popDataList?.let {
                val pop = EvaluateSelectBottomPop(this, it).apply {
                    confirmClick = { selectedItem ->
                        mFeedbackTypeModel = selectedItem
                        mBinding.evaluateContentTv.text = mFeedbackTypeModel?.name
                    }
                }
                pop.defaultShow(
                    this,
                    true,
                    moveUpToKeyboard = true,
                    isViewMode = false,
                    navigationBarColor = 0,
                )
            }
        }
        //提交
        mBinding.changePeople.setOnClickListener {
            val waybill = mBinding.waybillLl.desContent.text.toString()
            if (TextUtils.isEmpty(waybill)) {
                "请输入运单号".toast()
                return@setOnClickListener
            }
            // Trimming shortens the string only when there is whitespace at either end, e.g. "
            // AB12" is 5 characters but trims to 4.
            if (waybill.trim().length < waybill.length) {
                "请输入正确运单号".toast()
                return@setOnClickListener
            }
            // A 17-character entry stops here; the 18-character length filter means only a
            // full-length waybill reaches the request.
            if (waybill.length < 18) {
                "请输入运单号，前后请勿输入空格".toast()
                return@setOnClickListener
            }
            // Built from the evaluation text, the chosen type value or an empty string, the
            // constant 1, an empty string and the waybill.
            val requestData = SaveEvaluateRequestModel(
                mBinding.evaluateEt.text.toString(),
                mFeedbackTypeModel?.value ?: "",
                1,
                "",
                waybill,
            )
            requestSaveEvaluation(requestData)
        }
    }
    //请求类型列表
    private fun requestEvaluationTypeList() {
        load(requestMethod = {
            FeedbackRequests.requestEvaluationTypeList()
        }, {
            // A null result leaves popDataList null, so the type popup stays unavailable.
            popDataList = it?.toMutableList()
        })
    }

    //提交
    private fun requestSaveEvaluation(requestData: SaveEvaluateRequestModel) {
        // The toast and finish run only in the success callback, so on failure the user stays on
        // the screen with their input.
        load(requestMethod = {
            FeedbackRequests.requestSaveEvaluation(requestData)
        }, {
            "操作成功".toast()
            finish()
        })
    }
}
