/*
 * Static wrappers that each forward their arguments to a single framework method. They cover the
 * ImageDecoder allocator and memory-size policy, view outline shadow colors, and construction of a
 * TracingConfig builder. The color comes before the view in the argument order.
 */
package platform.compat;

import android.graphics.ImageDecoder;
import android.view.View;
import android.webkit.TracingConfig;

public abstract class PlatformCompat {
    public static void initTracing() {
        // Only constructs a builder, then discards it without configuring or building anything.
        new TracingConfig.Builder();
    }

    public static void setHardwareAllocator(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }

    public static void setSoftwareAllocator(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }

    public static void setLowRamMemorySizePolicy(ImageDecoder decoder) {
        decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
    }

    public static void setAmbientShadowColor(int color, View view) {
        view.setOutlineAmbientShadowColor(color);
    }

    public static void setSpotShadowColor(int color, View view) {
        view.setOutlineSpotShadowColor(color);
    }
}
