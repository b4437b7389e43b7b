/*
 * Builds a GL ES 2.0 program that draws a camera frame held in an external OES texture onto one
 * triangle strip, with no effects. The constructor compiles both shaders and looks up each
 * location once. draw reuses those locations every frame. Both must run on a thread with a current
 * GL context. When draw returns, no program, vertex array or texture is left bound on unit 0.
 */
package app.gl.shaders

import android.opengl.GLES11Ext
import android.opengl.GLES20
import app.gl.GlUtil
import java.nio.FloatBuffer

class CameraPreviewProgram {
    val tag = "Texture2dProgramForCameraPreview"

    var programHandle: Int
    var mvpMatrixLocation:Int
    var texMatrixLocation: Int
    var positionLocation: Int
    var cameraPreviewCoordLocation: Int
    var sTextureLocation: Int

    init {
        // draw supplies two floats per preview coordinate, so each one reaches the shader as (s,
        // t, 0, 1). That lets uTexMatrix translate as well as scale or rotate it.
        // samplerExternalOES needs the extension line and a texture bound to
        // GL_TEXTURE_EXTERNAL_OES.
        programHandle = GlUtil.createProgram("uniform mat4 uMVPMatrix;\n" +
                "uniform mat4 uTexMatrix;\n" +
                "attribute vec4 aPosition;\n" +
                "attribute vec4 aCameraPreviewCoord;\n" +
                "varying vec2 vTextureCoord;\n" +
                "void main() {\n" +
                "    gl_Position = uMVPMatrix * aPosition;\n" +
                "    vTextureCoord = (uTexMatrix * aCameraPreviewCoord).xy;\n" +
                "}\n", "#extension GL_OES_EGL_image_external : require\n" +
                "precision mediump float;\n" +
                "varying vec2 vTextureCoord;\n" +
                "uniform samplerExternalOES sTexture;\n" +
                "void main() {\n" +
                "vec4 texture1 = texture2D(sTexture, vTextureCoord); \n" +
                " gl_FragColor = texture1;\n" +
                "}\n")

        if (programHandle == 0)
            throw RuntimeException("Unable to create program")

        sTextureLocation = GLES20.glGetUniformLocation(programHandle, "sTexture")
        mvpMatrixLocation = GLES20.glGetUniformLocation(programHandle, "uMVPMatrix")
        GlUtil.checkLocation(mvpMatrixLocation, "uMVPMatrix")
        texMatrixLocation = GLES20.glGetUniformLocation(programHandle, "uTexMatrix")
        GlUtil.checkLocation(texMatrixLocation, "uTexMatrix")
        positionLocation = GLES20.glGetAttribLocation(programHandle, "aPosition")
        GlUtil.checkLocation(positionLocation, "aPosition")
        cameraPreviewCoordLocation = GLES20.glGetAttribLocation(programHandle, "aCameraPreviewCoord")
        GlUtil.checkLocation(cameraPreviewCoordLocation, "aCameraPreviewCoord")
    }



    fun draw(
        mvpMatrix: FloatArray, vertexBuffer: FloatBuffer, firstVertex: Int,
        vertexCount: Int, coordsPerVertex: Int, vertexStride: Int,
        texMatrix: FloatArray, texBuffer: FloatBuffer, textureId: Int, texStride: Int
    ) {
        GlUtil.checkGlError("draw start")
        GLES20.glUseProgram(programHandle)
        GlUtil.checkGlError("glUseProgram")

        //set the texture
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        // Sampler uniforms take a texture unit index, not a texture id, so sTexture gets 0 to
        // match GL_TEXTURE0. The glUniform calls write to the program in use, which is why
        // glUseProgram comes first.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        GLES20.glUniform1i(sTextureLocation, 0)

        //copy a model/view projection matrix into a shader
        GLES20.glUniformMatrix4fv(mvpMatrixLocation, 1, false, mvpMatrix, 0)
        GlUtil.checkGlError("glUniformMatrix4fv")
        GLES20.glUniformMatrix4fv(texMatrixLocation, 1, false, texMatrix, 0)
        GlUtil.checkGlError("glUniformMatrix4fv")

        // enable vertex data
        GLES20.glEnableVertexAttribArray(positionLocation)
        GlUtil.checkGlError("glEnableVertexAttribArray")
        // GL fills missing components, so with coordsPerVertex 2 a vertex (x, y) reaches the
        // shader as (x, y, 0, 1). vertexStride is in bytes, for example 8 for two tightly packed
        // floats.
        GLES20.glVertexAttribPointer(positionLocation, coordsPerVertex, GLES20.GL_FLOAT, false, vertexStride, vertexBuffer)
        GlUtil.checkGlError("glVertexAttribPointer")

        GLES20.glEnableVertexAttribArray(cameraPreviewCoordLocation)
        GlUtil.checkGlError("glEnableVertexAttribArray")
        // Preview coordinates are always read as two floats, whatever coordsPerVertex is, so
        // texBuffer must cover the same vertices. With 4 vertices the strip forms two triangles,
        // one quad.
        GLES20.glVertexAttribPointer(cameraPreviewCoordLocation, 2, GLES20.GL_FLOAT, false, texStride, texBuffer)
        GlUtil.checkGlError("glVertexAttribPointer")

        //draw
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, firstVertex, vertexCount)
        GlUtil.checkGlError("glDrawArrays")

        // Done -- disable vertex array, texture, and program.
        GLES20.glDisableVertexAttribArray(positionLocation)
        GLES20.glDisableVertexAttribArray(cameraPreviewCoordLocation)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        GLES20.glUseProgram(0)
    }

}
