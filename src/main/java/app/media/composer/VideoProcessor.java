/*
 * Video track stage, set up by its class, stepped until finished, then released.
 */
package app.media.composer;

/**
 * [视频流引擎] 视频处理引擎，统一处理ColorSource及BitmapVideoProcessor。
 */
public interface VideoProcessor {
    boolean isFinished();

    long getPosition();

    boolean step();

    long getPresentationTimeUs();

    void release();
}
