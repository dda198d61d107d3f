// Stand-in for com.jaygoo.widget.SeekBar of Jay-Goo's RangeSeekBar (no Maven Central artifact):
// one thumb of a RangeSeekBar. d() is the shrunk name of getProgress().
package com.jaygoo.widget;

public class SeekBar {
    float progress;

    /** The thumb's value. */
    public float d() {
        return progress;
    }
}
