/*
 * Holds a list of curve speed points and turns them into a cleaned, sorted copy. The lazily built
 * curve is computed from this instance's points through the adapter kind 12. normalize returns a
 * new spec, which gets its own lazy curve.
 */
package app.speed;

import java.util.Comparator;

import app.callback.CutCallbackAdapter;
import collections.CollectionUtils;
import collections.ListConverter;
import kotlin.ranges.RangesKt;
import lang.LazyValue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class CurveSpeedSpec {

    public final LazyValue lazyNormalized;
    public final List<CurveSpeedPoint> points;

    public CurveSpeedSpec(List<CurveSpeedPoint> points) {
        this.points = points;
        // The cached curve is not part of equals or hashCode, so two specs with equal point lists
        // compare equal whether or not either has been built.
        LazyValue lazyValue = new LazyValue(new CutCallbackAdapter(this, 12));
        this.lazyNormalized = lazyValue;
    }

    /** The playback-time curve of the normalized points, built once. */
    public final SpeedCurve getCurve() {
        return (SpeedCurve) lazyNormalized.getValue();
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof CurveSpeedSpec) && this.points.equals(((CurveSpeedSpec) obj).points);
        }
        return true;
    }

    public final int hashCode() {
        return this.points.hashCode();
    }

    public final String toString() {
        return "CurveSpeedSpec(points=" + this.points + ")";
    }

    // Drops negative times, clamps rates to 0.1..5.0 (non-finite becomes 1.0), removes duplicate times and sorts
    public final CurveSpeedSpec normalize() {
        Iterable sortData = (Iterable) this.points;
        ArrayList arrayList = new ArrayList();
        for (Object obj : sortData) {
            if (((CurveSpeedPoint) obj).sourceTimeUs >= 0) {
                arrayList.add(obj);
            }
        }
        ArrayList arrayList2 = new ArrayList(CollectionUtils.collectionSizeOrDefault(arrayList, 10));
        for (Object obj2 : arrayList) {
            CurveSpeedPoint curveSpeedPoint = (CurveSpeedPoint) obj2;
            // Math.abs(rate) <= Float.MAX_VALUE is false for NaN and both infinities, so only
            // finite rates are clamped.
            arrayList2.add(new CurveSpeedPoint(curveSpeedPoint.sourceTimeUs, Math.abs(curveSpeedPoint.rate) <= Float.MAX_VALUE ? RangesKt.coerceIn(curveSpeedPoint.rate, 0.1F, 5.0F) : 1.0f));
        }
        HashSet hashSet = new HashSet();
        ArrayList arrayList3 = new ArrayList();
        for (Object obj3 : arrayList2) {
            // HashSet.add returns false for a time already seen, so the first point at each time
            // is kept and later ones are dropped.
            if (hashSet.add(Long.valueOf(((CurveSpeedPoint) obj3).sourceTimeUs))) {
                arrayList3.add(obj3);
            }
        }
        // Example: (100, 9), (0, NaN), (100, 0.05) become (100, 5.0), (0, 1.0), (100, 0.1).
        // Dropping the repeated time leaves two points, which are sorted to (0, 1.0), (100, 5.0).
        List sortedPoints = ListConverter.sortedWith(arrayList3, Comparator.comparingLong(point -> ((CurveSpeedPoint) point).sourceTimeUs));
        return new CurveSpeedSpec(sortedPoints);
    }
}
