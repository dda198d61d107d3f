/*
 * Once the text editor dialog is shown, finds its bottom sheet container and posts a
 * BottomSheetExpander for it, so the expansion runs on a later pass of the view's message queue
 * rather than during onShow. If the dialog has no view with the design_bottom_sheet id, nothing
 * happens.
 */
package app.merger.ui;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import app.ui.BottomSheetExpander;

import com.selletra.video.editor.R;
import com.selletra.video.merger.Sequence2Activity;

import java.util.ArrayList;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final Sequence2Activity activity;
    public final TextOverlayEditor sheetHost;

    public BottomSheetShowListener(Sequence2Activity sequence2Activity, TextOverlayEditor textOverlayEditor) {
        this.activity = sequence2Activity;
        this.sheetHost = textOverlayEditor;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        ArrayList arrayList = Sequence2Activity.entities;
        FrameLayout frameLayout = (FrameLayout) this.sheetHost.findViewById(R.id.design_bottom_sheet);
        if (frameLayout == null) {
            return;
        }
        Sequence2Activity sequence2Activity = this.activity;
        frameLayout.post(new BottomSheetExpander(3, sequence2Activity, frameLayout));
    }
}
