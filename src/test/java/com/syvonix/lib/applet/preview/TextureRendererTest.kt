package com.syvonix.lib.applet.preview

import android.app.Application
import android.graphics.SurfaceTexture
import android.view.Surface
import com.syvonix.lib.applet.camera.gles.TextureSource
import com.syvonix.lib.applet.camera.render.FrameProcessor
import com.syvonix.lib.applet.utils.Size
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The camera preview's sizes: the view size is what frames are drawn to, the preview size what comes in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TextureRendererTest {

    @Test
    fun eachSizeGoesToItsOwnSide() {
        val renderer = TextureRenderer(Surface(SurfaceTexture(0)))
        // The processor start() makes on the GL thread, made here as there is no GL in a test.
        TextureRenderer::class.java.getDeclaredField("decoder").apply { isAccessible = true }
            .set(renderer, FrameProcessor("preview", TextureSource(TextureSource.TextureType.TEXTURE_EXT)))
        renderer.setOutputSize(1080, 1920)
        renderer.setPreviewSize(1280, 720)
        assertEquals(Size(1080, 1920) to Size(1280, 720), renderer.viewSize to renderer.previewSize)
    }
}
