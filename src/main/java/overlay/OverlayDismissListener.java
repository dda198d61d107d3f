package overlay;

import android.content.DialogInterface;

import com.selletra.video.merger.Sequence2Activity;

/**
 * Dismiss listeners of overlay editors, by kind. Kind 2 (merge text editor): the soft input mode
 * saved when the editor opened is put back on the window.
 */
public final class OverlayDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object owner;
    public final Object overlay;

    public OverlayDismissListener(int kind, Object owner, Object overlay) {
        this.kind = kind;
        this.owner = owner;
        this.overlay = overlay;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 2:
            default:
                Sequence2Activity activity = (Sequence2Activity) owner;
                Integer mode = activity.savedSoftInputMode;
                if (mode != null) {
                    activity.getWindow().setSoftInputMode(mode);
                    activity.savedSoftInputMode = null;
                }
        }
    }
}
