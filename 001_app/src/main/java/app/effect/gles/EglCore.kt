/*
 * Gives the recorder its own EGL context and window surface on the encoder's input surface,
 * sharing objects with the GL thread's current context.
 */
package app.effect.gles

import android.opengl.EGL14
import android.opengl.EGLExt
import android.view.Surface

/**
 * An EGL context that shares textures and programs with the GL thread's current context and
 * draws into the encoder's input [surface]. Made current only around one frame, on the GL thread.
 */
class EglCore(private val surface: Surface) {
    /**
     * Taken from the current thread, so the object must be built on the GL thread while its
     * context is current.
     */
    private val display = EGL14.eglGetCurrentDisplay()
    private val context: android.opengl.EGLContext
    private val eglSurface: android.opengl.EGLSurface

    init {
        val attribs = intArrayOf(
            EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
            EGLExt.EGL_RECORDABLE_ANDROID, 1, EGL14.EGL_NONE
        )
        val configs = arrayOfNulls<android.opengl.EGLConfig>(1)
        val count = IntArray(1)
        EGL14.eglChooseConfig(display, attribs, 0, configs, 0, 1, count, 0)
        if (count[0] == 0) throw RuntimeException("no recordable EGL config")
        context = EGL14.eglCreateContext(
            display, configs[0], EGL14.eglGetCurrentContext(),
            intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE), 0
        )
        eglSurface = EGL14.eglCreateWindowSurface(display, configs[0], surface, intArrayOf(EGL14.EGL_NONE), 0)
    }

    /** Runs [draw] into the encoder surface stamped [timeNs], then restores the previous context. */
    fun drawFrame(timeNs: Long, draw: () -> Unit) {
        // The previous draw and read surfaces and context are saved and restored afterwards, so
        // the GLSurfaceView's own swap still targets the screen.
        val oldDraw = EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW)
        val oldRead = EGL14.eglGetCurrentSurface(EGL14.EGL_READ)
        val oldContext = EGL14.eglGetCurrentContext()
        EGL14.eglMakeCurrent(display, eglSurface, eglSurface, context)
        draw()
        // Set before the swap, so the encoder receives this timestamp for the frame.
        EGLExt.eglPresentationTimeANDROID(display, eglSurface, timeNs)
        EGL14.eglSwapBuffers(display, eglSurface)
        EGL14.eglMakeCurrent(display, oldDraw, oldRead, oldContext)
    }

    /** Frees the EGL surface and context; [releaseSurface] also releases the input surface. */
    fun release(releaseSurface: Boolean) {
        EGL14.eglDestroySurface(display, eglSurface)
        EGL14.eglDestroyContext(display, context)
        if (releaseSurface) surface.release()
    }
}
