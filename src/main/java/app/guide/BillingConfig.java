/*
 * Immutable settings value with two flags and two counts; equals, hashCode and toString each read
 * all four fields, so a field that is added or removed must be handled in all three.
 */
package app.guide;

import com.google.android.gms.internal.ads.v51;

import text.HashUtils;
import text.StringBuilderUtils;

public final class BillingConfig {
    public final boolean animateIcon;
    public final boolean userGuide;
    public final int guideMaxTimes;
    public final int guideIntervalDays;

    public BillingConfig(int guideMaxTimes, int guideIntervalDays, boolean animateIcon, boolean userGuide) {
        this.animateIcon = animateIcon;
        this.userGuide = userGuide;
        this.guideMaxTimes = guideMaxTimes;
        this.guideIntervalDays = guideIntervalDays;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BillingConfig)) {
            return false;
        }
        BillingConfig other = (BillingConfig) o;
        // Flags are compared before counts; the order only changes how soon a mismatch returns,
        // not the result.
        if (animateIcon != other.animateIcon) {
            return false;
        }
        if (userGuide != other.userGuide) {
            return false;
        }
        if (guideMaxTimes != other.guideMaxTimes) {
            return false;
        }
        return guideIntervalDays == other.guideIntervalDays;
    }

    @Override
    public final int hashCode() {
        // The hash starts from animateIcon times 31, folds in userGuide and then guideMaxTimes,
        // and adds guideIntervalDays last; Integer.hashCode of an int is the value itself, so two
        // configs that differ only by one interval day get hashes that differ by one.
        int hash = HashUtils.mixBoolean(Boolean.hashCode(animateIcon) * 31, 31, userGuide);
        int withMaxTimes = v51.B(guideMaxTimes, hash, 31);
        return Integer.hashCode(guideIntervalDays) + withMaxTimes;
    }

    @Override
    public final String toString() {
        return StringBuilderUtils.appendAndClose(new StringBuilder("BillingConfig(animateIcon=").append(animateIcon)
                .append(", userGuide=").append(userGuide)
                .append(", guideMaxTimes=").append(guideMaxTimes).append(", guideIntervalDays="), guideIntervalDays, ')');
    }
}
