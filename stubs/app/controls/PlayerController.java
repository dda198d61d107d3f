// Stand-in for the full-screen toggle of media3-ui's PlayerControlView, which R8 merged into the
// app's ClickDispatcher (kind 27). The app's own screens never create it: it keeps the flag only.
package app.controls;

public class PlayerController {
    /** Whether the control view is in its full-screen state. */
    public boolean isShowHiddenTracks;

    /** The settings popup that a picked playback speed closes. */
    public android.widget.PopupWindow dialog;

    /** Applies the picked playback speed (the control view's setPlaybackSpeed). */
    public static void select(PlayerController controller, float speed) {
    }

    /** Switches the full-screen state. */
    public void toggleOverflowMenu(boolean show) {
        isShowHiddenTracks = show;
    }
}
