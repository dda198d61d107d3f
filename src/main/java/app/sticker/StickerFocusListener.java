/*
 * Reacts to a sticker-view event in one of two ways, fixed by kind. Kind 0 removes the selected
 * sticker and calls d(-1, true) on the panel layout, the same call the back handler makes when it
 * does not finish. Any other kind edits the focused sticker: a TextSticker is loaded into the edit
 * text, a DrawableSticker gets an opacity dialog, and any other sticker type is ignored.
 */
package app.sticker;

import android.text.SpannableStringBuilder;
import android.view.MotionEvent;

import com.selletra.video.sticker.StickerView;
import com.selletra.video.sticker.WatermarkActivity;
import com.effective.android.panel.view.PanelSwitchLayout;

import app.permissions.MainHandler;

import events.EventCallback;

import app.gesture.StickerEventListener;

public final class StickerFocusListener extends StickerEventListener {
    public final int kind;

    public StickerFocusListener(WatermarkActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    public final WatermarkActivity activity;

    @Override // app.gesture.StickerEventListener
    public final void onEvent(StickerView stickerView, MotionEvent event) {
        int kind = this.kind;
        WatermarkActivity activity = this.activity;
        switch (kind) {
            case 0:
                stickerView.remove(stickerView.selectedSticker);
                PanelSwitchLayout panelSwitchLayout = activity.getPanelLayout().a;
                panelSwitchLayout.d(-1, true);
                return;
            default:
                if (stickerView.getFocusSticker() instanceof TextSticker) {
                    Sticker focusSticker = stickerView.getFocusSticker();
                    TextSticker textSticker = focusSticker instanceof TextSticker ? (TextSticker) focusSticker : null;
                    if (textSticker != null) {
                        activity.setCurrentSticker(textSticker);
                        SpannableStringBuilder text = textSticker.text;
                        // The original text is kept as the edit text's tag. WatermarkProvider
                        // selector 18 later reads it back and removes this sticker if the text is
                        // null or blank.
                        activity.getEditText().setTag(text);
                        // Edit mode stays on until WatermarkProvider selector 18 switches it off
                        // again.
                        activity.getStickerView().setEditTextMode(true);
                        MainHandler.postCoroutine(new EventCallback(7), activity);
                        activity.getEditText().setText(text);
                        activity.getPanelLayout().a.l(false);
                    }
                } else {
                    Sticker focusSticker2 = stickerView.getFocusSticker();
                    DrawableSticker drawableSticker = focusSticker2 instanceof DrawableSticker ? (DrawableSticker) focusSticker2 : null;
                    if (drawableSticker != null) {
                        activity.showOpacityDialog(drawableSticker);
                    }
                }
                return;
        }
    }
}
