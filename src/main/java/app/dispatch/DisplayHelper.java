/*
 * Static one-call wrappers over platform APIs. These include the music stream's minimum volume,
 * building PrecomputedText parameters, reading a cutout's bottom safe inset and setting a window's
 * cutout layout mode.
 */
package app.dispatch;

import android.media.AudioManager;
import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.DisplayCutout;
import android.view.WindowManager;

/**
 * Static wrappers around single platform calls.
 */
public abstract class DisplayHelper {

    public static int streamMinVolume(AudioManager audioManager) {
        return audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC);
    }

    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }

    public static void consumeSafeInsetBottom(DisplayCutout displayCutout) {
        displayCutout.getSafeInsetBottom();
    }

    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int mode) {
        // The mode is written straight to the field with no range check, so callers must pass one
        // of the platform's cutout mode constants.
        layoutParams.layoutInDisplayCutoutMode = mode;
    }


}
