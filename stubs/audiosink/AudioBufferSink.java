// [gen-sdk] Stand-in for an audio sink (renamed audiosink.AudioBufferSink).
// Only the members the app calls; none of them loads, shows or sends anything.
package audiosink;

public interface AudioBufferSink {
    void queueBuffer(audio.AudioBuffer buffer);
}
