/*
 * Shows and submits a feedback form for one applet, identified by the appId extra in the launching
 * intent, in one of three modes chosen by the question type: product suggestion, complaint or
 * dysfunction. onCreate resolves the FinContext, then initData reads the extras, initView binds
 * the views and setupContent wires listeners and adjusts the layout per mode, in that order.
 * Chosen images are uploaded one at a time through NetDiskManager and kept in imageItems, which
 * also backs the grid adapter and ends with an add tile while fewer than four images are held. On
 * submit the form is checked per mode, a zipped log may be uploaded first, and a FeedbackReq
 * carrying uploaded image ids and the log id is sent; success opens the success screen and
 * finishes every feedback activity.
 */
package com.syvonix.lib.applet.modules.feedback

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.ApiModule
import com.syvonix.lib.applet.appletdir.AppletStoreDirProvider
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.main.FinContext
import com.syvonix.lib.applet.main.getAppId
import com.syvonix.lib.applet.main.startFeedBackCombineHintActivity
import com.syvonix.lib.applet.main.startFeedBackSubmitSuccessActivity
import com.syvonix.lib.applet.main.startMediaViewerActivity
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.common.getAndroidSystemVersion
import com.syvonix.lib.applet.modules.feedback.image.ChooseImageCallback
import com.syvonix.lib.applet.modules.feedback.image.ImageChooseFile
import com.syvonix.lib.applet.modules.feedback.image.ImageHandler
import com.syvonix.lib.applet.modules.imageloader.loadImage
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.mediaviewer.MediaViewerData
import com.syvonix.lib.applet.netdisk.NetDiskManager
import com.syvonix.lib.applet.netdisk.UploadResponse
import com.syvonix.lib.applet.page.view.NavigationBar
import com.syvonix.lib.applet.rest.model.FeedbackReq
import com.syvonix.lib.applet.externallib.multitype.MultiTypeAdapter as TypedItemAdapter
import com.syvonix.lib.applet.utils.AppInfoUtils
import com.syvonix.lib.applet.utils.AsyncChain
import com.syvonix.lib.applet.utils.CryptoUtils
import com.syvonix.lib.applet.widget.LoadingDialog

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.json.JSONArray
import org.json.JSONObject

/**
 * Part of the FeedbackBaseActivity family, whose finishAll closes the whole feedback flow once a
 * submit succeeds.
 */
class FeedBackSubmitActivity : FeedbackBaseActivity() {

    companion object {
        private const val TAG = "FeedBackSubmitActivity"
        /**
         * Intent extra keys: the caller stores the question type and the FeedbackQuestionType
         * constant name under these.
         */
        private const val EXTRA_QUESTION_TYPE = "QUESTION_TYPE"
        private const val EXTRA_QUESTION_SUB_TYPE_KEY = "QUESTION_SUB_TYPE_KEY"
    }

    /**
     * Drives both validation and layout: "proSuggestion", "complaint" and "dysfunction" each get a
     * branch, while any other value falls into the else branch of validation and leaves the layout
     * unchanged.
     */
    private lateinit var questionType: String
    /**
     * Stays null for product suggestions, so the request then carries an empty type code.
     */
    private var questionSubType: FeedbackQuestionType? = null
    private var questionSubTypeKey: String = ""

    private var imageChooser: ImageHandler? = null
    /**
     * Set when a request starts and cleared only when it fails, so further taps while one is in
     * flight send nothing.
     */
    private var submitting = false

    /**
     * Assigned in onCreate before anything reads finContextOrNull; reading that lazy value earlier
     * would hit this uninitialised property.
     */
    private lateinit var appId: String
    /**
     * Falls back to the default context when none is registered for appId. appConfig below uses
     * the same fallback.
     */
    private val finContextOrNull: FinContext? by lazy {
        FinAppEnv.getFinContext(appId) ?: FinAppEnv.getFinContext()
    }

    /**
     * Throws NullPointerException when no context exists; onCreate finishes before any caller can
     * reach that case.
     */
    private fun requireFinContext(): FinContext {
        return finContextOrNull ?: throw NullPointerException()
    }

    private val appConfig: AppConfig by lazy {
        finContextOrNull?.appConfig ?: throw NullPointerException()
    }

    private var loadingDialog: LoadingDialog? = null
    /**
     * Holds the running log zip-and-upload chain so onDestroy can cancel it; the chain clears it
     * again when it completes.
     */
    private var uploadTask: AsyncChain<*>? = null
    private val itemAdapter = TypedItemAdapter()

    /**
     * Add tile kept as the last entry of imageItems while fewer than maxImageCount images are
     * held.
     */
    private val addItem = FeedbackQuestionImg()
    /**
     * This same list instance is handed to the adapter, so every change to it must be followed by
     * notifyDataSetChanged.
     */
    private val imageItems: MutableList<FeedbackQuestionImg> = mutableListOf(addItem)

    private val storeDirProvider: AppletStoreDirProvider by lazy {
        AppletStoreDirProvider.createByAppConfig(this, appConfig)
    }

    /**
     * Cap on held images; the count label hard-codes the same 4 as its denominator.
     */
    private val maxImageCount = 4
    /**
     * Receives the chooser's result: shows limit or size toasts, drops files flagged isOver and
     * uploads the rest in order from index 0.
     */
    private val uploadCallback: ICallback = object : ChooseImageCallback(this, maxImageCount) {

        override fun notifyChooseFailed(result: JSONObject) {
        }

        override fun notifyImagesChosen(files: List<ImageChooseFile>, exceedLimit: Boolean) {
            if (exceedLimit) {
                showToast(getString(R.string.fin_applet_fdbk_report_img_choose_limit))
            }
            // The size toast is skipped when the limit toast was already shown, so at most one
            // warning appears per pick.
            if (!exceedLimit && files.any { it.isOver }) {
                showToast(getString(R.string.fin_applet_fdbk_report_four_most_one_10mb))
            }
            val pics = files.filter { !it.isOver }.map { it.file }
            // With nothing left to upload no loading dialog is opened, since only the upload chain
            // dismisses it.
            if (pics.isEmpty()) {
                return
            }
            showLoadingDialog(R.string.fin_applet_fdbk_report_img_uploading)
            uploadImages(pics, 0)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards picker results to the chooser, which reports them through uploadCallback.
        imageChooser?.onActivityResult(requestCode, resultCode, data, uploadCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appId = intent.getAppId() ?: ""
        // Without an appId or a resolvable context the screen closes before any view is set, so
        // later code may rely on both.
        if (appId.isEmpty()) {
            finish()
            return
        }
        if (finContextOrNull == null) {
            finish()
            return
        }
        setContentView(R.layout.fin_applet_activity_feedback_submit)

        // Order matters: initData needs the context, and setupContent uses the views bound by
        // initView.
        initData()
        initView()
        setupContent()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a pending log upload so its callbacks do not act on a destroyed activity.
        uploadTask?.cancel(true)
        uploadTask = null
        dismissLoadingDialog()
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    private fun showLoadingDialog(msgId: Int) {
        // Closing any earlier dialog first keeps at most one on screen, so the field never loses
        // track of a shown dialog.
        dismissLoadingDialog()
        loadingDialog = LoadingDialog(this, appConfig)
            .setMessage(msgId)
        loadingDialog?.show()
    }

    private lateinit var navigationBar: NavigationBar
    private lateinit var questionImageList: RecyclerView
    private lateinit var typeTitle: TextView
    private lateinit var appInfoLayout: View
    private lateinit var allowPlatformLayout: View
    private lateinit var appIcon: ImageView
    private lateinit var appName: TextView
    private lateinit var subtypeTitle: TextView
    private lateinit var contentEdit: EditText
    private lateinit var contentCount: TextView
    private lateinit var imageTitle: TextView
    private lateinit var imageCount: TextView
    private lateinit var contactEdit: EditText
    private lateinit var contactCount: TextView
    private lateinit var allowCheckBox: CheckBox
    private lateinit var combineHint: TextView
    private lateinit var complaintDesc: TextView
    private lateinit var submitButton: TextView
    private lateinit var logCheckBox: CheckBox

    private fun initView() {
        navigationBar = findViewById(R.id.navigationBar)
        questionImageList = findViewById(R.id.rv_question_imgs)
        typeTitle = findViewById(R.id.tv_type_title)
        appInfoLayout = findViewById(R.id.ll_app_info)
        allowPlatformLayout = findViewById(R.id.ll_allow_platform)
        appIcon = findViewById(R.id.iv_app_icon)
        appName = findViewById(R.id.tv_app_name)
        subtypeTitle = findViewById(R.id.tv_subtype_title)
        contentEdit = findViewById(R.id.et_content)
        contentCount = findViewById(R.id.tv_content_count)
        imageCount = findViewById(R.id.tv_img_count)
        contactEdit = findViewById(R.id.et_contact)
        contactCount = findViewById(R.id.tv_contact_count)
        allowCheckBox = findViewById(R.id.cb_allow)
        combineHint = findViewById(R.id.tv_combine_hint)
        submitButton = findViewById(R.id.btnSubmit)
        imageTitle = findViewById(R.id.tv_img_title)
        complaintDesc = findViewById(R.id.tv_com_desc)
        logCheckBox = findViewById(R.id.cb_log)
    }

    private fun countSelectedImages(): Int {
        return imageItems.count { it.isImg }
    }

    private fun updateImageCount() {
        // Example: three entries with isImg set give 3/4.
        imageCount.text = "${countSelectedImages()}/4"
    }

    /**
     * True only when logging is enabled and FLog returns a non-empty file list for this appId;
     * decides the log checkbox visibility and whether a log is attached.
     */
    private fun hasLogFiles(): Boolean {
        if (!FLog.isEnableLog()) {
            return false
        }
        val files = FLog.getLogFiles(appId)
        if (files.isNullOrEmpty()) {
            return false
        }
        return true
    }

    private fun isLogAttached(): Boolean {
        // Rechecks the files at submit time, so a checked box with no logs left attaches nothing.
        return hasLogFiles() && logCheckBox.isChecked
    }

    private fun initData() {
        questionType = intent.getStringExtra(EXTRA_QUESTION_TYPE) ?: ""
        questionSubTypeKey = intent.getStringExtra(EXTRA_QUESTION_SUB_TYPE_KEY) ?: ""
        // Product suggestions have no sub-type; for other types valueOf throws
        // IllegalArgumentException when the key is not a FeedbackQuestionType constant name,
        // including the empty default.
        if (questionType != "proSuggestion") {
            questionSubType = FeedbackQuestionType.valueOf(questionSubTypeKey)
        }
        // Built here because it needs both the context and appConfig.
        imageChooser = ImageHandler(this, requireFinContext(), appConfig)
    }

    private fun setupContent() {
        // Default title, replaced per mode; an unknown question type keeps it.
        var navigationTitle = R.string.fin_applet_fdbk_abnormal_function
        logCheckBox.visibility = if (hasLogFiles()) View.VISIBLE else View.GONE

        contentEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Example: 12 typed characters read 12/240.
                contentCount.text = "${s?.length ?: 0}/240"
            }
        })

        contactEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null && s.isNotEmpty()) {
                    // Only single-byte characters are allowed in the contact field
                    val matchResult = "[^\\x00-\\xff]".toRegex().find(s, 0)
                    if (matchResult != null) {
                        // The offending character is cut at its index and setText re-runs this
                        // watcher, so each further offending character is removed on its own pass,
                        // each with a toast. Example: "ab中c" becomes "abc" with the cursor at 2.
                        val end = matchResult.range.first
                        val ss = s.toString()
                        val newChar = ss.substring(0, end) + ss.substring(end + 1, ss.length)
                        contactEdit.setText(newChar)
                        contactEdit.setSelection(end)
                        showToast(getString(R.string.fin_applet_fdbk_report_contact_rule_limit))
                    }
                }
                // Reads the field rather than s, so the count reflects the text after any removal.
                contactCount.text = "${contactEdit.text.length}/30"
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        combineHint.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Blocked for 500 ms so a double tap does not open the hint screen twice.
                combineHint.isClickable = false
                this@FeedBackSubmitActivity.startFeedBackCombineHintActivity(appId)
                combineHint.postDelayed({
                    combineHint.isClickable = true
                }, 500)
            }

        })

        submitButton.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Blocked for 500 ms and re-enabled whether or not validation passes.
                submitButton.isClickable = false
                val content = contentEdit.text.toString()
                var isOK = true
                // Suggestions and dysfunction reports need at least 10 characters; complaints and
                // any other type need non-empty text and at least one image. Example: a
                // 9-character suggestion is rejected with a toast.
                when (questionType) {
                    "proSuggestion" -> {
                        if (content.length < 10) {
                            showToast(getString(R.string.fin_applet_fdbk_report_suggestion_not_less_than_10_words))
                            isOK = false
                        }
                    }
                    "dysfunction" -> {
                        if (content.length < 10) {
                            showToast(getString(R.string.fin_applet_fdbk_report_description_not_less_than_10_words))
                            isOK = false
                        }
                    }
                    else -> {
                        if (content.isEmpty()) {
                            showToast(getString(R.string.fin_applet_fdbk_report_content_hint))
                            isOK = false
                        } else if (countSelectedImages() < 1) {
                            showToast(getString(R.string.fin_applet_fdbk_report_need_evidence_img))
                            isOK = false
                        }
                    }
                }
                // The submitting flag stops a second request until the first one fails.
                if (isOK && !submitting) {
                    submitting = true
                    // The log upload always ends in onSuccess, with an empty id when zipping or
                    // uploading fails, so the feedback is still sent, just without a log.
                    if (isLogAttached()) {
                        uploadLog(object : FinSimpleCallback<String>() {
                            override fun onSuccess(result: String) {
                                super.onSuccess(result)
                                submitFeedback(result)
                            }
                        })
                    } else {
                        submitFeedback()
                    }
                }
                submitButton.postDelayed({
                    submitButton.isClickable = true
                }, 500)
            }
        })

        when (questionType) {
            "proSuggestion" -> {
                appInfoLayout.visibility = View.GONE
                complaintDesc.visibility = View.GONE
                allowPlatformLayout.visibility = View.GONE
                submitButton.isEnabled = true

                navigationTitle = R.string.fin_applet_fdbk_product_suggestions
                typeTitle.text = ""
                // Zero height collapses the emptied type title.
                typeTitle.height = 0
                subtypeTitle.text = getString(navigationTitle)
                contentEdit.hint = getString(R.string.fin_applet_fdbk_report_content_hint2)
                imageTitle.text = getString(R.string.fin_applet_fdbk_report_combine_pic_no_need)
            }
            "complaint" -> {
                appInfoLayout.visibility = View.VISIBLE
                complaintDesc.visibility = View.VISIBLE
                allowPlatformLayout.visibility = View.VISIBLE
                // Complaints stay unsubmittable until the platform-intervention box is checked,
                // and unchecking disables the button again.
                submitButton.isEnabled = false
                /* 是否允许小程序平台介入 */
                allowCheckBox.setOnCheckedChangeListener { _, isChecked ->
                    submitButton.isEnabled = isChecked
                }

                navigationTitle = R.string.fin_applet_fdbk_complaint_and_report
                typeTitle.text = getString(R.string.fin_applet_fdbk_report_obj_title)
                questionSubType?.let {
                    subtypeTitle.text = getString(it.titleRes)
                }
                contentEdit.hint = getString(R.string.fin_applet_fdbk_report_content_hint)
                imageTitle.text = getString(R.string.fin_applet_fdbk_report_combine_pic_must)
                // Complaint mode shows which applet is reported, using the avatar and title from
                // the context.
                loadImage(this, appIcon, requireFinContext().finAppInfo.appAvatar)
                appName.text = requireFinContext().finAppInfo.appTitle
            }
            "dysfunction" -> {
                appInfoLayout.visibility = View.GONE
                complaintDesc.visibility = View.GONE
                allowPlatformLayout.visibility = View.GONE
                submitButton.isEnabled = true

                navigationTitle = R.string.fin_applet_fdbk_abnormal_function
                typeTitle.text = getString(R.string.fin_applet_fdbk_abnormal_function)
                questionSubType?.let {
                    subtypeTitle.text = getString(it.titleRes)
                }
                contentEdit.hint = getString(R.string.fin_applet_fdbk_report_content_hint2)
                imageTitle.text = getString(R.string.fin_applet_fdbk_report_combine_pic_no_need)
            }
        }

        navigationBar.setTitle(getString(navigationTitle))

        // Three-column grid backed by imageItems.
        questionImageList.layoutManager = GridLayoutManager(this, 3)
        // First lambda handles taps: tiles with isImg set open the preview, any other tile opens
        // the chooser. Second lambda handles deletion and ignores non-image tiles.
        itemAdapter.register(FeedbackQuestionImg::class.java, FeedbackImgAdapter(this, {
            if (it.isImg) {
                previewImages(it)
            } else {
                chooseImage()
            }
        }, {
            if (it.isImg) {
                imageItems.remove(it)
                // Re-adds the add tile only after removing from a full set. Example: four images,
                // one removed, leaves three entries and no tile, so the tile is appended.
                if (imageItems.size == maxImageCount - 1 && !imageItems.contains(addItem)) {
                    imageItems.add(addItem)
                }
                itemAdapter.notifyDataSetChanged()
                updateImageCount()
            }
        }))
        itemAdapter.items = imageItems
        questionImageList.adapter = itemAdapter
    }

    private fun chooseImage() {
        val params = JSONObject()
        val sourceType = JSONArray()
        sourceType.put("album")
        params.put("sourceType", sourceType)
        val sizeType = JSONArray()
        sizeType.put("compressed")
        sizeType.put("original")
        params.put("sizeType", sizeType)
        // Requests only the free slots: with one image held the count is 3. Only the album is
        // offered, with compressed and original sizes.
        params.put("count", maxImageCount - countSelectedImages())
        params.put("appId", appId)
        imageChooser?.chooseImage("chooseImage", params, ApiModule.CallbackWrapper(this, uploadCallback))
    }

    private fun previewImages(item: FeedbackQuestionImg) {
        val viewerData = imageItems.filter { it.isImg }.map { MediaViewerData(
            1,
            it.imgPath,
            true
        ) }
        // This index matches the index among images alone because the add tile, when present, is
        // always last.
        val position = imageItems.indexOf(item)
        startMediaViewerActivity(
            appId,
            ArrayList(viewerData),
            position,
            storeDirProvider.getDirForWrite().absolutePath)
    }

    /**
     * Uploads files one at a time, starting the next position from the success callback, so
     * uploads never overlap and images appear in choice order. A failure stops the chain and later
     * files are not uploaded.
     */
    private fun uploadImages(files: List<File>, position: Int, callback: FinCallback<String>? = null) {
        if (files.isNotEmpty() && position < files.size) {
            val file = files[position]
            NetDiskManager.instance.compatUploadFile(this, requireFinContext().finAppInfo.finStoreConfig, file, object : FinSimpleCallback<UploadResponse>() {
                override fun onSuccess(result: UploadResponse) {
                    runOnUiThread {
                        // The loading dialog closes when the last file succeeds; callback is null
                        // for uploads started by the chooser.
                        if (position == files.size - 1) {
                            dismissLoadingDialog()
                            callback?.onSuccess("OK")
                        }
                        val itemSize = imageItems.size
                        // A full list means three images plus the tile, so the tile is dropped and
                        // the new image lands at index 3, leaving four images. With size 2 (one
                        // image plus tile) the new image goes in at index 1, before the tile.
                        if (itemSize == maxImageCount) {
                            imageItems.removeAt(itemSize - 1)
                        }
                        // Keeps the local path for previews and the server id, or an empty string
                        // when none came back, which submitFeedback then leaves out.
                        imageItems.add(itemSize - 1, FeedbackQuestionImg(file.absolutePath, result.id.orEmpty(), true))
                        itemAdapter.notifyDataSetChanged()
                        updateImageCount()

                        if (files.size > position + 1) {
                            uploadImages(files, position + 1, callback)
                        }
                    }
                }

                override fun onError(code: Int, error: String?) {
                    FLog.e(TAG, "upload image failed, code: $code msg: $error")
                    runOnUiThread {
                        dismissLoadingDialog()
                        // Passes the failing file's index as the error code.
                        callback?.onError(position, "")
                        showToast(getString(R.string.fin_applet_fdbk_report_upload_img_fail))
                    }
                }
            })
        }
    }

    private fun uploadLog(callback: FinCallback<String>) {
        uploadTask = AsyncChain.of<File?> {
            // The zip is named by today's date in the app's external files directory and recreated
            // empty each run, so an earlier zip's content is not reused.
            val name = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
            val zipFile = File(this@FeedBackSubmitActivity.getExternalFilesDir(null), "log-$name.zip")
            if (!zipFile.exists()) {
                zipFile.createNewFile()
            } else {
                zipFile.delete()
                zipFile.createNewFile()
            }
            if (!FLog.zipCurrentAppLogFile(appId, zipFile)) {
                // A failed zip yields null, which the next step turns into an empty log id.
                null
            } else {
                zipFile
            }
        }.then { file ->
            if (file == null) {
                callback.onSuccess("")
            } else {
                NetDiskManager.instance.compatUploadFile(this@FeedBackSubmitActivity, requireFinContext().finAppInfo.finStoreConfig, file, object : FinSimpleCallback<UploadResponse>() {
                    override fun onSuccess(result: UploadResponse) {
                        // The zip is deleted after the upload, whether it succeeded or failed.
                        file.delete()
                        runOnUiThread {
                            callback.onSuccess(result.id)
                        }
                    }

                    override fun onError(code: Int, error: String?) {
                        FLog.e(TAG, "upload file failed, code: $code msg: $error")
                        file.delete()
                        runOnUiThread {
                            callback.onSuccess("")
                        }
                    }
                })
            }
        }.onError {
            // Errors in the chain also end in onSuccess with an empty id, so the log never blocks
            // the submit.
            callback.onSuccess("")
        }.onComplete {
            // Drops the reference so onDestroy has nothing to cancel.
            uploadTask = null
        }.also { it.start() }
    }

    private fun submitFeedback(report: String = "") {
        // The contact text is passed through CryptoUtils.encrypt before it goes into the request.
        val phone = CryptoUtils.encrypt(contactEdit.text.toString(), "CONTACT_ENCRYPTION_KEY_PLACEHOLDER")
        // Arguments are positional; image ids are joined with commas, skipping items without an
        // id, so ids a and b give "a,b"; report is the log id or empty.
        val req = FeedbackReq(
            questionType,
            questionSubType?.typeCode ?: "",
            contentEdit.text.toString(),
            imageItems.filter { it.isImg && it.id.isNotEmpty() }.joinToString(separator = ",") { it.id },
            appId,
            requireFinContext().finAppInfo.appTitle,
            AppInfoUtils.getDeviceId(this) ?: "",
            requireFinContext().finAppInfo.appVersion,
            "2.50.1",
            getAndroidSystemVersion(),
            Build.BRAND,
            Build.MODEL,
            phone,
            report
        )
        // Success opens the result screen and closes every open feedback activity; failure shows a
        // toast and clears submitting so the user can retry.
        NetDiskManager.instance.submitFeedback(requireFinContext().finAppInfo.finStoreConfig, req, {
            runOnUiThread {
                startFeedBackSubmitSuccessActivity(appId, questionType)
                FeedbackBaseActivity.finishAll()
            }
        }, {
            runOnUiThread {
                showToast(getString(R.string.fin_applet_service_exception_message))
                submitting = false
            }
        })
    }

    /**
     * Uses a custom layout in place of the default toast look, with long duration, centred unless
     * another gravity is given.
     */
    private fun showToast(text: String, gravity: Int = Gravity.CENTER) {
        val context = this
        val toast = Toast(context)
        //解析加载布局文件
        val view = LayoutInflater.from(context).inflate(R.layout.fin_applet_feedback_toast_view, null)
        //查找控件
        val toast_text = view.findViewById(R.id.toast_text) as TextView
        //设置文本
        toast_text.text = text
        toast.view = view
        toast.setGravity(gravity, 0, 0)
        toast.duration = Toast.LENGTH_LONG
        toast.show()
    }
}
