/*
 * Shows a bottom popup that collects handheld ID photos for an appeal and hands their server paths
 * to the host. The host registers a take-photo callback and a submit callback. Tapping a grid cell
 * fires the take-photo callback, and the host returns the chosen file through onPhotoSelected.
 * That file is compressed, uploaded on the IO dispatcher, and the returned path is added to the
 * adapter. Submit passes the adapter's list on only if it holds a non-empty entry, and onDestroy
 * cancels any pending upload.
 */
package com.brimerio.ghy.bq.authentication.pop

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renvenia.commonLibrary.common.CommonIntent
import com.renvenia.networkManager.BQException
import com.blankj.utilcode.util.SpanUtils
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.authentication.adapter.UploadImageAdapter
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.utils.expandCompressionFiles
import com.brimerio.ghy.bq.utils.log.BqLog
import com.brimerio.ghy.bq.utils.toast
import com.lxj.xpopup.core.BottomPopupView

import java.io.File

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.handleException

/**
 * The activity serves as the popup context, the adapter context and the owner of the loading
 * indicator.
 */
class AuthAppealPop(private val activity: BaseActivity<*>) : BottomPopupView(activity) {

    private val closedIvLazy: ImageView by lazy {
        findViewById(R.id.cole_iv)
    }

    private val handheldDesTvLazy: TextView by lazy {
        findViewById(R.id.handheldDesTv)
    }

    private val uploadRvLazy: RecyclerView by lazy {
        findViewById(R.id.uploadRv)
    }

    private val submitTvLazy: TextView by lazy {
        findViewById(R.id.ok_tv)
    }

    private val cancelTvLazy: TextView by lazy {
        findViewById(R.id.cancel_tv)
    }

    /**
     * Every item click, whichever cell it is, calls takePhotoRequest.
     */
    private val leaseImageAdapterLazy: UploadImageAdapter by lazy {
        UploadImageAdapter(activity).also {
            it.itemClickListener { _, _ ->
                takePhotoRequest?.invoke()
            }
        }
    }

    /**
     * Null until setTakePhotoRequest runs, so clicks before then do nothing.
     */
    private var takePhotoRequest: (() -> Unit)? = null

    private var submitClick: ((List<String>) -> Unit)? = null

    /**
     * Holds only the most recent upload, so a second upload replaces the reference and onDestroy
     * cancels only that one.
     */
    private var uploadJob: Job? = null

    override fun getImplLayoutId(): Int {
        return R.layout.pop_auth_appeal
    }

    private fun onClosedClick(view: View) {
        dismiss()
    }

    private fun onSubmitClick(view: View) {
        // Passes when any entry is non-empty: [""] shows the toast, while ["", "a"] submits the
        // whole list unchanged, empty entry included.
        if (!leaseImageAdapterLazy.getImageData().any { !TextUtils.isEmpty(it) }) {
            toast("请上传手持身份证图片")
            return
        }
        submitClick?.invoke(leaseImageAdapterLazy.getImageData())
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()

        SpanUtils.with(handheldDesTvLazy)
            .append("您需要上传")
            .append("手持身份证")
            .setForegroundColor(Color.parseColor("#dd524d"))
            .append("的照片进行佐证！工作人员会根据您提交的图片进行审核，请确保您提交的照片真实且有效，否则将直接影响您的审核结果。")
            .create()

        uploadRvLazy.adapter = leaseImageAdapterLazy
        uploadRvLazy.layoutManager = GridLayoutManager(activity, 3)

        // Seeds the grid with one empty entry, which onSubmitClick does not count as an uploaded
        // image.
        leaseImageAdapterLazy.setData(arrayListOf(""))
        closedIvLazy.setOnClickListener(::onClosedClick)
        submitTvLazy.setOnClickListener(::onSubmitClick)
        cancelTvLazy.setOnClickListener(::onCancelClick)
    }

    /**
     * The host calls this with a local file path after its own photo flow finishes.
     */
    fun onPhotoSelected(imagePath: String) {
        uploadImage(imagePath)
    }

    fun setSubmitClick(submitClick: (List<String>) -> Unit) {
        this.submitClick = submitClick
    }

    fun setTakePhotoRequest(takePhotoRequest: () -> Unit) {
        this.takePhotoRequest = takePhotoRequest
    }

    private fun uploadImage(filePath: String) {

        // The try block catches every Exception, so only throwables that are not Exceptions reach
        // this handler.
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
            BqLog.e("uploadImage: 上传图片失败出现异常异常信息=>$exception")
            toast("上传图片失败，请重新操作！")
        }

        // Each call starts a fresh Main-dispatcher scope that nothing else cancels, which is why
        // the job is kept for onDestroy.
        uploadJob = CoroutineScope(Dispatchers.Main).launch(coroutineExceptionHandler) {
            try {
                activity.showLoading()
                val compressFile = File(filePath).expandCompressionFiles(activity)

                // Only the network call runs on IO, and execution resumes on Main before the
                // adapter is touched.
                val userResponse = withContext(Dispatchers.IO) {
                    CommonIntent.uploadImage(compressFile)
                }

                activity.hideLoading()

                // A null response or an empty filePath adds nothing and shows no message.
                userResponse?.let {
                    if (!it.filePath.isNullOrEmpty()) {
                        leaseImageAdapterLazy.addImage(it.filePath ?: "")
                    }
                }

            } catch (e: BQException) {
                // A BQException with a null code is passed on as -1.
                e.code.let { code ->
                    handleException(activity, code ?: -1, e.message ?: "", false)
                }
            } catch (e: Exception) {
                BqLog.e("uploadImage", e.toString())
                // Cancellation, for example from onDestroy, is logged but shows no toast.
                if (e !is CancellationException) toast("上传图片失败，请重新操作！")
            } finally {
                // Hides the loading indicator on every exit path, including failure and
                // cancellation.
                activity.hideLoading()
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        uploadJob?.cancel()
    }
}
