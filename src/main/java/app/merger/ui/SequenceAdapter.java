/*
 * Lists the video and image clips of a sequence and drives editing of each one. Rows show a
 * thumbnail, the pixel size, the duration and the volume state. Taps on delete, thumbnail, volume
 * and settings open the matching action, whose callbacks write back into the row's SequenceEntity
 * and refresh the row. When clips are removed, refreshTotalDuration pushes the summed duration
 * into AudioAdapter so the audio range follows. The constructor also adds the toolbar button for
 * picking more clips.
 */
package app.merger.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.module.DraggableModule;
import androidx.recyclerview.widget.RecyclerView;
import adapter.BaseListAdapter;
import app.compat.ResourceUtils;
import app.ffmpeg.CompositeAction;
import app.image.ImageSizeCalculator;
import app.media.BaseMediaActivity;
import app.permissions.ViewUtils;
import app.picker.ClipInfo;
import content.DrawableLoader;
import app.text.SpanStyler;
import kotlin.Pair;
import text.StringUtils;
import app.volume.ClipVolumeDialog;
import app.volume.MediaUtils;

import com.selletra.video.editor.R;
import com.selletra.video.merger.SequenceActivity;
import com.selletra.video.widget.ThumbnailView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public final class SequenceAdapter extends BaseListAdapter implements OnItemChildClickListener, DraggableModule, OnItemDragListener {
    public final SequenceActivity activity;
    public final AudioAdapter audioAdapter;
    public final List items;
    public final GradientDrawable background;
    /**
     * Pixel size for 72dp, computed once and passed to every thumbnail load.
     */
    public final int thumbnailSize;

    public SequenceAdapter(SequenceActivity sequenceActivity, AudioAdapter audioAdapter, List list) {
        super(R.layout.item_sequence, list);
        list.getClass();
        this.activity = sequenceActivity;
        this.audioAdapter = audioAdapter;
        this.items = list;
        this.background = ViewUtils.createRoundedDrawable(-1118482, 4.0f);
        this.thumbnailSize = ViewUtils.dpToPxRounded(72);
        addChildClickViewIds(R.id.delete, R.id.thumbnail, R.id.volume, R.id.settings);
        setOnItemChildClickListener(this);
        // Runs before any row binds, so AudioAdapter.totalDuration matches the starting clips.
        refreshTotalDuration();
        View viewById = sequenceActivity.findViewById(R.id.toolbar);
        viewById.getClass();
        Toolbar toolbar = (Toolbar) viewById;
        Menu menu = toolbar.getMenu();
        MenuItem add = menu.add(R.string.app_name);
        add.setIcon(R.drawable.ic_add_video);
        add.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        add.setOnMenuItemClickListener(new MenuClickListener(this, 1));
    }

    @Override // app.adapter.BaseListAdapter
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        SequenceEntity sequenceEntity = (SequenceEntity) obj;
        baseViewHolder.getClass();
        sequenceEntity.getClass();
        View view = baseViewHolder.itemView;
        view.setBackground(ViewUtils.createRoundedDrawable(-1, 4.0f));
        View view2 = baseViewHolder.getView(R.id.thumbnail);
        ThumbnailView thumbnailView = (ThumbnailView) view2;
        ClipInfo clipInfo = sequenceEntity.mediaEntity;
        MediaUtils.loadThumbnail(clipInfo, thumbnailView, this.thumbnailSize);
        Pair size = clipInfo.size();
        // The first line is the pixel size written as width×height, e.g. 1920×1080.
        String first = ((Number) size.getFirst()).intValue() + "\u00d7" + ((Number) size.getSecond()).intValue();
        SpannableStringBuilder spannable = new SpannableStringBuilder(first);
        // The duration is added only when it is positive; the second line then joins it with
        // ImageSizeCalculator's description, separated by a slash.
        String timeString = clipInfo.getDurationMs() <= 0 ? null : com.bumptech.glide.c_2.d0(clipInfo.getDurationMs());
        if (timeString != null) {
            String s = timeString + "/" + ImageSizeCalculator.describe(clipInfo);
            spannable.append("\n").append(s);
            // The appended text is located by searching for it, and only that range is drawn
            // smaller and grey.
            int indexOf = StringUtils.indexOf(spannable, s, 0, false, 6);
            if (indexOf >= 0) {
                SpanStyler spanStyler = new SpanStyler(spannable, indexOf, s.length() + indexOf);
                spanStyler.setFontSize(11.0f);
                spanStyler.setTextColor(Color.GRAY);
            }
        }
        View view3 = baseViewHolder.getView(R.id.info);
        TextView textView = (TextView) view3;
        textView.setText(spannable);
        View view4 = baseViewHolder.getView(R.id.volume);
        ImageView imageView = (ImageView) view4;
        Drawable drawable = null;
        // The volume icon is shown only for clips with audio, and its level is set to the clip
        // volume.
        if (clipInfo.hasAudio) {
            imageView.setVisibility(View.VISIBLE);
            int i = clipInfo.volume;
            Drawable drawable2 = imageView.getDrawable();
            if (drawable2 != null) {
                drawable2.setLevel(i);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }
        // Type 1 gets the play icon and type 2 the time icon; any other type, or a failed load,
        // falls back to the play icon from app resources.
        int i2 = clipInfo.type;
        if (i2 != 1) {
            if (i2 == 2) {
                Context context = thumbnailView.getContext();
                drawable = DrawableLoader.loadDrawable(context, R.drawable.ic_time);
            }
        } else {
            Context context2 = thumbnailView.getContext();
            drawable = DrawableLoader.loadDrawable(context2, R.drawable.ic_play);
        }
        if (drawable == null) {
            drawable = ResourceUtils.getDrawableRes(R.drawable.ic_play);
        }
        thumbnailView.setPlayIconDrawable(drawable);
    }

    @Override // app.adapter.AdapterModule
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        SequenceEntity sequenceEntity = (SequenceEntity) getData().get(i);
        ClipInfo clipInfo = sequenceEntity.mediaEntity;
        long j = sequenceEntity.fadeInMs;
        long j2 = sequenceEntity.fadeOutMs;
        int id = view.getId();
        if (id == R.id.delete) {
            // Deletion is refused once two or fewer clips remain, so the list never drops below
            // two; e.g. with 3 clips a delete leaves 2, and further deletes do nothing. The total
            // is refreshed after removeAt so the sum excludes the removed clip.
            if (getItemCount() > 2) {
                removeAt(i);
                refreshTotalDuration();
                return;
            }
            return;
        }
        if (id == R.id.thumbnail) {
            SequenceActivity sequenceActivity = this.activity;
            // Type 2 clips get a duration dialog instead of the trim screen. It starts from the
            // current duration truncated to whole seconds, e.g. 3500 ms shows 3, and ClipCallback
            // writes the chosen value back.
            if (sequenceEntity.mediaEntity.type == 2) {
                ClipCallback result = new ClipCallback(i, sequenceEntity, this);
                DurationPickerDialog dialog = new DurationPickerDialog(sequenceActivity, (int) (sequenceEntity.mediaEntity.getDurationMs() / 1000), Integer.valueOf(R.string.image_duration), result);
                dialog.show();
                return;
            }
            new Bundle();
            BaseMediaActivity.openTrimActivityDefault(sequenceActivity, sequenceEntity.mediaEntity, new CompositeAction(this, i, 2), 2);
            return;
        }
        if (id == R.id.volume) {
            // Volume taps on clips without audio are ignored; convert already hides the icon for
            // them.
            if (clipInfo.hasAudio) {
                int i2 = clipInfo.volume;
                OverlayCallback result2 = new OverlayCallback(clipInfo, this, i, view);
                SequenceActivity sequenceActivity2 = this.activity;
                ClipVolumeDialog dialog2 = new ClipVolumeDialog(sequenceActivity2, clipInfo, i2, result2, 16);
                dialog2.show();
                return;
            }
            return;
        }
        if (id == R.id.settings) {
            long j3 = clipInfo.getDurationMs();
            TrimChangeListener callback = new TrimChangeListener(i, sequenceEntity, this);
            SequenceActivity sequenceActivity3 = this.activity;
            // The dialog gets the current fade-in and fade-out values and the clip length, which
            // caps the fades; TrimChangeListener stores the chosen values back on the entity.
            Dialog dialog3 = new SequenceSettingsDialog(sequenceActivity3, j, j2, j3, callback);
            // Showing is skipped when ViewUtils reports that the activity is not alive.
            if (ViewUtils.isActivityAlive(this.activity)) {
                dialog3.show();
            }
        }
    }

    /**
     * Sums the clip durations in milliseconds, e.g. clips of 4000 and 6500 give 10500. The sum is
     * stored in the audio adapter, and the first audio row is rebound so its range adjuster uses
     * the new total.
     */
    public final void refreshTotalDuration() {
        long j = 0;
        for (SequenceEntity sequenceEntity : (List<SequenceEntity>) (List) getData()) {
            j += sequenceEntity.mediaEntity.getDurationMs();
        }
        AudioAdapter audioAdapter = this.audioAdapter;
        audioAdapter.totalDuration = j;
        if (audioAdapter.getItemCount() > 0) {
            audioAdapter.notifyItemChanged(0);
        }
    }

    // Drag reordering (the list screen's drag handle): the adapter's data, shared with the editor,
    // is reordered by the drag module itself; the rows are rebound once the drag ends.
    @Override
    public final void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
    }

    @Override
    public final void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
    }

    @Override
    public final void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        notifyDataSetChanged();
    }
}
