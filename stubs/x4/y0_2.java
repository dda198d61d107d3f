// Stand-in for media3-effect Presentation (shrunk x4.y0_2): f(width, height) scales frames to that size.
package x4;

public class y0_2 {
    public final int width;
    public final int height;

    private y0_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static y0_2 f(int width, int height) {
        return new y0_2(width, height);
    }
}
