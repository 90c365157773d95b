package com.syvonix.lib.applet.modules.barcode

import android.Manifest
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.syvonix.lib.applet.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The scan screen an applet's scan opens: the camera view with its buttons, the camera asked for once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CaptureActivityTest {

    @Test
    fun theCaptureScreenShowsAndAsksForTheCamera() {
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(CaptureActivity::class.java,
            Intent(app, CaptureActivity::class.java).putExtra("onlyFromCamera", false)).setup().get()

        assertTrue(screen.findViewById<View>(R.id.barcodeScannerView) is DecoratedBarcodeView)
        assertEquals(View.VISIBLE, screen.findViewById<ImageView>(R.id.selectImageIv).visibility)
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(screen).lastRequestedPermission.requestedPermissions.toList())

        screen.onRequestPermissionsResult(30031, arrayOf(Manifest.permission.CAMERA), intArrayOf(-1))
        assertTrue(screen.isFinishing)
    }
}
