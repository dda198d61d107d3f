/*
 * Handles VolumeDialog's two toolbar items. Mode 0 opens the host's media picker with a
 * ValueCallback bound to the dialog, then destroys the dialog's player. Any other mode plays every
 * clip of the dialog through the player and passes it the clicked item's icon. Every click is
 * reported as consumed.
 */
package app.volume;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import java.util.Arrays;
import java.util.List;

import app.aspect.ValueCallback;
import app.media.BaseMediaActivity;
import app.picker.ClipInfo;

public final class ToolbarMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final VolumeDialog dialog;
    public final int mode;

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        return switch (this.mode) {
            case 0 -> {
                menuItem.getClass();

                VolumeDialog volumeDialog = this.dialog;
                BaseMediaActivity hostActivity = volumeDialog.host;

                // The player is destroyed only after the picker launch has been requested.
                BaseMediaActivity.pickMediaDefault(hostActivity, 3, new ValueCallback(volumeDialog, 2), 2);
                volumeDialog.getController().onDestroy(hostActivity);
                yield true;
            }
            default -> {
                menuItem.getClass();

                VolumeDialog volumeDialog2 = this.dialog;
                SimpleAudioPlayer controller = volumeDialog2.getController();
                Drawable icon = menuItem.getIcon();
                List<ClipInfo> preOpList = volumeDialog2.clips;

                // A copy of the list taken at click time, so list changes made after the click do
                // not alter the clips passed to play.
                ClipInfo[] clipArr = preOpList.toArray(new ClipInfo[0]);

                controller.play(icon, Arrays.copyOf(clipArr, clipArr.length));
                yield true;
            }
        };
    }

    public ToolbarMenuClickListener(VolumeDialog dialog, int i) {
        this.mode = i;
        this.dialog = dialog;
    }
}
