// Stand-in for the settings part of media3-ui's PlayerControlView (player, settings popup, the
// settings list labels, the speed and audio-track lists), used by ClickDispatcher kinds 28 and 29
// that R8 merged from the library. Nothing in the app creates it.
package app.controls;

import android.content.res.Resources;
import android.view.View;
import android.widget.PopupWindow;

import androidx.media3.common.Player;

public class SettingsPanel {
    public Player mediaPlayer;
    public Resources resources;
    public View anchorView;
    /** The settings popup. */
    public PopupWindow trackDialog;
    /** The settings list: one sub-label per row. */
    public final TrackNames trackNames = new TrackNames();
    /** The playback speed list (row 0). */
    public Object itemHolder;
    /** The audio track list (row 1). */
    public Object playerHost;

    public SettingsPanel(Resources resources, View anchorView) {
        this.resources = resources;
        this.anchorView = anchorView;
        this.trackDialog = new PopupWindow(anchorView.getContext());
    }

    /** Shows list in the settings popup, anchored at anchor. */
    public void trackSelector(Object list, View anchor) {
        trackDialog.dismiss();
        trackDialog.showAsDropDown(anchor);
    }

    /** The settings list's sub-labels. */
    public static class TrackNames {
        public final String[] labels = new String[2];
    }
}
