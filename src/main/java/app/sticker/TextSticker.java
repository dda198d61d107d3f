/*
 * Renders an editable text sticker. layout() fits the text into the host view by shrinking the
 * font, and when even the smallest size overflows it cuts the text and adds an ellipsis. It also
 * turns emoji codes into image spans and builds the StaticLayout that draw() paints. draw()
 * applies the sticker matrix, then paints the background drawable, an optional background
 * rectangle, an optional stroke pass and the fill pass. The style panel edits textPaint, alpha and
 * the colours directly and then invalidates the view. draw() skips a null or empty layout, so
 * layout() has to run before any text appears.
 */
package app.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import com.selletra.video.editor.R;
import com.selletra.video.sticker.StickerView;

import content.DrawableLoader;
import app.compat.ResourceUtils;
import app.permissions.ViewUtils;
import emoji.DrawableSpan;
import emoji.EmojiRegistry;

import java.util.Map;
import java.util.regex.Matcher;

public final class TextSticker extends Sticker {
    //背景画笔
    public Paint backgroundPaint;
    /**
     * Built only by layout(), so it stays null until the view has a non-zero size and a positive
     * textSize.
     */
    public StaticLayout layout;
    /**
     * Source text. layout() replaces null or empty text with "|" so the layout still gets one line
     * of height, and it may replace the text with a cut copy that ends in an ellipsis.
     */
    public SpannableStringBuilder text;
    /**
     * 0 turns off the stroke pass in draw(). Any other value outlines the glyphs at strokeWidth
     * before the fill is drawn.
     */
    public int strokeColor;
    //文字背景的颜色
    public int backgroundColor;
    public int lineSpacing;
    /**
     * draw() applies this to the stroke paint, the fill paint and every emoji DrawableSpan, so one
     * value fades text and icons together. 255 is fully opaque.
     */
    public int alpha = 255;
    public int strokeWidth = ViewUtils.dp(1);
    //文字背景的透明度
    public int backgroundAlpha = 255;
    public int shadowWidth = ViewUtils.dp(1);
    /** Colour of the text shadow set in the style panel; 0 means no shadow. */
    public int shadowColor;
    public final float inset = ViewUtils.dp(1);
    public final float lineSpacingMultiplier;
    public final StickerView view;
    public Drawable drawable;
    public final TextPaint textPaint;
    public final Rect bounds;
    /**
     * Area filled with the background colour. Its width is also the wrap width of the final
     * layout.
     */
    public final Rect mBackgroundBounds;
    /**
     * Lower limit for the shrink loop in layout(): 6sp converted to pixels.
     */
    public final float minTextSize;
    /**
     * Requested size, 32sp by default. layout() shrinks a local copy, so this value is kept and
     * every layout() call starts again from it.
     */
    public float textSize;
    public final Layout.Alignment alignment;

    public TextSticker(StickerView view) {
        lineSpacingMultiplier = 1.0F;
        this.view = view;
        drawable = DrawableLoader.getDrawable(view.getContext(), R.drawable.ic_sticker_transparent_background);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // layout is still null here, so getWidth() and getHeight() return the drawable's intrinsic
        // size, and both rectangles start at that size.
        bounds = new Rect(0, 0, getWidth(), getHeight());
        mBackgroundBounds = new Rect(0, 0, getWidth(), getHeight());
        minTextSize = 6.0F * view.getResources().getDisplayMetrics().scaledDensity;
        float size = textSize = 32.0F * view.getResources().getDisplayMetrics().scaledDensity;
        alignment = Layout.Alignment.ALIGN_CENTER;
        textPaint.setTextSize(size);
    }

    @Override
    public final void draw(Canvas canvas) {
        Layout layout = this.layout;
        if (layout != null && layout.getText() != null && this.layout.getText().length() > 0) {
            canvas.save();
            Matrix matrix = this.matrix;
            // The drawable gets its own save/restore with the matrix, so the second pass starts
            // again from the untransformed canvas.
            canvas.concat(matrix);
            Drawable drawable = this.drawable;
            if (drawable != null) {
                drawable.setBounds(bounds);
                drawable.draw(canvas);
            }
            canvas.restore();
            canvas.save();
            canvas.concat(matrix);
            int backgroundColor = this.backgroundColor;
            Rect backgroundBounds = this.mBackgroundBounds;
            if (backgroundColor != 0) {
                if (backgroundPaint == null) {
                    backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                }
                backgroundPaint.setColor(this.backgroundColor);
                // Calling setAlpha after setColor replaces the colour's own alpha with
                // backgroundAlpha.
                backgroundPaint.setAlpha(backgroundAlpha);
                canvas.drawRect(backgroundBounds, backgroundPaint);
            }
            // When the background spans the full sticker width, the text is centred vertically in
            // the whole sticker. For example, height 200 and layout height 90 give a shift of 100
            // - 45 = 55 using integer halves. Otherwise the text moves to the background's left
            // edge and is centred within the background's height.
            if (backgroundBounds.width() == getWidth()) {
                canvas.translate(0.0F, getHeight() / 2 - this.layout.getHeight() / 2);
            } else {
                int left = backgroundBounds.left;
                int top = backgroundBounds.top;
                canvas.translate(left, backgroundBounds.height() / 2 + top - this.layout.getHeight() / 2);
            }
            CharSequence charSequence = this.layout.getText();
            if (charSequence instanceof Spannable) {
                Spannable spannable = (Spannable) charSequence;
                // The spans are updated on every draw, so a change to alpha shows on the emoji
                // icons without rebuilding the layout.
                DrawableSpan[] spans = spannable.getSpans(0, spannable.length(), DrawableSpan.class);
                int length = spans.length;
                for (int index = 0; index < length; index++) {
                    spans[index].alpha = alpha;
                }
            }
            Paint textPaint = this.textPaint;
            // The fill colour is saved because the stroke pass overwrites it.
            int color = textPaint.getColor();
            // The stroke is drawn first and the fill over it. The fill covers the inner half of
            // the centred stroke, so only an outline shows around each glyph.
            if (strokeColor != 0) {
                textPaint.setStyle(Paint.Style.STROKE);
                textPaint.setStrokeWidth(strokeWidth);
                textPaint.setColor(strokeColor);
                textPaint.setAlpha(alpha);
                this.layout.draw(canvas);
            }
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(color);
            // Set again because setColor resets alpha to that colour's own alpha.
            textPaint.setAlpha(alpha);
            this.layout.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public final Drawable getDrawable() {
        return drawable;
    }

    @Override
    public final int getHeight() {
        int intrinsicHeight = drawable.getIntrinsicHeight();
        Layout layout = this.layout;
        // The result is the larger of the drawable and the text layout, so the sticker is never
        // smaller than the drawable.
        return layout != null ? Math.max(intrinsicHeight, layout.getHeight()) : intrinsicHeight;
    }

    @Override
    public final int getWidth() {
        int intrinsicWidth = drawable.getIntrinsicWidth();
        Layout layout = this.layout;
        return layout != null ? Math.max(intrinsicWidth, layout.getWidth()) : intrinsicWidth;
    }

    /**
     * If the view has zero width or height, or textSize is not positive, this only sets the
     * placeholder and leaves layout as it was.
     */
    public final void layout() {
        View view = this.view;
        int viewHeight = view.getHeight();
        int viewWidth = view.getWidth();
        CharSequence text = this.text;
        String placeholder = "|";
        if (text == null || text.length() == 0) {
            this.text = SpannableStringBuilder.valueOf("|");
        }
        if (viewHeight > 0 && viewWidth > 0) {
            float desiredTextSize = this.textSize;
            if (!(desiredTextSize <= 0.0F)) {
                SpannableStringBuilder spannableStringBuilder = this.text;
                TextPaint textPaint = this.textPaint;
                textPaint.setTextSize(desiredTextSize);
                // The fit test measures at the full view width with padding included. The final
                // layout below wraps at the mBackgroundBounds width instead.
                int layoutHeight = new StaticLayout(spannableStringBuilder, textPaint, viewWidth, Layout.Alignment.ALIGN_NORMAL,
                        lineSpacingMultiplier, 0.0F, true).getHeight();
                float minSize;
                //调整textSize
                while (true) {
                    minSize = minTextSize;
                    if (layoutHeight <= viewHeight || !(desiredTextSize > minSize)) {
                        break;
                    }
                    // Steps down by 2px and stops at minTextSize. For example, 32sp at
                    // scaledDensity 3 is 96px with an 18px floor, so there are at most (96 - 18) /
                    // 2 = 39 rebuilds.
                    desiredTextSize = Math.max(desiredTextSize - 2.0F, minSize);
                    SpannableStringBuilder current = this.text;
                    textPaint.setTextSize(desiredTextSize);
                    layoutHeight = new StaticLayout(current, textPaint, viewWidth, Layout.Alignment.ALIGN_NORMAL,
                            lineSpacingMultiplier, 0.0F, true).getHeight();
                }
                //如果仍然无法将文字放入视图中，那么截断文字并添加省略號
                if (desiredTextSize == minSize && layoutHeight > viewHeight) {
                    // A separate paint, so the trimming step measures at the final size without
                    // changing textPaint.
                    TextPaint trimPaint = new TextPaint(textPaint);
                    trimPaint.setTextSize(desiredTextSize);
                    StaticLayout staticLayout = new StaticLayout(this.text, trimPaint, viewWidth, Layout.Alignment.ALIGN_NORMAL,
                            lineSpacingMultiplier, 0.0F, false);
                    if (staticLayout.getLineCount() > 0) {
                        // getLineForVertical returns the line at the view's bottom edge, which is
                        // cut off, so the line before it is the last one that fits. If the first
                        // line already overflows, the index is -1 and nothing is trimmed.
                        int lastVisibleLineIndex = staticLayout.getLineForVertical(viewHeight) - 1;
                        if (lastVisibleLineIndex >= 0) {
                            int start = staticLayout.getLineStart(lastVisibleLineIndex);
                            int end = staticLayout.getLineEnd(lastVisibleLineIndex);
                            float lineWidth = staticLayout.getLineWidth(lastVisibleLineIndex);
                            float ellipsisWidth = trimPaint.measureText("\u2026");
                            CharSequence current;
                            // Removes one character at a time from the end of that line until its
                            // measured width plus the ellipsis fits within viewWidth.
                            while (true) {
                                current = this.text;
                                if (!(viewWidth < lineWidth + ellipsisWidth)) {
                                    break;
                                }
                                lineWidth = trimPaint.measureText(current.subSequence(start, end).toString());
                                end--;
                            }
                            // Built as a String, so spans on the old text are not carried into the
                            // new builder.
                            String string = current.subSequence(0, end) + "\u2026";
                            String result = !TextUtils.isEmpty(string) ? string : placeholder;
                            this.text = new SpannableStringBuilder(result);
                            view.invalidate();
                        }
                    }
                }
                // textPaint keeps the shrunken size, and it is the paint used by the final layout
                // and by draw().
                textPaint.setTextSize(desiredTextSize);
                SpannableStringBuilder source = this.text;
                int alpha = this.alpha;
                int iconSize = ViewUtils.dp(20);
                // 把文字里的表情代码替换成图片
                Matcher matcher = EmojiRegistry.pattern.matcher(source);
                SpannableString string = new SpannableString(source);
                // Codes with no entry in emojiMap fall back to -1 and stay as plain text. Each
                // code that is found gets a 20dp square DrawableSpan over its exact range.
                while (matcher.find()) {
                    String emoji = matcher.group();
                    Object value = ((Map) EmojiRegistry.emojiMap).get(emoji);
                    if (value == null) {
                        value = -1;
                    }
                    int iconRes = ((Number) value).intValue();
                    if (iconRes != -1) {
                        int start = matcher.start();
                        Drawable icon = ResourceUtils.getDrawable(iconRes);
                        icon.setBounds(0, 0, iconSize, iconSize);
                        DrawableSpan span = new DrawableSpan(icon);
                        span.alpha = alpha;
                        // EXCLUSIVE_EXCLUSIVE keeps text typed next to the code outside the span.
                        string.setSpan(span, start, emoji.length() + start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                // Final layout: centred lines, a spacing multiplier of 1.0 with no added spacing,
                // padding included, and wrapping at the background width.
                this.layout = StaticLayout.Builder.obtain(string, 0, string.length(), textPaint, this.mBackgroundBounds.width())
                        .setAlignment(alignment)
                        .setLineSpacing(0.0F, lineSpacingMultiplier)
                        .setIncludePad(true)
                        .build();
                return;
            }
        }
    }
}
