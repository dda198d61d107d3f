// Stand-in for a renamed play-services-measurement flag holder (t6_2): flags with neutral defaults.
package com.google.android.gms.internal.measurement;

public final class t6_2 {
    public static final MeasurementFlag c = new MeasurementFlag(Boolean.FALSE);
    public static final MeasurementFlag d = new MeasurementFlag(Boolean.FALSE);
}
