// Stand-in for a renamed play-services-measurement flag holder (m6): flags with neutral defaults.
package com.google.android.gms.internal.measurement;

public final class m6 {
    public static final MeasurementFlag X = new MeasurementFlag("");
    public static final MeasurementFlag j = new MeasurementFlag("");
    public static final MeasurementFlag w = new MeasurementFlag(Long.valueOf(0L));
    public static final MeasurementFlag g = new MeasurementFlag(Long.valueOf(0L));
    public static final MeasurementFlag x = new MeasurementFlag(Long.valueOf(0L));
    public static final MeasurementFlag J = new MeasurementFlag(Long.valueOf(0L));
    public static final MeasurementFlag k = new MeasurementFlag(Long.valueOf(0L));
    public static final MeasurementFlag q = new MeasurementFlag(Long.valueOf(0L));
}
