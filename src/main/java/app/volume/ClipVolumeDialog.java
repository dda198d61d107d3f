/*
 * Specializes BaseVolumeDialog for a single clip. Flag bit 8 decides whether the starting level
 * comes from the clip's own volume or from the volume argument. Flag bit 16 turns on the
 * SimpleAudioPlayer held in a LazyValue: it adds a 48 dp image button to the dialog header tinted
 * with the player's colour, asks the player to update its volume on every level change, and
 * destroys the player on dismiss. Without bit 16, none of these methods reads the player.
 */
package app.volume;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.selletra.video.editor.R;

import ui.binding.TrimDialogBinding;
import app.aspect.TaggedClickListener;
import app.callback.CutCallbackAdapter;
import app.compat.ResourceUtils;
import app.media.BaseMediaActivity;
import app.permissions.ViewUtils;
import app.picker.ClipInfo;
import lang.LazyValue;
import kotlin.jvm.functions.Function1;

public final class ClipVolumeDialog extends BaseVolumeDialog {
    public final BaseMediaActivity host;
    public final LazyValue controller;
    public final ClipInfo video;
    public final boolean showButton;

    @Override // app.volume.BaseVolumeDialog
    public final void notifyLevelChanged() {
        if (this.showButton) {
            ((SimpleAudioPlayer) this.controller.getValue()).updateVolume();
        }
    }

    @Override
    public final void dismiss() {
        // The player is destroyed with the host only when it was in use, and always before the
        // base dismiss runs.
        if (this.showButton) {
            ((SimpleAudioPlayer) this.controller.getValue()).onDestroy(this.host);
        }
        super.dismiss();
    }

    @Override // app.volume.BaseVolumeDialog
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.showButton) {
            ViewGroup toolbar = ((TrimDialogBinding) this.binding.getValue()).titleContainer;
            ImageView imageView = new ImageView(this.host);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            Drawable drawableC = ResourceUtils.getDrawableRes(R.drawable.ic_switcher2);
            // The icon takes the player's colour, unlike the dark-grey level icon set up by the
            // base class.
            ViewUtils.setDrawableTint(((SimpleAudioPlayer) this.controller.getValue()).getColor(), drawableC);
            imageView.setImageDrawable(drawableC);
            imageView.setOnClickListener(new TaggedClickListener(7, this, drawableC));
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewUtils.dpToPxRounded(48), ViewUtils.dpToPxRounded(48));
            // The button sits at the trailing end of
            // the header.
            layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            toolbar.addView(imageView, layoutParams);
        }
    }

    public ClipVolumeDialog(BaseMediaActivity activity, ClipInfo clipInfo, int volume, Function1 callback, int flags) {
        // Example: flags 24 sets both bit 8 and bit 16, so progress starts at clipInfo.volume and
        // the header button is added. Flags 16 starts at the volume argument instead. The title
        // text resource is null, and the background dims by 0.1.
        super(activity, (flags & 8) != 0 ? clipInfo.volume : volume, R.drawable.ic_volume, null, 0.1f, callback);
        activity.getClass();
        clipInfo.getClass();
        boolean showToolbar = (flags & 16) != 0;
        this.host = activity;
        this.video = clipInfo;
        this.showButton = showToolbar;
        this.controller = new LazyValue(new CutCallbackAdapter(this, 22));
    }
}
