/*
 * Receives export progress updates, then a completion flag with output paths.
 */
package app.callback;

public interface ProgressListener {
    void onProgress(float percent, String title, String detail);

    void onComplete(boolean cancelled, String[] paths);
}
