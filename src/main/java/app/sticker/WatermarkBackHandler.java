/*
 * On a back event, finishes the activity when the panel layout's state k is 0 or passes
 * PanelSwitchLayout.i. For any other state it calls d(-1, true) on the layout and the activity
 * stays open.
 */
package app.sticker;

import app.media.ResultCallback;

import com.selletra.video.sticker.WatermarkActivity;
import com.effective.android.panel.view.PanelSwitchLayout;

import host.BackEvent;

public final class WatermarkBackHandler implements ResultCallback {
    public final WatermarkActivity activity;

    public WatermarkBackHandler(WatermarkActivity activity) {
        this.activity = activity;
    }

    @Override // app.media.ResultCallback
    public void onResult(BackEvent callback) {
        WatermarkActivity activity = this.activity;
        int state = activity.getPanelLayout().a.k;
        if (PanelSwitchLayout.i(state) || state == 0) {
            activity.finish();
        } else {
            activity.getPanelLayout().a.d(-1, true);
        }
    }
}
