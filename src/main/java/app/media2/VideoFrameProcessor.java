/*
 * Sets up the encoder side of a video conversion. The constructor fixes the output MIME type and
 * an HDR mode. processFrame creates the encoder once and returns its input surface with the chosen
 * size and rotation. signalEndOfInput ends the encoder's input stream. processFrame stores its
 * result in cachedFrame, so a later call returns that surface whatever size it asks for. The
 * rotation, frameSource and released fields are volatile because these steps share them.
 */
package app.media2;

import android.media.metrics.LogSessionId;
import android.util.Pair;

import app.collect.FrozenList;
import app.dispatch4.ErrorReporter;
import app.mediacore.ColorSpec;
import app.mediacore.FormatBuilder;
import app.mediacore.MediaPeriodInfo;
import app.mediacore.MimeTypeUtils;
import app.mediacore.SurfaceInfo;
import app.registry.RegisteredModules;

import com.google.android.gms.internal.ads.i4_2;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public final class VideoFrameProcessor {
    public final MediaPeriodInfo format;

    public SurfaceInfo cachedFrame;
    /**
     * Written by processFrame; volatile so that signalEndOfInput sees the encoder once it has been
     * created.
     */
    public volatile ColorSource frameSource;
    public final EncoderFactory factory;
    public final OutputSettings hdrConfig;
    public final androidx.lifecycle.e1_2 renderer;
    public final String mimeType;
    /**
     * Holds the HDR mode chosen in the constructor: 0 by default, the settings' mode if given, or
     * 2 after the fallback below.
     */
    public final int colorTransfer;
    public final FrozenList supportedRotations;
    public final List outputSizes;
    public final LogSessionId logSession;

    /**
     * Starts at 0; processFrame sets it to the final output rotation.
     */
    public volatile int rotation;
    public volatile boolean released;

    public VideoFrameProcessor(EncoderFactory factory, MediaPeriodInfo format, FrozenList supportedRotations, FrozenList outputSizes, OutputSettings hdrConfig, androidx.lifecycle.e1_2 renderer, LogSessionId logSession) {
        ColorSpec colorSpec = format.colorInfo;
        int hdrMode = 0;
        com.bumptech.glide.c_2.P(colorSpec != null);
        this.factory = factory;
        this.format = format;
        this.supportedRotations = supportedRotations;
        this.outputSizes = outputSizes;
        this.hdrConfig = hdrConfig;
        this.renderer = renderer;
        this.logSession = logSession;
        String requestedMimeType = format.sampleMimeType;
        // getClass makes a null sampleMimeType fail with NullPointerException.
        requestedMimeType.getClass();
        String outputMimeType = "video/hevc";
        String settingsMimeType;
        // The requested type is the MIME type from the settings if present, else video/hevc for
        // image input, else the input's own type.
        if (hdrConfig != null && (settingsMimeType = hdrConfig.mimeType) != null) {
            requestedMimeType = settingsMimeType;
        } else if (MimeTypeUtils.isImage(requestedMimeType)) {
            requestedMimeType = "video/hevc";
        }
        if (hdrConfig != null) {
            hdrMode = hdrConfig.hdrMode;
        }
        // Without an encoder for the requested type, HEVC is used if it has one;
        // otherwise the requested type is kept and mode 2 is chosen.
        if (hdrMode == 0 && ColorSpec.isHdr(colorSpec) && EncoderSupport.findEncoders(requestedMimeType, colorSpec).isEmpty()) {
            // Worked case: HDR input in mode 0 with no encoder for the requested type but one for
            // HEVC keeps outputMimeType at video/hevc and mode 0. With no HEVC encoder either,
            // mode becomes 2 and the requested type is kept.
            if (EncoderSupport.findEncoders("video/hevc", colorSpec).isEmpty()) {
                hdrMode = 2;
                outputMimeType = requestedMimeType;
            }
        } else {
            // If the mode is already non-zero, the input is not HDR or an encoder exists, the
            // requested type is used as it is.
            outputMimeType = requestedMimeType;
        }
        Pair create = Pair.create(outputMimeType, hdrMode);
        this.mimeType = (String) create.first;
        this.colorTransfer = ((Integer) create.second).intValue();
    }

    /**
     * Returns null once released; otherwise it returns the cached surface if there is one. Only
     * the first call that succeeds creates the encoder.
     */
    public final SurfaceInfo processFrame(int requestedWidth, int requestedHeight) throws ConversionException {
        if (this.released) {
            return null;
        }
        SurfaceInfo surfaceInfo = this.cachedFrame;
        if (surfaceInfo != null) {
            return surfaceInfo;
        }
        int width = requestedWidth;
        int height = requestedHeight;
        // Portrait sizes are encoded as landscape with a 90 degree rotation.
        if (width < height) {
            this.rotation = 90;
            int swap = width;
            width = height;
            height = swap;
        }
        MediaPeriodInfo mediaMetadata = this.format;
        // If the source rotation lies on the same axis as the chosen one, the source rotation
        // wins. For example, a 1080x1920 request becomes 1920x1080 at rotation 90, and a source at
        // 270 turns that into 270. A landscape request with the rotation still at 0 and a source
        // at 180 gives 180.
        if (mediaMetadata.rotationDegrees % 180 == this.rotation % 180) {
            this.rotation = mediaMetadata.rotationDegrees;
        }
        // Fall back to a rotation that the output supports.
        if (!this.supportedRotations.contains(Integer.valueOf(this.rotation))) {
            // For example, an unsupported 270 becomes 90 if 90 is supported. If neither is
            // supported, the first listed rotation is used and the dimensions are swapped back,
            // which needs the list to have at least one entry.
            int flippedRotation = (this.rotation + 180) % 360;
            if (this.supportedRotations.contains(Integer.valueOf(flippedRotation))) {
                this.rotation = flippedRotation;
            } else {
                this.rotation = ((Integer) this.supportedRotations.get(0)).intValue();
                int swap = height;
                height = width;
                width = swap;
            }
        }
        FormatBuilder formatBuilder = new FormatBuilder();
        formatBuilder.width = width;
        formatBuilder.height = height;
        // The encoder format carries no rotation; rotation is returned separately in the
        // SurfaceInfo.
        formatBuilder.rotationDegrees = 0;
        formatBuilder.setFrameRate(mediaMetadata.frameRate);
        formatBuilder.sampleMimeType = MimeTypeUtils.normalize(this.mimeType);
        ColorSpec inputColor = this.format.colorInfo;
        // The output colour is SDR_DEFAULT when the input is HDR and the mode is non-zero, or when
        // the input equals PLACEHOLDER. Otherwise the input colour is kept.
        ColorSpec outputColor = (ColorSpec.isHdr(inputColor) && this.colorTransfer != 0) ? ColorSpec.SDR_DEFAULT : ColorSpec.PLACEHOLDER.equals(inputColor) ? ColorSpec.SDR_DEFAULT : inputColor;
        outputColor.getClass();
        formatBuilder.colorInfo = outputColor;
        MediaPeriodInfo mediaFormat = new MediaPeriodInfo(formatBuilder);
        FormatBuilder encoderFormatBuilder = mediaFormat.buildUpon();
        // The encoder's MIME type is chosen again by selectMimeType from the built format and
        // outputSizes, so it may differ from mimeType.
        encoderFormatBuilder.sampleMimeType = MimeTypeUtils.normalize(MimeTypeSelector.selectMimeType(mediaFormat, this.outputSizes));
        this.frameSource = this.factory.createForVideo(new MediaPeriodInfo(encoderFormatBuilder), this.logSession);
        // The encoder's actual output format is what the surface dimensions and the settings
        // comparisons below use.
        MediaPeriodInfo frameInfo = this.frameSource.outputFormat;
        OutputSettings settings = this.hdrConfig;
        // With output settings only, the HDR mode, MIME type and one dimension are changed where
        // the encoder's result differs, then passed to the renderer. A rotated output compares
        // widths and an unrotated one compares heights. For example, a 1920x1080 request whose
        // encoder output height is 1088 records 1088.
        if (settings != null) {
            androidx.lifecycle.e1_2 settingsListener = this.renderer;
            boolean rotated = this.rotation != 0;
            int hdrMode = this.colorTransfer;
            i4_2 settingsBuilder = settings.toBuilder();
            if (settings.hdrMode != hdrMode) {
                settingsBuilder.b = hdrMode;
            }
            if (!Objects.equals(mediaFormat.sampleMimeType, frameInfo.sampleMimeType)) {
                settingsBuilder.e(frameInfo.sampleMimeType);
            }
            if (rotated) {
                if (mediaFormat.width != frameInfo.width) {
                    settingsBuilder.a = frameInfo.width;
                }
            } else {
                if (mediaFormat.height != frameInfo.height) {
                    settingsBuilder.a = frameInfo.height;
                }
            }
            settingsListener.k(settingsBuilder.a());
        }
        // requireNonNull fails if the encoder exposes no input surface.
        this.cachedFrame = new SurfaceInfo(Objects.requireNonNull(this.frameSource.inputSurface), frameInfo.width, frameInfo.height, this.rotation, true);
        // If released became true while the encoder was being created, the encoder is released at
        // once, yet the new surface is still cached and returned.
        if (this.released) {
            this.frameSource.release();
        }
        return this.cachedFrame;
    }

    /**
     * Does nothing if processFrame never created an encoder.
     */
    public final void signalEndOfInput() throws ConversionException {
        if (this.frameSource != null) {
            ColorSource source = this.frameSource;
            // Give the encoder a moment before ending its input.
            if (!source.inputReady.get()) {
                // There is only one 100 ms wait, not a loop, so the end is signalled even if input
                // is still not ready. An interrupt restores the thread's flag.
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException unused) {
                    Thread.currentThread().interrupt();
                }
            }
            LinkedHashMap modules = RegisteredModules.modules;
            synchronized (RegisteredModules.class) {
            }
            try {
                // A runtime failure from the codec is reported first and then rethrown as the
                // source's ConversionException.
                source.codec.signalEndOfInputStream();
            } catch (RuntimeException e) {
                ErrorReporter.report(e);
                throw source.createException(e);
            }
        }
    }
}
