// Stand-in for the Phenotype flag holders of play-services-measurement (the values read through
// the renamed a7_2/c7_2/k6_2/m6/r6_2/t6_2/t7_2/v7_2 holders): get() loads nothing, a() returns the
// flag's neutral default (false, "" or 0).
package com.google.android.gms.internal.measurement;

public final class MeasurementFlag {
    private final Object defaultValue;

    public MeasurementFlag(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    /** The flag provider (nothing to load in the stand-in). */
    public Object get() {
        return this;
    }

    /** The flag's value. */
    public Object a() {
        return defaultValue;
    }
}
