// Stand-in for a renamed play-services-measurement flag holder (k6_2): flags with neutral defaults.
package com.google.android.gms.internal.measurement;

public final class k6_2 {
    public static final MeasurementFlag b = new MeasurementFlag(null);
}
