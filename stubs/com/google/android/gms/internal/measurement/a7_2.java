// Stand-in for a renamed play-services-measurement flag holder (a7_2): flags with neutral defaults.
package com.google.android.gms.internal.measurement;

public final class a7_2 {
    public static final MeasurementFlag b = new MeasurementFlag(null);
}
