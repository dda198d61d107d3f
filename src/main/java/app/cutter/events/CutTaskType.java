/*
 * Three shared tags, each built with the same value, that CutVideoTask uses to pick a segment's
 * cutting strategy and its next fallback on failure.
 */
package app.cutter.events;

import collections.ListFactory;

public final class CutTaskType extends ListFactory {
    public static final CutTaskType retry = new CutTaskType(6);
    public static final CutTaskType primary = new CutTaskType(6);
    public static final CutTaskType secondary = new CutTaskType(6);

    public CutTaskType(int value) {
        super(value);
    }
}
