/*
 * Binds each ClipInfo into a row of the documents list. Each row gets a background tinted from the
 * primary color, plus its title, size text, duration text and a thumbnail. The thumbnail depends
 * on the media kind: audio shows a fixed music icon, while images and videos load a cropped
 * preview. Videos also show a play icon.
 */
package app.documents;

import adapter.BaseListAdapter;

import android.widget.ImageView;

import clicks.ItemClickListener;
import clicks.ItemLongClickListener;

import app.compat.ResourceUtils;

import app.permissions.ViewUtils;

import app.picker.ClipInfo;

import com.selletra.video.editor.R;
import com.selletra.video.widget.ThumbnailView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util2.ColorStateListFactory;

public final class DocumentItemAdapter extends BaseListAdapter {
    /**
     * A quarter of the screen width, taken once when the adapter is built. On a 1080 px wide
     * screen each thumbnail is requested at 270 x 270.
     */
    public final int thumbnailSize = ViewUtils.getScreenWidth() / 4;

    public DocumentItemAdapter() {
        super(R.layout.item_my_documents, null);
    }

    /** The list with its item click and long-click handlers. */
    public DocumentItemAdapter(ItemClickListener clickListener, ItemLongClickListener longClickListener) {
        this();
        // The wrappers drop the adapter passed by the base class and give the listeners this
        // adapter instead, together with the view and position.
        setOnItemClickListener((adapter, view, position) -> clickListener.onItemClick(this, view, position));
        setOnItemLongClickListener((adapter, view, position) -> longClickListener.onItemLongClick(this, view, position));
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        ClipInfo info = (ClipInfo) item;
        helper.itemView.setBackground(ColorStateListFactory.createBackground(ResourceUtils.getColor(R.color.colorPrimary), null, 14));
        helper.setText(R.id.title, info.getTitle());
        helper.setText(R.id.size, info.getSizeText());
        long duration = info.duration;
        // Items with no positive duration get an empty duration text, so a recycled row never
        // shows an older value.
        if (duration > 0L) {
            helper.setText(R.id.duration, com.bumptech.glide.c_2.d0(duration));
        } else {
            helper.setText(R.id.duration, "");
        }
        ThumbnailView thumbnailView = (ThumbnailView) helper.getView(R.id.thumbnail);
        // Audio rows return here with a centered icon on the rounded background and no play icon.
        if (info.isAudio()) {
            thumbnailView.setBackground(ThumbnailView.roundedBackground);
            thumbnailView.setShowPlayIcon(false);
            thumbnailView.setScaleType(ImageView.ScaleType.CENTER);
            thumbnailView.setImageResource(R.drawable.ic_music_video_24dp);
            return;
        }
        // Every branch sets the background, play icon and scale type again. A recycled row may
        // have been an audio row with a rounded background and a centered icon.
        boolean image = info.isImage();
        int thumbnailSize = this.thumbnailSize;
        if (image) {
            thumbnailView.setBackground(null);
            thumbnailView.setShowPlayIcon(false);
            thumbnailView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumbnailView.loadThumbnail(info.getSource(), thumbnailSize, thumbnailSize);
            return;
        }
        // Anything that is neither audio nor image is treated as video. It gets the same cropped
        // thumbnail as an image, plus the play icon.
        thumbnailView.setBackground(null);
        thumbnailView.setShowPlayIcon(true);
        thumbnailView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbnailView.loadThumbnail(info.getSource(), thumbnailSize, thumbnailSize);
    }
}
