/*
 * Maps animation progress to a trapezoid that rises from 0 to 1 until fadeInEnd, holds at 1, then
 * falls to 0 from fadeOutStart to 1.
 */
package app.player;

import android.animation.TimeInterpolator;

public final class TrapezoidInterpolator implements TimeInterpolator {
  public final float fadeInEnd;
  public final float fadeOutStart;

  public TrapezoidInterpolator(float fadeInEnd, float fadeOutStart) {
    this.fadeInEnd = fadeInEnd;
    this.fadeOutStart = fadeOutStart;
  }

  public float getInterpolation(float input) {
    // With fadeInEnd 0.2 and fadeOutStart 0.8, input 0.1 and input 0.9 both give 0.5. A zero-width
    // ramp gives 1, and input below 0 also gives 1.
    if (0.0f <= input && input <= fadeInEnd) return fadeInEnd == 0f ? 1f : input / fadeInEnd;
    if (fadeOutStart <= input && input <= 1.0f)
      return fadeOutStart == 1f ? 1f : 1f - (input - fadeOutStart) / (1f - fadeOutStart);
    return (input > 1f) ? 0f : 1f;
  }
}
