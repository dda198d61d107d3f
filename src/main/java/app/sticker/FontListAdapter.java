/*
 * One adapter class serving two layouts, selected by mode. The first constructor binds picker
 * directories, where each item is a Triple of title, size text and clip list, shown with a
 * thumbnail of the first clip. The second constructor binds FontInfo rows and highlights the row
 * at selectedIndex with an outlined white background and a visible delete control. In directory
 * mode, selectedIndex holds a quarter of the screen width and selectedBackground is a lazy value,
 * so convert casts both fields according to mode.
 */
package app.sticker;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.TextView;

import com.selletra.video.editor.R;
import com.selletra.video.widget.ThumbnailView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import adapter.BaseListAdapter;
import app.compat.ResourceUtils;
import app.util2.ColorStateListFactory;
import app.guide.SwitchAction;
import sampling.SampleLimiter;
import app.permissions.ViewUtils;
import app.picker.ClipInfo;
import app.volume.MediaUtils;

public final class FontListAdapter extends BaseListAdapter {
    // 0: font list, 1: picker directory list
    public final int mode;
    public int selectedIndex;
    public final Object selectedBackground;

    public FontListAdapter(ArrayList data) {
        super(R.layout.item_picker_dir, data);
        mode = 1;
        // Integer division: a 1080 px wide screen stores 270 here, which is later passed to
        // loadThumbnail.
        final int width = ViewUtils.getScreenWidth() / 4;
        selectedIndex = width;
        selectedBackground = new lang.LazyValue(new SwitchAction(this, 14));
    }

    public FontListAdapter(FontPickerView recyclerView, ArrayList<FontInfo> data) {
        super(R.layout.item_font, new ArrayList<>(data));
        mode = 0;
        selectedIndex = -1;
        GradientDrawable bg = new GradientDrawable();
        // A 1 dp accent stroke and 4 dp corners on white. This single drawable is set on whichever
        // row is selected.
        bg.setStroke(ViewUtils.dpToPxRounded(1), ResourceUtils.getColorRes(R.color.colorAccent));
        bg.setCornerRadius(ViewUtils.dpToPx(4.0F));
        bg.setColor(Color.WHITE);
        selectedBackground = bg;
        setOnItemClickListener(new SampleLimiter(5, this, recyclerView));
    }

    @Override
    public final void convert(BaseViewHolder holder, Object item) {
        String title;
        String size;
        List<ClipInfo> clips;
        ThumbnailView thumbnail;
        boolean selected;
        if (mode == 1) {
            kotlin.Triple data = (kotlin.Triple) item;
            title = (String) data.getFirst();
            size = (String) data.getSecond();
            clips = (List<ClipInfo>) data.getThird();
            // Calling getClass() forces a NullPointerException when holder or the item is null.
            holder.getClass();
            data.getClass();
            holder.itemView.setBackground(ColorStateListFactory.create(ResourceUtils.getColor(R.color.colorPrimary), null, 14));
            holder.setText(R.id.title, title);
            holder.setText(R.id.count, String.valueOf(clips.size()));
            holder.setText(R.id.size, size);
            thumbnail = holder.getView(R.id.thumbnail);

            // An empty clip list throws here. Type 3 clips show the lazily built LayerDrawable
            // instead of a loaded thumbnail.
            if (((ClipInfo) clips.get(0)).type == 3) {

                LayerDrawable bg = (LayerDrawable) ((lang.LazyValue) selectedBackground).getValue();
                thumbnail.setImageDrawable(bg);
                return;
            }
            MediaUtils.loadThumbnail((ClipInfo) clips.get(0), thumbnail, selectedIndex);
            return;
        }


        FontInfo fontInfo = (FontInfo) item;
        holder.getClass();
        fontInfo.getClass();
        String name = fontInfo.name;
        Typeface typeface = fontInfo.typeface;
        TextView fontView = holder.getView(R.id.font_view);
        fontView.setText(name);
        fontView.setTypeface(typeface);
        // Selection is compared against the layout position at bind time, so moving selectedIndex
        // only shows up on rows that get rebound. FontPickerView notifies both the old and new
        // rows for that reason.
        selected = this.selectedIndex == holder.getLayoutPosition();
        fontView.setBackground(selected ? (GradientDrawable) selectedBackground : null);
        holder.setVisible(R.id.delete, selected);
    }
}
