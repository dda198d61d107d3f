/*
 * Immutable value for one text overlay: text, colors, shadow, bold and italic, font, a size ratio,
 * a position as fractions and a millisecond time window. Changes never touch an instance; copy
 * builds a new one, taking each field from the source or the arguments by a bit mask.
 * normalizedFor uses copy to fit the fractions, alpha, size, font and times into valid ranges.
 * isActiveAt and hasVisibleBackground test a time and the background, while equals, hashCode and
 * toString cover every field.
 */
package app.merger.ui;

import android.graphics.Color;

import com.google.android.gms.internal.ads.v51;

import text.HashUtils;
import utils.MathUtils;
import text.StringUtils;

public final class SequenceTextOverlay {
    public final String fontFamily;
    /**
     * normalizedFor passes this through clampFloat with bounds 0.03 and 0.14.
     */
    public final float textSizeRatio;
    public final float centerXFraction;
    public final float centerYFraction;
    public final String overlayId;
    public final String text;
    public final int textColor;
    public final int backgroundColor;
    /**
     * hasVisibleBackground needs both this and the color's own alpha to be above zero.
     */
    public final float backgroundAlpha;
    public final boolean shadowEnabled;
    public final int shadowColor;
    public final boolean isBold;
    public final boolean isItalic;
    /**
     * startTimeMs and endTimeMs are inclusive bounds for isActiveAt.
     */
    public final long startTimeMs;
    public final long endTimeMs;

    public SequenceTextOverlay(String id, String text, int textColor, int backgroundColor, float backgroundAlpha, boolean shadowEnabled, int shadowColor, boolean isBold, boolean isItalic, String fontFamily, float textSizeRatio, float centerXFraction, float centerYFraction, long startTimeMs, long endTimeMs) {
        this.overlayId = id;
        this.text = text;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.backgroundAlpha = backgroundAlpha;
        this.shadowEnabled = shadowEnabled;
        this.shadowColor = shadowColor;
        this.isBold = isBold;
        this.isItalic = isItalic;
        this.fontFamily = fontFamily;
        this.textSizeRatio = textSizeRatio;
        this.centerXFraction = centerXFraction;
        this.centerYFraction = centerYFraction;
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
    }

    // Each bit set in defaultMask keeps the source's value for that field; the id is always kept.
    public static SequenceTextOverlay copy(SequenceTextOverlay source, String text, int textColor, int backgroundColor, float backgroundAlpha, boolean shadowEnabled, int shadowColor, boolean isBold, boolean isItalic, String fontFamily, float textSizeRatio, float centerXFraction, float centerYFraction, long startTimeMs, long endTimeMs, int defaultMask) {
        // The value-1 bit is never tested, because the id always comes from source; the other
        // bits, 2 through 16384, follow the parameter order. Example: mask 32763 is every bit but
        // 4, so only textColor comes from the arguments.
        String id = source.overlayId;
        String newText;
        if ((defaultMask & 2) != 0) {
            newText = source.text;
        } else {
            newText = text;
        }

        int newTextColor = (defaultMask & 4) != 0 ? source.textColor : textColor;
        int newBackgroundColor = (defaultMask & 8) != 0 ? source.backgroundColor : backgroundColor;
        float newBackgroundAlpha = (defaultMask & 16) != 0 ? source.backgroundAlpha : backgroundAlpha;
        boolean newShadowEnabled = (defaultMask & 32) != 0 ? source.shadowEnabled : shadowEnabled;
        int newShadowColor = (defaultMask & 64) != 0 ? source.shadowColor : shadowColor;
        boolean newIsBold = (defaultMask & 128) != 0 ? source.isBold : isBold;
        boolean newIsItalic = (defaultMask & 256) != 0 ? source.isItalic : isItalic;
        String newFontFamily = (defaultMask & 512) != 0 ? source.fontFamily : fontFamily;
        float newTextSizeRatio = (defaultMask & 1024) != 0 ? source.textSizeRatio : textSizeRatio;
        float newCenterXFraction = (defaultMask & 2048) != 0 ? source.centerXFraction : centerXFraction;
        float newCenterYFraction = (defaultMask & 4096) != 0 ? source.centerYFraction : centerYFraction;
        if ((defaultMask & 8192) != 0) {
            // The parameter itself is overwritten here, so the constructor call below uses
            // startTimeMs in either case.
            startTimeMs = source.startTimeMs;
        }

        long newEndTimeMs = (defaultMask & 16384) != 0 ? source.endTimeMs : endTimeMs;
        return new SequenceTextOverlay(id, newText, newTextColor, newBackgroundColor, newBackgroundAlpha, newShadowEnabled, newShadowColor, newIsBold, newIsItalic, newFontFamily, newTextSizeRatio, newCenterXFraction, newCenterYFraction, startTimeMs, newEndTimeMs);
    }

    public final boolean hasVisibleBackground() {
        boolean b;
        // Example: an opaque color with backgroundAlpha 0, or any alpha with a fully transparent
        // color, counts as not visible.
        if (backgroundAlpha > 0.0F && Color.alpha(this.backgroundColor) > 0) {
            b = true;
        } else {
            b = false;
        }

        return b;
    }

    public final boolean isActiveAt(long timeMs) {
        boolean b;
        // Both ends count: an overlay from 1000 to 2000 is active at 1000 and at 2000. When end is
        // before start, no time matches.
        if (timeMs <= endTimeMs && startTimeMs <= timeMs) {
            b = true;
        } else {
            b = false;
        }

        return b;
    }

    public final SequenceTextOverlay normalizedFor(long limitMs) {
        long end = this.endTimeMs;
        long start = this.startTimeMs;
        // The end is first raised to the start if it lies before it, then capped at limitMs.
        // Example: start 500, end 300, limit 10000 gives end 500; start 2000, end 9000, limit 5000
        // gives end 5000.
        if (end < start) {
            end = start;
        }

        if (end <= limitMs) {
            limitMs = end;
        }

        float sizeRatio = MathUtils.clampFloat(this.textSizeRatio, 0.03F, 0.14F);
        float alpha = MathUtils.clampFloat(this.backgroundAlpha, 0.0F, 1.0F);
        String font = this.fontFamily;
        // Mask 495 keeps the text, both colors, the shadow flag and color, and bold and italic
        // from this instance; alpha, font, size, position and both times take the new values. A
        // blank font becomes sans-serif, and the start is bounded by 0 and the new end.
        return copy(this, null, 0, 0, alpha, false, 0, false, false, StringUtils.isBlank(font) ? "sans-serif" : font, sizeRatio, MathUtils.clampFloat(this.centerXFraction, 0.0F, 1.0F), MathUtils.clampFloat(this.centerYFraction, 0.0F, 1.0F), MathUtils.clampLong(this.startTimeMs, 0L, limitMs), limitMs, 495);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SequenceTextOverlay)) {
            return false;
        } else {
            final SequenceTextOverlay target = (SequenceTextOverlay)other;
            // Compares every field. String fields use equals on this instance's values, so they
            // must be non-null. Floats use Float.compare, so NaN equals NaN while 0.0 and -0.0
            // differ.
            if (!this.overlayId.equals(target.overlayId)) {
                return false;
            } else if (!this.text.equals(target.text)) {
                return false;
            } else if (this.textColor != target.textColor) {
                return false;
            } else if (this.backgroundColor != target.backgroundColor) {
                return false;
            } else if (Float.compare(this.backgroundAlpha, target.backgroundAlpha) != 0) {
                return false;
            } else if (this.shadowEnabled != target.shadowEnabled) {
                return false;
            } else if (this.shadowColor != target.shadowColor) {
                return false;
            } else if (this.isBold != target.isBold) {
                return false;
            } else if (this.isItalic != target.isItalic) {
                return false;
            } else if (!this.fontFamily.equals(target.fontFamily)) {
                return false;
            } else if (Float.compare(this.textSizeRatio, target.textSizeRatio) != 0) {
                return false;
            } else if (Float.compare(this.centerXFraction, target.centerXFraction) != 0) {
                return false;
            } else if (Float.compare(this.centerYFraction, target.centerYFraction) != 0) {
                return false;
            } else if (this.startTimeMs != target.startTimeMs) {
                return false;
            } else {
                return this.endTimeMs == target.endTimeMs;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Every field that equals compares is fed into the hash in the same order, with 31 passed
        // at each step; endTimeMs is added last without a multiplier.
        int textHash = v51.k(overlayId.hashCode() * 31, 31, text);
        int textColorHash = v51.B(textColor, textHash, 31);
        int backgroundColorHash = v51.B(backgroundColor, textColorHash, 31);
        int shadowEnabledHash = HashUtils.hashBoolean(HashUtils.hashFloat(backgroundAlpha, backgroundColorHash, 31), 31, shadowEnabled);
        int fontFamilyHash = v51.k(HashUtils.hashBoolean(HashUtils.hashBoolean(v51.B(shadowColor, shadowEnabledHash, 31), 31, isBold), 31, isItalic), 31, fontFamily);
        int textSizeRatioHash = HashUtils.hashFloat(textSizeRatio, fontFamilyHash, 31);
        int centerXHash = HashUtils.hashFloat(centerXFraction, textSizeRatioHash, 31);
        int startTimeHash = v51.j(HashUtils.hashFloat(centerYFraction, centerXHash, 31), 31, startTimeMs);
        return Long.hashCode(endTimeMs) + startTimeHash;
    }

    @Override
    public String toString() {
        // Lists the fields as name=value in constructor order, closing with a parenthesis after
        // endTimeMs.
        return HashUtils.appendLongAndClose(new StringBuilder("SequenceTextOverlay(id=").append(overlayId).append(", text=").append(text)
                .append(", textColor=").append(textColor).append(", backgroundColor=").append(backgroundColor).append(", backgroundAlpha=")
                .append(backgroundAlpha).append(", shadowEnabled=").append(shadowEnabled).append(", shadowColor=").append(shadowColor).append(", isBold=")
                .append(isBold).append(", isItalic=").append(isItalic).append(", fontFamily=").append(fontFamily).append(", textSizeRatio=")
                .append(textSizeRatio).append(", centerXFraction=").append(centerXFraction).append(", centerYFraction=").append(centerYFraction)
                .append(", startTimeMs=").append(startTimeMs).append(", endTimeMs="), endTimeMs, ')');
    }
}
