/*
 * Adapter shared by two lists. In kind 0 each row is a filter's string resource id, drawn with a
 * FilterItemStyle for a FilterListView. In kind 1 each row is a clip in a VolumeDialog, with a
 * volume seek bar and a percentage label. In kind 1 the adapter also acts as its own child-click
 * handler and release callback, using the dialog's player for preview and delete. Kind 0 leaves
 * clicks to whichever listener setOnItemClick installs.
 */
package app.filter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selletra.video.editor.R;
import com.selletra.video.filter.FilterListView;
import com.selletra.video.util.AudioRangeAdjuster;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import adapter.BaseListAdapter;
import app.aspect.ResourceSupplier;
import collections.ListConverter;
import app.compat.ResourceUtils;
import lang.LazyValue;
import app.image.ImageSizeCalculator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import app.permissions.ViewUtils;
import app.picker.ClipInfo;
import app.result.LazyFactory;
import app.volume.SimpleAudioPlayer;
import app.volume.ReleaseCallback;
import app.volume.VolumeDialog;
import app.volume.VolumeSeekBarListener;

import java.util.Collection;

// Shared adapter: kind 0 lists filters of a FilterListView, kind 1 lists clips with their volume.
public final class ItemAdapter extends BaseListAdapter implements OnItemChildClickListener, ReleaseCallback {
    public final int kind;
    /**
     * The FilterListView in kind 0 and the VolumeDialog in kind 1; methods cast it by kind.
     */
    public final KeyEvent.Callback source;
    /**
     * The FilterItemStyle in kind 0, and in kind 1 a LazyValue that builds the single
     * VolumeSeekBarListener shared by every row.
     */
    public final Object extra;
    /**
     * Its value is a String suffix for the grid rows in kind 0 and a LayerDrawable for audio
     * thumbnails in kind 1, since convert casts it that way in each kind.
     */
    public final LazyValue gridLabel;

    public ItemAdapter(FilterListView filterListView, FilterItemStyle style) {
        super(R.layout.item_filter, ListConverter.toMutableList((Collection) style.filters));
        this.kind = 0;
        this.source = filterListView;
        this.extra = style;
        this.gridLabel = new LazyValue(new ResourceSupplier(12));

        addChildClickViewIds(R.id.icon, R.id.filter_view, R.id.close);
        // Row i shows filter i of the style until rows are removed.
        for (int i = 0; i < style.filters.size(); i++) {
            // This works even though filterIndexes is declared below the constructor, because Java
            // runs field initializers before the constructor body; for three filters the list
            // becomes 0, 1, 2. In kind 1 the list stays empty.
            filterIndexes.add(i);
        }
    }

    /** Filter mode: for each row, the index of its filter in the style's list. */
    public final java.util.ArrayList<Integer> filterIndexes = new java.util.ArrayList<>();

    /** Filter mode: the name resource (filter id) of each row. */
    public final java.util.List<Object> getFilterIds() {
        // The data items are resource ids, because convert reads each one as a Number.
        return getData();
    }

    /** Filter mode: what a click on a row's icon, name or close mark does. */
    public final OnItemChildClickListener getOnItemClick() {
        return getOnItemChildClickListener();
    }

    public final void setOnItemClick(OnItemChildClickListener listener) {
        setOnItemChildClickListener(listener);
    }

    public ItemAdapter(VolumeDialog volumeDialog) {
        // The dialog's clips list is given as the data, and the delete handler below removes rows
        // from that same list.
        super(R.layout.item_volume2, (java.util.List) volumeDialog.clips);
        this.kind = 1;
        this.source = volumeDialog;
        this.gridLabel = new LazyValue(new ResourceSupplier(15));
        this.extra = new LazyValue(new LazyFactory(8, volumeDialog, this));

        addChildClickViewIds(R.id.thumbnail, R.id.delete);

        setOnItemChildClickListener(this);
    }

    /**
     * Reads the drawable stored in the label's tag, so a label bound before has its icon level set
     * to the volume; 75 gives level 75 and the text "75%". A label with no drawable tag only gets
     * the text.
     */
    public static void setPercentLabel(TextView textView, int i) {
        Object tag = textView.getTag();
        Drawable drawable = tag instanceof Drawable ? (Drawable) tag : null;
        if (drawable != null) {
            drawable.setLevel(i);
        }
        textView.setText(i + "%");
    }

    @Override
    public void release() {
        VolumeDialog volumeDialog = (VolumeDialog) this.source;
        // Releasing the adapter stops the dialog's player for its host.
        volumeDialog.getPlayer().onDestroy(volumeDialog.host);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseListAdapter, View view, int i) {
        VolumeDialog volumeDialog = (VolumeDialog) this.source;
        ClipInfo clipInfo = (ClipInfo) getData().get(i);
        if (clipInfo != null) {
            int id = view.getId();
            if (id == R.id.thumbnail) {
                SimpleAudioPlayer player = volumeDialog.getPlayer();
                ImageView imageView = view instanceof ImageView ? (ImageView) view : null;
                // Passes the thumbnail's foreground drawable to the player; a null is passed if
                // the clicked view is not an ImageView.
                player.play(imageView != null ? imageView.getForeground() : null, clipInfo);
                return;
            }
            if (id == R.id.delete) {
                // Playback is stopped before the clip is removed, and the removal at i is then
                // announced so only that row is animated out.
                volumeDialog.getPlayer().onDestroy(volumeDialog.host);
                volumeDialog.clips.remove(clipInfo);
                notifyItemRemoved(i);
            }
        }
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object item) {
        switch (this.kind) {
            case 1:
                ClipInfo clipInfo = (ClipInfo) item;
                baseViewHolder.getClass();
                clipInfo.getClass();
                ImageView imageView = (ImageView) baseViewHolder.getView(R.id.thumbnail);
                if (clipInfo.isAudio()) {
                    imageView.setImageDrawable((LayerDrawable) this.gridLabel.getValue());
                    ((AudioRangeAdjuster) baseViewHolder.getView(R.id.adjuster)).bind(clipInfo, ((VolumeDialog) this.source).durationMs, this);
                    View view = baseViewHolder.itemView;
                    Drawable background = view.getBackground();
                    background.getClass();
                    // Audio rows get their own background tint; the background is mutated and set
                    // back on the item view.
                    ViewUtils.setDrawableTint(-460038, background);
                    view.setBackground(background);
                    baseViewHolder.setText(R.id.duration, ImageSizeCalculator.formatDuration(clipInfo));
                } else {
                    // Video thumbnails are loaded at 48 dp square, then centre-cropped and cut
                    // into a circle.
                    RequestBuilder<Drawable> request = Glide.with(imageView).asDrawable().load(clipInfo.getUri());
                    int size = ViewUtils.dpToPxRounded(48);
                    RequestBuilder<Drawable> sized = request.override(size, size);
                    sized.getClass();
                    RequestBuilder<Drawable> cropped = sized.centerCrop();
                    cropped.getClass();
                    cropped.circleCrop().into(imageView);
                    View view2 = baseViewHolder.itemView;
                    Drawable background2 = view2.getBackground();
                    background2.getClass();
                    ViewUtils.setDrawableTint(Color.WHITE, background2);
                    view2.setBackground(background2);
                    // No duration text is shown when the duration is zero or negative.
                    baseViewHolder.setText(R.id.duration, clipInfo.getDuration() <= 0L ? null : com.bumptech.glide.c_2.d0(clipInfo.getDuration()));
                }
                final SeekBar seekBar = (SeekBar) baseViewHolder.getView(R.id.volume);
                // The shared listener is detached before setProgress. On a recycled row the seek
                // bar's tag still holds the clip that was bound there before, and setting the new
                // value must not be written back to that clip.
                seekBar.setOnSeekBarChangeListener((VolumeSeekBarListener) null);
                seekBar.setProgress(clipInfo.volume);
                seekBar.setOnSeekBarChangeListener((VolumeSeekBarListener) ((LazyValue) this.extra).getValue());
                TextView textView = (TextView) baseViewHolder.getView(R.id.audio_volume);
                // The volume icon is created and tinted once per label view and kept in its tag,
                // where setPercentLabel later finds it.
                if (textView.getTag() == null) {
                    Drawable drawableRes = ResourceUtils.getDrawableRes(R.drawable.ic_volume);
                    ViewUtils.setDrawableTint(ResourceUtils.getColorRes(R.color.colorAccent), drawableRes);
                    textView.setTag(drawableRes);
                    ViewUtils.setCompoundDrawablesSafe(textView, drawableRes, null, null, 14);
                }
                setPercentLabel(textView, clipInfo.volume);
                // The shared listener finds the row's clip and its label through these two tags.
                seekBar.setTag(R.id.volume, clipInfo);
                seekBar.setTag(R.id.audio_volume, textView);
                ViewUtils.logDebug("MediaInfo", "isAudio:" + clipInfo.isAudio());
                // Delete, range adjuster and divider are shown only for audio rows, so video clips
                // cannot be removed from this list.
                baseViewHolder.setGone(R.id.delete, !clipInfo.isAudio());
                baseViewHolder.setGone(R.id.adjuster, !clipInfo.isAudio());
                baseViewHolder.setGone(R.id.divider, !clipInfo.isAudio());
                return;
            default:
                int intValue = ((Number) item).intValue();
                FilterListView filterListView = (FilterListView) this.source;
                FilterItemStyle style = (FilterItemStyle) this.extra;
                baseViewHolder.getClass();
                TextView textView2 = (TextView) baseViewHolder.getView(R.id.filter_view);
                // The grid filters are labelled with a layout prefix and the shared suffix, for
                // example R.string.four_grid becomes "2x2 " plus the suffix; any other id is shown
                // as its formatted string resource.
                if (intValue == R.string.two_grid) {
                    StringBuilder append = new StringBuilder("1x2 ");
                    append.append((String) this.gridLabel.getValue());
                    item = append.toString();
                } else if (intValue == R.string.three_grid) {
                    item = "1x3 ".concat((String) this.gridLabel.getValue());
                } else if (intValue == R.string.four_grid) {
                    item = "2x2 ".concat((String) this.gridLabel.getValue());
                } else if (intValue == R.string.six_grid) {
                    item = "2x3 ".concat((String) this.gridLabel.getValue());
                } else if (intValue == R.string.nine_grid) {
                    item = "3x3 ".concat((String) this.gridLabel.getValue());
                } else {
                    item = ResourceUtils.formatStringRes(intValue);
                }
                textView2.setText((CharSequence) item);
                textView2.setTextColor(style.textColor);
                ((ImageView) baseViewHolder.getView(R.id.icon)).setImageDrawable(style.getIcon(intValue));
                int layoutPosition = baseViewHolder.getLayoutPosition();

                // A row is shown as selected when its layout position is one of the list's
                // selected positions, so several rows can be selected at once.
                baseViewHolder.itemView.setSelected(filterListView.getSelectedPositions().contains(layoutPosition));
                // Close buttons appear only when more than one filter can be selected at once.
                baseViewHolder.getView(R.id.close).setVisibility(filterListView.getMaxSelectedCount() > 1 ? View.VISIBLE : View.GONE);
                return;
        }
    }

    @Override
    public BaseViewHolder createBaseViewHolder(View view) {
        switch (this.kind) {
            case 0:
                view.getClass();
                // five filter items per screen width
                view.getLayoutParams().width = ViewUtils.getScreenWidth() / 5;
                return super.createBaseViewHolder(view);
            default:
                return super.createBaseViewHolder(view);
        }
    }
}
