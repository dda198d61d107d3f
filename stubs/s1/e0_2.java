// [gen-sdk] Stand-in for a shrunk Compose content draw scope (s1.e0_2): its draw scope a and density.
// Only the members the app calls; none of them loads, shows or sends anything.
package s1;

public class e0_2 {
    public f1.b_2 a = new f1.b_2();
    public float density = 1f;
    public float H(float dp) { return dp * density; }
}
