package app.media.composer;

/**
 * Listener of a composition (GpuMp4Composer and the cut/split composers): progress as a fraction
 * from 0 to 1 (-1 when unknown), then either onCompleted (canceled tells whether it was stopped)
 * or onFailure.
 */
public interface Composer {
    void onProgress(float progress);

    void onCompleted(boolean canceled);

    void onFailure(Exception exception);
}
