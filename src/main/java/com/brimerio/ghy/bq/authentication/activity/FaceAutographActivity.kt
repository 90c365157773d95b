/*
 * Lets the user draw a signature, saves it as a PNG in app storage, uploads it and returns the
 * uploaded path to the calling screen. operationView sets up an edge-to-edge window with a
 * transparent status bar and registers the activity in FaceAuthenticationState.activitys.
 * operationAction wires the clear and confirm buttons. Confirm acts only when the signature view
 * reports a drawing; it writes the bitmap to disk and hands the file to loadImage, which finishes
 * with RESULT_OK and the path under the "singlePath" extra.
 */
package com.brimerio.ghy.bq.authentication.activity

import android.content.Intent
import android.graphics.Bitmap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.common.CommonIntent
import com.blankj.utilcode.util.FileIOUtils
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.databinding.ActivityFaceAutographBinding
import com.brimerio.ghy.bq.utils.expandCompressionFiles
import com.brimerio.ghy.bq.utils.load
import java.io.ByteArrayOutputStream
import java.io.File
import app.identification.FaceAuthenticationState
import statusbar.StatusBarUtil

@Route(path = "/identification/faceAutograph")
class FaceAutographActivity: BaseActivityWithBinding<ActivityFaceAutographBinding>() {

    // Compresses and uploads the signature image, then returns its remote path to the caller
    private fun loadImage(filePath: String) {

        load({
            // The upload receives the file returned by expandCompressionFiles, not the raw PNG
            // written by the confirm handler.
            val file = File(filePath).expandCompressionFiles(this)
            CommonIntent.uploadImage(file)
        }, {
            // A missing upload result still produces RESULT_OK, with an empty string as the path.
            val path = it?.filePath ?: ""
            val intent = Intent()
            intent.putExtra("singlePath", path)
            setResult(RESULT_OK, intent)
            finish()
        })
    }

    override fun operationAction() {
        mBinding.repeatSignatureTv.setOnClickListener {
            // Clearing is skipped when nothing has been drawn.
            if (mBinding.signatureView.signature)
                mBinding.signatureView.clear()
        }
        mBinding.confirmTv.setOnClickListener {
            if (mBinding.signatureView.signature) {
                val bitmap = mBinding.signatureView.bitmap
                val byteArrayOutputStream = ByteArrayOutputStream()
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
                // The file name is fixed, so each confirm overwrites the previous signature file.
                val file = File(filesDir, "video/signature.png")
                FileIOUtils.writeFileFromBytesByStream(file.path, byteArrayOutputStream.toByteArray())
                loadImage(file.path)
            }
        }
    }

    override fun operationView() {
        FaceAuthenticationState.activitys.add(this)
        WindowCompat.setDecorFitsSystemWindows( window, false)
        window.statusBarColor = ContextCompat.getColor(this,R.color.color_00ffffff)
        WindowCompat.getInsetsController( window, window.decorView).isAppearanceLightStatusBars = true

        val layoutParams = mBinding.toolbar.root.layoutParams as ConstraintLayout.LayoutParams
        // The window draws behind the status bar, so the toolbar is pushed down by the status bar
        // height to stay visible.
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(this)
        mBinding.toolbar.root.layoutParams = layoutParams

        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }

        mBinding.toolbar.uiToolbarTitleTv.text = "返回"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
    }


}
