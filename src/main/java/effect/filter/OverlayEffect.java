package effect.filter;

/**
 * Drawing done into each composed frame before the clip's own layer (VideoComposer): set up with
 * init and resize on the encoder's GL context, prepareFrame once per frame, release at the end.
 */
public class OverlayEffect {
    public void init() {
    }

    public void resize(int width, int height) {
    }

    public void prepareFrame() {
    }

    public void release() {
    }
}
