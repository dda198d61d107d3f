/*
 * Callback that lets a component refresh its controls from the text sticker being edited.
 */
package app.sticker;

public interface TextStickerListener {
    void onTextStickerChanged(TextSticker textSticker);
}
