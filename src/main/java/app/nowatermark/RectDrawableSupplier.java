/*
 * Builds drawables or points for RectSelectView, chosen by mode. Mode 0 returns a close icon
 * layered over a colorPrimaryDark circle. Mode 1 returns a direction-dependent drag icon over a
 * red circle. Both are sized from the matching icon bounds on the view. Any other mode returns
 * four corner points inset from the view's size. All values are read from the view when invoke
 * runs, so bounds that are still zero give zero-size layers or points.
 */
package app.nowatermark;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;

import com.selletra.video.editor.R;
import com.selletra.video.mosaic.RectSelectView;

import app.compat.ResourceUtils;

import kotlin.Pair;

import app.permissions.ViewUtils;

import kotlin.jvm.functions.Function0;

public final class RectDrawableSupplier implements Function0 {
    public final int mode;
    public final RectSelectView view;

    public RectDrawableSupplier(RectSelectView rectSelectView, int n) {
        this.mode = n;
        this.view = rectSelectView;
    }

    @Override
    public final Object invoke() {
        int n = this.mode;
        RectSelectView view = this.view;
        switch (n) {
            case 0: {
                int unsetState = RectSelectView.UNSET_STATE;
                GradientDrawable background = new GradientDrawable();
                // The background is a circle.
                background.setShape(GradientDrawable.OVAL);
                background.setColor(ResourceUtils.getColor(R.color.colorPrimaryDark));
                Drawable[] drawableArray = new Drawable[]{background, ResourceUtils.getDrawable(R.drawable.ic_close_white_24)};
                LayerDrawable layerDrawable = new LayerDrawable(drawableArray);
                Rect closeIconBounds = view.closeIconBounds;
                // Integer division sets the circle to two thirds of the bounds width and the icon
                // to half of it. A width of 60 gives 40 and 30; a width of 61 gives 40 and 30 as
                // well.
                int backgroundSize = closeIconBounds.width() * 2 / 3;
                layerDrawable.setLayerSize(0, backgroundSize, backgroundSize);
                // Each layer is centred in the drawable.
                layerDrawable.setLayerGravity(0, Gravity.CENTER);
                int iconSize = closeIconBounds.width() / 2;
                layerDrawable.setLayerSize(1, iconSize, iconSize);
                layerDrawable.setLayerGravity(1, Gravity.CENTER);
                return layerDrawable;
            }
            case 1: {
                int unsetState = RectSelectView.UNSET_STATE;
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.OVAL);
                gradientDrawable.setColor(Color.RED);
                // The drag icon resource depends on layout direction: height2 is used for
                // right-to-left, height1 otherwise.
                boolean rtl = ViewUtils.isRtl(view);
                Rect dragIconBounds = view.dragIconBounds;
                Drawable[] drawableArray = new Drawable[]{gradientDrawable,
                        ResourceUtils.getDrawable(rtl ? R.drawable.ic_baseline_height2 : R.drawable.ic_baseline_height1)};
                LayerDrawable layerDrawable = new LayerDrawable(drawableArray);
                // Same sizing as the close icon, but based on dragIconBounds: a width of 90 gives
                // a 60-pixel circle and a 45-pixel icon.
                int backgroundSize = dragIconBounds.width() * 2 / 3;
                layerDrawable.setLayerSize(0, backgroundSize, backgroundSize);
                layerDrawable.setLayerGravity(0, Gravity.CENTER);
                int iconSize = dragIconBounds.width() / 2;
                layerDrawable.setLayerSize(1, iconSize, iconSize);
                layerDrawable.setLayerGravity(1, Gravity.CENTER);
                return layerDrawable;
            }
            default: {
                // Corner points inset from the view bounds: top-right, top-left, bottom-right, bottom-left.
                Pair[] pairArray = new Pair[4];
                RectF viewBounds = view.viewBounds;
                float width = viewBounds.width();
                float height = viewBounds.height();
                // The inset is cornerRadius times 1.3. Corners are measured from 0 using only the
                // view's width and height, not its left and top. For example, radius 20 on a
                // 400x300 view gives (374, 26), (26, 26), (374, 274) and (26, 274).
                float inset = view.cornerRadius * 1.3F;
                Float insetX = inset;
                Float insetY = inset;
                Pair topLeft = new Pair(insetX, insetY);
                float right = width - inset;
                Float rightX = right;
                Float topY = inset;
                pairArray[0] = new Pair(rightX, topY);
                // topLeft is created first but is stored at index 1, after the top-right point.
                pairArray[1] = topLeft;
                Float rightX2 = right;
                float bottom = height - inset;
                Float bottomY = bottom;
                pairArray[2] = new Pair(rightX2, bottomY);
                Float leftX = inset;
                Float bottomY2 = bottom;
                pairArray[3] = new Pair(leftX, bottomY2);
                return pairArray;
            }
        }
    }
}
