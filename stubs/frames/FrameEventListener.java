// [gen-sdk] Stand-in for a shrunk library's frame event listener (renamed frames.FrameEventListener).
// Only the members the app calls; none of them loads, shows or sends anything.
package frames;

public interface FrameEventListener {
    void onFrameEvent(int eventType, Object frameTimeNanos);
}
