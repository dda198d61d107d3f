// Stand-in for an R8-merged class renamed com.bumptech.glide.c_2 in the shrunk app. It served two
// roles: the base class of the crop view's drag states (IdleState, NoDragState, DraggingEdge,
// DraggingCorner extend it), and a bag of static members merged into it (one of them the trim
// editor's cached Filled.Undo vector, field b): argument/state checks
// (media3 Assertions style), bundleOf, and duration / file-name time formatting.
package com.bumptech.glide;

import android.os.Bundle;
import androidx.core.os.BundleKt;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import kotlin.Pair;

public class c_2 {

    /** The Filled.Undo vector of the trim editor's toolbar, built on first use (app.videocut.EditorActionIcons). */
    public static androidx.compose.ui.graphics.vector.ImageVector b;

    public c_2() {
    }

    /** checkArgument(expression). */
    public static void P(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /** checkState(expression). */
    public static void Y(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /** checkArgument(expression, message). */
    public static void L(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    /** checkArgument(expression, format, arg). */
    public static void O(String format, Object arg, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(String.format(format, arg));
        }
    }

    /** bundleOf(pairs). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Bundle J(Pair[] pairs) {
        return BundleKt.bundleOf((Pair<String, ?>[]) pairs);
    }

    /** Duration in ms as "mm:ss" ("h:mm:ss" from one hour). */
    public static String d0(long ms) {
        long totalSeconds = Math.max(ms, 0L) / 1000L;
        long hours = totalSeconds / 3600L;
        long minutes = (totalSeconds % 3600L) / 60L;
        long seconds = totalSeconds % 60L;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /** Duration in ms with tenths of a second, "mm:ss.S" ("h:mm:ss.S" from one hour). */
    public static String c0(long ms) {
        long clamped = Math.max(ms, 0L);
        return d0(clamped) + "." + (clamped % 1000L) / 100L;
    }

    /** Duration in microseconds, formatted like d0. */
    public static String e0(long us) {
        return d0(us / 1000L);
    }

    /** A dimension as text. */
    public static String i0(int value) {
        return String.valueOf(value);
    }

    /** A timestamp (ms) as a file-name part, "yyyyMMdd_HHmmss". */
    public static String q0(long timeMillis) {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date(timeMillis));
    }

    /** The player item of a trim clip: its file, cut to the clip's range. */
    public static androidx.media3.common.MediaItem r0(qi.VideoClip clip) {
        return new androidx.media3.common.MediaItem.Builder()
                .setMediaId(clip.id)
                .setUri(android.net.Uri.fromFile(new java.io.File(clip.path)))
                .setClippingConfiguration(new androidx.media3.common.MediaItem.ClippingConfiguration.Builder()
                        .setStartPositionMs(clip.start)
                        .setEndPositionMs(clip.end)
                        .build())
                .build();
    }

    /** Compose's Rect(offset, size): offset and size are two floats packed in a long (x/width high). */
    public static app.compose.TimeSpan H(long offset, long size) {
        float x = Float.intBitsToFloat((int) (offset >> 32));
        float y = Float.intBitsToFloat((int) offset);
        float w = Float.intBitsToFloat((int) (size >> 32));
        float h = Float.intBitsToFloat((int) size);
        return new app.compose.TimeSpan(x, y, x + w, y + h);
    }

    /**
     * rememberSaveable(inputs, saver, init) as compiled: the value the composer remembers at this
     * point, created by init on the first composition.
     */
    public static Object o0(Object[] inputs, Object saver, kotlin.jvm.functions.Function0 init, androidx.compose.runtime.Composer composer) {
        Object value = composer.rememberedValue();
        if (value == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            value = init.invoke();
            composer.updateRememberedValue(value);
        }
        return value;
    }
}
