/*
 * Grid of selectable fonts for the text sticker editor. The constructor builds the list, with the
 * bold default first and then each .ttf file in the assets font folder named without its
 * extension. It hands the list to a font-mode FontListAdapter laid out in two columns.
 * onTextStickerChanged finds the sticker's current typeface in that list and moves the highlight
 * there, refreshing only the old and new rows.
 */
package app.sticker;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import core.AppContext;
import app.decoration.SpacingDecoration;
import app.permissions.ViewUtils;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class FontPickerView extends RecyclerView implements TextStickerListener {
    public final FontListAdapter adapter;

    public final Function1 getOnFontChangedListener() {
        return listener;
    }

    public final void setOnFontChangedListener(Function1 onFontChangedListener) {
        listener = onFontChangedListener;
    }

    public Function1 listener;

    public FontPickerView(Context context, AttributeSet attrs) throws IOException {
        super(context, attrs);

        ArrayList<FontInfo> data = new ArrayList<>();

        // Bold is always entry 0, so asset fonts start at index 1.
        data.add(new FontInfo(Objects.requireNonNull(Typeface.DEFAULT_BOLD), "Bold"));
        // 读取assets下的字体
        try {
            String[] fonts = getContext()
                    .getAssets()
                    .list("font");
            if (fonts != null) {
                for (String fontName : fonts) {
                    fontName = Objects.requireNonNull(fontName);
                    // if not .ttf, continue
                    if (!StringsKt.endsWith(fontName, ".ttf", false)) continue;
                    Typeface typeface = null;
                    try {
                        // In release builds a font that fails to load is skipped; in debug builds
                        // the exception is rethrown.
                        typeface = Typeface.createFromAsset(getContext().getAssets(), "font/" + fontName);
                    } catch (Exception e) {
                        if (AppContext.isDebug()) throw e;
                    }
                    if (typeface == null) continue;

                    // removeSuffix strips the extension, so a.ttf is listed as a.
                    FontInfo fontInfo = new FontInfo(typeface, StringsKt.removeSuffix(fontName, ".ttf"));
                    data.add(fontInfo);
                }
            }

        } catch (Exception e) {
            // If listing the assets fails in a release build, the list keeps only the entries
            // added so far.
            if (AppContext.isDebug()) throw e;
        }

        FontListAdapter adapter = new FontListAdapter(this, data);
        this.adapter = adapter;


        this.setLayoutManager(new GridLayoutManager(context, 2));

        RecyclerView.ItemAnimator animator = this.getItemAnimator();
        androidx.recyclerview.widget.SimpleItemAnimator defaultItemAnimator = animator instanceof androidx.recyclerview.widget.SimpleItemAnimator
                ? (androidx.recyclerview.widget.SimpleItemAnimator) animator : null;

        if (defaultItemAnimator != null) {
            // Change animations are turned off, so notifyItemChanged moves the highlight without a
            // cross-fade.
            defaultItemAnimator.setSupportsChangeAnimations(false);
        }

        SpacingDecoration spacingItemDecoration = new SpacingDecoration(ViewUtils.dpToPxRounded(8), ViewUtils.dpToPxRounded(8));
        this.addItemDecoration(spacingItemDecoration);
        this.setAdapter(adapter);


    }


    @Override
    public final void onTextStickerChanged(TextSticker sticker) {
        sticker = Objects.requireNonNull(sticker);


        // A paint without a typeface is treated as Typeface.DEFAULT so it can still be compared
        // against the list.
        Typeface currentTypeface = sticker.textPaint.getTypeface();
        if (currentTypeface == null) currentTypeface = Typeface.DEFAULT;
        currentTypeface = Objects.requireNonNull(currentTypeface);

        // update selected position
        int currentSelectedPosition = this.adapter.selectedIndex;

        int selectedPosition = 0;
        Iterator iterator = this.adapter.getData().iterator();

        // Find the index of the item that matches the current typeface, -1 if none
        while (true) {
            if (!iterator.hasNext()) {
                selectedPosition = -1;
                break;
            }
            FontInfo fontInfo = (FontInfo) iterator.next();
            if (fontInfo.typeface.equals(currentTypeface)) {
                break;
            }
            selectedPosition++;

        }

        this.adapter.selectedIndex = selectedPosition;

        // Refreshing the old row removes its highlight and refreshing the new row adds it.
        // Negative positions are skipped, and when both positions are equal that row is notified
        // twice.
        for (int updatePosition : new int[]{currentSelectedPosition, selectedPosition}) {
            if (updatePosition < 0) continue;
            this.adapter.notifyItemChanged(updatePosition);

        }
    }
}
