/*
 * Binds AspectRatio items into list tiles, each with a title and an icon, for an
 * AspectRatioListView. convert chooses the icon. FREE and NONE read their glyphs from the lazy
 * holders. Every other ratio gets a rounded rectangle scaled to its proportions, with an optional
 * centred inner icon. Whether a row is selected comes from comparing the holder's layout position
 * with listView.selectedPosition. That selected flag then drives both ColorStateLists through the
 * text and icon views.
 */
package app.aspect;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selletra.video.crop.AspectRatioListView;
import com.selletra.video.editor.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import adapter.BaseListAdapter;
import app.compat.ResourceUtils;
import app.permissions.ViewUtils;
import app.util2.ColorStateListFactory;
import lang.LazyValue;
import utils.MathUtils;

public final class AspectRatioAdapter extends BaseListAdapter {

    public final LazyValue freeIcon;

    public final AspectRatioListView listView;
    public final LazyValue noFrameIcon;

    /**
     * Length in pixels of the longer side of a ratio shape; the shorter side is scaled from it.
     */
    public final int iconSize = ViewUtils.dpToPxRounded(48);
    public final float cornerRadius = ViewUtils.dpToPx(3.0f);
    public final int innerIconSize = ViewUtils.dpToPxRounded(12);

    /**
     * Accent colour is paired with state_selected and grey with 0. It is used for titles, shape
     * fills and the FREE/NONE glyphs.
     */
    public final ColorStateList selectedTint
            = ColorStateListFactory.create(new int[]{ResourceUtils.colorOf(R.color.colorAccent), Color.parseColor("#AAAAAA")}, new int[]{android.R.attr.state_selected, 0});

    /**
     * Inner icons turn white when selected and dark grey otherwise, so they stand apart from the
     * shape fill.
     */
    public final ColorStateList unselectedTint
            = ColorStateListFactory.create(new int[]{Color.WHITE, Color.parseColor("#666666")}, new int[]{android.R.attr.state_selected, 0});


    public AspectRatioAdapter(AspectRatioListView aspectRatioListView,
                              List<AspectRatio> list) {
        // The ArrayList copy means later changes to the caller's list do not reach the adapter.
        super(R.layout.item_aspect_ratio, new ArrayList<>(list));
        this.listView = aspectRatioListView;
        this.freeIcon = new LazyValue(new AspectIconSupplier(this, 0));
        this.noFrameIcon = new LazyValue(new AspectIconSupplier(this, 1));
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        AspectRatio aspectRatio = (AspectRatio) item;
        // Selection is read at bind time, so a change to selectedPosition shows only after the
        // affected rows are rebound.
        boolean selected = baseViewHolder.getLayoutPosition() == this.listView.selectedPosition;
        TextView textView = baseViewHolder.getView(R.id.text_view);
        ImageView imageView = baseViewHolder.getView(R.id.icon_view);
        textView.setText(aspectRatio.displayTitle);
        textView.setTypeface(Typeface.DEFAULT);
        textView.setTextColor(this.selectedTint);
        LayerDrawable layerDrawable = null;
        if (aspectRatio.equals(AspectRatio.FREE)) {
            layerDrawable = (LayerDrawable) this.freeIcon.getValue();
        } else if (aspectRatio.equals(AspectRatio.NONE)) {
            layerDrawable = (LayerDrawable) this.noFrameIcon.getValue();
        } else {
            GradientDrawable gradientDrawable = new GradientDrawable();
            // The longer side gets iconSize and the other side is scaled. At 1x density, 16:9
            // gives 48 by round(48*9/16)=27 px and 3:4 gives 36 by 48 px. Equal ratios take the
            // else branch, so both sides are iconSize.
            if (aspectRatio.getWidthRatio() > aspectRatio.getHeightRatio()) {
                gradientDrawable.setSize(this.iconSize, MathUtils.roundToInt((this.iconSize * aspectRatio.getHeightRatio()) / aspectRatio.getWidthRatio()));
            } else {
                gradientDrawable.setSize(MathUtils.roundToInt((this.iconSize * aspectRatio.getWidthRatio()) / aspectRatio.getHeightRatio()), this.iconSize);
            }
            gradientDrawable.setColor(this.selectedTint);
            gradientDrawable.setCornerRadius(this.cornerRadius);
            Drawable drawable = aspectRatio.innerIcon;
            if (drawable != null) {
                // This tints the ratio's own inner drawable object, and it does so on every bind.
                drawable.setTintList(this.unselectedTint);
            }
            if (drawable == null) {
                layerDrawable = new LayerDrawable(new GradientDrawable[]{gradientDrawable});
            } else {
                LayerDrawable layerDrawable2 = new LayerDrawable(new Drawable[]{gradientDrawable, drawable});
                int i2 = this.innerIconSize;
                // The inner icon is forced to 12dp whatever its intrinsic size.
                layerDrawable2.setLayerSize(1, i2, i2);
                // The inner icon is centred inside the shape.
                layerDrawable2.setLayerGravity(1, Gravity.CENTER);
                layerDrawable = layerDrawable2;
            }
            // The extra wrapper gives bottom-centre gravity, so shapes of different heights share
            // a baseline with the FREE and NONE glyphs.
            layerDrawable = new LayerDrawable(new LayerDrawable[]{layerDrawable});
            layerDrawable.setLayerGravity(0, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        }
        // As the background, the drawable gets the view's selected state, and its tint lists
        // follow that state.
        imageView.setBackground(layerDrawable);
        textView.setSelected(selected);
        imageView.setSelected(selected);
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        // Five items share the screen width.
        view.getLayoutParams().width = view.getResources().getDisplayMetrics().widthPixels / 5;
        return super.createViewHolder(view);
    }
}
