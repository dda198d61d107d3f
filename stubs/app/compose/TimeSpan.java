// [gen-sdk] Stand-in for Compose UI's Rect (renamed app.compose.TimeSpan): left, top, right, bottom.
// Only the members the app calls; none of them loads, shows or sends anything.
package app.compose;

public class TimeSpan {
    public float left;
    public float top;
    public float right;
    public float bottom;
    public TimeSpan(float left, float top, float right, float bottom) { this.left = left; this.top = top; this.right = right; this.bottom = bottom; }
}
