/*
 * Builds one of three GL ES 2.0 programs that combine a camera preview texture with a second
 * external OES texture, chosen once by the constructor flags. blendTextures picks a screen blend.
 * Otherwise splitVertically decides whether the second texture's color and matte halves are split
 * along y or along x. All variants share the same uniform and attribute names, so one set of
 * lookups and one draw serve them all. draw binds the preview to unit 0 and the second texture to
 * unit 1, then feeds three vertex arrays and draws one triangle strip on the GL context's thread.
 */
package app.gl.shaders

import android.opengl.GLES11Ext
import android.opengl.GLES20
import app.gl.GlUtil
import java.nio.FloatBuffer

class CameraRecordProgram(blendTextures: Boolean, splitVertically: Boolean){
    val tag = "TextureForCameraRecord"

    var programHandle: Int
    val mvpMatrixLocation: Int
    var texMatrixLocation: Int
    var effectTexMatrixLocation: Int
    var positionLocation: Int
    var cameraPreviewCoordLocation: Int
    var videoFrameTextureCoordLocation: Int
    var sTextureLocation: Int // for camera preview texture
    var texture2Location: Int // second texture

    init {
        if (blendTextures){
         // Screen blend: each channel is 1 - (1 - a)(1 - b), so the result is never darker than
         // either input. For example, 0.5 and 0.5 give 1 - 0.25 = 0.75, and a black pixel in the
         // second texture leaves the camera pixel unchanged. Video coordinates pass to the
         // fragment shader as given, with no matrix.
         programHandle = GlUtil.createProgram("uniform mat4 uMVPMatrix;\n" +
                 "uniform mat4 uTexMatrix;\n" +
                 "uniform mat4 uEffectTexMatrix;\n" +
                 "attribute vec4 aPosition;\n" +
                 "attribute vec4 aCameraPreviewCoord;\n" +
                 "attribute vec4 aVideoFrameTextureCoord;\n" +
                 "varying vec2 vCameraTextureCoord;\n" +
                 "varying vec2 vTextureCoordNormal;\n" +
                 "void main() {\n" +
                 "    vTextureCoordNormal = (vec4(aVideoFrameTextureCoord.x, aVideoFrameTextureCoord.y, 0, 0)).xy;\n" +
                 "    gl_Position = uMVPMatrix * aPosition;\n" +
                 "    vCameraTextureCoord = (uTexMatrix * aCameraPreviewCoord).xy;\n" +
                 "}\n", "#extension GL_OES_EGL_image_external : require\n" +
                 "precision mediump float;\n" +
                 "varying vec2 vCameraTextureCoord;\n" +
                 "varying vec2 vTextureCoordNormal;\n" +
                 "uniform samplerExternalOES uTexture2;" +
                 "uniform samplerExternalOES sTexture;\n" +
                 "void main() {\n" +
                 "vec4 texture1 = texture2D(sTexture, vCameraTextureCoord); \n" +
                 "vec4 texture2 = texture2D(uTexture2, vTextureCoordNormal); \n" +
                 "vec4 whiteColor = vec4(1.0); \n" +
                 " gl_FragColor = whiteColor - ((whiteColor - texture2)*(whiteColor - texture1));\n" +
                 "}\n")
        } else {
            // Both keying variants divide color by the matte brightness only when that brightness
            // is non-zero. Where the matte is black, alpha becomes 0, so mix returns the camera
            // pixel unchanged and no division by zero occurs.
            if (splitVertically){
                // Splits the second texture along y: color is sampled at (x, y/2 + 0.5), the range
                // 0.5 to 1, and the matte at (x, y/2), the range 0 to 0.5. For example, y = 1
                // gives 1.0 for color and 0.5 for matte. The mean of the matte's r, g and b
                // becomes alpha; color is divided by it and its alpha multiplied by it. A 0.5 gray
                // matte with color 0.25 and alpha 1 gives color 0.5 at alpha 0.5, an even mix with
                // the camera pixel.
                programHandle = GlUtil.createProgram("uniform mat4 uMVPMatrix;\n" +
                        "uniform mat4 uTexMatrix;\n" +
                        "uniform mat4 uEffectTexMatrix;\n" +
                        "attribute vec4 aPosition;\n" +
                        "attribute vec4 aCameraPreviewCoord;\n" +
                        "attribute vec4 aVideoFrameTextureCoord;\n" +
                        "varying vec2 vCameraTextureCoord;\n" +
                        "varying vec2 vTextureCoord;\n" +
                        "varying vec2 vTextureCoordNormalLeft;\n" +
                        "varying vec2 vTextureCoordNormalRight;\n" +
                        "void main() {\n" +
                        "    vTextureCoordNormalLeft = (vec4(aVideoFrameTextureCoord.x, aVideoFrameTextureCoord.y / 2.0 + 0.5, 0.0, 0.0)).xy;\n" +
                        "    vTextureCoordNormalRight = (vec4(aVideoFrameTextureCoord.x, aVideoFrameTextureCoord.y / 2.0, 0.0, 0.0)).xy;\n" +
                        "    gl_Position = uMVPMatrix * aPosition;\n" +
                        "    vCameraTextureCoord = (uTexMatrix * aCameraPreviewCoord).xy;\n" +
                        "}\n", "#extension GL_OES_EGL_image_external : require\n" +
                        "precision mediump float;\n" +
                        "varying vec2 vTextureCoord;\n" +
                        "varying vec2 vCameraTextureCoord;\n" +
                        "varying vec2 vTextureCoordNormalLeft;\n" +
                        "varying vec2 vTextureCoordNormalRight;\n" +
                        "uniform samplerExternalOES uTexture2;" +
                        "uniform samplerExternalOES sTexture;\n" +
                        "void main() {\n" +
                        "vec4 texture1 = texture2D(sTexture, vCameraTextureCoord); \n" +
                        "vec4 texture2 = texture2D(uTexture2, vTextureCoordNormalLeft); \n" +
                        "vec4 texture3 = texture2D(uTexture2, vTextureCoordNormalRight); \n" +
                        "float alpha = (texture3.r + texture3.g + texture3.b) / 3.0; \n" +
                        "vec4 removeBlackTexture = vec4(0.0); \n" +
                        "if (alpha == 0.0) { \n" +
                        "removeBlackTexture = vec4(texture2.r, texture2.g, texture2.b, texture2.a * alpha); \n" +
                        "} else { \n" +
                        "removeBlackTexture = vec4(texture2.r / alpha, texture2.g / alpha, texture2.b / alpha, texture2.a * alpha); \n" +
                        "} \n" +
                        " gl_FragColor = mix(texture1, removeBlackTexture, removeBlackTexture.a);\n" +
                        "}\n")
            } else {
                // Same keying, but the second texture is split along x. Color comes from (x/2, y),
                // the range 0 to 0.5, and the matte from (x/2 + 0.5, y), the range 0.5 to 1. For
                // example, x = 1 samples color at 0.5 and matte at 1.0.
                programHandle = GlUtil.createProgram("uniform mat4 uMVPMatrix;\n" +
                        "uniform mat4 uTexMatrix;\n" +
                        "uniform mat4 uEffectTexMatrix;\n" +
                        "attribute vec4 aPosition;\n" +
                        "attribute vec4 aCameraPreviewCoord;\n" +
                        "attribute vec4 aVideoFrameTextureCoord;\n" +
                        "varying vec2 vCameraTextureCoord;\n" +
                        "varying vec2 vTextureCoord;\n" +
                        "varying vec2 vTextureCoordNormalLeft;\n" +
                        "varying vec2 vTextureCoordNormalRight;\n" +
                        "void main() {\n" +
                        "    vTextureCoordNormalLeft =(vec4(aVideoFrameTextureCoord.x / 2.0, aVideoFrameTextureCoord.y, 0.0, 0.0)).xy;\n" +
                        "    vTextureCoordNormalRight = (vec4(aVideoFrameTextureCoord.x / 2.0 + 0.5, aVideoFrameTextureCoord.y, 0.0, 0.0)).xy;\n" +
                        "    gl_Position = uMVPMatrix * aPosition;\n" +
                        "    vCameraTextureCoord = (uTexMatrix * aCameraPreviewCoord).xy;\n" +
                        "}\n", "#extension GL_OES_EGL_image_external : require\n" +
                        "precision mediump float;\n" +
                        "varying vec2 vTextureCoord;\n" +
                        "varying vec2 vCameraTextureCoord;\n" +
                        "varying vec2 vTextureCoordNormalLeft;\n" +
                        "varying vec2 vTextureCoordNormalRight;\n" +
                        "uniform samplerExternalOES uTexture2;" +
                        "uniform samplerExternalOES sTexture;\n" +
                        "void main() {\n" +
                        "vec4 texture1 = texture2D(sTexture, vCameraTextureCoord); \n" +
                        "vec4 texture2 = texture2D(uTexture2, vTextureCoordNormalLeft); \n" +
                        "vec4 texture3 = texture2D(uTexture2, vTextureCoordNormalRight); \n" +
                        "float alpha = (texture3.r + texture3.g + texture3.b) / 3.0; \n" +
                        "vec4 removeBlackTexture = vec4(0.0); \n" +
                        "if (alpha == 0.0) { \n" +
                        "removeBlackTexture = vec4(texture2.r, texture2.g, texture2.b, texture2.a * alpha); \n" +
                        "} else { \n" +
                        "removeBlackTexture = vec4(texture2.r / alpha, texture2.g / alpha, texture2.b / alpha, texture2.a * alpha); \n" +
                        "} \n" +
                        " gl_FragColor = mix(texture1, removeBlackTexture, removeBlackTexture.a);\n" +
                        "}\n")
            }
        }

        // A zero handle from any variant is treated as failure and aborts construction before any
        // location is read.
        if (programHandle == 0)
            throw RuntimeException("Unable to create program")

        // These sampler locations are tied to units 0 and 1 inside draw, not here.
        sTextureLocation = GLES20.glGetUniformLocation(programHandle, "sTexture")
        texture2Location = GLES20.glGetUniformLocation(programHandle, "uTexture2")

        mvpMatrixLocation = GLES20.glGetUniformLocation(programHandle, "uMVPMatrix")
        GlUtil.checkLocation(mvpMatrixLocation, "uMVPMatrix")
        texMatrixLocation = GLES20.glGetUniformLocation(programHandle, "uTexMatrix")
        GlUtil.checkLocation(texMatrixLocation, "uTexMatrix")
        effectTexMatrixLocation = GLES20.glGetUniformLocation(programHandle, "uEffectTexMatrix")

        positionLocation = GLES20.glGetAttribLocation(programHandle, "aPosition")
        GlUtil.checkLocation(positionLocation, "aPosition")
        cameraPreviewCoordLocation = GLES20.glGetAttribLocation(programHandle, "aCameraPreviewCoord")
        GlUtil.checkLocation(cameraPreviewCoordLocation, "aCameraPreviewCoord")
        videoFrameTextureCoordLocation = GLES20.glGetAttribLocation(programHandle, "aVideoFrameTextureCoord")
        GlUtil.checkLocation(videoFrameTextureCoordLocation, "aVideoFrameTextureCoord")
    }


    /**
     * Draws vertexCount vertices from firstVertex as one triangle strip. Positions are read with
     * coordsPerVertex floats each, and both coordinate sets with two floats each. All three
     * buffers must therefore cover the same vertices, for example four entries each for a
     * full-screen quad. All strides are in bytes.
     */
    fun draw(
        mvpMatrix: FloatArray, vertexBuffer: FloatBuffer, firstVertex: Int,
        vertexCount: Int, coordsPerVertex: Int, vertexStride: Int,
        texMatrix: FloatArray, texBuffer: FloatBuffer, textureId: Int, texStride: Int,
        videoTexBuffer: FloatBuffer, videoTexStride: Int,
        effectTexMatrix: FloatArray, texture2Id: Int
    ) {
        GlUtil.checkGlError("draw start")
        // This must come before the glUniform calls below, which write to the program currently in
        // use.
        GLES20.glUseProgram(programHandle) // Select the program
        GlUtil.checkGlError("glUseProgram")

        //Specify the input textures to the shader
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0) // first texture unit
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        GLES20.glUniform1i(sTextureLocation, 0)
        // Sampler uniforms take unit indices, so sTexture gets 0 and uTexture2 gets 1, matching
        // the unit selected before each bind. Both use GL_TEXTURE_EXTERNAL_OES to match
        // samplerExternalOES in every variant.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1) // second texture unit
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture2Id)
        GLES20.glUniform1i(texture2Location, 1)

        // Load the model/view/projection matrix into the shader
        GLES20.glUniformMatrix4fv(mvpMatrixLocation, 1, false, mvpMatrix, 0)
        GlUtil.checkGlError("glUniformMatrix4fv")
        // Each matrix is 16 column-major floats from index 0, and transpose must be false in GL ES
        // 2.0. texMatrix acts on coordinates fed as (s, t, 0, 1), so its translation terms apply.
        GLES20.glUniformMatrix4fv(texMatrixLocation, 1, false, texMatrix, 0)
        GlUtil.checkGlError("glUniformMatrix4fv")
        GLES20.glUniformMatrix4fv(effectTexMatrixLocation, 1, false, effectTexMatrix, 0)
        GlUtil.checkGlError("glUniformMatrix4fv")

        // Enabling vertex arrays
        GLES20.glEnableVertexAttribArray(positionLocation)
        GlUtil.checkGlError("glEnableVertexAttribArray")
        GLES20.glVertexAttribPointer(positionLocation, coordsPerVertex, GLES20.GL_FLOAT, false, vertexStride, vertexBuffer)
        GlUtil.checkGlError("glVertexAttribPointer")

        GLES20.glEnableVertexAttribArray(cameraPreviewCoordLocation)
        GlUtil.checkGlError("glEnableVertexAttribArray")
        GLES20.glVertexAttribPointer(cameraPreviewCoordLocation, 2, GLES20.GL_FLOAT, false, texStride, texBuffer)
        GlUtil.checkGlError("glVertexAttribPointer")

        GLES20.glEnableVertexAttribArray(videoFrameTextureCoordLocation)
        GlUtil.checkGlError("glEnableVertexAttribArray")
        // Video coordinates have their own buffer and stride, so their layout can differ from the
        // camera coordinates. Each pair reaches the shader as (x, y, 0, 1), and only x and y are
        // used.
        GLES20.glVertexAttribPointer(videoFrameTextureCoordLocation, 2, GLES20.GL_FLOAT, false, videoTexStride, videoTexBuffer)
        GlUtil.checkGlError("glVertexAttribPointer")

        //draw
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, firstVertex, vertexCount)
        GlUtil.checkGlError("glDrawArrays")

        // Done -- disable vertex array, texture, and program.
        GLES20.glDisableVertexAttribArray(positionLocation)
        GLES20.glDisableVertexAttribArray(cameraPreviewCoordLocation)
        GLES20.glDisableVertexAttribArray(videoFrameTextureCoordLocation)
        // GL_TEXTURE1 is still the active unit here, so these unbinds affect unit 1 only. Unit 0
        // keeps textureId bound after draw returns.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        GLES20.glUseProgram(0)
    }
}
