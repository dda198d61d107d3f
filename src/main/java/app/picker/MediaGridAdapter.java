/*
 * Shows media as square thumbnails in a four-column grid, each cell with a size badge and a
 * duration or image label. The cell side is a quarter of the screen width, fixed when the adapter
 * is created. It sizes each item view in createBaseViewHolder and sets the thumbnail request size
 * in convert, so cells and bitmaps match.
 */
package app.picker;

import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.selletra.video.editor.R;
import com.selletra.video.widget.ThumbnailView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import decoration.SpaceDecoration;
import app.util2.ColorStateListFactory;
import app.image.ImageSizeCalculator;
import app.compat.ResourceUtils;
import app.permissions.ViewUtils;

public final class MediaGridAdapter extends PickerBaseAdapter {
    /**
     * Read once at construction; a later screen width change does not update it.
     */
    public final int thumbSize = ViewUtils.getScreenWidth() / 4;

    /**
     * One shared background for every size label rather than one built per bind.
     */
    public final GradientDrawable sizeBadgeBackground = ViewUtils.createDefaultRoundedDrawable(-1728053248);

    public MediaGridAdapter() {
        super(R.layout.item_single_picker,null);
    }

    @Override
    public final BaseViewHolder createBaseViewHolder(View view) {
        FrameLayout emptyLayout = getEmptyLayout();
        // Item views are square; the empty view keeps its own size
        if (!view.equals(emptyLayout)) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // Views that have no layout params keep their inflated size.
            if (lp != null) {
                lp.height = this.thumbSize;
                lp.width = this.thumbSize;
            }
        }
        return super.createBaseViewHolder(view);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object o) {
        ClipInfo item = (ClipInfo) o;
        holder.itemView.setBackground(ColorStateListFactory.createBackground(ResourceUtils.getColor(R.color.colorPrimary), null, 14));
        holder.setText(R.id.duration, com.bumptech.glide.c_2.d0(item.duration));
        TextView size = (TextView) holder.getView(R.id.size);
        size.setText(item.getSizeText());
        size.setBackground(sizeBadgeBackground);
        ThumbnailView thumbnail = (ThumbnailView) holder.getView(R.id.thumbnail);
        thumbnail.setShowPlayIcon(false);
        Uri uri = item.getUri();
        int i = this.thumbSize;
        thumbnail.loadThumbnail(uri, i, i);
        // Type 2 items show no duration text. For other types, the ImageSizeCalculator label
        // replaces the duration only when it is non-null; otherwise the duration set above stays.
        if (item.type == 2) {
            holder.setText(R.id.duration, "");
        } else {
            String label = ImageSizeCalculator.formatLabel(item);
            if (label != null) {
                holder.setText(R.id.duration, label);
            }
        }
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Declares that adapter changes do not change the RecyclerView's own size.
        recyclerView.setHasFixedSize(true);
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        SimpleItemAnimator animator;
        if (itemAnimator instanceof SimpleItemAnimator) {
            animator = (SimpleItemAnimator)itemAnimator;
        } else {
            animator = null;
        }

        // Disabling change animations keeps a rebound cell from cross-fading; animators that are
        // not a SimpleItemAnimator are left as they are.
        if (animator != null) {
            animator.setSupportsChangeAnimations(false);
        }
        recyclerView.addItemDecoration(new SpaceDecoration(0, ViewUtils.dpToPxRounded(4)));
        // Four columns match the screen-width quarter used for thumbSize.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 4));
        super.onAttachedToRecyclerView(recyclerView);
    }
}
