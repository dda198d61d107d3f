/*
 * Paints solid black pieces over the chosen corners of a view so that the content beneath looks
 * rounded there. The four round flags and cornerRadiusPx decide which corners get a quarter arc.
 * onSizeChanged rebuilds the path through updateClipPath, which traces the rounded rectangle and
 * then keeps only the area between it and the full view rectangle. onDraw fills that path.
 * Changing the flags or the radius does not rebuild the path; the new shape shows after the next
 * size change.
 */
package com.mimevan.video.timeline.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RoundRectMask extends View {

    // 配置属性
    public boolean roundTopLeft;
    public boolean roundTopRight;
    public boolean roundBottomLeft;
    public boolean roundBottomRight;
    public float cornerRadiusPx;

    public final int maskColor = Color.BLACK;
    public float density;
    /**
     * Side of the square that bounds each corner arc; it stays twice cornerRadiusPx so the arcs
     * meet the straight edges, e.g. 2dp at density 3 gives a 6px radius and 12px squares.
     */
    public float arcSize;

    // 绘制相关
    public Paint paint;
    public Path path;
    public final RectF bounds = new RectF();

    public RoundRectMask(Context context) {
        super(context);
        initialize();
    }

    public RoundRectMask(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public RoundRectMask(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    public final void initialize() {
        density = getResources().getDisplayMetrics().density;
        path = new Path();

        // 默认圆角 2dp，圆弧外接矩形为其两倍
        cornerRadiusPx = 2 * density;
        arcSize = 4 * density;

        // 初始化画笔
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(maskColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateClipPath();
    }

    public final boolean hasRoundedCorners() {
        // False when the radius is zero or negative or no flag is set; then no path is built and
        // nothing is drawn.
        return cornerRadiusPx > 0 && (roundTopLeft || roundTopRight || roundBottomLeft || roundBottomRight);
    }

    // 更新遮罩路径
    public final void updateClipPath() {
        if (!hasRoundedCorners()) {
            // 没有圆角需求，不需要创建路径
            return;
        }

        bounds.left = 0;
        bounds.right = getWidth();
        bounds.top = 0;
        bounds.bottom = getHeight();

        path.reset();

        // 左上角
        if (roundTopLeft) {
            path.moveTo(bounds.left, bounds.top + cornerRadiusPx);
            // A 180-degree start on an arcSize square begins at (left, cornerRadiusPx), the point
            // moveTo just set, so arcTo adds no connecting line before curving to the top edge.
            path.arcTo(new RectF(bounds.left, bounds.top, bounds.left + arcSize, bounds.top + arcSize),
                    180, 90);
        } else {
            path.moveTo(bounds.left, bounds.top);
        }

        // 右上角
        if (roundTopRight) {
            // Each later corner first draws a straight edge to where its arc begins, then
            // continues clockwise from 270, 0 and 90 degrees.
            path.lineTo(bounds.right - cornerRadiusPx, bounds.top);
            path.arcTo(new RectF(bounds.right - arcSize, bounds.top, bounds.right, bounds.top + arcSize),
                    270, 90);
        } else {
            path.lineTo(bounds.right, bounds.top);
        }

        // 右下角
        if (roundBottomRight) {
            path.lineTo(bounds.right, bounds.bottom - cornerRadiusPx);
            path.arcTo(new RectF(bounds.right - arcSize, bounds.bottom - arcSize, bounds.right, bounds.bottom),
                    0, 90);
        } else {
            path.lineTo(bounds.right, bounds.bottom);
        }

        // 左下角
        if (roundBottomLeft) {
            path.lineTo(bounds.left + cornerRadiusPx, bounds.bottom);
            path.arcTo(new RectF(bounds.left, bounds.bottom - arcSize, bounds.left + arcSize, bounds.bottom),
                    90, 90);
        } else {
            path.lineTo(bounds.left, bounds.bottom);
        }

        path.close();

        // A new Path starts at (0, 0), so these three lines and close trace the whole view
        // rectangle without a moveTo.
        Path outsidePath = new Path();
        outsidePath.lineTo(getWidth(), 0);
        outsidePath.lineTo(getWidth(), getHeight());
        outsidePath.lineTo(0, getHeight());
        outsidePath.close();

        // 只保留圆角以外的四角区域
        path.op(outsidePath, Path.Op.REVERSE_DIFFERENCE);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasRoundedCorners()) return;
        // 绘制四角遮罩
        canvas.drawPath(path, paint);
    }

    // ========== 公共方法 ==========

    /**
     * 设置圆角半径
     */
    public void setCornerRadiusDp(float radius) {
        // Only the sizes change, e.g. 4dp at density 2.5 gives 10px and a 20px arc square; the
        // path keeps its old shape until updateClipPath runs again.
        cornerRadiusPx = radius * density;
        arcSize = 2 * cornerRadiusPx;
    }
}
