/*
 * Binds ClipInfo items to square thumbnail cells in the multi-item picker and handles taps that
 * select or unselect them. The shared selected set drives each cell's checkbox and tinted overlay
 * in convert. onItemClick enforces maxCount before flipping a cell and reports the change to
 * MultiPickerActivity.updateSelection. The adapter itself does not modify the set.
 */
package app.picker;

import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.selletra.video.editor.R;
import com.selletra.video.picker.MultiPickerActivity;
import com.selletra.video.widget.ThumbnailView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Set;

import adapter.BaseListAdapter;
import app.compat.ResourceUtils;
import app.guide.TaggedHandler;
import app.permissions.ViewUtils;
import dispatch.ColorUtils;
import app.util2.ColorStateListFactory;
import clicks.ItemClickListener;
import app.image.ImageSizeCalculator;

public final class MultiPickerAdapter extends BaseListAdapter implements ItemClickListener {
    public final MultiPickerActivity activity;
    public final Set selected;
    public final int maxCount;
    public final int thumbSize;
    public final GradientDrawable selectedBackground;
    public final GradientDrawable normalBackground;

    public MultiPickerAdapter(MultiPickerActivity activity, Set selected, int maxCount) {
        super(R.layout.item_multi_picker, null);
        this.activity = activity;
        this.selected = selected;
        this.maxCount = maxCount;
        // A quarter of the screen width, used both as the side of each cell and as the thumbnail
        // load size.
        thumbSize = ViewUtils.getScreenWidth() / 4;
        // Selected cells get an overlay of the primary color at alpha 200 out of 255.
        selectedBackground = ViewUtils.createDefaultRoundedDrawable(
                ColorUtils.withAlpha(ResourceUtils.getColor(R.color.colorPrimary), 200));
        normalBackground = ViewUtils.createDefaultRoundedDrawable(-1728053248);
        setOnItemClickListener((a, v, p) -> onItemClick(this, v, p));
        // Child-view clicks go to a TaggedHandler created with tag 20, while clicks on a whole
        // cell go to onItemClick.
        TaggedHandler childClickListener = new TaggedHandler(this, 20);
        setOnItemChildClickListener((a, v, p) -> childClickListener.onItemClick(a, v, p));
    }

    @Override
    public final void convert(BaseViewHolder holder, Object o) {
        ClipInfo item = (ClipInfo) o;
        holder.itemView.setBackground(
                ColorStateListFactory.createBackground(ResourceUtils.getColor(R.color.colorPrimary), null, 14));
        TextView sizeView = (TextView) holder.getView(R.id.size);
        sizeView.setText(item.getSizeText());
        sizeView.setBackground(normalBackground);
        // The checkbox and overlay are set from the set on every bind, because a recycled holder
        // still shows the state of its previous item.
        boolean selectedNow = selected.contains(item);
        ((CheckBox) holder.getView(R.id.checkbox)).setChecked(selectedNow);
        ThumbnailView thumbnail = (ThumbnailView) holder.getView(R.id.thumbnail);
        thumbnail.setForeground(selectedNow ? selectedBackground : null);
        thumbnail.setShowPlayIcon(false);
        Uri uri = item.getUri();
        int thumbSize = this.thumbSize;
        thumbnail.loadThumbnail(uri, thumbSize, thumbSize);
        // Type 2 items have no duration to show, so the text is cleared. For other items, the
        // duration text is set only when formatDuration returns non-null.
        if (item.type == 2) {
            holder.setText(R.id.duration, "");
            return;
        }
        String duration = ImageSizeCalculator.formatDuration(item);
        if (duration != null) {
            holder.setText(R.id.duration, duration);
        }
    }

    @Override
    public final void onItemClick(BaseListAdapter adapter, View view, int position) {
        ClipInfo item = (ClipInfo) getData().get(position);
        if (item == null) {
            return;
        }
        CompoundButton checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        View thumbnail = (ThumbnailView) view.findViewById(R.id.thumbnail);
        boolean checked = checkBox.isChecked();
        // Only adding is capped. With maxCount 9 and 9 items selected, tapping an unchecked cell
        // shows a toast and changes nothing, while tapping a checked cell still unchecks it.
        if (!checked) {
            int size = selected.size();
            int maxCount = this.maxCount;
            if (size >= maxCount) {
                ViewUtils.showToast(0, ResourceUtils.formatString(R.string.max_items, maxCount));
                return;
            }
        }
        checkBox.setChecked(!checked);
        thumbnail.setForeground(checkBox.isChecked() ? selectedBackground : null);
        // updateSelection receives the state from before the tap, so true comes with an uncheck
        // and false with a check.
        activity.updateSelection(checked, item, position, null);
    }

    @Override
    public final BaseViewHolder createBaseViewHolder(View view) {
        // Setting both sides to thumbSize makes every cell square, whatever size the layout itself
        // declares.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = layoutParams.width = thumbSize;
        }
        return super.createBaseViewHolder(view);
    }
}
