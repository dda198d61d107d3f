// Stand-in for a renamed play-services-measurement flag holder (v7_2): flags with neutral defaults.
package com.google.android.gms.internal.measurement;

public final class v7_2 {
    public static final MeasurementFlag b = new MeasurementFlag(Long.valueOf(0L));
    public static final MeasurementFlag e = new MeasurementFlag(Long.valueOf(0L));
}
