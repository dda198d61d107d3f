package app.media;

import callbacks.ActivityCallback;

/**
 * Callback given the ActivityCallback registered by launchForResult.
 */
public interface ResultCallback {
    void onResult(ActivityCallback resultInitiate);
}
