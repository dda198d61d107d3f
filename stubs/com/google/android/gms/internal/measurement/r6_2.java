// Stand-in for a renamed play-services-measurement flag holder (r6_2): flags with neutral defaults.
package com.google.android.gms.internal.measurement;

public final class r6_2 {
    public static final MeasurementFlag b = new MeasurementFlag(null);
}
