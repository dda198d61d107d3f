/*
 * Lists audio clips as rows in a vertical list, each row showing one shared round music icon, a
 * duration, size text and a title. The icon and the row size are both computed lazily by
 * LayerIconFactory, which reads this adapter's RecyclerView width, so neither lazy value should be
 * read before the adapter is attached to a laid-out list.
 */
package app.picker;

import android.graphics.drawable.LayerDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selletra.video.editor.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import decoration.SpaceDecoration;
import base.Lazies;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import lang.LazyValue;
import app.permissions.ViewUtils;

public final class AudioInfoAdapter extends PickerBaseAdapter {

    /**
     * Holds the item size in pixels, a quarter of the RecyclerView width, computed on first read;
     * NONE mode does no locking, so reads are expected from one thread.
     */
    public final Object sizeLazy = Lazies.create(LazyThreadSafetyMode.NONE, new LayerIconFactory(this,0));
    /**
     * Built once on first access and handed to every bound row, so all rows draw the same
     * LayerDrawable.
     */
    public final LazyValue iconLazy = new LazyValue(new LayerIconFactory(this,1));

    public AudioInfoAdapter()  {
        super(R.layout.item_audio_info, null);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object o) {
        ClipInfo item = (ClipInfo) o;
        ((ImageView)holder.getView(R.id.media_icon)).setImageDrawable((LayerDrawable) iconLazy.getValue());
        holder.setText(R.id.duration,com.bumptech.glide.c_2.d0(item.duration));
        ((TextView)holder.getView(R.id.size)).setText(item.getSizeText());
        holder.setText(R.id.title,item.getTitle());
    }


    public final int getItemSize() {
        return  ((Number)((Lazy)this.sizeLazy).getValue()).intValue();
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceDecoration(ViewUtils.dpToPxRounded(8),ViewUtils.dpToPxRounded(8)));
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);

        super.onAttachedToRecyclerView(recyclerView);
    }
}
