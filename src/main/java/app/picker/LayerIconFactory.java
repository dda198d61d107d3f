/*
 * Computes the two lazy values of an AudioInfoAdapter, chosen by index. Index 0 gives the item
 * size in pixels, and any other index builds the round music icon from that size.
 */
package app.picker;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;

import com.selletra.video.editor.R;

import kotlin.jvm.functions.Function0;
import app.compat.ResourceUtils;
import app.permissions.ViewUtils;

public final class LayerIconFactory implements Function0 {

    public final int index;
    public final AudioInfoAdapter owner;

    public LayerIconFactory(AudioInfoAdapter owner,int i){
        this.index = i;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (index){
            default:
                // The corner radius is half the item size, so the shape draws as a circle; a 1080
                // px wide list gives size 270 and radius 135.
                GradientDrawable status = ViewUtils.createRoundedDrawable(Color.DKGRAY,owner.getItemSize() / 2f);
                Drawable icon = ResourceUtils.getDrawableRes(R.drawable.ic_music_on_24);

                ViewUtils.setDrawableTint(Color.WHITE, icon);
                Drawable[] layers = {status,icon};
                LayerDrawable sizeLayerIcon = new LayerDrawable(layers);
                sizeLayerIcon.setLayerSize(0, owner.getItemSize(), owner.getItemSize());
                // The note glyph is two fifths of the circle in integer maths, so 270 * 2 / 5 =
                // 108 px, centred by the next line.
                sizeLayerIcon.setLayerSize(1, owner.getItemSize() * 2 / 5, owner.getItemSize() * 2 / 5);
                sizeLayerIcon.setLayerGravity(1, Gravity.CENTER);
                return sizeLayerIcon;
            case 0:
                // Item size is a quarter of the list's width
                return owner.getRecyclerView().getWidth()/4;
        }
    }
}
