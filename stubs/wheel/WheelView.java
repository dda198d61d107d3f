// Stand-in for Android-PickerView's WheelView (com.contrarywind.view.WheelView, renamed
// wheel.WheelView in the shrunk app; the library is not served by the build's registry). The app
// builds the wheel itself (DurationPickerDialog.createWheel sets the library's fields directly, as
// R8 inlined the constructor), so the fields keep their public form here. Behaviour is the
// library's in its plainest form: items drawn around the centre line, a drag scrolls, a fling
// scrolls through WheelScrollTask, and on release the wheel settles on the nearest item.
package wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public class WheelView extends View {
    public ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public ScheduledFuture<?> scheduledTask;
    /** How far the wheel has been scrolled, in pixels. */
    public float totalScrollY;

    public boolean isLoop;
    public boolean isEnableInertia = true;
    public Typeface typeface = Typeface.MONOSPACE;
    public float lineSpacingMultiplier = 1.6F;
    public int itemsVisibleCount = 11;
    public int initPosition;
    public long startTime;
    public int gravity = Gravity.CENTER;
    public int contentStartX;
    public int centerStartX;
    public boolean centerLabel = true;
    public int textSize;
    public float densityOffset;
    public Context context;
    public Handler handler;
    public GestureDetector gestureDetector;
    public boolean measureRequired;
    public float previousY;
    public int selectedItem = -1;
    public Paint paintOuterText;
    public Paint paintCenterText;
    public Paint paintIndicator;
    public int textColorOut = 0xFFA8A8A8;
    public int textColorCenter = 0xFF2A2A2A;
    public int dividerColor = 0xFFD5D5D5;
    public WheelAdapter adapter;
    public String label;
    public boolean isAlphaGradient;
    public DividerType dividerType = DividerType.FILL;

    private final Rect textBounds = new Rect();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        textSize = (int) (20 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Cancels the scroll task in progress, if any (the library's cancelFuture). */
    public void cancelPending() {
        if (scheduledTask != null && !scheduledTask.isCancelled()) {
            scheduledTask.cancel(true);
            scheduledTask = null;
        }
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        if (paintCenterText != null) paintCenterText.setColor(color);
    }

    public void setItemsVisibleCount(int count) {
        // The library keeps an odd count, so one item sits on the centre line.
        if (count % 2 == 0) count += 1;
        itemsVisibleCount = count + 2;
    }

    public void setAlphaGradient(boolean alphaGradient) {
        isAlphaGradient = alphaGradient;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        if (paintIndicator != null) paintIndicator.setColor(color);
    }

    public void setDividerType(DividerType type) {
        dividerType = type;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int item) {
        selectedItem = item;
        initPosition = item;
        totalScrollY = 0;
        invalidate();
    }

    /** The item on the centre line. */
    public int getCurrentItem() {
        int count = itemsCount();
        if (count == 0) return 0;
        int offset = Math.round(totalScrollY / itemHeight());
        int item = initPosition + offset;
        if (isLoop) {
            item %= count;
            if (item < 0) item += count;
            return item;
        }
        return Math.max(0, Math.min(count - 1, item));
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        return Math.max(1F, lineSpacingMultiplier * textSize);
    }

    private Paint paint(boolean center) {
        Paint paint = center ? paintCenterText : paintOuterText;
        if (paint == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(center ? textColorCenter : textColorOut);
            paint.setTypeface(typeface);
            paint.setTextSize(textSize);
            if (center) paintCenterText = paint; else paintOuterText = paint;
        }
        return paint;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int visible = Math.max(1, itemsVisibleCount - 2);
        int height = (int) (itemHeight() * visible);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = itemsCount();
        if (count == 0) return;
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2F;
        // Keeps the wheel inside its items when it does not loop.
        if (!isLoop) {
            float min = -initPosition * itemHeight;
            float max = (count - 1 - initPosition) * itemHeight;
            totalScrollY = Math.max(min, Math.min(max, totalScrollY));
        }
        float scrolled = initPosition * itemHeight + totalScrollY;
        int first = (int) Math.floor((scrolled - centerY) / itemHeight) - 1;
        int last = (int) Math.ceil((scrolled + centerY) / itemHeight) + 1;
        Paint divider = paintIndicator;
        if (divider == null) {
            divider = new Paint();
            divider.setColor(dividerColor);
        }
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, divider);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, divider);
        for (int i = first; i <= last; i++) {
            int index = i;
            if (isLoop) {
                index %= count;
                if (index < 0) index += count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight - scrolled;
            boolean center = Math.abs(y - centerY) < itemHeight / 2;
            Paint paint = paint(center);
            String text = String.valueOf(adapter.getItem(index));
            if (center && label != null && !centerLabel) text = text + label;
            if (isAlphaGradient && !center) {
                float fraction = Math.min(1F, Math.abs(y - centerY) / Math.max(1F, centerY));
                paint.setAlpha((int) (255 * (1F - fraction * 0.8F)));
            } else {
                paint.setAlpha(255);
            }
            paint.getTextBounds(text, 0, text.length(), textBounds);
            float x = (getWidth() - paint.measureText(text)) / 2F;
            canvas.drawText(text, x, y + textBounds.height() / 2F, paint);
        }
        if (label != null && centerLabel) {
            Paint paint = paint(true);
            float width = paint(true).measureText(String.valueOf(adapter.getItem(getCurrentItem())));
            canvas.drawText(label, (getWidth() + width) / 2F + densityOffset, centerY + textBounds.height() / 2F, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean fling = gestureDetector != null && gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startTime = System.currentTimeMillis();
                cancelPending();
                previousY = event.getRawY();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = previousY - event.getRawY();
                previousY = event.getRawY();
                totalScrollY += dy;
                invalidate();
                break;
            default:
                if (!fling) settle();
                break;
        }
        return true;
    }

    /** Snaps to the nearest item. */
    private void settle() {
        cancelPending();
        float itemHeight = itemHeight();
        totalScrollY = Math.round(totalScrollY / itemHeight) * itemHeight;
        invalidate();
    }
}
