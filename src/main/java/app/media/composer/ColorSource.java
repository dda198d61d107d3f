package app.media.composer;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Size;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import effect.AudioEffectListener;
import effect.filter.OverlayEffect;
import egl.EncoderEglSurface;
import gl.FramebufferObject;
import render.ClockSource;

/**
 * Video track of GpuMp4Composer for a video source: the extractor's video samples between
 * rangeStart and rangeEnd are decoded onto a SurfaceTexture, each frame is drawn (turned by the
 * clip's rotation) into a framebuffer, the filter draws that onto the encoder's input surface at
 * the output size, and the encoded frames go to the muxer as track 1, shifted to startOffset.
 */
public final class ColorSource implements VideoProcessor, SurfaceTexture.OnFrameAvailableListener {
    private static final String OES_VERTEX_SHADER =
            "uniform mat4 uTexMatrix;\n" +
            "uniform mat4 uCrop;\n" +
            "uniform mat4 uRotation;\n" +
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTextureCoord;\n" +
            "varying vec2 vTextureCoord;\n" +
            "void main() {\n" +
            "gl_Position = uRotation * aPosition;\n" +
            "vTextureCoord = (uTexMatrix * (uCrop * aTextureCoord)).xy;\n" +
            "}\n";
    private static final String OES_FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform samplerExternalOES sTexture;\n" +
            "void main() {\n" +
            "gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
            "}\n";
    private static final float[] QUAD = {
            -1f, -1f, 0f, 0f, 0f,
            1f, -1f, 0f, 1f, 0f,
            -1f, 1f, 0f, 0f, 1f,
            1f, 1f, 0f, 1f, 1f
    };

    public final MediaExtractor extractor;
    public final long startOffset;
    public final int trackIndex;
    public final MediaFormat outputFormat;
    public final MuxerWrapper muxer;
    public final long rangeStart;
    public final long rangeEnd;
    public final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

    public MediaCodec decoder;
    public MediaCodec encoder;
    public EncoderEglSurface encoderSurface;
    public ClockSource filter;
    public OverlayEffect overlay;
    public AudioEffectListener fade;
    /** Length of the faded range; with no end trim (rangeEnd 0 or below) it runs to the track's end. */
    public long fadeDurationUs;
    public Size outputSize;
    public Size inputSize;
    public int orientation;
    public int oesTexture;
    public SurfaceTexture surfaceTexture;
    public Surface decoderSurface;
    public FramebufferObject frameBuffer;
    public int oesProgram;
    public FloatBuffer quad;
    public final float[] texMatrix = new float[16];
    public final float[] rotation = new float[16];
    /** Part of the frame to keep (FillMode.CUSTOM), or null for the whole frame. */
    public CropRegion crop;
    public final float[] cropMatrix = new float[16];
    private final Object frameLock = new Object();
    private boolean frameAvailable;

    public boolean extractorDone;
    public boolean decoderDone;
    public boolean finished;
    public long position;
    public long presentationTimeUs;

    public ColorSource(MediaExtractor extractor, long startOffset, int trackIndex, MediaFormat outputFormat, MuxerWrapper muxer, long rangeStart, long rangeEnd) {
        this.extractor = extractor;
        this.startOffset = startOffset;
        this.trackIndex = trackIndex;
        this.outputFormat = outputFormat;
        this.muxer = muxer;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
    }

    /**
     * Sets up the encoder (with its GL surface), the GL objects and the decoder. filter may be
     * null (the frame is copied); orientation is the clip's rotation in degrees.
     */
    public void configure(ClockSource filter, OverlayEffect overlay, int orientation, Size outputSize, Size inputSize) throws java.io.IOException {
        this.filter = filter != null ? filter : new ClockSource();
        this.overlay = overlay;
        this.fade = filter instanceof AudioEffectListener ? (AudioEffectListener) filter : null;
        if (fade != null) {
            fadeDurationUs = (rangeEnd > 0 ? rangeEnd : extractor.getTrackFormat(trackIndex).getLong(MediaFormat.KEY_DURATION)) - rangeStart;
        }
        this.orientation = orientation;
        this.outputSize = outputSize;
        this.inputSize = inputSize;

        encoder = MediaCodec.createEncoderByType(outputFormat.getString(MediaFormat.KEY_MIME));
        encoder.configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        encoderSurface = new EncoderEglSurface(encoder.createInputSurface());
        encoderSurface.makeCurrent();
        encoder.start();

        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        oesTexture = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, oesTexture);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        surfaceTexture = new SurfaceTexture(oesTexture);
        surfaceTexture.setOnFrameAvailableListener(this);
        decoderSurface = new Surface(surfaceTexture);

        oesProgram = ClockSource.createProgram(ClockSource.loadShader(OES_VERTEX_SHADER, GLES20.GL_VERTEX_SHADER),
                ClockSource.loadShader(OES_FRAGMENT_SHADER, GLES20.GL_FRAGMENT_SHADER));
        quad = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        quad.put(QUAD).position(0);
        Matrix.setRotateM(rotation, 0, -orientation, 0f, 0f, 1f);
        Matrix.setIdentityM(cropMatrix, 0);
        if (crop != null && inputSize.getWidth() > 0 && inputSize.getHeight() > 0) {
            // CropRegion gives the crop centre's offset from the frame centre in half crop sizes:
            // left = (W - w) / 2 - x * w / 2, and likewise top; texture v counts from the bottom.
            float frameWidth = inputSize.getWidth();
            float frameHeight = inputSize.getHeight();
            float left = (frameWidth - crop.width) / 2f - crop.translateX * crop.width / 2f;
            float top = (frameHeight - crop.height) / 2f - crop.translateY * crop.height / 2f;
            Matrix.translateM(cropMatrix, 0, left / frameWidth, (frameHeight - top - crop.height) / frameHeight, 0f);
            Matrix.scaleM(cropMatrix, 0, crop.width / frameWidth, crop.height / frameHeight, 1f);
        }

        frameBuffer = new FramebufferObject();
        frameBuffer.setup(outputSize.getWidth(), outputSize.getHeight());
        this.filter.init();
        this.filter.resize(outputSize.getWidth(), outputSize.getHeight());
        if (overlay != null) {
            overlay.init();
            overlay.resize(outputSize.getWidth(), outputSize.getHeight());
        }

        MediaFormat inputFormat = extractor.getTrackFormat(trackIndex);
        // The decoder must not rotate: the rotation is applied when drawing.
        if (inputFormat.containsKey("rotation-degrees")) {
            inputFormat.setInteger("rotation-degrees", 0);
        }
        decoder = MediaCodec.createDecoderByType(inputFormat.getString(MediaFormat.KEY_MIME));
        decoder.configure(inputFormat, decoderSurface, null, 0);
        decoder.start();
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        synchronized (frameLock) {
            frameAvailable = true;
            frameLock.notifyAll();
        }
    }

    private boolean awaitFrame() {
        synchronized (frameLock) {
            long deadline = System.currentTimeMillis() + 2000;
            while (!frameAvailable) {
                long wait = deadline - System.currentTimeMillis();
                if (wait <= 0) {
                    return false;
                }
                try {
                    frameLock.wait(wait);
                } catch (InterruptedException e) {
                    return false;
                }
            }
            frameAvailable = false;
            return true;
        }
    }

    private void drawFrame(long timeUs) {
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(texMatrix);
        frameBuffer.enable();
        GLES20.glViewport(0, 0, frameBuffer.getWidth(), frameBuffer.getHeight());
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (overlay != null) {
            overlay.prepareFrame();
        }
        GLES20.glUseProgram(oesProgram);
        int position = GLES20.glGetAttribLocation(oesProgram, "aPosition");
        int coord = GLES20.glGetAttribLocation(oesProgram, "aTextureCoord");
        quad.position(0);
        GLES20.glVertexAttribPointer(position, 3, GLES20.GL_FLOAT, false, 20, quad);
        GLES20.glEnableVertexAttribArray(position);
        quad.position(3);
        GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, 20, quad);
        GLES20.glEnableVertexAttribArray(coord);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(oesProgram, "uTexMatrix"), 1, false, texMatrix, 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(oesProgram, "uRotation"), 1, false, rotation, 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(oesProgram, "uCrop"), 1, false, cropMatrix, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, oesTexture);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(oesProgram, "sTexture"), 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(coord);

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glViewport(0, 0, outputSize.getWidth(), outputSize.getHeight());
        if (fade != null) {
            fade.updateProgress(timeUs, fadeDurationUs);
        }
        filter.draw(frameBuffer.getTextureId(), null);
        encoderSurface.setPresentationTime((timeUs + startOffset) * 1000L);
        encoderSurface.swapBuffers();
    }

    @Override
    public boolean step() {
        if (finished) {
            return false;
        }
        boolean progressed = false;
        // Encoder output to the muxer.
        while (true) {
            int out = encoder.dequeueOutputBuffer(bufferInfo, 0);
            if (out == MediaCodec.INFO_TRY_AGAIN_LATER) {
                break;
            }
            progressed = true;
            if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                muxer.addTrack(1, encoder.getOutputFormat());
                continue;
            }
            if (out < 0) {
                continue;
            }
            if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                finished = true;
                encoder.releaseOutputBuffer(out, false);
                return true;
            }
            if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && bufferInfo.size > 0) {
                muxer.writeSample(1, encoder.getOutputBuffer(out), bufferInfo);
                presentationTimeUs = bufferInfo.presentationTimeUs;
            }
            encoder.releaseOutputBuffer(out, false);
        }
        // Decoder output onto the encoder surface.
        if (!decoderDone) {
            int out = decoder.dequeueOutputBuffer(bufferInfo, 0);
            if (out >= 0) {
                progressed = true;
                boolean eos = (bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                long time = bufferInfo.presentationTimeUs;
                boolean inRange = bufferInfo.size > 0 && time >= rangeStart && (rangeEnd <= 0 || time <= rangeEnd);
                decoder.releaseOutputBuffer(out, inRange);
                if (inRange && awaitFrame()) {
                    position = time - rangeStart;
                    drawFrame(position);
                }
                if (eos || (rangeEnd > 0 && time > rangeEnd)) {
                    decoderDone = true;
                    encoder.signalEndOfInputStream();
                }
            } else if (out != MediaCodec.INFO_TRY_AGAIN_LATER) {
                progressed = true;
            }
        }
        // Extractor samples into the decoder; a sample of another track is left for its reader.
        if (!extractorDone) {
            int track = extractor.getSampleTrackIndex();
            if (track < 0 || track == trackIndex) {
                int in = decoder.dequeueInputBuffer(0);
                if (in >= 0) {
                    progressed = true;
                    long time = extractor.getSampleTime();
                    if (track < 0 || (rangeEnd > 0 && time > rangeEnd)) {
                        decoder.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        extractorDone = true;
                        try {
                            extractor.unselectTrack(trackIndex);
                        } catch (RuntimeException ignored) {
                        }
                    } else {
                        int size = extractor.readSampleData(decoder.getInputBuffer(in), 0);
                        decoder.queueInputBuffer(in, 0, Math.max(size, 0), time, extractor.getSampleFlags());
                        extractor.advance();
                    }
                }
            }
        }
        return progressed;
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public long getPresentationTimeUs() {
        return presentationTimeUs;
    }

    @Override
    public void release() {
        if (decoder != null) {
            try {
                decoder.stop();
            } catch (RuntimeException ignored) {
            }
            decoder.release();
            decoder = null;
        }
        if (filter != null) {
            filter.release();
        }
        if (overlay != null) {
            overlay.release();
        }
        if (frameBuffer != null) {
            frameBuffer.release();
        }
        if (oesProgram != 0) {
            GLES20.glDeleteProgram(oesProgram);
            oesProgram = 0;
        }
        if (decoderSurface != null) {
            decoderSurface.release();
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
        }
        if (encoderSurface != null) {
            encoderSurface.release();
            encoderSurface = null;
        }
        if (encoder != null) {
            try {
                encoder.stop();
            } catch (RuntimeException ignored) {
            }
            encoder.release();
            encoder = null;
        }
    }
}
