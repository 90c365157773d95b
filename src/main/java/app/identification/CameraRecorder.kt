/*
 * Records front-camera video and hands back a copy in app-private storage. Construction fetches
 * the camera provider asynchronously and, on the main thread, binds a preview and an SD-quality
 * video capture to the activity's lifecycle, then signals prepareFinish or recordFail.
 * startRecording writes into the shared video store, and its events reach onRecordEvent. On
 * finalize, onRecordEvent copies the result into the files directory, deletes the store entry and
 * reports the path. The listener, capture and active recording are shared across these steps, and
 * destroying the activity stops any recording.
 */
package app.identification

import android.content.ContentValues
import android.provider.MediaStore
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.MirrorMode
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.MediaStoreOutputOptions
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.UriUtils
import com.google.common.util.concurrent.ListenableFuture
import java.io.File

/**
 * One instance serves one activity; every outcome goes to the listener, and when it is null those
 * outcomes are simply dropped.
 */
class CameraRecorder(
    val activity: AppCompatActivity,
    previewView: PreviewView,
    private var listener: RecordListener? = null
) {
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Null until bindCamera has run, so a startRecording call before prepareFinish produces no
     * recording.
     */
    private var videoCapture: VideoCapture<Recorder>? = null
    /**
     * Holds the in-progress recording; releaseRecord clears it so a later stop has nothing to act
     * on.
     */
    private var recording: Recording? = null
    private var contentValues: ContentValues? = null

    init {

        val cameraProviderFuture = ProcessCameraProvider.getInstance(activity)
        // The listener runs only after the future completes, on the main executor, so the get()
        // inside bindCamera returns at once instead of blocking.
        cameraProviderFuture.addListener({
            bindCamera(this, cameraProviderFuture, previewView)
        }, ContextCompat.getMainExecutor(activity))
        // Stopping on destroy ends any recording the activity leaves running.
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                releaseRecord()
            }
        })
    }

    /**
     * Stops and forgets the current recording, so calling it again, or with nothing recording,
     * does nothing.
     */
    fun releaseRecord() {
        recording?.let {
            it.stop()
            recording = null
        }
    }

    companion object {
        private fun bindCamera(
            recorder: CameraRecorder,
            cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
            previewView: PreviewView
        ){
            recorder.cameraProvider = cameraProviderFuture.get()
            recorder.cameraProvider?.unbindAll()
            val cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA
            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(previewView.surfaceProvider)
            val videoRecorder = Recorder.Builder()
                .setQualitySelector(QualitySelector.from(Quality.SD))
                .build()
            val builder = VideoCapture.Builder(videoRecorder)
            // Mirroring applies only to the front lens, which is the one selected above, so the
            // saved video is mirrored.
            recorder.videoCapture = builder
                .setMirrorMode(MirrorMode.MIRROR_MODE_ON_FRONT_ONLY)
                .build()
            // A binding failure, such as no matching camera, is reported through recordFail
            // instead of escaping the listener.
            try {
                recorder.cameraProvider?.unbindAll()
                recorder.cameraProvider
                    ?.bindToLifecycle(recorder.activity, cameraSelector, preview, recorder.videoCapture)
                recorder.listener?.prepareFinish()
            } catch (exc: Exception) {
                LogUtils.e("初始化视频内容失败...")
                recorder.listener?.recordFail(exc.toString())
            }
        }

        /**
         * Only Start and Finalize events are acted on; every other event type is ignored.
         */
        private fun onRecordEvent(recorder: CameraRecorder,event: VideoRecordEvent) {
            if (event is VideoRecordEvent.Start) {
                Log.e("TAG======>", "Start: ")
                recorder.listener?.recordStart()
            } else if (event is VideoRecordEvent.Finalize) {
                try {
                    val uri = event.outputResults.outputUri
                    val filePath = recorder.activity.filesDir//获取应用内部空间私有存储跟目录
                    // The target name is fixed, so each recording replaces the previous
                    // output.mp4, and the existing file is removed first.
                    val file = File(filePath, "video/${"output.mp4"}")
                    if (file.exists()) {
                        file.delete()
                    }
                    Log.e("TAG======>", "Finalize: ${file.path}")
                    // Copies the store entry into the private file; the store entry is deleted and
                    // the private path reported only when the copy succeeds.
                    if (FileIOUtils.writeFileFromIS(
                            file,
                            recorder.activity.contentResolver.openInputStream(uri)
                        )
                    ) {
                        FileUtils.delete(UriUtils.uri2File(uri))
                        recorder.listener?.recordSuccess(file.path)
                    } else {
                        recorder.listener?.recordFail("录制文件文件写入失败...")
                    }
                } catch (e: Exception) {
                    // Any exception while opening or copying ends in recordFail with the exception
                    // text appended to the message.
                    recorder.listener?.recordFail("录制完成,保存文件失败..." + e)
                }
            }
        }
    }
    fun startRecording() {
        // Ends any recording still running, so at most one is active.
        releaseRecord()
        contentValues = ContentValues().apply {
            // The display name is the current time in milliseconds, so each store entry gets a new
            // name.
            put(MediaStore.MediaColumns.DISPLAY_NAME, System.currentTimeMillis())
            put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
        }
        val mediaStoreOutput = MediaStoreOutputOptions
            .Builder(
                activity.contentResolver,
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            )
            .setContentValues(contentValues!!)
            .build()
        // Stays null while the capture is unbound; record events are delivered on the main thread.
        recording = videoCapture?.output
            ?.prepareRecording(activity, mediaStoreOutput)
            ?.start(ContextCompat.getMainExecutor(activity)) { event: VideoRecordEvent ->
                onRecordEvent(this,event)
            }
    }

    fun stopRecording() {
        recording?.let { activeRecording: Recording ->
            activeRecording.stop()
        }
    }

}
