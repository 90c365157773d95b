package com.syvonix.lib.applet.camera.gles

import android.opengl.GLES11Ext
import android.opengl.GLES20

/** The kind of texture a frame comes in and the fragment shader that samples it. */
class TextureSource(val type: TextureType) {

    enum class TextureType(val target: Int) {
        TEXTURE_2D(GLES20.GL_TEXTURE_2D),
        TEXTURE_EXT(GLES11Ext.GL_TEXTURE_EXTERNAL_OES)
    }

    val fragmentShader: String
        get() = when (type) {
            TextureType.TEXTURE_EXT -> "#extension GL_OES_EGL_image_external : require\n" + HEAD + "uniform samplerExternalOES sTexture;\n" + MAIN
            TextureType.TEXTURE_2D -> HEAD + "uniform sampler2D sTexture;\n" + MAIN
        }

    private companion object {
        const val HEAD = "precision mediump float;\nvarying vec2 vTexCoord;\n"
        const val MAIN = "void main() { gl_FragColor = texture2D(sTexture, vTexCoord); }\n"
    }
}
