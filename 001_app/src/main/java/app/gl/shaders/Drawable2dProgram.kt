/*
 * Compiles a GL ES 2.0 program that samples an ordinary GL_TEXTURE_2D image onto geometry already
 * given in clip space, because aPosition reaches gl_Position unchanged. The constructor needs a
 * current GL context. It stores the program handle, both attribute locations and the sampler
 * location, and leaves binding, uniforms and drawing to callers.
 */
package app.gl.shaders

import android.opengl.GLES20
import android.util.Log
import app.gl.GlUtil

class Drawable2dProgram {
    val tag = "Drawable2dProgram"

    /**
     * No matrix touches aPosition, so (-1, -1) lands at the viewport's bottom-left corner and (1,
     * 1) at its top-right.
     */
    val vertexShaderSource = "\n" +
            "        uniform mat4 uTexMatrix;\n" +
            "        attribute vec4 aPosition;\n" +
            "        attribute vec4 aTextureCoord;\n" +
            "        varying vec2 vTextureCoord;\n" +
            "        void main() {\n" +
            "            gl_Position = aPosition;\n" +
            "            vTextureCoord = aTextureCoord.xy;\n" +
            "        }"

    val fragmentShaderSource = "\n" +
            "       precision mediump float;\n" +
            "       varying vec2 vTextureCoord;\n" +
            "       uniform sampler2D sTexture;\n" +
            "       void main() {\n" +
            "            gl_FragColor =  texture2D(sTexture, vTextureCoord);\n" +
            "       }"

    var programHandle: Int
    var positionLocation: Int
    var textureCoordLocation: Int
    var textureLocation = 0

    init {
        programHandle = GlUtil.createProgram(vertexShaderSource, fragmentShaderSource)
        if (programHandle == 0){
            throw RuntimeException("Unable to create program")
        }
        Log.d(tag, "Created program $programHandle $tag")
        // get locations of attributes and uniforms
        positionLocation = GLES20.glGetAttribLocation(programHandle, "aPosition")
        GlUtil.checkLocation(positionLocation, "aPosition")

        textureCoordLocation = GLES20.glGetAttribLocation(programHandle, "aTextureCoord")
        GlUtil.checkLocation(textureCoordLocation, "aTextureCoord")

        textureLocation = GLES20.glGetUniformLocation(programHandle, "sTexture")
        GlUtil.checkLocation(textureLocation, "sTexture")

    }

}
