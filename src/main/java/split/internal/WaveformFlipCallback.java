/*
 * Handles the result of a waveform image load for an AudioWaveformView. For any non-zero code it
 * sets the view's horizontal scale to -1 under right-to-left layout and 1 otherwise, deletes
 * outputFile, and returns false. onAttempt accepts every request once attempt passes its null
 * check.
 */
package split.internal;

import android.graphics.Bitmap;
import android.view.View;

import com.selletra.video.split.AudioWaveformView;

import java.io.File;

import app.permissions.ViewUtils;

import listeners.ResultCallback;

import loading.Attempt;

import requests.WaveformRequest;

public final class WaveformFlipCallback implements ResultCallback {
    public final AudioWaveformView waveformView;
    public final File outputFile;

    public WaveformFlipCallback(AudioWaveformView waveformView, File outputFile) {
        this.waveformView = waveformView;
        this.outputFile = outputFile;
    }

    @Override
    public final boolean onResult(Object value, Object target, Attempt callback,
                                  int code, boolean flag) {
        Bitmap bitmap = (Bitmap) value;
        target.getClass();

        switch (code) {
            case 0:
                throw null;

            default:
                View view = this.waveformView;
                // Setting the scale on each result keeps the mirroring in line with the view's
                // layout direction at that moment.
                view.setScaleX(ViewUtils.isRtl(view) ? -1.0F : 1.0F);
                this.outputFile.delete();
                return false;
        }
    }

    @Override
    public final boolean onAttempt(WaveformRequest request, Attempt attempt) {
        attempt.getClass();
        return true;
    }
}
