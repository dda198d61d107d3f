/*
 * Shows the added audio tracks in a list and owns the toolbar button that adds one. Each row binds
 * a clip to a thumbnail that plays it, a range adjuster sized by totalDuration, a volume seek bar
 * and a percentage label. The seek bar carries the clip and the label as tags so that the single
 * VolumeChangeListener can update both. One SimpleAudioPlayer from rangeHelper serves all rows and
 * is shut down before picking, deleting or releasing. The add button is enabled only while the
 * list is empty, and updateAddButton applies that rule.
 */
package app.merger.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import adapter.BaseListAdapter;
import app.callback.CallbackDispatcher;
import app.util2.ColorStateListFactory;
import app.compat.ResourceUtils;
import app.image.ImageSizeCalculator;
import app.permissions.ViewUtils;
import app.picker.ClipInfo;
import app.timeline.ui.LazyValueFactory;
import lang.LazyValue;
import app.volume.SimpleAudioPlayer;
import app.volume.ReleaseCallback;

import com.selletra.video.editor.R;
import com.selletra.video.merger.SequenceActivity;
import com.selletra.video.util.AudioRangeAdjuster;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public final class AudioAdapter extends BaseListAdapter implements OnItemChildClickListener, ReleaseCallback {
    public final SequenceActivity activity;
    /**
     * When true, the constructor opens the picker at once if adding is allowed, and the
     * LazyFactory kind 2 callback given to the picker then finishes the activity.
     */
    public final boolean autoFinish;
    public final LazyValue rangeHelper;
    public final LazyValue layerDrawable;
    public final LazyValue volumeListener;
    /**
     * Total length in milliseconds of the video sequence, written by
     * SequenceAdapter.refreshTotalDuration and passed to each row's range adjuster; it holds 10
     * until the first refresh.
     */
    public long totalDuration;
    public final MenuItem addMenuItem;

    public AudioAdapter(SequenceActivity sequenceActivity, boolean z, List list) {
        super(R.layout.item_audio, list);
        list.getClass();
        this.activity = sequenceActivity;
        this.autoFinish = z;
        LazyFactory lazyFactory = new LazyFactory(this, 0);
        this.rangeHelper = new LazyValue(lazyFactory);
        LazyValueFactory lazyValueFactory = new LazyValueFactory(4);
        this.layerDrawable = new LazyValue(lazyValueFactory);
        LazyFactory lazyFactory2 = new LazyFactory(this, 1);
        this.volumeListener = new LazyValue(lazyFactory2);
        this.totalDuration = 10L;
        Toolbar toolbar = (Toolbar) sequenceActivity.findViewById(R.id.toolbar);
        setOnItemChildClickListener(this);
        // Only taps on the thumbnail and delete views reach onItemChildClick.
        addChildClickViewIds(R.id.thumbnail, R.id.delete);
        registerAdapterDataObserver(new androidx.recyclerview.widget.m0_2(this, 1));
        // The layout must contain the toolbar; getClass throws NullPointerException if
        // findViewById returned null.
        toolbar.getClass();
        Menu menu = toolbar.getMenu();
        MenuItem add = menu.add(R.string.app_name);
        add.setIcon(R.drawable.ic_music_add);
        add.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        add.setOnMenuItemClickListener(new MenuClickListener(this, 0));
        this.addMenuItem = add;
        Drawable drawableRes = ResourceUtils.getDrawableRes(R.drawable.ic_music_add);
        // Icon tint: white for the enabled state, and the second colour is used for every
        // other state because the 0 entry matches any state.
        int[] iArr = {Color.WHITE, -1713512995};
        int[] iArr2 = {android.R.attr.state_enabled, 0};
        ColorStateList create = ColorStateListFactory.create(iArr, iArr2);
        drawableRes.setTintList(create);
        this.addMenuItem.setIcon(drawableRes);
        updateAddButton();
        // Checked after updateAddButton, so the picker opens automatically only while the list is
        // still empty.
        if (this.autoFinish && this.addMenuItem.isEnabled()) {
            sequenceActivity.pickMedia(3, new LazyFactory(this, 2), new CallbackDispatcher(this, 16));
            SimpleAudioPlayer volumeController = (SimpleAudioPlayer) this.rangeHelper.getValue();
            // The shared preview player is shut down before the picker opens.
            volumeController.onDestroy(sequenceActivity);
        }
    }

    /**
     * Shows a volume as a percentage, e.g. 75 gives "75%". If convert stored an icon Drawable as
     * the label's tag, that drawable's level is set to the same value.
     */
    public static void setVolumeLabel(TextView textView, int i) {
        Object tag = textView.getTag();
        if (!(tag instanceof Drawable)) {
            tag = null;
        }
        Drawable drawable2 = (Drawable) tag;
        if (drawable2 != null) {
            drawable2.setLevel(i);
        }
        String string = i + "%";
        textView.setText(string);
    }

    @Override // app.volume.ReleaseCallback
    public final void release() {
        SimpleAudioPlayer volumeController = (SimpleAudioPlayer) this.rangeHelper.getValue();
        volumeController.onDestroy(this.activity);
    }

    @Override // app.adapter.AdapterModule
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        // Position i indexes the current data, so the clip is read before any removal.
        ClipInfo clipInfo = (ClipInfo) getData().get(i);
        int id = view.getId();
        LazyValue lazyValue = this.rangeHelper;
        if (id == R.id.thumbnail) {
            SimpleAudioPlayer volumeController = (SimpleAudioPlayer) lazyValue.getValue();
            Drawable foreground = null;
            ImageView imageView = view instanceof ImageView ? (ImageView) view : null;
            if (imageView != null) {
                foreground = imageView.getForeground();
            }
            // The thumbnail's foreground drawable, or null when the view is not an ImageView, is
            // handed to the player along with the clip.
            volumeController.play(foreground, clipInfo);
            return;
        }
        if (id == R.id.delete) {
            SimpleAudioPlayer volumeController2 = (SimpleAudioPlayer) lazyValue.getValue();
            // Playback is shut down before the row is removed, so the player is not left on a
            // deleted clip.
            volumeController2.onDestroy(this.activity);
            removeAt(i);
        }
    }

    @Override // app.adapter.BaseListAdapter
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        ClipInfo clipInfo = (ClipInfo) obj;
        baseViewHolder.getClass();
        clipInfo.getClass();
        ((ImageView) baseViewHolder.getView(R.id.thumbnail)).setImageDrawable((LayerDrawable) this.layerDrawable.getValue());
        View view = baseViewHolder.getView(R.id.adjuster);
        ((AudioRangeAdjuster) view).bind(clipInfo, this.totalDuration, this);
        View itemView = baseViewHolder.itemView;
        Drawable background = itemView.getBackground();
        background.getClass();
        // The row background is tinted with a fixed colour on every bind.
        ViewUtils.setDrawableTint(-460038, background);
        itemView.setBackground(background);
        View view2 = baseViewHolder.getView(R.id.volume);
        SeekBar seekBar = (SeekBar) view2;
        // The listener is detached before setProgress because the bar's tags still point at the
        // previously bound clip until later in this method. With the listener attached, restoring
        // this clip's volume would be written into that old clip.
        seekBar.setOnSeekBarChangeListener(null);
        seekBar.setProgress(clipInfo.volume);
        seekBar.setOnSeekBarChangeListener((VolumeChangeListener) this.volumeListener.getValue());
        View view3 = baseViewHolder.getView(R.id.volume_text);
        TextView textView = (TextView) view3;
        // The tinted icon is built once per label view and kept as its tag; later binds reuse it,
        // and setVolumeLabel finds it there.
        if (textView.getTag() == null) {
            Drawable drawableRes = ResourceUtils.getDrawableRes(R.drawable.ic_volume);
            int colorRes = ResourceUtils.getColorRes(R.color.colorAccent);
            ViewUtils.setDrawableTint(colorRes, drawableRes);
            textView.setTag(drawableRes);
            ViewUtils.setCompoundDrawablesSafe(textView, drawableRes, null, null, 14);
        }
        setVolumeLabel(textView, clipInfo.volume);
        // These tags let VolumeChangeListener find this row's clip and label from the bar alone,
        // without a position lookup.
        seekBar.setTag(R.id.volume, clipInfo);
        seekBar.setTag(R.id.volume_text, textView);
        String description = ImageSizeCalculator.describe(clipInfo);
        baseViewHolder.setText(R.id.duration, description);
        // Only pinned clips (added audio tracks) show the delete and trim controls.
        boolean hidden = !clipInfo.isPinned();
        baseViewHolder.setGone(R.id.delete, hidden);
        baseViewHolder.setGone(R.id.adjuster, hidden);
        baseViewHolder.setGone(R.id.divider, hidden);
    }

    /**
     * The button is enabled only when the list has no items, so it allows adding only while no
     * audio track is listed.
     */
    public final void updateAddButton() {
        boolean enabled = true;
        if (getItemCount() != 0) {
            enabled = false;
        }
        this.addMenuItem.setEnabled(enabled);
    }
}
