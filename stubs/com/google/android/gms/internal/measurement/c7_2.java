// Stand-in for a renamed play-services-measurement flag holder (c7_2): flags with neutral defaults.
package com.google.android.gms.internal.measurement;

public final class c7_2 {
    public static final MeasurementFlag b = new MeasurementFlag(Boolean.FALSE);
    public static final MeasurementFlag c = new MeasurementFlag(Boolean.FALSE);
}
