/*
 * Custom view that draws a stack of stickers and lets the user select, move, resize, rotate and
 * delete them by touch. List order is z-order: onDraw paints from first to last, and selecting a
 * sticker moves it to the end so it is painted on top. A touch-down hit-tests each sticker into a
 * TouchTarget kept in currentTouched. Move events then drag the sticker body or its resize handle
 * by the delta since lastX/lastY, and releasing a touch that began on the close handle removes
 * that sticker. StickerDrawer paints the selection frame and its two handles, and its handle
 * rectangles double as the hit areas.
 */
package com.selletra.video.sticker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selletra.video.editor.R;

import kotlin.jvm.internal.Intrinsics;

import lib.util.ext.CommonExt;
import lib.util.ext.ResExt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class StickerView2 extends View {

    /**
     * Order matters: later entries are drawn above earlier ones and win hit tests.
     */
    private List<Sticker> stickerList = new ArrayList<>();
    /**
     * Starts null and keeps its old value when a touch-down hits nothing; every up or cancel
     * resets it to NoTarget.
     */
    private TouchTarget currentTouched;
    private boolean mirrored;
    /**
     * Last touch position; each move event uses the difference from it as the drag delta.
     */
    private float lastX;
    private float lastY;

    public StickerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 根据触摸点对所有贴纸做命中测试，命中的贴纸设为焦点
     */
    private final void selectStickerAt(float x, float y) {
        // Every sticker is tested and the last hit wins, which is the topmost one because later
        // entries are drawn above.
        Iterable<Sticker> stickers = this.stickerList;
        Sticker hit = null;

        // 遍历所有贴纸，检查命中
        for (Sticker s : stickers) {
            TouchTarget touched = s.hitTest(x, y);
            if (!Intrinsics.areEqual(touched, TouchTarget.NoTarget.INSTANCE)) {
                this.currentTouched = touched; // 更新当前点击目标
                hit = s;
            }
        }
        // When nothing is hit, the current selection is left unchanged.
        if (hit != null) {
            setFocusSticker(hit); // 设置选中贴纸
        }
        CommonExt.log("StickerView", "currentTouched=" + currentTouched);
    }

    /**
     * 移除指定贴纸并触发重绘
     * param sticker 要移除的贴纸对象
     */
    private final void removeSticker(Sticker sticker) {
        Collection<Sticker> stickers = this.stickerList;
        stickers.remove(sticker);
        invalidate();
    }

    /**
     * 设置指定贴纸为焦点（选中状态），并将其移到列表末尾（绘制在最上层）
     * 它的作用是：把指定的贴纸标记为“选中”状态，同时把它移到列表末尾，让它绘制在所有贴纸的最上层。
     */
    private final void setFocusSticker(Sticker sticker) {
        Iterable<Sticker> it = this.stickerList;

        // 遍历所有贴纸，设置选中状态
        for (Sticker sticker1 : it) {
            Sticker item = sticker1;
            item.setSelected(Intrinsics.areEqual(item, sticker));
        }

        // 将选中的贴纸移到列表末尾（绘制在最上层）
        Collection<Sticker> stickers2 = this.stickerList;
        // Removing first and then adding moves the sticker to the end; without the remove it would
        // be listed twice.
        stickers2.remove(sticker);

        Collection<Sticker> stickers3 = this.stickerList;
        stickers3.add(sticker);

        invalidate();
    }

    protected void onDraw(Canvas canvas) {
        Iterable<Sticker> it = this.stickerList;
        for (Sticker next : it) {
            next.draw(canvas, this.mirrored);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // The codes are MotionEvent's ACTION_DOWN (0), ACTION_UP (1), ACTION_MOVE (2) and
        // ACTION_CANCEL (3); every event is consumed.
        switch (event.getAction()) {
            case 0:
                // Stops the parent from intercepting the gesture while a sticker is being
                // manipulated.
                getParent().requestDisallowInterceptTouchEvent(true);
                this.lastX = x;
                this.lastY = y;
                selectStickerAt(x, y);
                return true;
            case 1:
            case 3:
                getParent().requestDisallowInterceptTouchEvent(false);
                TouchTarget _currentTouched = this.currentTouched;
                CommonExt.log("StickerView", "onUp " + _currentTouched);
                // Deletion happens on release and depends on where the touch began, so lifting
                // anywhere after pressing the close handle removes the sticker.
                if (_currentTouched instanceof TouchTarget.Close) {
                    removeSticker(((TouchTarget.Close) _currentTouched).getSticker());
                }
                this.currentTouched = TouchTarget.NoTarget.INSTANCE;
                this.lastX = 0.0f;
                this.lastY = 0.0f;
                return true;
            case 2:
                TouchTarget _currentTouched2 = this.currentTouched;
                // Moving the body shifts its bounds by the delta, and moving the drag handle
                // recomputes size and angle. Deltas are measured from the previous event, which is
                // why lastX/lastY are updated after each move.
                if (_currentTouched2 instanceof TouchTarget.Center) {
                    ((TouchTarget.Center) _currentTouched2).getSticker().move(x - this.lastX, y - this.lastY);
                } else if (_currentTouched2 instanceof TouchTarget.Drag) {
                    Sticker currentSticker = ((TouchTarget.Drag) _currentTouched2).getSticker();
                    currentSticker.resizeAndRotate(this.mirrored, x - this.lastX, y - this.lastY);
                }
                invalidate();
                this.lastX = x;
                this.lastY = y;
                return true;
            default:
                return true;
        }
    }

    /**
     * Apart from the shared handle rectangles it holds no state. drawIcon repositions those
     * rectangles on every draw, so hitTest checks them where the most recently drawn selected
     * frame put them.
     */
    private static final class StickerDrawer {

        public static final StickerDrawer INSTANCE = new StickerDrawer();

        //按钮尺寸
        private static final int HANDLE_SIZE = CommonExt.dpToPx(20);

        //关闭图标
        private static final Drawable closeIcon = ResExt.drawableOf(R.drawable.ic_fill_close);

        //关闭按钮区域
        private static final Rect closeRect = new Rect(0, 0, HANDLE_SIZE, HANDLE_SIZE);


        //拖动图标
        private static final Drawable dragIcon = ResExt.drawableOf(R.drawable.ic_fill_drag);

        //拖动按钮区域
        private static final Rect dragRect = new Rect(0, 0, HANDLE_SIZE, HANDLE_SIZE);

        //圆角半径
        private static final float cornerRadius = CommonExt.dpToPxF(2.0f);

        /**
         * Draws a translucent rounded fill and a 1dp white border over bound. It then places the
         * close handle at the top-left corner and the drag handle at the bottom-right, swapping
         * them horizontally when mirrored.
         */
        public final void drawFrame(Canvas canvas, Paint paint, RectF bound, boolean mirrored) {

            // 绘制半透明背景
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0x20000000);
            canvas.drawRoundRect(bound, cornerRadius, cornerRadius, paint);

            // 绘制边框
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(CommonExt.dpToPxF(1.0f));
            paint.setColor(Color.WHITE);
            canvas.drawRoundRect(bound, cornerRadius, cornerRadius, paint);

            // Resets the shared paint so the stroke style and colour set above do not reach
            // drawContent, which receives the same Paint.
            paint.reset();

            // 绘制关闭按钮和拖动按钮
            drawIcon(canvas, closeIcon, closeRect, mirrored ? bound.right : bound.left, bound.top);
            drawIcon(canvas, dragIcon, dragRect, mirrored ? bound.left : bound.right, bound.bottom);
        }

        public final void drawIcon(Canvas canvas, Drawable icon, Rect targetRect, float x, float y) {
            // Moves the shared rectangle to (x, y) via CommonExt.moveTo before using it as the
            // icon bounds, which also sets the hit area that hitTest checks.
            CommonExt.moveTo(targetRect, x, y);
            icon.setBounds(targetRect);
            icon.draw(canvas);
        }

        /**
         * Checks in priority order: close handle, then drag handle, then the sticker body. x and y
         * are truncated to ints for the Rect checks, while the body check uses the floats. Callers
         * pass coordinates already mapped into the sticker's unrotated frame.
         */
        public final TouchTarget hitTest(Sticker sticker, float x, float y) {
            int ix = (int) x, iy = (int) y;
            return closeRect.contains(ix, iy)
                ? new TouchTarget.Close(sticker)
                : dragRect.contains(ix, iy)
                    ? new TouchTarget.Drag(sticker)
                    : sticker.getBounds().contains(x, y)
                        ? new TouchTarget.Center(sticker)
                        : TouchTarget.NoTarget.INSTANCE;
        }


    }

    public static abstract class TouchTarget {

        /**
         * Private constructor: only the nested subclasses can extend TouchTarget, so the set of
         * targets is closed.
         */
        private TouchTarget() {
        }

        public static final class Close extends TouchTarget {
            private final Sticker sticker;

            public Close(Sticker sticker) {
                super();
                this.sticker = sticker;
            }

            public final Sticker getSticker() {
                return this.sticker;
            }

            /**
             * Two Close targets are equal when they refer to equal stickers; Drag and Center
             * follow the same rule.
             */
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof Close)) {
                    return false;
                }
                Close other2 = (Close) other;
                if (!Intrinsics.areEqual(this.sticker, other2.sticker)) {
                    return false;
                }
                return true;
            }

            public int hashCode() {
                return this.sticker.hashCode();
            }

            public String toString() {
                return "Close(sticker=" + this.sticker + ")";
            }
        }

        public static final class Drag extends TouchTarget {
            private final Sticker sticker;

            public Drag(Sticker sticker) {
                super();
                this.sticker = sticker;
            }

            public final Sticker getSticker() {
                return this.sticker;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof Drag)) {
                    return false;
                }
                Drag other2 = (Drag) other;
                if (!Intrinsics.areEqual(this.sticker, other2.sticker)) {
                    return false;
                }
                return true;
            }

            public int hashCode() {
                return this.sticker.hashCode();
            }

            public String toString() {
                return "Drag(sticker=" + this.sticker + ")";
            }
        }

        public static final class Center extends TouchTarget {
            private final Sticker sticker;

            public Center(Sticker sticker) {
                super();
                this.sticker = sticker;
            }

            public final Sticker getSticker() {
                return this.sticker;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof Center)) {
                    return false;
                }
                Center other2 = (Center) other;
                if (!Intrinsics.areEqual(this.sticker, other2.sticker)) {
                    return false;
                }
                return true;
            }

            public int hashCode() {
                return this.sticker.hashCode();
            }

            public String toString() {
                return "Center(sticker=" + this.sticker + ")";
            }
        }

        /**
         * Singleton with identity equality, so comparing against INSTANCE detects a miss.
         */
        public static final class NoTarget extends TouchTarget {
            public static final NoTarget INSTANCE = new NoTarget();

            private NoTarget() {
                super();
            }

        }
    }

    public static abstract class Sticker {

        private Matrix matrix = new Matrix();
        //选中状态
        private boolean selected;

        /**
         * Reference values captured on the first resize: baseScale is the half-diagonal, and
         * baseAngle is the angle of the bottom-right corner from the centre.
         */
        private float baseScale;
        private float baseAngle;
        private RectF baseBounds;
        private float degree;

        private RectF bounds = new RectF();
        private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        /**
         * For example, angleOf(0, -1), a point straight above the centre, gives -90 + 90 = 0
         * degrees, and angleOf(50, 50) gives 135.
         */
        private final float angleOf(float x, float y) {
            // Converts radians to degrees via 180/pi; atan2(y, x) plus 90 measures the handle
            // angle.
            return (float) (((float) Math.atan2((double) y, (double) x)) * 57.29577951308232) + 90.0f;
        }

        /**
         * Subclasses paint the sticker itself here. It is called inside the rotated canvas after
         * the frame, so the content covers the frame's translucent fill.
         */
        protected abstract void drawContent(Canvas canvas, Paint paint);

        public final void draw(Canvas canvas, boolean mirrored) {
            // save/restore confines the rotation to this sticker, so the next sticker is drawn
            // unrotated.
            canvas.save();
            float f2 = this.degree;
            boolean z = false;
            if (f2 == 0.0f) {
                z = true;
            }
            if (!z) {
                canvas.rotate(f2, this.bounds.centerX(), this.bounds.centerY());
            }
            if (this.selected) {
                StickerDrawer.INSTANCE.drawFrame(canvas, this.paint, this.bounds, mirrored);
            }
            drawContent(canvas, this.paint);
            canvas.restore();
        }

        public final RectF getBounds() {
            return this.bounds;
        }

        public final void move(float dx, float dy) {
            this.bounds.offset(dx, dy);
        }

        public final void resizeAndRotate(boolean mirrored, float dx, float dy) {
            float w, h;
            float cx = this.bounds.centerX();
            float cy = this.bounds.centerY();
            // baseBounds is captured once and never cleared here, so every later resize scales
            // from the size at the first resize.
            if (this.baseBounds == null) {
                this.baseBounds = new RectF(this.bounds);
                this.baseScale = (float) Math.hypot(this.bounds.width() / 2, this.bounds.height() / 2);
                this.baseAngle = angleOf(this.bounds.width() / 2, this.bounds.height() / 2);
            }
            // Scale is the distance from the centre to the dragged bottom-right corner, divided by
            // baseScale. A 100x100 sticker has a baseScale of about 70.71 and a baseAngle of 135.
            // Dragging the corner to (100, 100) from the centre gives scale 2, a 200x200 box and
            // degree 0, while (-50, 50) keeps the size and gives angle 225, degree 90.
            if (!mirrored) {
                float lastHandleX = (this.bounds.right + dx) - this.bounds.centerX();
                float lastHandleY = (this.bounds.bottom + dy) - this.bounds.centerY();
                float curDistance = (float) Math.hypot((double) lastHandleX, (double) lastHandleY);
                float scale = curDistance / this.baseScale;
                w = this.baseBounds.width() * scale;
                h = this.baseBounds.height() * scale;
                // The box is rebuilt around the unchanged centre, so resizing never shifts the
                // sticker.
                this.bounds.left = cx - (w / 2);
                this.bounds.right = cx + (w / 2);
                this.bounds.top = cy - (h / 2);
                this.bounds.bottom = cy + (h / 2);
                this.degree = angleOf(lastHandleX, lastHandleY) - this.baseAngle;
                this.matrix.postRotate(this.degree, cx, cy);
                CommonExt.log("StickerView", "degree=" + this.degree);
            }
        }

        public final void setSelected(boolean value) {
            this.selected = value;
        }

        public final TouchTarget hitTest(float x, float y) {
            float[] pt = {x, y};
            Matrix inverse = new Matrix();
            // Undoes the sticker's rotation on the touch point so the axis-aligned bounds and
            // handle rectangles can be tested directly.
            inverse.setRotate(-this.degree, this.bounds.centerX(), this.bounds.centerY());
            inverse.mapPoints(pt);
            // Handles are hit-tested only on the selected sticker; other stickers respond only to
            // touches on their body.
            return this.selected
                ? StickerDrawer.INSTANCE.hitTest(this, pt[0], pt[1])
                : this.bounds.contains(pt[0], pt[1])
                    ? new TouchTarget.Center(this)
                    : TouchTarget.NoTarget.INSTANCE;
        }
    }
}
