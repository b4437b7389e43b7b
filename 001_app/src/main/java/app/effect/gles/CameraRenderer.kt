/*
 * Renders camera frames on the GLSurfaceView's GL thread. onSurfaceCreated builds the programs and
 * two external textures and hands their SurfaceTextures to the camera handler. onDrawFrame latches
 * the newest camera and effect-video frames and draws them to the screen. While recording, it
 * draws the scene again through an EglCore into the encoder's input surface. setOutputFile only
 * makes a request: the encoder and its EglCore start on the next frame, because EglCore shares the
 * context current on this thread.
 */
package app.effect.gles

import android.graphics.Point
import android.graphics.SurfaceTexture
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.opengl.Matrix
import android.view.Surface
import app.effect.popup.RecordActivity
import app.gl.GlUtil
import app.gl.shaders.CameraPreviewProgram
import app.gl.shaders.CameraRecordProgram
import app.media.Recorder
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * Draws the camera frame, composited with the effect's source video once it has frames, to the
 * screen and, while [encoder] records, at [displaySize] into the encoder's surface.
 */
class CameraRenderer(
    private val cameraHandler: RecordActivity.CameraHandler,
    var encoder: Recorder,
    private val activity: RecordActivity
) : GLSurfaceView.Renderer {
    /** The effect blends with a screen blend instead of its colour/mask halves. */
    var useOldFilter = false
    /** The view's size, which the screen output fills. */
    var previewSize: Point? = null
    /** The camera frame's size as shown (width and height swapped for a portrait view). */
    var cameraSize: Point? = null
    /** The recorded video's size. */
    var displaySize: Point? = null
    var surfaceTexture: SurfaceTexture? = null
    /**
     * Non-null only from the frame that starts the encoder until the first frame after recording
     * stops.
     */
    var eglCore: EglCore? = null
    var cameraPreviewWidth = -1
    var cameraPreviewHeight = -1
    /** While the ghost guide covers the preview, the screen shows the plain camera. */
    var zoomedIn = false

    /**
     * A pending request, read and cleared by onDrawFrame.
     */
    private var outputFile: File? = null
    private var videoTexture: SurfaceTexture? = null
    private var cameraTextureId = 0
    private var videoTextureId = 0
    private var previewProgram: CameraPreviewProgram? = null
    private var recordProgram: CameraRecordProgram? = null
    private var surfaceWidth = 0
    private var surfaceHeight = 0
    private val cameraMatrix = FloatArray(16)
    /**
     * The effect video is sampled with this untransformed matrix, while the camera uses its
     * SurfaceTexture's transform.
     */
    private val identity = FloatArray(16).also { Matrix.setIdentityM(it, 0) }
    /**
     * Corners in the order bottom-left, bottom-right, top-left, top-right, paired one to one with
     * texCoords.
     */
    private val vertices = floatBuffer(floatArrayOf(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f))
    private val texCoords = floatBuffer(floatArrayOf(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f))

    /** Records the next frames into [file]; the encoder starts on the GL thread's next frame. */
    fun setOutputFile(file: File) {
        outputFile = file
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        // A new surface comes with a new GL context, so SurfaceTextures bound to the old context's
        // textures are released before new ones are made.
        surfaceTexture?.release()
        videoTexture?.release()
        previewProgram = CameraPreviewProgram()
        val size = displaySize
        // The landscape flag is read only here, so displaySize must be set before the surface is
        // created for the flag to count.
        recordProgram = CameraRecordProgram(useOldFilter, size != null && size.x > size.y)
        cameraTextureId = GlUtil.createExternalTexture()
        val cameraTexture = SurfaceTexture(cameraTextureId)
        surfaceTexture = cameraTexture
        // Message codes 0 and 1 carry the camera and effect-video SurfaceTextures, and code 2
        // carries a Surface over the video texture.
        cameraHandler.sendMessage(cameraHandler.obtainMessage(0, cameraTexture))
        videoTextureId = GlUtil.createExternalTexture()
        val sourceTexture = SurfaceTexture(videoTextureId)
        videoTexture = sourceTexture
        cameraHandler.sendMessage(cameraHandler.obtainMessage(1, sourceTexture))
        cameraHandler.sendMessage(cameraHandler.obtainMessage(2, Surface(sourceTexture)))
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        surfaceWidth = width
        surfaceHeight = height
    }

    override fun onDrawFrame(gl: GL10?) {
        val cameraTexture = surfaceTexture ?: return
        // Must run on this thread, whose context owns the texture; it latches the newest camera
        // frame, and the transform read next belongs to that frame.
        cameraTexture.updateTexImage()
        cameraTexture.getTransformMatrix(cameraMatrix)
        videoTexture?.updateTexImage()
        val file = outputFile
        val size = displaySize
        if (file != null && size != null) {
            // Cleared first so each request starts the encoder once; an EglCore left from an
            // earlier recording is freed before one is built on the new input surface.
            outputFile = null
            eglCore?.release(true)
            eglCore = EglCore(encoder.start(file, size.x, size.y))
        }
        GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight)
        // The viewport covers the whole surface, and the crop follows previewSize, or the surface
        // size until previewSize is set.
        draw(previewSize ?: Point(surfaceWidth, surfaceHeight), !zoomedIn)
        val core = eglCore ?: return
        // Holds the encoder's monitor across the check, the frame and the drain, so other code
        // that locks the encoder waits for the whole frame.
        synchronized(encoder) {
            if (encoder.isRecording && size != null) {
                // The encoder frame carries the camera frame's timestamp, so recorded timing
                // follows capture rather than drawing.
                core.drawFrame(cameraTexture.timestamp) {
                    GLES20.glViewport(0, 0, size.x, size.y)
                    draw(size, true)
                }
                encoder.drain(false)
            } else {
                // Recording has ended: the EGL surface, the context and the encoder's input
                // surface are freed, and later frames return before this block.
                core.release(true)
                eglCore = null
            }
        }
    }

    /**
     * Fills a [target]-shaped output with the camera frame, cropped to keep its aspect; the
     * effect video's coordinates are widened by the same crop so the video fills the output.
     */
    private fun draw(target: Point, composite: Boolean) {
        val camera = cameraSize ?: target
        val cameraAspect = camera.x.toFloat() / camera.y
        val targetAspect = target.x.toFloat() / target.y
        // Example: camera 1080x1920 (0.5625) into target 1080x2340 (0.4615) gives sx ≈ 1.219 and
        // sy 1, so the quad overflows left and right and the sides are cropped.
        val sx = if (cameraAspect > targetAspect) cameraAspect / targetAspect else 1f
        val sy = if (cameraAspect > targetAspect) 1f else targetAspect / cameraAspect
        val mvp = FloatArray(16)
        Matrix.setIdentityM(mvp, 0)
        Matrix.scaleM(mvp, 0, sx, sy, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        // Without a ready source video, or when composite is false, only the camera is drawn, with
        // the preview program.
        if (composite && activity.isSourceVideoReady()) {
            // With sx 1.219 the video spans -0.109 to 1.109 across the oversized quad, so exactly
            // 0 to 1 lands on the visible part.
            val a = 0.5f - sx / 2
            val b = 0.5f + sx / 2
            val c = 0.5f - sy / 2
            val d = 0.5f + sy / 2
            val videoCoords = floatBuffer(floatArrayOf(a, c, b, c, a, d, b, d))
            recordProgram?.draw(
                mvp, vertices, 0, 4, 2, 8, cameraMatrix, texCoords, cameraTextureId, 8,
                videoCoords, 8, identity, videoTextureId
            )
        } else {
            previewProgram?.draw(mvp, vertices, 0, 4, 2, 8, cameraMatrix, texCoords, cameraTextureId, 8)
        }
    }

    /**
     * A direct buffer in native byte order, four bytes per float, rewound so GL reads from the
     * first value.
     */
    private fun floatBuffer(values: FloatArray): FloatBuffer =
        ByteBuffer.allocateDirect(values.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
            .put(values).also { it.position(0) }
}
