package com.brimerio.ghy.bq.common

import android.app.Activity
import android.content.Context
import android.graphics.Color

import com.renvenia.commonLibrary.common.CommonIntent
import com.renvenia.commonLibrary.common.PayeeBatchCheckModel
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.loadEmpty
import com.brimerio.ghy.bq.utils.toast
import com.lxj.xpopup.core.BasePopupView
import unnamed.handleException

/**
 * 收款人辅助信息校验工具
 * 支持三种场景：
 * 1. Activity 中使用（使用全局 Loading，已内置）
 * 2. 非 Activity 中使用，但持有 Activity 引用（使用全局 Loading）
 * 3. 非 Activity 中使用，且无法获取 Activity 引用（使用局部 Loading，需要传入 view）
 */
object PayeeCheckHelper {
    /**
     * 提示文案中的高亮标签
     */
    private val reasonTags: List<CommonTipDialogMessageHighlight> = listOf(
        CommonTipDialogMessageHighlight(keyword = "禁止接单", color = Color.parseColor("#C73636")),
        CommonTipDialogMessageHighlight(keyword = "申诉", color = Color.parseColor("#ED7235")),
    )

    /**
     * 根据错误码获取对应的错误描述
     */
    private fun getErrorMessage(code: Int?): String = when (code) {
        // Any other code, including null, falls through to the generic retry text.
        1 -> "收款人与当前货主关联人员一致，禁止接单。"
        2 -> "收款人与当前货主关联人员可能存在一致，请点击【申诉】提交平台审核。"
        3 -> "平台审核中，如有疑问，请联系客服处理。"
        4 -> "平台审核通过，请勿重复申诉。"
        else -> "校验未通过，请稍后重试。"
    }

    /**
     * 统一处理异常
     *
     * @param context 上下文
     * @param e 请求异常
     */
    private fun handleError(context: Context, e: BQException) {
        // For an Activity, a missing error code is passed as -1. Any other context gets a toast,
        // with fallback text if the message is blank.
        when (context) {
            is Activity -> {
                handleException(
                    context,
                    e.code ?: -1,
                    e.message.orEmpty(),
                    true
                )
            }

            else -> {
                val errorMessage = e.message?.takeIf { it.isNotBlank() }
                    ?: "网络异常，请稍后重试"
                errorMessage.toast()
            }
        }
    }

    /**
     * 提交申诉
     *
     * @param context 上下文
     * @param businessId 业务ID
     * @param businessType 业务类型
     * @param activity Activity 实例（用于全局 Loading）
     * @param view PopupView 实例（用于局部 Loading）
     * @param showLoading 显示 Loading 的回调（用于局部 Loading）
     * @param hideLoading 隐藏 Loading 的回调（用于局部 Loading）
     */
    private fun submitAppeal(
        context: Context,
        businessId: String,
        businessType: Int,
        activity: BaseActivity<*>?,
        view: BasePopupView?,
        showLoading: (() -> Unit)?,
        hideLoading: (() -> Unit)?
    ) {
        // The appeal uses the same loading route that check chose: the activity first, then the
        // view.
        if (activity != null) {
            activity.load(
                requestMethod = { CommonIntent.requestPayeeCheckAppeal(businessId = businessId, appealType = businessType, reason = 1) },
                successCallback = {
                    "提交成功，请等待平台审核。".toast()
                },
                failCallback = { e ->
                    val errorMessage = e.message?.takeIf { it.isNotBlank() }
                        ?: "申诉失败，请稍后重试"
                    errorMessage.toast()
                },
                isShowLoading = true
            )
            return
        }

        if (view != null) {
            showLoading?.invoke()
            // hideLoading runs on both success and error, so every showLoading call is matched.
            view.loadEmpty(
                requestMethod = { CommonIntent.requestPayeeCheckAppeal(businessId = businessId, appealType = businessType, reason = 1) },
                successCallback = {
                    hideLoading?.invoke()
                    "提交成功，请等待平台审核。".toast()
                },
                failCallback = { e ->
                    hideLoading?.invoke()
                    val errorMessage = e.message?.takeIf { it.isNotBlank() }
                        ?: "申诉失败，请稍后重试"
                    errorMessage.toast()
                }
            )
        }
    }

    /**
     * 校验收款人辅助信息
     *
     * @param context 上下文
     * @param businessId 业务ID
     * @param businessType 业务类型
     * @param plate 车牌（可选）
     * @param onPassed 校验通过后的回调（继续流程）
     * @param activity Activity 实例（可选，用于全局 Loading）
     * @param view PopupView 实例（可选，用于局部 Loading）
     * @param showLoading 显示 Loading 的回调（可选，用于局部 Loading）
     * @param hideLoading 隐藏 Loading 的回调（可选，用于局部 Loading）
     */
    fun check(
        context: Context,
        businessId: String?,
        businessType: Int,
        plate: String? = null,
        onPassed: () -> Unit,
        activity: BaseActivity<*>? = null,
        view: BasePopupView? = null,
        showLoading: (() -> Unit)? = null,
        hideLoading: (() -> Unit)? = null
    ) {
        // A null or blank id stops here with a toast, so onPassed is never called and no request
        // is made.
        if (businessId.isNullOrBlank()) {
            "业务单号无效".toast()
            return
        }

        // A finishing or destroyed Activity gets no request, no toast and no callback, so the flow
        // just ends.
        if (context is Activity && (context.isFinishing || context.isDestroyed)) {
            return
        }

        val normalizedBusinessId = businessId.trim()
        // A blank plate is sent as null, not as an empty string.
        val normalizedPlate = plate?.trim()?.takeUnless { it.isEmpty() }

        // 统一处理校验结果
        val handleCheckResult: (PayeeBatchCheckModel) -> Unit = { result: PayeeBatchCheckModel ->
            when (result.result) {
                // Only an explicit true passes; false or null opens the failure dialog instead.
                true -> onPassed()
                else -> showCheckFailure(
                    context, result, normalizedBusinessId, businessType,
                    activity, view, showLoading, hideLoading
                )
            }
        }

        // 优先使用 Activity 的全局 Loading
        if (activity != null) {
            // No failCallback is passed on this path, so handleError is only used on the view path.
            activity.load(
                requestMethod = { CommonIntent.requestPayeeBatchCheck(normalizedBusinessId, businessType, normalizedPlate) },
                successCallback = handleCheckResult,
                isShowLoading = true
            )
            // When both activity and view are given, the activity wins and the view callbacks are
            // never used.
            return
        }

        // 使用 View 的局部 Loading
        if (view != null) {
            // With neither activity nor view, nothing happens at all: no request and no onPassed.
            showLoading?.invoke()
            view.load(
                requestMethod = { CommonIntent.requestPayeeBatchCheck(normalizedBusinessId, businessType, normalizedPlate) },
                successCallback = { result ->
                    hideLoading?.invoke()
                    handleCheckResult(result)
                },
                failCallback = { e ->
                    hideLoading?.invoke()
                    handleError(context, e)
                }
            )
        }
    }

    /**
     * 显示校验失败提示
     *
     * @param context 上下文
     * @param data 校验结果数据
     * @param businessId 业务ID
     * @param businessType 业务类型
     * @param activity Activity 实例（用于全局 Loading）
     * @param view PopupView 实例（用于局部 Loading）
     * @param showLoading 显示 Loading 的回调（用于局部 Loading）
     * @param hideLoading 隐藏 Loading 的回调（用于局部 Loading）
     */
    private fun showCheckFailure(
        context: Context,
        data: PayeeBatchCheckModel,
        businessId: String,
        businessType: Int,
        activity: BaseActivity<*>?,
        view: BasePopupView?,
        showLoading: (() -> Unit)?,
        hideLoading: (() -> Unit)?
    ) {
        // A non-blank message from the server takes priority over the code table. For example,
        // code 3 with a blank message shows the "平台审核中" text.
        val errorMessage = data.errorMessage?.takeIf { it.isNotBlank() }
            ?: getErrorMessage(data.errorCode)

        // 错误码 2 表示可能存在一致，允许申诉
        val showAppeal = data.errorCode == 2

        // Only code 2 offers an appeal; every other failure gets a single confirm button.
        val buttons = if (showAppeal) {
            listOf(
                CommonTipDialogButton(
                    text = "关闭",
                    type = CommonTipDialogButtonType.SECONDARY
                ),
                CommonTipDialogButton(
                    text = "申诉",
                    type = CommonTipDialogButtonType.PRIMARY,
                    onClick = {
                        submitAppeal(context, businessId, businessType, activity, view, showLoading, hideLoading)
                    }
                )
            )
        } else {
            listOf(
                CommonTipDialogButton(
                    text = "确定",
                    type = CommonTipDialogButtonType.PRIMARY
                )
            )
        }

        // The highlight tags are applied to every message, but the codes 1 and 2 texts are the
        // ones that contain them.
        CommonTipDialogHelper.show(
            context = context,
            config = CommonTipDialogConfig(
                title = "提示",
                message = errorMessage,
                buttons = buttons,
                messageHighlights = reasonTags
            )
        )
    }

    // ========== 便捷方法：简化调用 ==========

    /**
     * 校验收款人辅助信息（便捷方法：在 Activity 中使用）
     * 自动传入 activity 作为全局 Loading 容器
     */
    fun check(
        activity: BaseActivity<*>,
        businessId: String?,
        businessType: Int,
        plate: String? = null,
        onPassed: () -> Unit
    ) {
        // The activity is both the context and the loading host, so the local-loading path is
        // never taken.
        check(
            context = activity,
            businessId = businessId,
            businessType = businessType,
            plate = plate,
            onPassed = onPassed,
            activity = activity
        )
    }

}
