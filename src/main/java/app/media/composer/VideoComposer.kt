/*
 * Renders sourceBitmap as a video. Each call to step first drains encoded output from a MediaCodec
 * encoder into mediaWriter track 1, then draws one more frame with OpenGL onto the encoder's input
 * surface. setUp must run first, because it creates the encoder, the EGL surface and the GL
 * objects held in imageDecoder. After that, step is called until isFinished, and release frees
 * everything. Frames are spaced 1/30 s apart, and encoding stops once encoder time reaches
 * mTrimEndTime minus encerTimeUs. Encoder timestamps start at zero and are shifted by
 * mTrimStartTime before they are written.
 */
package app.media.composer

import android.graphics.Bitmap
import android.media.MediaCodec
import android.media.MediaFormat
import android.opengl.EGL14
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLExt
import android.opengl.EGLSurface
import android.opengl.GLES20
import android.util.Size
import app.permissions.ViewUtils
import com.applovin.impl.sdk.ad.g_2
import com.google.protobuf.f3_2
import effect.AudioEffectListener
import effect.filter.BackgroundFilter
import render.ClockSource
import effect.filter.LayerGroup
import effect.filter.OverlayEffect
import effect.filter.OverlayList
import egl.EncoderEglSurface
import gl.FramebufferObject
import java.io.IOException

class VideoComposer(
    val sourceBitmap: Bitmap,
    val mTrimStartTime: Long,
    val mediaFormat: MediaFormat,
    val mediaWriter: MuxerWrapper,
    val encerTimeUs: Long,
    val mTrimEndTime: Long
) : VideoProcessor {
    lateinit var encoder: MediaCodec
    var actualOutputFormat: MediaFormat? = null
    lateinit var encoderSurface: EncoderEglSurface
    var encoderEos = false
    var encoderStarted = false
    /**
     * Holds the latest encoder output time before the mTrimStartTime shift; the end check in step
     * and the audio progress both compare against this value.
     */
    var currentTimeUs: Long = 0
    /**
     * Holds the same time after mTrimStartTime is added, as it was written to the muxer.
     */
    var encoderTimeUs: Long = 0
    var audioFilter: AudioEffectListener? = null
    var curGlFilter: ClockSource? = null
    var frameDuration: Long = 0
    /**
     * Counts the frames rendered so far; frameCount times frameDuration gives the zero-based time
     * of the next frame.
     */
    var frameCount = 0
    /**
     * Holds the GL objects built in setUp: a is the background, b the optional filter, c the
     * optional overlay, d/e/f the EGL handles, g and h the framebuffers, i the input size and j
     * the final drawing pass.
     */
    lateinit var imageDecoder: BitmapFrameState
    /**
     * Is reused for every dequeueOutputBuffer call, so its flags and time reflect only the latest
     * buffer.
     */
    val mBufferInfo = MediaCodec.BufferInfo()

    override fun isFinished(): Boolean {
        return encoderEos
    }

    override fun getPosition(): Long {
        return currentTimeUs
    }

    override fun getPresentationTimeUs(): Long {
        // Reports 10 ms past the last written sample; for example, an encoderTimeUs of 2,033,333
        // gives 2,043,333.
        return encoderTimeUs + 10 * 1000
    }

    override fun step(): Boolean {
        var hasNewFrame = false
        while (true) {
            // The output length is mTrimEndTime minus encerTimeUs. For example, with 5,000,000 and
            // 1,000,000, the encoder counts as finished once its output reaches 4,000,000 µs,
            // without waiting for an end-of-stream buffer.
            if (currentTimeUs >= mTrimEndTime - encerTimeUs) {
                encoderEos = true
                ViewUtils.logDebug("VideoComposer", "force EncoderEOS")
            }
            if (encoderEos) {
                ViewUtils.logDebug("VideoComposer", "already EncoderEOS")
                break
            }

            // A zero timeout polls without blocking; INFO_TRY_AGAIN_LATER ends the drain loop so
            // that a new frame can be drawn.
            val status = encoder.dequeueOutputBuffer(mBufferInfo, 0L)

            if (status != MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                if (status == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // The muxer track format is set only once; a second format change makes step
                    // return false.
                    if (actualOutputFormat != null) {
                        f3_2.f("Video output format changed twice.")
                        return false
                    }
                    actualOutputFormat = encoder.getOutputFormat()

                    ViewUtils.logDebug("VideoComposer", "actualOutputFormat=" + actualOutputFormat)

                    // track type 1 is the video track
                    mediaWriter.setOutputFormat(1, actualOutputFormat)
                    mediaWriter.onOutputFormatSet()
                } else {
                    if (status == MediaCodec.INFO_TRY_AGAIN_LATER) {
                        break
                    }
                    // A data buffer that arrives before any output format means the muxer track
                    // was never set, so step returns false.
                    if (actualOutputFormat == null) {
                        f3_2.f("Could not determine actual output format.")
                        return false
                    }

                    if ((mBufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        ViewUtils.logDebug("VideoComposer", "normal EncoderEOS")
                        encoderEos = true
                        // The end-of-stream buffer is emptied and keeps only its flags; it is not
                        // written, but it is still released below.
                        mBufferInfo.set(0, 0, 0L, mBufferInfo.flags)
                    }

                    // Codec config buffers are released without being written to the muxer.
                    if ((mBufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        encoder.releaseOutputBuffer(status, false)
                    } else {
                        if ((mBufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) == 0) {
                            ViewUtils.logDebug(
                                "VideoComposer", "encoder presentationTimeUs=" + mBufferInfo.presentationTimeUs
                            )

                            currentTimeUs = mBufferInfo.presentationTimeUs

                            // Shifts the zero-based encoder time to source time; for example,
                            // 33,333 with an mTrimStartTime of 2,000,000 becomes 2,033,333.
                            mBufferInfo.presentationTimeUs += mTrimStartTime

                            encoderTimeUs = mBufferInfo.presentationTimeUs

                            ViewUtils.logDebug("VideoComposer", "encoder lastSamplePresentationTimeUs=" + encoderTimeUs)

                            val encodedData = encoder.getOutputBuffer(status)

                            mediaWriter.writeSampleData(1, encodedData, mBufferInfo)
                        }

                        encoder.releaseOutputBuffer(status, false)
                    }
                }
            }
            // Any handled status other than try-again counts as progress, including
            // INFO_OUTPUT_BUFFERS_CHANGED, and the loop polls again.
            hasNewFrame = true
        }

        // Once the end is reached, no more frames are drawn, and the result only says whether
        // output was drained in this call.
        if (currentTimeUs >= mTrimEndTime - encerTimeUs) {
            ViewUtils.logDebug("VideoComposer", "already ExtractorEOS")
            return hasNewFrame
        }
        // Gives the zero-based time of the frame about to be drawn; at 30 fps, frame 3 is 3 ×
        // 33,333 = 99,999 µs.
        val frameTime = frameCount * frameDuration
        audioFilter?.updateProgress(currentTimeUs, mTrimEndTime - encerTimeUs)
        // Overlay timing uses source time, so the trim start is added back.
        applyTimeUs(curGlFilter, mTrimStartTime + frameTime)

        // The GL calls below must target the encoder's EGL context and surface.
        encoderSurface.makeCurrent()

        val data = imageDecoder
        val filter = data.b as ClockSource?

        if (filter != null) {
            val filterFramebuffer = data.h as FramebufferObject
            filterFramebuffer.enable()
            GLES20.glViewport(
                0, 0, filterFramebuffer.width,
                filterFramebuffer.height
            )
        } else {
            val framebuffer = data.g as FramebufferObject
            framebuffer.enable()
            GLES20.glViewport(
                0, 0, framebuffer.width,
                framebuffer.height
            )
        }

        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

        (data.c as OverlayEffect?)?.prepareFrame()

        val background = data.a as BackgroundFilter
        GLES20.glEnable(GLES20.GL_BLEND)
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        background.draw(background.textureIds[0], null)
        GLES20.glDisable(GLES20.GL_BLEND)

        // The filter reads h's texture and writes into g, so g holds the finished image before the
        // last pass in both branches.
        if (filter != null) {
            val framebuffer = data.g as FramebufferObject
            framebuffer.enable()
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
            GLES20.glViewport(
                0, 0, framebuffer.width,
                framebuffer.height
            )
            val filterFramebuffer = data.h as FramebufferObject
            filter.draw(
                filterFramebuffer.textureId,
                framebuffer
            )
        }

        // Binding framebuffer 0 targets the encoder's window surface, where j copies g's texture.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)

        val framebuffer = data.g as FramebufferObject
        GLES20.glViewport(0, 0, framebuffer.width, framebuffer.height)

        (data.j as ClockSource).draw(framebuffer.textureId, null)

        // eglPresentationTimeANDROID takes nanoseconds, hence frameTime × 1000; for example,
        // 99,999 µs becomes 99,999,000 ns.
        EGLExt.eglPresentationTimeANDROID(
            encoderSurface.eglDisplay as EGLDisplay,
            encoderSurface.eglSurface as EGLSurface, (frameTime * 1000)
        )
        // Swapping the buffers submits the drawn frame to the encoder input, and frameCount then
        // advances to the next 33,333 µs slot.
        EGL14.eglSwapBuffers(encoderSurface.eglDisplay as EGLDisplay, encoderSurface.eglSurface as EGLSurface)
        frameCount++
        return true
    }

    fun setUp(
        filter: ClockSource?,
        gameRenderer: OverlayEffect?,
        rotation: Int,
        inputSize: Size,
        outputSize: Size
    ) {
        curGlFilter = filter
        // Finds the first AudioEffectListener in the filter tree, which then receives progress
        // updates in step.
        audioFilter = findFilterLayer(filter)

        try {
            encoder = MediaCodec.createEncoderByType(
                mediaFormat.getString(MediaFormat.KEY_MIME)!!
            )
        } catch (e: IOException) {
            // If the encoder cannot be created, the exception is passed to g_2.p, and setUp
            // returns before any surface or GL object is made.
            g_2.p(e)
            return
        }

        encoder.configure(
            mediaFormat, null, null,
            MediaCodec.CONFIGURE_FLAG_ENCODE
        )
        // MediaCodec requires the input surface to be created after configure and before start.
        encoderSurface = EncoderEglSurface(encoder.createInputSurface())
        // The surface is made current before the filters and framebuffers are initialised, so that
        // their GL objects live in this context.
        encoderSurface.makeCurrent()
        encoder.start()
        encoderStarted = true

        // Sets 30 frames per second: 1,000,000 / 30 = 33,333 µs per frame, with integer division
        // dropping the remainder.
        frameDuration = 1000000 / 30L

        val frameTotal = (mTrimEndTime - encerTimeUs) / frameDuration

        val background = BackgroundFilter()
        background.textureIds = IntArray(1)
        background.sourceBitmap = sourceBitmap
        val state = BitmapFrameState()

        state.a = background

        state.b = filter

        state.c = gameRenderer

        state.d = EGL14.EGL_NO_DISPLAY
        state.e = EGL14.EGL_NO_CONTEXT
        state.f = EGL14.EGL_NO_SURFACE
        background.onInit()
        gameRenderer?.init()
        filter?.init()
        state.g = FramebufferObject()
        state.h = FramebufferObject()
        val normalShader = ClockSource()
        state.j = normalShader
        normalShader.init()
        imageDecoder = state
        // The background, the optional layers, both framebuffers and the final pass are all sized
        // to inputSize.
        state.i = inputSize
        val width = inputSize.width
        val height = (state.i as Size).height
        background.onSizeChanged(width, height)
        gameRenderer?.resize(width, height)
        filter?.resize(width, height)
        (state.g as FramebufferObject).setup(width, height)

        (state.h as FramebufferObject).setup(width, height)

        (state.j as ClockSource).resize(width, height)
    }

    override fun release() {
        // GL objects are deleted under the encoder's context, so that context is made current
        // first.
        encoderSurface.makeCurrent()
        val data = imageDecoder
        // EGL teardown happens only when d holds a real display; all three handles are then reset
        // to their no-object values either way.
        if ((data.d as EGLDisplay) !== EGL14.EGL_NO_DISPLAY) {
            EGL14.eglDestroySurface(data.d as EGLDisplay, data.f as EGLSurface)
            EGL14.eglDestroyContext(data.d as EGLDisplay, data.e as EGLContext)
            EGL14.eglReleaseThread()
            EGL14.eglTerminate(data.d as EGLDisplay)
        }
        data.d = EGL14.EGL_NO_DISPLAY
        data.e = EGL14.EGL_NO_CONTEXT
        data.f = EGL14.EGL_NO_SURFACE
        (data.a as BackgroundFilter).onDestroy()
        (data.b as ClockSource?)?.release()
        (data.c as OverlayEffect?)?.release()
        (data.j as ClockSource).release()
        (data.g as FramebufferObject).release()
        (data.h as FramebufferObject).release()

        // The encoder is stopped only if setUp reached start, and it is released in every case.
        encoderSurface.release()
        if (encoderStarted) {
            encoder.stop()
        }
        encoder.release()
    }

    companion object {
        @JvmStatic
        fun findFilterLayer(filter: ClockSource?): AudioEffectListener? {
            // The search is depth-first: each node is checked before its children, and the first
            // match wins.
            if (filter is AudioEffectListener) {
                return filter
            }
            if (filter is LayerGroup) {
                for (child in filter.children) {
                    val found = findFilterLayer(child)
                    if (found != null) {
                        return found
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun applyTimeUs(filter: ClockSource?, newTimeUs: Long) {
            if (filter is OverlayList) {
                // Overlay timestamps are in milliseconds, so 2,033,333 µs becomes 2033.
                filter.timestamp = newTimeUs / 1000
                return
            }
            // Groups pass the same time to every child, which reaches nested overlay lists.
            if (filter is LayerGroup) {
                for (child in filter.children) {
                    applyTimeUs(child, newTimeUs)
                }
            }
        }
    }
}
