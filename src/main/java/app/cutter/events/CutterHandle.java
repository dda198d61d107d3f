/*
 * Models one draggable endpoint of a trim range inside the owning cutter view. It stores the
 * handle's horizontal position in pixels and maps that position to a time. It draws a time label,
 * a vertical marker line and a round tab, and it tests touches against a touch area larger than
 * the tab. setPosition keeps the drawn bounds in step with the position, mirroring for
 * right-to-left layouts, and passes the handle to a matching endpoint view in the hosting
 * activity. The owner supplies the view, the time limit and a lazily created date formatter that
 * both handles use.
 */
package app.cutter.events;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import app.compat.ResourceUtils;
import app.permissions.ViewUtils;
import kotlin.Lazy;

import com.selletra.video.cutter.CutterEndpointView;
import com.selletra.video.cutter.CutterView;
import com.selletra.video.editor.R;

import java.text.SimpleDateFormat;

public final class CutterHandle {

    /**
     * Range that holds both handles; draw reads each handle's time from it to decide whether to
     * show the label.
     */
    public final RangeSelector owner;


    public final boolean isStart;

    // 所属控件
    public final CutterView view;

    /**
     * Captured once in the constructor and used to mirror positions in right-to-left layouts.
     */
    public final float viewWidth;

    public final boolean isRtl;

    /**
     * Square of side handleSize; setPosition only moves it, and draw, hitTest and the icon all
     * derive from it.
     */
    public final RectF bounds;

    // 触摸区域，比绘制区域大
    public final RectF touchRect;

    public final Bitmap icon;

    public final RectF iconRect;

    /**
     * Left-to-right x of the marker in pixels; setPosition moves bounds along with it, so
     * assigning it directly leaves the tab where it was.
     */
    public float position;

    public CutterHandle(final RangeSelector owner, boolean isStart) {
        this.owner = owner;
        this.isStart = isStart;
        this.view = (CutterView) owner.source;
        viewWidth = owner.getViewWidth();
        this.isRtl = ViewUtils.isRtl(view);
        float height = CutterView.handleSize;
        float width = height;
        bounds = new RectF(0, 0, width, height);
        touchRect = new RectF();
        icon = ResourceUtils.getArrowRightBitmap();
        iconRect = new RectF();

    }

    /**
     * Draws the label first, then the marker line, then the tab flipped by a canvas scale; the
     * scale is undone at the end so later drawing is unaffected.
     */
    public void draw(Canvas canvas, Paint paint) {
        final RangeSelector owner = this.owner;
        long end = ((CutterHandle) owner.endEndpoint).getTime();
        long start = ((CutterHandle) owner.startEndpoint).getTime();
        float width = viewWidth;
        boolean isStart = this.isStart;
        boolean isRtl = this.isRtl;
        // The label only shows while the end handle's time is greater than the start handle's.
        if (end > start) {
            paint.setColor(Color.LTGRAY);
            paint.setTextSize(ViewUtils.spToPx(9f));
            paint.setStyle(Paint.Style.FILL);
            Object value = ((Lazy<?>) owner.output).getValue();
            // format(Object) treats the long as epoch milliseconds.
            String text = ((SimpleDateFormat) value).format(getTime());
            // Despite its name, this local holds the label's width in pixels, not a rectangle.
            float bounds = paint.measureText(text);
            float x = position;
            float y = bounds;
            // 判断绘制时间的位置
            if (isRtl) {
                if (isStart) {
                    if (isRtl) y = width - x;
                } else {
                    if (isRtl) x = width - x;
                    y = x - y;
                }
            } else {
                if (isStart) {
                    x -= y;
                }
                // 如果不是start，x 保持当前值不变
                y = x;
            }
            // The baseline sits 2dp above handleSize, which is where the marker line starts.
            canvas.drawText(text, y, CutterView.handleSize - ViewUtils.dpToPxRounded(2), paint);
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(CutterView.highlightColor);
        paint.setStrokeWidth(CutterView.borderWidth);
        float position;
        if (isRtl) {
            position = width - this.position;
        } else {
            position = this.position;
        }
        float top = CutterView.handleSize;
        canvas.drawLine(position, top, position, ((CutterView) owner.source).getHeight() - top, paint);

        canvas.save();
        // 确定水平方向翻转 -1 表示翻转，+1 表示不翻转
        float scaleX;
        // The unflipped tab has its flat half on the left. The flip makes the flat side face the
        // marker, because setPosition puts the start tab before the line in left-to-right layouts
        // and after it in right-to-left ones.
        if (isRtl) {
            scaleX = isStart ? 1 : -1;
        } else {
            scaleX = isStart ? -1 : 1;
        }
        RectF bounds = this.bounds;
        canvas.scale(scaleX, 1f, bounds.centerX(), bounds.centerY());
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(bounds.left, bounds.top, bounds.left + bounds.width() / 2, bounds.bottom, paint);
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), bounds.width() / 2, paint);
        RectF iconRect = this.iconRect;
        iconRect.set(bounds);
        // Insets 30% on each side, so the arrow fills the middle 40%; a 40px tab gives a 16px
        // icon.
        iconRect.inset(iconRect.width() * 0.3f, iconRect.height() * 0.3f);
        canvas.drawBitmap(icon, null, iconRect, null);
        canvas.restore();
    }

    // 根据卡片的当前所处的位置计算时间

    public RangeSelector getRange() {
        return owner;
    }

    public CutterView getSource() {
        return view;
    }

    public boolean isStart() {
        return isStart;
    }

    /**
     * Linear map using the screen width: position handleSize gives 0, and screenWidth minus
     * handleSize gives limitUs. With screen 1080, handle 40 and position 540 the result is half of
     * limitUs. The result is truncated and not clamped.
     */
    public long getTime() {
        return (long) ((position - CutterView.handleSize) / (ViewUtils.getScreenWidth() - CutterView.handleSize * 2) * owner.limitUs);
    }

    // 判断触摸点是否落在手柄的触摸区域内
    public boolean hitTest(MotionEvent event, RectF rect) {
        final RectF rectF = this.touchRect;

        // The side of the touch area facing the range interior grows by at most half of rect's
        // width, and the outer side by handleSize. With handle 40, rect width 60 and bounds
        // 100–140, a start handle accepts x from 60 to 170.
        float max = rect.width() / 2;
        float size = CutterView.handleSize;
        float left;
        float width = Math.min(max, size);
        RectF bounds = this.bounds;
        boolean isRtl = this.isRtl;
        boolean isStart = this.isStart;
        if (isRtl) {
            if (!isStart)
                left = bounds.left - width;
            else
                left = bounds.left - size;
        }
        else {
            if (!isStart)
                left = bounds.left - width;
            else
                left = bounds.left - size;
        }
        float right;
        if (isRtl) {
            if (isStart)
                right = bounds.right + width;
            else
                right = bounds.right + size;
        }
        else {
            if (isStart)
                right = bounds.right + width;
            else
                right = bounds.right + size;
        }
        float top = bounds.top;
        // The area also reaches handleSize below the tab, and its top stays at the tab's top.
        float bottom = bounds.bottom + size;
        rectF.set(left, top, right, bottom);
        ViewUtils.logDebug("CutterEndpoint", "touchRect=" + rectF + " rect=" + bounds + " x=" + event.getX() + " y=" + event.getY() + " directionStart="+ isStart);
        return rectF.contains(event.getX(), event.getY());
    }

    public void setPosition(final float pos) {
        ViewUtils.logDebug("CutterEndpoint", "value:" + pos + " isStart=" + isStart);
        // Equal values return early, which skips the activity lookup as well.
        if (pos != position) {
            position = pos;
            // With viewWidth 1000, pos 300 and handle 40: left-to-right gives start 260 and end
            // 300, and right-to-left gives start 700 and end 660.
            float x;
            if (isRtl) {
                if (!isStart) {
                    x = viewWidth - pos;
                    x -= CutterView.handleSize;
                } else {
                    x = viewWidth - pos;
                }
            }
            else {
                x = pos;
                if (isStart) {
                    x -= CutterView.handleSize;
                }
            }
            // The tab rests on the view's bottom edge, using the height at the time of the call.
            bounds.offsetTo(x, ((CutterView)owner.source).getHeight() - CutterView.handleSize);
            Activity activity = ViewUtils.findActivity(view);
            // Without an activity or the view id, only the internal bounds change.
            CutterEndpointView endpointView = activity != null ? (CutterEndpointView) activity.findViewById(isStart ? R.id.endpoint_start : R.id.endpoint_end) : null;
            if (endpointView != null) {
                endpointView.setEndPoint(this);
            }
        }
    }

}
