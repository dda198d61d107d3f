/*
 * Audio track stage contract: prepare once, step until finished, then release it.
 */
package app.media.composer;

/**
 * [音频流引擎] 处理音频轨道（直通或编解码、处理音量/混音），逐步推进提取和编码。
 */
public interface TrackProcessor {
    boolean isFinished();

    long getPosition();

    boolean step();

    long getPresentationTimeUs();

    boolean prepare();

    void release();
}
