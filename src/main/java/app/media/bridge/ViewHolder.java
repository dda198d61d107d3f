package app.media.bridge;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding shared by two small layouts; kind tells which one, and which names hold its views
 * (the names of the other layout are null). Views are typed Object: readers cast them.
 * Kind 4, the added-audio row (AudioClipHolder): rangeSelector, icon (volume button),
 * waveformContainer, delete, loop, coverImage (thumbnail), waveform.
 * Kind 5, the one-speed panel (SpeedNormalConstraintLayout): speedLabel (current speed),
 * durationLabel (duration forecast), maxText, minText, toggle (mute), progressLabel (player
 * info), seekBar.
 */
public final class ViewHolder implements ViewBinding {
    public final View root;
    public final int kind;

    public final Object rangeSelector;
    public final Object icon;
    public final Object waveformContainer;
    public final Object delete;
    public final Object loop;
    public final Object coverImage;
    public final Object waveform;
    /** Kind 4 names used by the add-audio screen: the row itself, the volume button (icon), the
     *  loop box, the thumbnail that plays a preview (coverImage) and the delete button. */
    public final Object panel;
    public final Object volumeIcon;
    public final Object checkBox;
    public final Object removeIcon;
    public final Object actionIcon;

    public final Object speedLabel;
    public final Object durationLabel;
    public final Object maxText;
    public final Object minText;
    public final Object toggle;
    public final Object progressLabel;
    public final Object seekBar;

    public ViewHolder(View root, Object view1, Object view2, Object view3, Object view4, Object view5, Object view6, Object view7, int kind) {
        this.root = root;
        this.kind = kind;
        boolean audioRow = kind == 4;
        this.rangeSelector = audioRow ? view1 : null;
        this.icon = audioRow ? view2 : null;
        this.waveformContainer = audioRow ? view3 : null;
        this.delete = audioRow ? view4 : null;
        this.loop = audioRow ? view5 : null;
        this.coverImage = audioRow ? view6 : null;
        this.waveform = audioRow ? view7 : null;
        this.panel = audioRow ? root : null;
        this.volumeIcon = this.icon;
        this.checkBox = this.loop;
        this.removeIcon = this.coverImage;
        this.actionIcon = this.delete;
        this.speedLabel = audioRow ? null : view1;
        this.durationLabel = audioRow ? null : view2;
        this.maxText = audioRow ? null : view3;
        this.minText = audioRow ? null : view4;
        this.toggle = audioRow ? null : view5;
        this.progressLabel = audioRow ? null : view6;
        this.seekBar = audioRow ? null : view7;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
