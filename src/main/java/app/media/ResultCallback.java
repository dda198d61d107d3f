package app.media;

import host.BackEvent;

/**
 * Callback given the BackEvent registered by launchForResult.
 */
public interface ResultCallback {
    void onResult(BackEvent resultInitiate);
}
