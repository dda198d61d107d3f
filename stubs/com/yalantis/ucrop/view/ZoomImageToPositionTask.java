// Stand-in for uCrop's zoom animation runnable (CropImageView.ZoomImageToPosition): over 200 ms it
// zooms the view from oldScale by deltaScale about (destX, destY), reposting itself until done.
package com.yalantis.ucrop.view;

public final class ZoomImageToPositionTask implements Runnable {
    private static final long DURATION_MS = 200L;

    private final java.lang.ref.WeakReference<GestureCropImageView> viewRef;
    private final long startTime;
    private final float oldScale;
    private final float deltaScale;
    private final float destX;
    private final float destY;

    public ZoomImageToPositionTask(GestureCropImageView view, float oldScale, float deltaScale, float destX, float destY) {
        this.viewRef = new java.lang.ref.WeakReference<>(view);
        this.startTime = System.currentTimeMillis();
        this.oldScale = oldScale;
        this.deltaScale = deltaScale;
        this.destX = destX;
        this.destY = destY;
    }

    @Override
    public void run() {
        GestureCropImageView view = viewRef.get();
        if (view == null) {
            return;
        }
        long now = System.currentTimeMillis();
        float currentMs = Math.min(DURATION_MS, now - startTime);
        float newScale = easeInOut(currentMs, deltaScale, DURATION_MS);
        if (currentMs < DURATION_MS) {
            view.zoomInImage(oldScale + newScale, destX, destY);
            view.post(this);
        } else {
            view.zoomInImage(oldScale + deltaScale, destX, destY);
        }
    }

    /** Cubic ease-in-out of 0..change over the duration. */
    private static float easeInOut(float t, float change, float duration) {
        t /= duration / 2;
        if (t < 1) {
            return change / 2 * t * t * t;
        }
        t -= 2;
        return change / 2 * (t * t * t + 2);
    }
}
