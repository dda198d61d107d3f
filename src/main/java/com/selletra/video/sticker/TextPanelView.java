package com.selletra.video.sticker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.selletra.video.editor.R;

import app.sticker.BackgroundPanel;
import app.sticker.FontPickerView;
import app.sticker.TextSticker;
import app.sticker.TextStickerListener;
import app.sticker.TextStylePanel;
import app.sticker.TextStylePanel2;

/**
 * The watermark screen's text settings panel: a row of tabs (text, background, frame, shadow,
 * font) over one page per tab. setTextSticker hands the sticker being edited to every page, which
 * reload their controls from it. Seek bars run 0..100 and are mapped linearly onto each setting's
 * own range (alpha minAlpha..maxAlpha, sizes in pixels).
 */
public class TextPanelView extends LinearLayout {
    public final int minAlpha = 0;
    public final int maxAlpha = 255;
    public final List<View> pages = new ArrayList<>();
    public final List<TextView> tabs = new ArrayList<>();
    private TextSticker textSticker;

    public TextPanelView(Context context) {
        this(context, null);
    }

    public TextPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        FrameLayout pageFrame = new FrameLayout(context);
        addView(pageFrame, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        addPage(tabBar, pageFrame, R.string.text_color, new TextStylePanel2(this, context, null));
        addPage(tabBar, pageFrame, R.string.background, new BackgroundPanel(this, context, null));
        addPage(tabBar, pageFrame, R.string.style, new TextStylePanel(this, context, null, 0));
        addPage(tabBar, pageFrame, R.string.shadow, new TextStylePanel(this, context, null, 1));
        try {
            addPage(tabBar, pageFrame, R.string.font, new FontPickerView(context, null));
        } catch (IOException e) {
            // no font page when the font assets cannot be listed
        }
        selectPage(0);
    }

    private void addPage(LinearLayout tabBar, FrameLayout pageFrame, int titleRes, View page) {
        final int index = pages.size();
        TextView tab = new TextView(getContext());
        tab.setText(titleRes);
        tab.setGravity(Gravity.CENTER);
        tab.setTextColor(Color.WHITE);
        int padding = Math.round(10 * getResources().getDisplayMetrics().density);
        tab.setPadding(0, padding, 0, padding);
        tab.setOnClickListener(v -> selectPage(index));
        tabBar.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        tabs.add(tab);
        pageFrame.addView(page, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        pages.add(page);
    }

    public void selectPage(int index) {
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setVisibility(i == index ? VISIBLE : GONE);
            tabs.get(i).setSelected(i == index);
            tabs.get(i).setAlpha(i == index ? 1f : 0.6f);
        }
    }

    public TextSticker getTextSticker() {
        return textSticker;
    }

    /** The sticker being edited (null: none); every page reloads its controls from it. */
    public void setTextSticker(TextSticker sticker) {
        textSticker = sticker;
        if (sticker == null) {
            return;
        }
        for (View page : pages) {
            if (page instanceof TextStickerListener) {
                ((TextStickerListener) page).onTextStickerChanged(sticker);
            }
        }
    }

    /** Position 0..100 of value in min..max. */
    public static int valueToProgress(TextPanelView panel, int value, int min, int max) {
        if (max <= min) {
            return 0;
        }
        int clamped = Math.max(min, Math.min(max, value));
        return Math.round((clamped - min) * 100f / (max - min));
    }

    /** The value in min..max at position progress (0..100). */
    public static int progressToValue(TextPanelView panel, int progress, int min, int max) {
        return Math.round(min + progress * (max - min) / 100f);
    }

    public static int alphaToProgress(TextPanelView panel, int alpha, int min, int max) {
        return valueToProgress(panel, alpha, min, max);
    }

    public static int progressToAlpha(TextPanelView panel, int progress, int min, int max) {
        return progressToValue(panel, progress, min, max);
    }
}
