package com.syvonix.lib.applet.camera.render

import android.opengl.GLES20
import android.opengl.Matrix
import com.syvonix.lib.applet.utils.Size
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * Draws a texture of [program]'s kind onto the current GL surface, transformed by the frame's
 * matrix, over the whole output size. Must be used on the GL thread that owns the context.
 */
open class FrameProcessor(private val program: TextureSource) {

    constructor(@Suppress("UNUSED_PARAMETER") name: String, program: TextureSource) : this(program)

    /** A side of the drawing: the texture coming in or the surface going out. */
    class Target(var size: Size)

    val inputTarget = Target(Size(0, 0))
    val outputTarget = Target(Size(0, 0))
    private var programId = 0
    private val quad: FloatBuffer = floatBuffer(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f)
    private val texCoords: FloatBuffer = floatBuffer(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f)
    private val identity = FloatArray(16).also { Matrix.setIdentityM(it, 0) }

    fun setInputSize(width: Int, height: Int) {
        inputTarget.size = Size(width, height)
    }

    fun setOutputSize(width: Int, height: Int) {
        outputTarget.size = Size(width, height)
    }

    /** A new texture of this kind, its filters set. */
    fun createTexture(): Int {
        val ids = IntArray(1)
        GLES20.glGenTextures(1, ids, 0)
        val target = program.type.target
        GLES20.glBindTexture(target, ids[0])
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        return ids[0]
    }

    fun draw(textureId: Int, texMatrix: FloatArray?) {
        val out = outputTarget.size
        if (out.width > 0 && out.height > 0) GLES20.glViewport(0, 0, out.width, out.height)
        onDraw(textureId, texMatrix)
    }

    open fun onDraw(textureIn: Int, modelViewProjectionMatrix: FloatArray?) {
        if (programId == 0) programId = buildProgram()
        GLES20.glUseProgram(programId)
        val position = GLES20.glGetAttribLocation(programId, "aPosition")
        val coord = GLES20.glGetAttribLocation(programId, "aTexCoord")
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(programId, "uTexMatrix"), 1, false, modelViewProjectionMatrix ?: identity, 0)
        GLES20.glEnableVertexAttribArray(position)
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, quad)
        GLES20.glEnableVertexAttribArray(coord)
        GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, 0, texCoords)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(program.type.target, textureIn)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glDisableVertexAttribArray(position)
        GLES20.glDisableVertexAttribArray(coord)
    }

    /** Frees the GL program; [deleteProgram] false leaves it to a context that goes away anyway. */
    fun release(deleteProgram: Boolean) {
        if (deleteProgram && programId != 0) GLES20.glDeleteProgram(programId)
        programId = 0
    }

    private fun buildProgram(): Int {
        val id = GLES20.glCreateProgram()
        val vertex = shader(GLES20.GL_VERTEX_SHADER, VERTEX)
        val fragment = shader(GLES20.GL_FRAGMENT_SHADER, program.fragmentShader)
        GLES20.glAttachShader(id, vertex)
        GLES20.glAttachShader(id, fragment)
        GLES20.glLinkProgram(id)
        GLES20.glDeleteShader(vertex)
        GLES20.glDeleteShader(fragment)
        return id
    }

    private fun shader(type: Int, source: String): Int =
        GLES20.glCreateShader(type).also {
            GLES20.glShaderSource(it, source)
            GLES20.glCompileShader(it)
        }

    private companion object {
        const val VERTEX = "uniform mat4 uTexMatrix;\nattribute vec4 aPosition;\nattribute vec4 aTexCoord;\n" +
            "varying vec2 vTexCoord;\nvoid main() { gl_Position = aPosition; vTexCoord = (uTexMatrix * aTexCoord).xy; }\n"

        fun floatBuffer(vararg values: Float): FloatBuffer =
            ByteBuffer.allocateDirect(values.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().apply {
                put(values)
                position(0)
            }
    }
}
