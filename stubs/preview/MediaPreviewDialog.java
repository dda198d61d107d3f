// Stand-in for the media-grid picker module's preview dialog (not part of this build): a plain
// dialog with no content.
package preview;

import android.app.Dialog;
import android.content.Context;

public class MediaPreviewDialog extends Dialog {
    public final pickerui.MediaItem item;

    public MediaPreviewDialog(Context context, pickerui.MediaItem item) {
        super(context);
        this.item = item;
    }
}
