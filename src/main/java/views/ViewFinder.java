package views;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/**
 * View lookups for hand-written view bindings (androidx.viewbinding.ViewBindings
 * .findChildViewById with the id first), plus two helper groups that share the name: the log
 * helpers of the transport backend and the Kaiser-windowed sinc kernel math of the resampler.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    /** Finds the view with the id among the children of root (null if root is not a group). */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(int id, View root) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }

    public static <T extends View> T find(int id, View root) {
        return findChildViewById(id, root);
    }

    public static <T extends View> T findById(int id, View root) {
        return findChildViewById(id, root);
    }

    public static <T extends View> T findChild(int id, View root) {
        return findChildViewById(id, root);
    }

    public static <T extends View> T findChildView(int id, View root) {
        return findChildViewById(id, root);
    }

    public static <T extends View> T findView(int id, View root) {
        return findChildViewById(id, root);
    }

    // ---- transport logging ----

    private static final String LOG_PREFIX = "TransportRuntime.";

    /** The log tag for a component name. */
    public static String tag(String name) {
        return LOG_PREFIX + name;
    }

    public static void debug(String name, String format, Object arg) {
        String tag = tag(name);
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(format, arg));
        }
    }

    public static void error(String name, String message, Throwable e) {
        String tag = tag(name);
        if (Log.isLoggable(tag, Log.ERROR)) {
            Log.e(tag, message, e);
        }
    }

    // ---- sinc resampler kernel ----

    private static final int OVERSAMPLE = 4096;
    private static final double IZERO_EPSILON = 1e-21;

    /** Modified Bessel function of the first kind, order zero (series sum). */
    public static double besselI0(double x) {
        double sum = 1.0;
        double u = 1.0;
        double halfX = x / 2.0;
        int n = 1;
        double temp;
        do {
            temp = halfX / n;
            n += 1;
            temp *= temp;
            u *= temp;
            sum += u;
        } while (u >= IZERO_EPSILON * sum);
        return sum;
    }

    /**
     * One wing of the filter for upsampling: walks the input from index in steps of inc
     * (-1 left, +1 right), with the kernel linearly interpolated at phase.
     */
    public static float interpolate(float[] coeffs, float[] deltas, int size, float[] input, int index,
            double phase, int inc) {
        phase *= OVERSAMPLE;
        float v = 0.0f;
        int h = (int) phase;
        int hd = (int) phase;
        int end = size;
        double a = phase - Math.floor(phase);
        if (inc == 1) {
            end--;
            if (phase == 0) {
                h += OVERSAMPLE;
                hd += OVERSAMPLE;
            }
        }
        while (h < end) {
            float t = coeffs[h];
            t += deltas[hd] * a;
            hd += OVERSAMPLE;
            t *= input[index];
            v += t;
            h += OVERSAMPLE;
            index += inc;
        }
        return v;
    }

    /** One wing of the filter for downsampling: the kernel is stepped by step per input sample. */
    public static float interpolateDownsampled(float[] coeffs, float[] deltas, int size, float[] input, int index,
            double phase, int inc, double step) {
        float v = 0.0f;
        double ho = phase * step;
        int end = size;
        if (inc == 1) {
            end--;
            if (phase == 0) {
                ho += step;
            }
        }
        int h;
        while ((h = (int) ho) < end) {
            float t = coeffs[h];
            double a = ho - Math.floor(ho);
            t += deltas[h] * a;
            t *= input[index];
            v += t;
            ho += step;
            index += inc;
        }
        return v;
    }
}
