/*
 * Re-encodes one audio track into muxer track 2: extractor samples go to a decoder, the decoded
 * 16-bit PCM passes through an AudioChannel, is scaled by a volume factor and converted, and is
 * fed to an encoder whose output is written to the muxer. prepare() must run first; it selects the
 * track, starts both codecs and builds the channel that step() relies on. Each step() call first
 * drains encoder output, then hands at most one decoder output to the channel, feeds pending PCM
 * to the encoder, and queues extractor samples into the decoder, returning whether anything moved.
 * Source times are rebased so rangeStart becomes 0, and written sample times are shifted by
 * timeOffsetUs. The track ends when the encoder signals end of stream or its output time reaches
 * the range length.
 */
package app.media.composer;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;

import com.google.protobuf.f3_2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.ArrayDeque;
import java.util.LinkedList;

import app.analytics.FirebaseHelper;

import effect.AudioEffectListener;
import format.SizeCalc;
import app.permissions.ViewUtils;
import text.HashUtils;

/**
 * [音轨混音器] 音频处理器，包含解码器、重采样通道及编码输出。
 */
public final class AudioRemixProcessor implements TrackProcessor {
    public final MediaExtractor extractor;
    public final int trackIndex;
    public final MediaFormat inputFormat;
    public final MuxerWrapper muxer;
    /**
     * Factor from the constructor's percentage; step multiplies it with the effect listener's
     * volume for each encoder input buffer.
     */
    public final float volumeScale;
    /**
     * Source window in microseconds, compared with extractor sample times; samples before
     * rangeStart are skipped and the rest are queued at sampleTime minus rangeStart.
     */
    public final long rangeStart;
    public final long rangeEnd;
    /**
     * Added to every written sample time, so the range lands at this point of the muxed file.
     */
    public final long timeOffsetUs;
    public MediaCodec encoder;
    public CodecBuffers encoderBuffers;
    public boolean decoderEnded;
    public boolean encoderEnded;
    public boolean decoderStarted;
    public boolean encoderStarted;
    public CodecBuffers decoderBuffers;
    public MediaCodec decoder;
    /**
     * Set once end of stream has been queued to the decoder; it stops the extractor-feeding loop
     * for good.
     */
    public boolean inputEnded;
    /**
     * Range-relative time of the last encoder output, before timeOffsetUs is added; it drives the
     * end-of-range check and getPosition.
     */
    public long presentationTimeUs;
    public long lastSamplePresentationTimeUs;
    /**
     * The encoder's actual format, set on its first format change; a second change makes step
     * return false.
     */
    public MediaFormat outputFormat;
    public AudioEffectListener audioEffectListener;
    public AudioChannel channelProcessor;
    /**
     * Shared by the encoder and decoder dequeue calls, so its fields hold only the result of the
     * latest dequeue.
     */
    public final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

    public AudioRemixProcessor(MediaExtractor extractor, long timeOffsetUs, int trackIndex, MediaFormat inputFormat, MuxerWrapper muxer, int volume, long rangeStart, long rangeEnd) {
        ByteBuffer.allocateDirect(1048576).order(ByteOrder.nativeOrder());
        new LinkedList<>();
        this.extractor = extractor;
        this.trackIndex = trackIndex;
        this.inputFormat = inputFormat;
        this.muxer = muxer;
        // Percentage to factor: 100 gives 1.0, which skips the scaling loops in step; 50 gives 0.5
        // and 150 gives 1.5.
        this.volumeScale = ((float) volume) / 100.0f;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.timeOffsetUs = timeOffsetUs;
        ByteBuffer.allocateDirect(524288).order(ByteOrder.nativeOrder());
    }

    // [步进引擎] 取出编码结果写入封装，转交解码输出、按音量缩放后送入编码器，再从提取器读样本送入解码器。
    @Override
    public final boolean step() {
        // Becomes the return value: true when any phase moved a buffer, which lets the pump loop
        // sleep when nothing did.
        boolean progressed = false;
        // Encoder times are range relative because decoder input was rebased, so comparing them
        // with this length ends the track at rangeEnd; e.g. rangeStart 2,000,000 and rangeEnd
        // 5,000,000 end it once an output reaches 3,000,000.
        long rangeLength = rangeEnd - rangeStart;
        while (true) {
            // Checked on each pass; unselecting the track stops the extractor from returning its
            // samples, and encoderEnded ends this phase and makes isFinished true.
            if (presentationTimeUs >= rangeLength) {
                encoderEnded = true;
                extractor.unselectTrack(trackIndex);
            }
            if (encoderEnded) {
                break;
            }
            // A zero timeout polls without blocking; the loop runs until the encoder reports it
            // has nothing ready.
            int outputBufferIndex = encoder.dequeueOutputBuffer(bufferInfo, 0);
            if (outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                encoderBuffers = new CodecBuffers(encoder, 7);
            } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The muxer track is added and the muxer started on the first format change,
                // before any sample can reach writeSampleData.
                if (outputFormat != null) {
                    f3_2.f("Audio output format changed twice.");
                    return false;
                }
                muxer.addTrack(2, outputFormat = encoder.getOutputFormat());
                muxer.start();
                ViewUtils.logError("RemixAudio", "encoder actualOutputFormat=" + outputFormat);
            } else {
                if (outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    break;
                }
                // A data buffer arriving before any format change has no muxer track to go to, so
                // the step fails.
                if (outputFormat == null) {
                    f3_2.f("Could not determine actual output format.");
                    return false;
                }
                int flags = bufferInfo.flags;
                // The end-of-stream buffer is cleared and, by the check below, released without
                // being written.
                if ((flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    encoderEnded = true;
                    bufferInfo.set(0, 0, 0L, flags);
                    extractor.unselectTrack(trackIndex);
                }
                // Codec config buffers are released without being written to the muxer.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    encoder.releaseOutputBuffer(outputBufferIndex, false);
                } else {
                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == 0) {
                        // The range-relative time is stored before the offset is added, so the
                        // range check and getPosition stay free of timeOffsetUs.
                        presentationTimeUs = bufferInfo.presentationTimeUs;
                        ViewUtils.logDebug("MergeAudioComposer", "encoder writtenPresentationTimeUs=" + presentationTimeUs);
                        // E.g. timeOffsetUs 4,000,000 and an encoder time of 1,000,000 write the
                        // sample at 5,000,000.
                        bufferInfo.presentationTimeUs += timeOffsetUs;
                        lastSamplePresentationTimeUs = bufferInfo.presentationTimeUs;
                        muxer.writeSampleData(2, ((MediaCodec) encoderBuffers.target).getOutputBuffer(outputBufferIndex), bufferInfo);
                        ViewUtils.logDebug("MergeAudioComposer", "encoder lastSamplePresentationTimeUs=" + lastSamplePresentationTimeUs);
                    }
                    encoder.releaseOutputBuffer(outputBufferIndex, false);
                }
            }
            // Every dequeue result except try-again counts as progress, including buffer and
            // format changes.
            progressed = true;
        }
        while (true) {
            // 0：无输出，1：格式或缓冲区变化需再次读取，2：已转交一个解码输出
            int drainResult;
            // After the decoder's end of stream has been handed on, no more decoder output is
            // dequeued.
            if (!decoderEnded) {
                int decoderOutputIndex = decoder.dequeueOutputBuffer(bufferInfo, 0);
                if (decoderOutputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    drainResult = 1;
                } else if (decoderOutputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    AudioChannel channel = this.channelProcessor;
                    channel.actualDecodedFormat = decoder.getOutputFormat();
                    ViewUtils.logError("AudioChannel", "actualDecodedFormat：" + channel.actualDecodedFormat);
                    // The decoded rate is compared with the encoder's; e.g. 48000 Hz decoded for a
                    // 44100 Hz target gives resampleScale 44100 / 48000 = 0.91875.
                    int sampleRate = channel.inputSampleRate = channel.actualDecodedFormat.getInteger("sample-rate");
                    MediaFormat encodeFormat = channel.encodeFormat;
                    if (sampleRate != encodeFormat.getInteger("sample-rate")) {
                        channel.resampleScale = (float) encodeFormat.getInteger("sample-rate") / channel.inputSampleRate;
                        channel.needResample = true;
                        ViewUtils.logError("AudioChannel", "needResample resampleScale=" + channel.resampleScale);
                    }
                    FirebaseHelper.logEvent("Merge_NeedResample_" + channel.needResample);
                    channel.inputChannelCount = channel.actualDecodedFormat.getInteger("channel-count");
                    int outputChannelCount = encodeFormat.getInteger("channel-count");
                    channel.outputChannelCount = outputChannelCount;
                    // Only mono or stereo output is accepted; any other count makes this step
                    // return false.
                    if (outputChannelCount != 1 && outputChannelCount != 2) {
                        f3_2.o(SizeCalc.concat(new StringBuilder("Output channel count ("), channel.outputChannelCount, ") not supported."));
                        return false;
                    }
                    channel.overflowBuffer.presentationTimeUs = 0L;
                    drainResult = 1;
                } else if (decoderOutputIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    drainResult = 0;
                } else {
                    // The index -1 is a marker that the encoder-feeding loop turns into the
                    // encoder's end of stream.
                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        decoderEnded = true;
                        channelProcessor.queueDecoderOutput(-1, 0L);
                    } else if (bufferInfo.size > 0) {
                        channelProcessor.queueDecoderOutput(decoderOutputIndex, bufferInfo.presentationTimeUs);
                    }
                    drainResult = 2;
                }
            } else {
                drainResult = 0;
            }
            if (drainResult != 0) {
                progressed = true;
            }
            // After a buffer or format change the decoder is polled again at once; after one
            // handed output or none ready, the rest of the call feeds the codecs and returns, so
            // each step moves at most one decoded buffer.
            if (drainResult == 1) {
                continue;
            }
            // 将解码后的样本（含上次未写完的溢出部分）送入编码器
            while (true) {
                AudioChannel channel = this.channelProcessor;
                float effectVolume;
                // Without a listener the factor is volumeScale alone; with one, the listener gets
                // the current encoder position and range length before its volume is read.
                if (audioEffectListener == null) {
                    effectVolume = 1.0f;
                } else {
                    audioEffectListener.onSample(presentationTimeUs, rangeLength);
                    effectVolume = audioEffectListener.volume;
                }
                float volume = effectVolume * volumeScale;
                ArrayDeque filledBuffers = channel.filledBuffers;
                AudioBuffer overflow = channel.overflowBuffer;
                Buffer overflowData = overflow.data;
                boolean hasOverflow = overflowData != null && overflowData.hasRemaining();
                // Stops when there is neither a queued decoded buffer nor an unsent overflow
                // remainder.
                if (filledBuffers.isEmpty() && !hasOverflow) {
                    break;
                }
                // With no free encoder input, the pending data stays where it is for the next
                // step.
                int inputBufferIndex = channel.encoder.dequeueInputBuffer(0L);
                if (inputBufferIndex < 0) {
                    break;
                }
                // The encoder input is viewed as 16-bit samples, so the byte size queued later is
                // limit times 2.
                ShortBuffer buffer = ((MediaCodec) channel.encoderBuffers.target).getInputBuffer(inputBufferIndex).asShortBuffer();
                // The overflow remainder is sent before any newer decoded buffer, which keeps
                // sample order.
                if (hasOverflow) {
                    ShortBuffer overflowSamples = overflow.data;
                    int limit = overflowSamples.limit();
                    int remaining = overflowSamples.remaining();
                    long overflowTimeUs = overflow.presentationTimeUs;
                    int position = overflowSamples.position();
                    int sampleRate = channel.inputSampleRate;
                    // Time of the remainder's next sample: samples already consumed divided by
                    // channels times rate; e.g. position 2048 in stereo at 44100 Hz adds ceil(2048
                    // / 88200 s) = 23,220 microseconds.
                    long timeUs = (long) Math.ceil(position * 1.0F / (channel.inputChannelCount * sampleRate) * 1E06F) + overflowTimeUs;
                    ((Buffer) buffer).clear();
                    // When the remainder does not fit, its limit is cut to the encoder buffer's
                    // capacity so put copies exactly one buffer's worth.
                    if (buffer.capacity() <= overflowSamples.remaining()) {
                        int overflowPosition = overflowSamples.position();
                        ((Buffer) overflowSamples).limit(buffer.capacity() + overflowPosition);
                    }
                    buffer.put(overflowSamples);
                    // A remainder that fit is emptied with limit 0, so hasRemaining turns false;
                    // otherwise the original limit is restored for the next buffer.
                    if (remaining <= buffer.capacity()) {
                        ((Buffer) overflowSamples).clear().limit(0);
                    } else {
                        ((Buffer) overflowSamples).limit(limit);
                    }
                    // E.g. factor 2.0 turns 20000 into 40000, clipped to 32767; factor 0.5 turns
                    // -1000 into -500.
                    if (volume < 1.0F || volume > 1.0F) {
                        for (int index = 0; index < buffer.capacity(); index++) {
                            buffer.put(index, (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, (int) (buffer.get(index) * volume))));
                        }
                    }
                    // Conversion runs after scaling and may change the limit, which sets the byte
                    // size queued.
                    channel.convert(buffer);
                    // E.g. a limit of 1024 samples queues 2048 bytes.
                    channel.encoder.queueInputBuffer(inputBufferIndex, 0, buffer.limit() * 2, timeUs, 0);
                    ViewUtils.logError("AudioChannel", "has overflow = true");
                } else {
                    AudioBuffer decoded = (AudioBuffer) filledBuffers.poll();
                    // The end marker sends the encoder's end of stream and ends this loop.
                    if (decoded.bufferIndex == -1) {
                        channel.encoder.queueInputBuffer(inputBufferIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        break;
                    }
                    ShortBuffer samples = decoded.data;
                    ShortBuffer overflowSamples = overflow.data;
                    ((Buffer) buffer).clear();
                    // A decoded buffer larger than the encoder input is split: the first capacity
                    // samples are queued now and the rest are copied into the overflow buffer.
                    if (samples.remaining() > buffer.remaining()) {
                        ((Buffer) samples).limit(buffer.capacity());
                        buffer.put(samples);
                        ((Buffer) samples).limit(samples.capacity());
                        // After the put, position counts the samples already sent; e.g. 4096
                        // stereo samples at 44100 Hz give ceil(4096 / 88200 s) = 46,440
                        // microseconds, the remainder's start offset.
                        long offsetUs = (long) Math.ceil(samples.position() * 1.0F / (channel.inputSampleRate * channel.inputChannelCount) * 1E06F);
                        ((Buffer) overflowSamples).clear();
                        overflowSamples.put(samples);
                        ((Buffer) overflowSamples).flip();
                        overflow.presentationTimeUs = decoded.presentationTimeUs + offsetUs;
                    } else {
                        buffer.put(samples);
                    }
                    // The whole encoder buffer takes the decoded buffer's own time; the split
                    // remainder got its later time above.
                    long timeUs = decoded.presentationTimeUs;
                    // Skipped at exactly 1.0; the loop runs over the full capacity, and products
                    // beyond short range are clipped to it.
                    if (volume < 1.0F || volume > 1.0F) {
                        for (int index = 0; index < buffer.capacity(); index++) {
                            buffer.put(index, (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, (int) (buffer.get(index) * volume))));
                        }
                    }
                    channel.convert(buffer);
                    channel.encoder.queueInputBuffer(inputBufferIndex, 0, buffer.limit() * 2, timeUs, 0);
                    // The decoder buffer is returned only after its samples were copied into the
                    // encoder input or overflow, and its wrapper is then reused through
                    // emptyBuffers.
                    channel.decoder.releaseOutputBuffer(decoded.bufferIndex, false);
                    channel.emptyBuffers.add(decoded);
                }
                progressed = true;
            }
            // 从提取器读取样本送入解码器
            while (!inputEnded) {
                int sampleTrack = extractor.getSampleTrackIndex();
                // When the next sample belongs to another selected track, this loop stops so that
                // track's processor can read it.
                if (sampleTrack >= 0 && sampleTrack != trackIndex) {
                    break;
                }
                int inputBufferIndex = decoder.dequeueInputBuffer(0L);
                if (inputBufferIndex < 0) {
                    break;
                }
                // A sample time of -1 means the extractor has no more samples, so the decoder gets
                // its end of stream.
                if (extractor.getSampleTime() == -1L) {
                    inputEnded = true;
                    decoder.queueInputBuffer(inputBufferIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    return progressed;
                }
                // Samples earlier than rangeStart are advanced past without being queued.
                if (extractor.getSampleTime() >= rangeStart) {
                    // Once the encoder has finished the range, or no track has samples left, the
                    // decoder gets its end of stream instead of more data.
                    if (sampleTrack < 0 || encoderEnded) {
                        inputEnded = true;
                        decoder.queueInputBuffer(inputBufferIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        return progressed;
                    }
                    int sampleSize = extractor.readSampleData(((MediaCodec) decoderBuffers.target).getInputBuffer(inputBufferIndex), 0);
                    // A read of zero or fewer bytes also ends the input.
                    if (sampleSize <= 0) {
                        inputEnded = true;
                        decoder.queueInputBuffer(inputBufferIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        return progressed;
                    }
                    // Only the key-frame bit of the extractor flags is passed on.
                    int sampleFlags = (extractor.getSampleFlags() & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0 ? 1 : 0;
                    // E.g. a sample at 2,500,000 with rangeStart 2,000,000 is queued at 500,000.
                    decoder.queueInputBuffer(inputBufferIndex, 0, sampleSize, extractor.getSampleTime() - rangeStart, sampleFlags);
                }
                extractor.advance();
                progressed = true;
            }
            return progressed;
        }
    }

    // [状态检索] 查询编码输出结束标识。
    @Override
    public final boolean isFinished() {
        return encoderEnded;
    }

    // [时间轴查阅] 获取编码器最近输出的时间戳。
    @Override
    public final long getPosition() {
        // Range-relative time without timeOffsetUs, used by the pump loop's audio progress.
        return presentationTimeUs;
    }

    // [时间轴查阅] 获取最后写入样本的时间戳并加 10 毫秒余量。
    @Override
    public final long getPresentationTimeUs() {
        return 10000 + lastSamplePresentationTimeUs;
    }

    // [编解码] 初始化编码器、解码器及音频通道。
    @Override
    public final boolean prepare() {
        // The constructor's format is the encoder target; the decoder format comes from the
        // extractor's track below.
        MediaFormat outputFormat = inputFormat;
        // The track is selected before the codecs are created and unselected again if either
        // creation throws, in which case prepare returns false.
        extractor.selectTrack(trackIndex);
        try {
            encoder = MediaCodec.createEncoderByType(outputFormat.getString(MediaFormat.KEY_MIME));
        } catch (Exception e) {
            ViewUtils.logError("RemixAudio", HashUtils.describe(e, new StringBuilder("音频异常：")));
            extractor.unselectTrack(trackIndex);
            return false;
        }
        encoder.configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        encoder.start();
        encoderStarted = true;
        encoderBuffers = new CodecBuffers(encoder, 7);
        MediaFormat inputFormat = extractor.getTrackFormat(trackIndex);
        try {
            decoder = MediaCodec.createDecoderByType(inputFormat.getString(MediaFormat.KEY_MIME));
        } catch (Exception e) {
            ViewUtils.logError("RemixAudio", HashUtils.describe(e, new StringBuilder("音频异常：")));
            extractor.unselectTrack(trackIndex);
            return false;
        }
        // The low-latency key is set only on API level 30 and above.
        if (Build.VERSION.SDK_INT >= 30) {
            inputFormat.setInteger("low-latency", 1);
        }
        decoder.configure(inputFormat, null, null, 0);
        decoder.start();
        decoderStarted = true;
        decoderBuffers = new CodecBuffers(decoder, 7);
        // The channel is built after both codecs have started and shares them; step's decoder
        // format handling needs it to be set.
        channelProcessor = new AudioChannel(decoder, encoder, outputFormat);
        return true;
    }

    // [资源回收] 停止并释放编解码器。
    @Override
    public final void release() {
        // Codecs are stopped only if they were started, and the fields are nulled so a second
        // release does nothing.
        if (decoder != null) {
            if (decoderStarted) {
                decoder.stop();
            }
            decoder.release();
            decoder = null;
        }
        if (encoder != null) {
            if (encoderStarted) {
                encoder.stop();
            }
            encoder.release();
            encoder = null;
        }
    }
}
