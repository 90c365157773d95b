/*
 * Holds one stack of cameras per host activity, where the top camera is the active one. Pushing a
 * camera pauses the previous top, and removing the top resumes the one below. Registered listeners
 * hear about both changes. Maps keyed by camera id hold hide flags, hide parameters and JSON
 * params. A lifecycle observer pauses the top camera when the host pauses and resumes it when the
 * host resumes, publishing onCameraInitDone to the page. On destroy it stops everything.
 */
package com.syvonix.lib.applet.camera3

import android.Manifest
import androidx.collection.SparseArrayCompat
import com.syvonix.lib.applet.camera.Camera2
import com.syvonix.lib.applet.lifecycle.LifecycleObserverAdapter
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.model.CameraHideParams
import com.syvonix.lib.applet.modules.permission.isPermissionGranted
import com.syvonix.lib.applet.utils.SingletonHolder
import org.json.JSONObject
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList

class CameraManager private constructor(private val host: Host) {

    companion object {
        private val instances = SingletonHolder<CameraManager>()

        fun getInstance(host: Host): CameraManager {
            // One manager is returned per host activity, so cameras on the same activity share a
            // single stack.
            return instances.getOrCreate(host.activity) {
                CameraManager(host)
            }
        }
    }

    private val cameraStack = LinkedList<Camera2<*>>()
    /**
     * Copy-on-write lets the notification loops iterate over a snapshot even if the list changes
     * during a callback.
     */
    private val listeners = CopyOnWriteArrayList<CameraStackListener>()
    private val isHideCamera = SparseArrayCompat<Boolean>()
    private val hideParams = SparseArrayCompat<CameraHideParams>()

    private    val paramsById = SparseArrayCompat<JSONObject>()

    init {
        host.lifecycleRegistry.addObserver(object : LifecycleObserverAdapter() {
            override fun onDestroy() {
                // 释放所有相机资源
                releaseAll()
            }

            override fun onPause() {

                // On pause, nothing happens without camera permission or with an empty stack.
                // Otherwise a previewing camera loses its photo callback and a capturing one is
                // paused; both can apply.
                if(!isPermissionGranted(host.activity, Manifest.permission.CAMERA)){
                    return
                }
                if (!hasCamera()) {
                    return
                }
                if (getTopCamera()?.isPreviewing == true) {
                    getTopCamera()?.setPhotoCallback(null)
                }
                if (getTopCamera()?.isCapturing == true) {
                    getTopCamera()?.pause()
                }
            }

            override fun onResume() {
                if(!isPermissionGranted(host.activity, Manifest.permission.CAMERA)){
                    return
                }
                if (!hasCamera()) {
                    return
                }

                // Only a camera that is paused gets resumed. The page is then sent {"maxZoom":
                // value} so it can restore zoom limits.
                if (getTopCamera()?.isPaused == true) {
                    getTopCamera()?.resume()
                    host.getPageContainer()?.pageCore?.publish("onCameraInitDone", JSONObject().put("maxZoom", getTopCamera()!!.status.maxZoom).toString())
                }

            }
        })
    }

    fun hasCamera(): Boolean {
        return cameraStack.isNotEmpty()
    }

    fun getTopCamera(): Camera2<*>? {
        return cameraStack.lastOrNull()
    }

    fun <T : Camera2<*>> getTopCameraOf(): T? {
        @Suppress("UNCHECKED_CAST")
        return getTopCamera() as? T
    }

    fun isCameraHidden(id: Int): Boolean {
        // Only true values are ever stored, because setCameraHidden removes the entry on false. An
        // id with no entry reads as false.
        return isHideCamera.get(id, false)
    }

    fun removeHideParams(id: Int) {
        hideParams.remove(id)
    }

        fun  putParams(id: Int, params: JSONObject){
        paramsById.put(id,params)
    }

    fun removeCamera(camera: Camera2<*>) {
        // Whether the camera is on top is checked before removal; afterwards the next camera down
        // would look like the top.
        val isTop = camera == cameraStack.lastOrNull()
        cameraStack.remove(camera)
        if (isTop && cameraStack.isNotEmpty()) {
            cameraStack.last().resume()
        }
        listeners.forEach {
            it.onCameraRemoved(camera)
        }
    }

    fun getParams(id: Int): JSONObject? {
        return paramsById.get(id)
    }

    fun pushCamera(camera: Camera2<*>) {
        // A camera already in the stack is ignored, so the current top is not paused and listeners
        // are not called twice.
        if (cameraStack.contains(camera)) {
            return
        }
        if (cameraStack.isNotEmpty()) {
            cameraStack.last().pause()
        }
        cameraStack.add(camera)
        listeners.forEach {
            it.onCameraPushed(camera)
        }
    }

    fun getHideParams(id: Int): CameraHideParams {
        // A missing entry gets a default object that is stored, so later calls for the same id
        // return that same instance.
        return hideParams.get(id) ?: (CameraHideParams("").also {
            hideParams.put(id, it)
        })
    }

    fun setCameraHidden(id: Int, hide: Boolean) {
        if (hide) {
            isHideCamera.put(id, hide)
        } else {
            isHideCamera.remove(id)
        }
    }

    private fun releaseAll() {
        // Cameras are stopped from the top down. Listeners are cleared without being told of any
        // removal.
        for (i in (cameraStack.size - 1) downTo 0) {
            cameraStack[i].stop()
        }
        cameraStack.clear()
        listeners.clear()
    }

    interface CameraStackListener {
        fun onCameraRemoved(camera: Camera2<*>)
        fun onCameraPushed(camera: Camera2<*>)
    }
}
