// Stand-in for a renamed play-services-measurement flag holder (t7_2): flags with neutral defaults.
package com.google.android.gms.internal.measurement;

public final class t7_2 {
    public static final MeasurementFlag b = new MeasurementFlag(null);
}
