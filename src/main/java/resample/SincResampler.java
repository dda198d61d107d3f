package resample;

import com.google.android.gms.internal.ads.d2_2;

import checks.Preconditions;

import java.nio.FloatBuffer;

import views.ViewFinder;

/**
 * SincResampler is a high-quality single-channel sample-rate converter.
 */
public final class SincResampler {
    // Boundaries of the resampling factor.
    public final double minFactor;
    public final double maxFactor;

    // The kernel size.
    public final int filterSize;

    public final float[] filterCoeffs;
    public final float[] filterDeltas;

    public final int bufferSize;

    public final int halfWidth;

    public final int zeroCrossings;
    public final float[] inputBuffer;
    public int inputIndex;
    public int inputCount;

    public double timeOffset;
    public final float[] outputBuffer;
    public int pendingCount;

    /***
     * Constructs a SincResampler.
     */
    public SincResampler(boolean useMediumQuality, double minFactor, double maxFactor) {
        // Both factors must be positive because the buffer sizes below divide by them or scale
        // with them.
        if (minFactor <= 0.0 || maxFactor <= 0.0) {
            Preconditions.fail("minFactor and maxFactor must be positive");
            throw null;
        }

        if (maxFactor < minFactor) {
            Preconditions.fail("minFactor must be <= maxFactor");
            throw null;
        }

        this.minFactor = minFactor;
        this.maxFactor = maxFactor;
        // M_PI = mathematical constant.
        double M_PI = Math.PI;
        // More zero crossings give a longer, sharper kernel at more cost per sample.
        this.zeroCrossings = useMediumQuality ? 35 : 11;
        final int oversampleFactor = 4096;
        // Kernel stores one side only, oversampled 4096 times per input sample; with 11 crossings
        // this is 4096 * 10 / 2 = 20480 entries.
        this.filterSize = oversampleFactor * (zeroCrossings - 1) / 2;

        double cutoffFreq = 0.45 * 2;
        double alpha = 6.0;

        double[] kernelDouble = new double[filterSize];

        // Index 0 takes the limit of sin(0.9 * phase) / phase as phase goes to 0, which is 0.9.
        kernelDouble[0] = 0.9;
        for (int indexExcludingSign = 1; indexExcludingSign < filterSize; ++indexExcludingSign) {
            double phase = M_PI * indexExcludingSign / oversampleFactor;
            kernelDouble[indexExcludingSign] = Math.sin(cutoffFreq * phase) / phase;
        }

        // Dividing by I0(alpha) makes the Kaiser window equal 1 at index 0.
        double invBeta = 1.0 / ViewFinder.besselI0(alpha);

        double invFilterDomain = 1.0 / (filterSize - 1);
        for (int indexExcludingSign = 1; indexExcludingSign < filterSize; ++indexExcludingSign) {
            double normalizedIndex = indexExcludingSign * invFilterDomain;
            double sqrtExpression = 1.0 - normalizedIndex * normalizedIndex;
            // Rounding can push this slightly below zero; clamping keeps sqrt from returning NaN.
            if (sqrtExpression < 0)
                sqrtExpression = 0;
            double x = alpha * Math.sqrt(sqrtExpression);
            kernelDouble[indexExcludingSign] *= ViewFinder.besselI0(x) * invBeta;
        }

        filterCoeffs = new float[filterSize];
        filterDeltas = new float[filterSize];

        for (int i = 0; i < filterSize; ++i) {
            filterCoeffs[i] = (float) (kernelDouble[i]);
        }
        // Deltas let the interpolator step linearly between neighbouring oversampled coefficients.
        for (int i = 0; i < filterSize - 1; ++i) {
            filterDeltas[i] = filterCoeffs[i + 1] - filterCoeffs[i];
        }
        // The last delta falls back to zero.
        filterDeltas[filterSize - 1] = -filterCoeffs[filterSize - 1];

        // Downsampling stretches the kernel by 1 / factor, so more history is needed; e.g. factor
        // 0.5 with 11 crossings gives (int)(2 * 6 + 10) = 22.
        int minHalfWidth = (int) (Math.max(1.0, 1.0 / minFactor) * ((zeroCrossings + 1) / 2.0) + 10.0);
        int maxHalfWidth = (int) (Math.max(1.0, 1.0 / maxFactor) * ((zeroCrossings + 1) / 2.0) + 10.0);
        this.halfWidth = Math.max(minHalfWidth, maxHalfWidth);

        // The buffer must hold both half widths plus a block, and is never smaller than 4096.
        int minBufferSize = Math.max(2 * halfWidth + 10, oversampleFactor);
        this.bufferSize = minBufferSize;
        // Extra halfWidth tail leaves room for the zero padding written once the source runs out.
        this.inputBuffer = new float[bufferSize + halfWidth];
        this.inputIndex = halfWidth;
        this.inputCount = halfWidth;

        // Sized for the most outputs one full input block can yield at maxFactor, plus slack.
        this.outputBuffer = new float[(int) (this.bufferSize * maxFactor + 2.0)];
        this.pendingCount = 0;
        // Starting offset at halfWidth leaves room for the left half of the kernel before the
        // first sample.
        this.timeOffset = this.halfWidth;
    }

    /***
     * Resamples one channel from sourceBuffer into destinationBuffer.
     *
     * @param factor number of output samples produced per input sample. Must be between the minFactor and maxFactor
     *               provided in the constructor.
     * @return the positions reached in the source and destination buffers.
     */
    public final d2_2 resample(double factor, float[] sourceBuffer, int sourceBufferLength, float[] destinationBuffer, int destinationBufferLength) {
        FloatBuffer sourceBuf = FloatBuffer.wrap(sourceBuffer, 0, sourceBufferLength);
        FloatBuffer destinationBuf = FloatBuffer.wrap(destinationBuffer, 0, destinationBufferLength);

        // The buffers were sized from minFactor and maxFactor, so factors outside that range could
        // overflow outputBuffer.
        if (factor < minFactor || factor > maxFactor) {
            throw new IllegalArgumentException("factor " + factor + " is not between minFactor=" + minFactor + " and maxFactor=" + maxFactor);
        }

        int destRemaining = destinationBuf.remaining();
        int sourceRemaining = sourceBuf.remaining();

        int destinationFrameCount = 0;

        // If there are any samples which can be outputted from the outputBuffer, add them
        // to the destination buffer.
        // This code will only execute to flush any stored value from a previous call that had too many input samples for the destination buffer.
        if (pendingCount != 0 && destRemaining > 0) {
            // Transfer as many samples as possible from outputBuffer to destination buffer.
            int frameCount = Math.min(destRemaining, pendingCount);

            destinationBuf.put(outputBuffer, 0, frameCount);
            destinationFrameCount += frameCount;

            // Shift buffer left by `frameCount`
            int sourcePos = frameCount;
            int destPos = 0;
            int length = pendingCount - frameCount;
            for (int i = 0; i < length; i++) {
                outputBuffer[destPos + i] = outputBuffer[sourcePos + i];
            }

            pendingCount -= frameCount;
        }
        // Loops until an output block is left only partly delivered, or no full block can be
        // formed.
        while (pendingCount == 0) {
            // Gain applied to the filter output; reduced when downsampling.
            float kernelInterpolationFactor = 1.0f;
            if (factor < 1.0) {
                kernelInterpolationFactor = (float) (1.0F * factor);
            }

            // Read source data if needed.
            int sourceAvailable = 0;
            if (sourceRemaining > 0) {
                // Ensure `inputBuffer` has enough space to read in another block
                int inputSpaceAvailable = bufferSize - inputCount;

                sourceAvailable = Math.min(sourceRemaining, inputSpaceAvailable);

                sourceBuf.get(inputBuffer, inputCount, sourceAvailable);
                sourceRemaining -= sourceAvailable;
                inputCount += sourceAvailable;
            }

            // We need an additional half width of samples on either side to ensure we can compute
            // the convolution with a half-width sinc.
            int blockSize = inputCount - 2 * halfWidth;

            // Once the source is exhausted, pad with zeros so the remaining samples can be processed.
            if (sourceRemaining == 0) {
                int framesToZero = halfWidth;
                int inputBufferIndex = inputCount;

                for (int i = 0; i < framesToZero; ++i) {
                    inputBuffer[inputBufferIndex + i] = 0.0F;
                }

                blockSize = inputCount - halfWidth;
            }

            if (blockSize > 0) {
                int outputIndex = 0;

                // Step continuously through the source buffer.
                double outputFramesPerInputFrame = 1.0 / factor;

                double offset = timeOffset;

                double endingOffset = offset + blockSize;

                // When upsampling the kernel is used at full scale; when downsampling it is
                // widened by kernelStep.
                if (factor >= 1.0) {
                    for (; offset < endingOffset; offset += outputFramesPerInputFrame) {
                        int floorOffset = (int) offset;

                        double interpFloorFactor = offset - Math.floor(offset);

                        double interpCeilFactor = 1.0 - interpFloorFactor;

                        int inputIndex = floorOffset;
                        float sample1 = ViewFinder.interpolate(filterCoeffs, filterDeltas, filterSize, inputBuffer, inputIndex, interpFloorFactor, -1);
                        float sample2 = ViewFinder.interpolate(filterCoeffs, filterDeltas, filterSize, inputBuffer, inputIndex + 1, interpCeilFactor, +1);
                        outputBuffer[outputIndex] = (sample1 + sample2) * kernelInterpolationFactor;

                        outputIndex += 1;
                    }
                } else {
                    // When downsampling, the kernel is stepped with a scaled increment.
                    double kernelStep = Math.min(4096.0, factor * 4096.0);
                    for (; offset < endingOffset; offset += outputFramesPerInputFrame) {
                        int floorOffset = (int) offset;

                        double interpFloorFactor = offset - Math.floor(offset);

                        double interpCeilFactor = 1.0 - interpFloorFactor;

                        int inputIndex = floorOffset;
                        float sample1 = ViewFinder.interpolateDownsampled(filterCoeffs, filterDeltas, filterSize, inputBuffer, inputIndex, interpFloorFactor, -1, kernelStep);
                        float sample2 = ViewFinder.interpolateDownsampled(filterCoeffs, filterDeltas, filterSize, inputBuffer, inputIndex + 1, interpCeilFactor, +1, kernelStep);
                        outputBuffer[outputIndex] = (sample1 + sample2) * kernelInterpolationFactor;

                        outputIndex += 1;
                    }
                }
                // Fractional position carries over so the phase stays continuous between blocks.
                timeOffset = offset;

                // Remove the processed block from the time offset
                timeOffset -= blockSize;

                // and advance the input index by the same amount.
                inputIndex += blockSize;

                // Remove integral part of timeOffset from inputIndex, and adjust timeOffset and inputIndex
                // together to ensure timeOffset is positive.
                int integerToRemove = (int) timeOffset - halfWidth;
                if (integerToRemove != 0) {
                    timeOffset -= integerToRemove;
                    inputIndex += integerToRemove;
                }

                // Shift input as needed.
                int destinationStartIndex = inputIndex - halfWidth;

                int count = inputCount - destinationStartIndex;
                for (int i = 0; i < count; ++i) {
                    inputBuffer[i] = inputBuffer[destinationStartIndex + i];
                }
                inputCount = count;
                inputIndex = halfWidth;

                // Store pending frames
                pendingCount = outputIndex;
                // Output that doesn't fit in the destination stays in outputBuffer and ends the
                // loop; the next call delivers it first.
                if (pendingCount != 0) {
                    int destAvailable = destRemaining - destinationFrameCount;
                    // If there is room left in the destination buffer, move the new samples there.
                    if (destAvailable > 0) {
                        // Transfer as many samples as possible from outputBuffer to destination buffer.
                        int frameCount = Math.min(destAvailable, pendingCount);

                        destinationBuf.put(outputBuffer, 0, frameCount);
                        destinationFrameCount += frameCount;

                        // Shift buffer left by `frameCount`
                        int sourcePos = frameCount;
                        int destPos = 0;
                        int length = pendingCount - frameCount;
                        for (int i = 0; i < length; i++) {
                            outputBuffer[destPos + i] = outputBuffer[sourcePos + i];
                        }

                        pendingCount -= frameCount;
                    }
                }
            } else {
                break;
            }
        }
        // Reports how far each buffer was consumed or filled.
        return new d2_2(sourceBuf.position(), destinationBuf.position());
    }
}
