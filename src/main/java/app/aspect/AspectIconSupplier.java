/*
 * Builds the icons for the two special aspect ratio entries. Id 0 gives the free glyph and any
 * other id gives the no-frame glyph. Each icon is a one-layer LayerDrawable tinted with the
 * adapter's selectedTint and pinned bottom-centre. AspectRatioAdapter creates instances with ids 0
 * and 1 and wraps them in LazyValue holders.
 */
package app.aspect;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;

import com.selletra.video.editor.R;

import app.compat.ResourceUtils;
import kotlin.jvm.functions.Function0;

public final class AspectIconSupplier implements Function0 {
    public final int id;
    public final AspectRatioAdapter adapter;

    public AspectIconSupplier(AspectRatioAdapter aspectRatioAdapter, int i) {
        this.id = i;
        this.adapter = aspectRatioAdapter;
    }

    @Override
    public final Object invoke() {
        // Only id 0 is matched, so the adapter's id 1 and any other value fall to the default
        // branch.
        switch (this.id) {
            case 0:
                LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{ResourceUtils.drawableOf(R.drawable.ic_aspect_icon_free)});
                // The tint list reacts to state_selected, so the glyph changes colour with the
                // selected state of the view that draws it.
                layerDrawable.getDrawable(0).setTintList(this.adapter.selectedTint);
                // The glyph sits on the bottom edge, horizontally centred.
                layerDrawable.setLayerGravity(0, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                return layerDrawable;
            default:
                LayerDrawable layerDrawable2 = new LayerDrawable(new Drawable[]{ResourceUtils.drawableOf(R.drawable.ic_no_frame)});
                layerDrawable2.getDrawable(0).setTintList(this.adapter.selectedTint);
                layerDrawable2.setLayerGravity(0, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                return layerDrawable2;
        }
    }
}
