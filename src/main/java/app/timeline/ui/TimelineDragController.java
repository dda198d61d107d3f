/*
 * Turns touch moves into time deltas for the trim handles and passes them to a DragListener. When
 * a handle is held near either screen edge, it drives an endlessly repeating animator that scrolls
 * the timeline. The dragLeft or dragRight flag and currentValue must be set before handleMove does
 * anything. handleTouch ends the drag on up or cancel by notifying the listener and cancelling the
 * animator.
 */
package app.timeline.ui;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;

import app.permissions.ViewUtils;

/**
 * TimeLine选择区域UI - 拖拽控制器
 * 负责将 MotionEvent 转为裁剪手柄的拖动偏移，含屏幕边缘自动滚动逻辑。
 */
public final class TimelineDragController {
    /** 4dp 对应的像素值 */
    public final float density;
    /** 屏幕宽度 */
    public final int viewWidth;
    /** 触发自动滚动的边缘宽度（屏幕宽度的 1/8） */
    public final float edgeThreshold;
    /** 长按超时 */
    public final int longPressTimeout;
    /** 是否正在拖动起始手柄 */
    public boolean dragLeft;
    /** 是否正在拖动结束手柄 */
    public boolean dragRight;
    /** 当前时间轴数值 */
    public TimeLineValue currentValue;
    /** 自动滚动动画器 */
    public ValueAnimator scrollAnimator;
    /** 边缘滚动速度因子 */
    public float edgeSpeed = 1.0F;
    /** 拖动偏移 */
    public long dragOffset;
    /** 处理器 */
    public final Handler handler;
    /** 拖动监听器 */
    public DragListener listener;
    /** 抬起或取消时移除的消息标识 */
    public final int touchSlop = 1;

    public TimelineDragController() {
        this.viewWidth = ViewUtils.getScreenWidth();
        this.density = (float) ViewUtils.dpToPx(4.0F);
        this.edgeThreshold = (float) ViewUtils.getScreenWidth() / 8;
        this.longPressTimeout = ViewConfiguration.getLongPressTimeout();
        // The handler runs on the main looper with a callback that consumes every message.
        this.handler = new Handler(Looper.getMainLooper(), new NoOpHandlerCallback());
    }

    public boolean isDragging() {
        return dragLeft || dragRight;
    }

    /**
     * 自动滚动（拖动手柄过边缘时触发）
     *
     * @param offset 位移
     * @param x      手指坐标
     */
    public void autoScroll(long offset, float x) {
        if (x < this.edgeThreshold) {
            // Speed rises linearly from 1 at the zone's inner border to 10 at the screen edge.
            // With a threshold of 135, x = 67.5 gives 5.5 and x = 0 gives 10.
            this.edgeSpeed = 1.0F + (edgeThreshold - x) / edgeThreshold * 9.0F;
        } else if (x > this.viewWidth - this.edgeThreshold) {
            this.edgeSpeed = 1.0F + (x - (this.viewWidth - this.edgeThreshold)) / edgeThreshold * 9.0F;
        } else {
            this.edgeSpeed = 1.0F;
        }

        // Left scrolling starts only when the delta is zero or negative inside the left zone, and
        // right scrolling only when it is zero or positive inside the right zone.
        if (offset <= 0 && x <= this.edgeThreshold) {
            this.startScrollAnimation(true);
        } else if (offset >= 0 && x >= this.viewWidth - this.edgeThreshold) {
            this.startScrollAnimation(false);
        } else if (x > this.edgeThreshold && x < this.viewWidth - this.edgeThreshold && this.scrollAnimator != null) {
            this.scrollAnimator.cancel();
        }
    }

    /**
     * 开启时间轴的自动滚动
     *
     * @param left true时向左滚动，false时向右滚动
     */
    public void startScrollAnimation(boolean left) {
        // Only one animator exists at a time, so a call while one runs is ignored, even if it asks
        // for the other direction.
        if (this.scrollAnimator != null) {
            return;
        }
        // Runs 1 to 10000 linearly over 10 seconds. Repeat mode 1 is RESTART and count −1 is
        // INFINITE, so it loops until cancelled, and SeekAnimatorUpdater does the scrolling on
        // each frame.
        this.scrollAnimator = ValueAnimator.ofInt(1, 10000);
        this.scrollAnimator.setDuration(10000L);
        this.scrollAnimator.setInterpolator(new LinearInterpolator());
        this.scrollAnimator.setRepeatMode(1);
        this.scrollAnimator.setRepeatCount(-1);
        this.scrollAnimator.addUpdateListener(new SeekAnimatorUpdater(this, left));
        this.scrollAnimator.addListener(new AnimatorCancelListener(this, this.scrollAnimator));
        this.scrollAnimator.start();
    }

    /**
     * 触点处理：抬起或取消时结束拖动
     */
    public void handleTouch(MotionEvent event) {
        // Any action other than up or cancel is ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            default:
                return;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Pending messages are cleared on every up or cancel, whether or not a handle was
                // being dragged.
                handler.removeMessages(touchSlop);
                // The dragLeft and dragRight flags are not cleared here.
                if (this.dragLeft || this.dragRight) {
                    if (this.listener != null) {
                        this.listener.onDragEnd();
                    }
                    if (this.scrollAnimator != null) {
                        this.scrollAnimator.cancel();
                        return;
                    }
                    return;
                }
                break;
        }
    }

    /**
     * 按手指位移拖动手柄
     */
    public boolean handleMove(float distanceX, MotionEvent event) {
        // The left handle is tried first, and the method returns as soon as it moves, so the right
        // handle is only tried when the left one is inactive or did not move.
        if (this.dragLeft) {
            boolean acted = false;
            if (this.currentValue == null) {
                acted = false;
            } else {
                // The pixel distance is converted to time through the current TimeLineValue and
                // negated, so its sign is opposite to distanceX.
                long longtime = -this.currentValue.pxToTime(distanceX);

                if (this.listener != null) {
                    if (listener.onDrag(longtime, 0L, true)) {
                        acted = true;
                    }
                } else {
                    acted = false;
                }

                // Auto-scroll is driven only while the listener reports real movement; otherwise a
                // running animator is cancelled, so scrolling stops once a clamp holds the handle.
                if (acted) {
                    this.autoScroll(longtime, event.getX());
                } else if (this.scrollAnimator != null) {
                    this.scrollAnimator.cancel();
                }
            }
            if (acted) {
                return true;
            }
        }
        if (this.dragRight) {
            boolean acted = false;
            if (this.currentValue == null) {
                acted = false;
            } else {
                long longtime = -this.currentValue.pxToTime(distanceX);

                if (this.listener != null) {
                    // The right handle's delta goes in the end slot, and true is passed as the
                    // third argument here as well.
                    if (listener.onDrag(0L, longtime, true)) {
                        acted = true;
                    }
                } else {
                    acted = false;
                }

                if (acted) {
                    this.autoScroll(longtime, event.getX());
                } else if (this.scrollAnimator != null) {
                    this.scrollAnimator.cancel();
                }
            }
            if (acted) {
                return true;
            }
        }

        // Returns false when no handle flag is set, currentValue or listener is null, or the
        // listener reports no movement.
        return false;
    }
}
