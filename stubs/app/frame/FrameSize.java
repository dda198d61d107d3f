// Stand-in for a library frame size (pixels) whose RGBA buffer allocation R8 merged into
// CutCallbackAdapter (kind 19, which no app code creates).
package app.frame;

public class FrameSize {
    public int width;
    public int height;

    public FrameSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
