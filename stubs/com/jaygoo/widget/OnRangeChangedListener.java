// Stand-in for com.jaygoo.widget.OnRangeChangedListener of Jay-Goo's RangeSeekBar (no Maven
// Central artifact): told when the user moves a thumb.
package com.jaygoo.widget;

public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
