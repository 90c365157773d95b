/*
 * Records a short face video with CameraRecorder and uploads it for face recognition. Once the
 * recorder reports it is prepared, a countdown ticks once per second on a main-thread handler. At
 * zero, recording and a progress animation start together, and a delayed runnable stops the
 * recording five seconds later. The recorded file is uploaded with a name and ID card taken from
 * SessionManager, or else from FaceAuthenticationState.extra. The result goes to
 * AuthenticationResultDispatcher, and failures open a dialog that can only cancel the flow.
 */
package com.brimerio.ghy.bq.authentication.activity

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.identification.IdentificationRequests
import com.renvenia.commonLibrary.user.DriverAccountService
import com.renvenia.networkManager.BQException
import com.blankj.utilcode.util.LogUtils
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity
import com.brimerio.ghy.bq.databinding.ActivityFaceCollectionBinding
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.log.BqLog
import com.brimerio.ghy.bq.utils.show
import app.identification.CameraRecorder
import app.identification.FaceAuthenticationState
import app.identification.RecordListener
import app.platform.SessionManager

@Deprecated(message = "已更换成百度人脸,不需要这个页面了. . .过两个版本删除!")
@Route(path = "/identification/faceCollection")
class FaceCollectionActivity : BaseActivityWithBinding<ActivityFaceCollectionBinding>() {

    /**
     * Created in operationView; until then the safe calls through it do nothing.
     */
    private var cameraxHelper: CameraRecorder? = null
    /**
     * Carries both the countdown and the stop runnable; onDestroy clears everything queued on it.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Decremented before it is shown, so starting at 4 it shows 3, 2, 1 a second apart, and
     * recording begins on the fourth tick, about three seconds after prepareFinish.
     */
    private var countDownTime = 4

    private val countDownRunnable = Runnable {
        this.handleCountDown()
    }

    /**
     * 录制结束: 显示完成图标并停止录制
     */
    private val stopRecordingRunnable = Runnable {
        runOnUiThread {
            mBinding.successIv.show()
            mBinding.imageBg.gone()
            BqLog.e("faceCollection", "bq======>", "动停止录制")
            cameraxHelper?.stopRecording()
        }
    }

    private fun handleCountDown() {
        countDownTime--
        mBinding.countDownTv.text = "$countDownTime"
        // At zero the countdown views are hidden and the stop is scheduled before the ring
        // animation and the recording start.
        if (countDownTime == 0) {
            mBinding.countDownTv.gone()
            mBinding.countDown.gone()
            runOnUiThread {
                //延迟5秒,暂停录制
                mHandler.postDelayed(stopRecordingRunnable, 5000L)
                BqLog.e("faceCollection", "bq======>", "准备开启动画")

                mBinding.tcpv.setProgressByAnimation(0f, 100f)
                cameraxHelper?.startRecording()
            }
        } else {
            mBinding.countDownTv.show()
            // The runnable re-posts itself, so ticks continue one per second until zero.
            mHandler.postDelayed(countDownRunnable, 1000)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending runnable, so no countdown tick or delayed stop runs
        // after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null)
        mBinding.tcpv.onDestroy()
    }

    override fun operationView() {
        // Adds this activity to the shared activitys collection in FaceAuthenticationState.
        FaceAuthenticationState.activitys.add(this)
        cameraxHelper = CameraRecorder(
            this, mBinding.preview, object : RecordListener() {
                // The countdown is first posted here, so it only starts after the recorder calls
                // prepareFinish.
                override fun prepareFinish() {
                    //准备就绪 开始倒计时
                    mHandler.post(countDownRunnable)
                    BqLog.e("faceCollection", "bq======>", "预加载完成,发送countDownRunnable信息")
                }

                override fun recordFail(error: String) {
                    BqLog.e("faceCollection", "bq======>", error)
                    showSystemErrorPop()
                }

                override fun recordSuccess(filePath: String) {
                    BqLog.e("faceCollection", "bq======>", "录制成功,准备保存相关信息")
                    // Both values must be non-empty in SessionManager. Otherwise the pair comes
                    // from FaceAuthenticationState.extra, and if that pair is also incomplete, the
                    // error dialog is shown and nothing is uploaded.
                    if (!SessionManager.getUserName().isNullOrEmpty() && !SessionManager.getUserIdCard().isNullOrEmpty()) {
                        BqLog.e("faceCollection", "bq======>", "用户姓名DataStorage.userName=>已获取")
                        BqLog.e("faceCollection", "bq======>", "用户姓名DataStorage.userIdCard=>已获取")
                        uploadVideoFile(
                            filePath = filePath,
                            userName = SessionManager.getUserName()!!,
                            userIdCard = SessionManager.getUserIdCard()!!
                        )
                    } else {
                        if (!TextUtils.isEmpty(FaceAuthenticationState.extra?.userName)
                            && !TextUtils.isEmpty(FaceAuthenticationState.extra?.userIdCard)
                        ) {
                            uploadVideoFile(
                                filePath = filePath,
                                userName = FaceAuthenticationState.extra?.userName!!,
                                userIdCard = FaceAuthenticationState.extra?.userIdCard!!
                            )
                            BqLog.e(
                                "faceCollection",
                                "bq======>",
                                "用户姓名FaceAuthenticationHelper.extra?.userName=>已获取"
                            )
                            BqLog.e(
                                "faceCollection",
                                "bq======>",
                                "用户姓名DFaceAuthenticationHelper.extra?.userIdCard=>已获取"
                            )
                        } else {
                            LogUtils.e("获取用户姓名和id号码失败")
                            showSystemErrorPop()
                        }
                    }
                }
            })
        // Lets the layout draw behind the status bar and switches to dark status-bar icons.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
        mBinding.toolbar.run {
            uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
            uiToolbarBackIv.setOnClickListener { finish() }
            uiToolbarTitleTv.text = "人脸采集"
            uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
        }
        mBinding.tcpv.run {
            setProgress(0f)
            setStartAngle(270f, 0f)//设置起始角
            // This is 5000 ms, the same delay stopRecordingRunnable is posted with, so the ring
            // fills over the recording time.
            setAnimationDuration(5000L)
            setTotalProgress(100f)
            setOnProgressListener {
                BqLog.e("faceCollection", "bq======>", "动画回调$it")
                // Progress above 30 asks the user to turn the head left and right, above 60 asks
                // for nodding, exactly 100 reports completion, and any other value asks the user
                // to look straight at the lens.
                mBinding.prepare.text = if (it > 30 && it < 60) {
                    mBinding.imageBg.setImageResource(R.mipmap.icon_left_right)
                    "请左右转头"
                } else if (it > 60 && it < 100) {
                    mBinding.imageBg.setImageResource(R.mipmap.icon_up_down)
                    "请上下点头"
                } else if (it == 100f) {
                    "已完成录制"
                } else {
                    "请直视镜头"
                }
            }
        }
    }

    /**
     * The dialog can only be left through its button, which fails the whole flow and closes it.
     */
    private fun showSystemErrorPop() {
        val pop = BaseDoubleClickPop(
            this,
            BaseDoubleConfigEntity(
                "提示",
                "系统异常,请稍后再试...",
                rightText = "关闭",
                rightColor = "#333333",
                leftBtnShow = false
            )
        )
        // CancelFaceVerifyAction reports failure and finishes the flow's activities, so pressing
        // this button ends face verification.
        pop.setConfirmClick(CancelFaceVerifyAction)
        pop.defaultShow(
            this,
            true,
            dismissOnBackPressed = false,
            dismissOnTouchOutside = false
        )
    }

    /**
     * Runs through load with no loading indicator. AuthenticationResultDispatcher handles the
     * result and decides whether the flow continues or ends. A BQException shows its message in a
     * dialog that blocks back presses and outside taps.
     */
    fun uploadVideoFile(filePath: String, userName: String, userIdCard: String) {
        // 上传人脸视频, 然后刷新用户状态
        load(
            {
                IdentificationRequests.requestFaceRecognition(
                    filePath = filePath,
                    name = userName,
                    idCard = userIdCard
                )
                // A failed status refresh is caught here and only logged, so it does not reach the
                // error handler after the upload has succeeded.
                try {
                    DriverAccountService.requestUserStatus()
                } catch (e: Exception) {
                    Log.e("TAG", "uploadVideoFile: 更新用户人脸状态失败")
                }
            },
            AuthenticationResultDispatcher,
            { error: BQException ->
                Log.e("TAG======>", "uploadVideoFile: $error")
                val pop = BaseDoubleClickPop(
                    this@FaceCollectionActivity,
                    BaseDoubleConfigEntity(
                        "提示",
                        error.message,
                        rightText = "关闭",
                        rightColor = "#333333",
                        leftBtnShow = false
                    )
                )
                // This has the same effect as the system-error dialog's action: failure is
                // reported and the flow's activities are finished.
                pop.setConfirmClick(FaceVerifyErrorCancelAction)
                pop.defaultShow(
                    this@FaceCollectionActivity,
                    true,
                    dismissOnBackPressed = false,
                    dismissOnTouchOutside = false
                )
            },
            isShowLoading = false
        )
    }

}
