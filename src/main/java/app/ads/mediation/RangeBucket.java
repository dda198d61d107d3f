/*
 * Immutable value holding a named numeric range with a percent and a count. Equality, hashing and
 * the text form all cover the same five fields.
 */
package app.ads.mediation;

import java.util.Arrays;

public final class RangeBucket {
    public final int count;
    public final String name;
    public final double maxBound;
    public final double minBound;
    public final double percent;

    public RangeBucket(String name, double minBound, double maxBound, double percent, int count) {
        this.name = name;
        this.minBound = minBound;
        this.maxBound = maxBound;
        this.percent = percent;
        this.count = count;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof RangeBucket)) {
            return false;
        }
        RangeBucket rangeBucket = (RangeBucket) obj;
        // Bounds are compared with == but percent with Double.compare. So two NaN percents match,
        // while a 0.0 and a -0.0 percent do not.
        return yd.c0_2.m(this.name, rangeBucket.name) && this.maxBound == rangeBucket.maxBound && this.minBound == rangeBucket.minBound && this.count == rangeBucket.count && Double.compare(this.percent, rangeBucket.percent) == 0;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.name, Double.valueOf(this.maxBound), Double.valueOf(this.minBound), Double.valueOf(this.percent), Integer.valueOf(this.count)});
    }

    @Override
    public final String toString() {
        // Each a call pairs a value with its label; fields appear in the order name, minBound,
        // maxBound, percent, count.
        xf.f_2 helper = new xf.f_2(this);
        helper.a(this.name, "name");
        helper.a(Double.valueOf(this.minBound), "minBound");
        helper.a(Double.valueOf(this.maxBound), "maxBound");
        helper.a(Double.valueOf(this.percent), "percent");
        helper.a(Integer.valueOf(this.count), "count");
        return helper.toString();
    }
}
