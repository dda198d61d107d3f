/*
 * Draws a filled speech bubble with an upward arrow aimed at the horizontal center of a given
 * anchor view, and lays its text out inside. Each draw rebuilds one path from a rounded body plus
 * a triangle, fills it, and then lets the text view draw its text on top. The arrow position is
 * worked out once from the on-screen locations of the anchor and this view, then reused. On the
 * first draw the view scales in from the arrow tip.
 */
package com.selletra.video.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import common.util.ext.DimenUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.math.MathKt;

import java.util.LinkedHashMap;
import java.util.Map;

@SuppressLint("ViewConstructor")
public final class BottomBubbleView extends AppCompatTextView {
    private final View anchor;
    private final Path bubblePath;
    private final RectF bubbleRect;
    private final Paint fillPaint;
    /**
     * The value is computed on first access and then cached, so later moves of the anchor or this
     * view don't shift the arrow. The first access happens during draw.
     */
    private final Lazy<Float> arrowXLazy;
    private boolean hasAnimated;

    public BottomBubbleView(Context context, AttributeSet attrs, View anchor) {
        super(context, attrs);
        this.anchor = anchor;
        
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(-1140850689); // 0xBBFFFFFF
        
        this.bubblePath = new Path();
        this.bubbleRect = new RectF();
        
        // Horizontal center of the anchor, relative to this view
        this.arrowXLazy = LazyKt.lazy(new Function0<Float>() {
            @Override
            public Float invoke() {
                int[] anchorLoc = new int[2];
                BottomBubbleView.this.anchor.getLocationOnScreen(anchorLoc);
                int anchorCenterX = anchorLoc[0] + BottomBubbleView.this.anchor.getWidth() / 2;
                int[] viewLoc = new int[2];
                BottomBubbleView.this.getLocationOnScreen(viewLoc);
                // For example, if the anchor is at screen x 300 and is 100 wide, its center is at
                // 350. If this view is at x 200, the arrow sits at 150.
                return (float) (anchorCenterX - viewLoc[0]);
            }
        });

        int pad = DimenUtils.dpToPxInt(8);
        // The top padding adds the arrow height, so the text starts below the arrow strip instead
        // of over it.
        setPadding(pad, MathKt.roundToInt(ARROW_HEIGHT) + pad, pad, pad);
    }

    private float getArrowX() {
        return arrowXLazy.getValue();
    }

    private void drawBubble(Canvas canvas) {
        // Rewinding clears the previous frame's shapes, so repeated draws don't pile up extra
        // triangles.
        bubblePath.rewind();
        // The body starts at ARROW_HEIGHT, which leaves the top strip free for the triangle.
        bubbleRect.set(0f, ARROW_HEIGHT, getWidth(), getHeight());

        bubblePath.addRoundRect(bubbleRect, CORNER_RADIUS, CORNER_RADIUS, Path.Direction.CCW);

        float ax = getArrowX();
        float halfWidth = ARROW_WIDTH / 2f;
        // The tip sits on the top edge and the base sits on the body's top edge. With an 18dp
        // width, the base reaches 9dp on each side of the arrow x.
        bubblePath.moveTo(ax, 0f);
        bubblePath.lineTo(ax - halfWidth, ARROW_HEIGHT);
        bubblePath.lineTo(ax + halfWidth, ARROW_HEIGHT);
        bubblePath.close();

        if (canvas != null) {
            canvas.drawPath(bubblePath, fillPaint);
        }
    }

    private void playEntranceAnimation() {
        // hasAnimated is never reset, so the animation plays once per instance.
        if (hasAnimated) return;
        hasAnimated = true;
        
        setScaleX(0f);
        setScaleY(0f);
        // Scaling from the arrow tip makes the bubble appear to grow out of its arrow.
        setPivotX(getArrowX());
        setPivotY(0f);
        
        animate()
                .scaleX(1f).scaleY(1f)
                .setDuration(400)
                .setInterpolator(new DecelerateInterpolator())
                .start();
    }

    @Override
    public void draw(Canvas canvas) {
        // The bubble is drawn before super so the text lands on top of it.
        drawBubble(canvas);
        super.draw(canvas);
        playEntranceAnimation();
    }

    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public static final Companion Companion = new Companion(null);
    private static final float ARROW_WIDTH = DimenUtils.dpToPx(18f);
    /**
     * The height is about two thirds of the width, so an 18dp width gives roughly 12.06dp.
     */
    private static final float ARROW_HEIGHT = ARROW_WIDTH * 0.67f;
    private static final float CORNER_RADIUS = DimenUtils.dpToPx(8f);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
