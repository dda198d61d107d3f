// [gen-sdk] Stand-in for Compose's FlingCalculator (renamed fling.FlingParams).
// Only the members the app calls; none of them loads, shows or sends anything.
package fling;

public class FlingParams {
    public int kind;
    public float friction;
    public float physicalCoefficient;
    public FlingParams(int kind) { this.kind = kind; }
}
