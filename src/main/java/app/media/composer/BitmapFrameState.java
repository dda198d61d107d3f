package app.media.composer;

/**
 * GL state of VideoComposer (one bitmap as a video): a the bitmap layer (BackgroundFilter), b the
 * clip's filter, c the overlay, d..f EGL display/context/surface, g the output framebuffer, h the
 * framebuffer the filter reads, i the input size, j the plain copy shader.
 */
public final class BitmapFrameState {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
    public Object h;
    public Object i;
    public Object j;
}
