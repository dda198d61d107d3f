/*
 * Wraps one SampleExtractor, built in the constructor from kind, and hands every seek, read, init
 * and sniff call to it unchanged. Detecting and reading the image therefore come entirely from
 * that delegate. kind 1 selects the BMP configuration and any other value selects the PNG one.
 * After that, the switches in the methods make the same call whatever kind holds.
 */
package app.image;

import com.google.android.gms.internal.ads.g1_2;

import extractor.ItemActionCallback;
import extractor.BitmapVideoProcessor;
import extractor.ExtractorInput;
import extractor.SampleExtractor;

/** Extracts PNG or BMP images by delegating to a single-sample extractor. */
public final class ImageExtractor implements ItemActionCallback {
    public final int kind;

    public final SampleExtractor delegate;

    public ImageExtractor(int kind) {
        this.kind = kind;
        // Only 1 picks BMP; 0 and any other value, negative ones included, fall through to the PNG
        // default.
        switch (kind) {
            case 1:
                // Both delegates get the same 2 after the signature; only the signature and the
                // MIME type differ between them.
                delegate = new SampleExtractor(16973 /* "BM" signature */, 2, "image/bmp");
                break;
            default:
                delegate = new SampleExtractor(35152 /* PNG signature start */, 2, "image/png");
                break;
        }
    }

    /**
     * position and timeOffset pass through untouched, and no field of this wrapper changes on
     * seek.
     */
    @Override
    public void seek(long position, long timeOffset) {
        switch (this.kind) {
            case 0:
                delegate.seek(position, timeOffset);
                break;
            default:
                delegate.seek(position, timeOffset);
                break;
        }
    }

    @Override
    public int read(ExtractorInput input, g1_2 output) {
        switch (this.kind) {
            case 0:
                return delegate.read(input, output);
            default:
                return delegate.read(input, output);
        }
    }

    @Override
    public void init(BitmapVideoProcessor output) {
        switch (this.kind) {
            case 0:
                delegate.init(output);
                break;
            default:
                delegate.init(output);
                break;
        }
    }

    @Override
    public boolean sniff(ExtractorInput input) {
        switch (this.kind) {
            case 0:
                return delegate.sniff(input);
            default:
                return delegate.sniff(input);
        }
    }

    @Override
    public void release() {
        switch (this.kind) {
            case 0:
                releaseResources();
                break;
            default:
                releaseResources();
                break;
        }
    }

    private void releaseResources() {
    }

    private void resetState() {
    }
}
