package com.selletra.video.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import app.sticker.Sticker;
import app.sticker.TouchableSticker;

/**
 * The watermark screen's sticker canvas: text, emoji and image stickers placed over the video.
 * A touch on a sticker selects it (currentSticker) and drags it; two fingers scale and rotate it;
 * the selected sticker shows a frame and up to four control icons at its corners (layer 0 top
 * left, 1 top right, 2 bottom left, 3 bottom right), whose listeners get the drag and the touch
 * end. While locked, the selection stays and touches are ignored.
 */
public class StickerView extends FrameLayout {
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM = 2;
    private static final int MODE_ICON = 3;

    public final List<Sticker> stickers = new ArrayList<>();
    public final List<TouchableSticker> icons = new ArrayList<>(4);
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Matrix startMatrix = new Matrix();
    public final Matrix moveMatrix = new Matrix();
    public final PointF midPoint = new PointF();
    public final Rect globalRect = new Rect();
    private final float[] corners = new float[8];
    private final float[] mapped = new float[8];
    private final float[] point = new float[2];
    private final Matrix inverse = new Matrix();

    public float startDistance;
    public float startRotation;
    public Sticker currentSticker;
    public Sticker selectedSticker;
    public TouchableSticker currentIcon;
    public boolean locked;
    public boolean busy;
    public boolean editTextMode;
    public Object onStickerOperationListener;
    private float downX;
    private float downY;
    private int mode = MODE_NONE;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    /** Angle in degrees of the line from (x2, y2) to (x1, y1). */
    public static float calculateRotation(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2(y1 - y2, x1 - x2));
    }

    public void setIcons(List<TouchableSticker> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    public void setEditTextMode(boolean editTextMode) {
        this.editTextMode = editTextMode;
        invalidate();
    }

    public Sticker getFocusSticker() {
        return currentSticker;
    }

    public Object getOnStickerOperationListener() {
        return onStickerOperationListener;
    }

    /** Adds a sticker centred in the view, scaled to half the view at most, and selects it. */
    public void addNewSticker(Sticker sticker) {
        float width = sticker.getWidth();
        float height = sticker.getHeight();
        sticker.matrix.reset();
        sticker.matrix.postTranslate((getWidth() - width) / 2f, (getHeight() - height) / 2f);
        if (width > 0 && height > 0 && getWidth() > 0 && getHeight() > 0) {
            float scale = Math.min(getWidth() / width, getHeight() / height) / 2f;
            if (scale < 1f) {
                sticker.matrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
            }
        }
        stickers.add(sticker);
        currentSticker = sticker;
        selectedSticker = sticker;
        invalidate();
    }

    public void addSticker(Sticker sticker) {
        addNewSticker(sticker);
    }

    /** Removes the sticker (if it is here); the selection is cleared when it was selected. */
    public boolean remove(Sticker sticker) {
        if (sticker == null || !stickers.remove(sticker)) {
            return false;
        }
        if (currentSticker == sticker) {
            currentSticker = null;
        }
        if (selectedSticker == sticker) {
            selectedSticker = null;
        }
        invalidate();
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        Sticker selected = currentSticker;
        if (selected == null || locked || !stickers.contains(selected)) {
            return;
        }
        mapCorners(selected, mapped);
        // frame: top-left, top-right, bottom-right, bottom-left
        canvas.drawLine(mapped[0], mapped[1], mapped[2], mapped[3], borderPaint);
        canvas.drawLine(mapped[2], mapped[3], mapped[6], mapped[7], borderPaint);
        canvas.drawLine(mapped[6], mapped[7], mapped[4], mapped[5], borderPaint);
        canvas.drawLine(mapped[4], mapped[5], mapped[0], mapped[1], borderPaint);
        for (TouchableSticker icon : icons) {
            int corner = Math.max(0, Math.min(3, icon.layer));
            icon.lastX = mapped[corner * 2];
            icon.lastY = mapped[corner * 2 + 1];
            icon.matrix.reset();
            icon.matrix.postTranslate(icon.lastX - icon.getWidth() / 2f, icon.lastY - icon.getHeight() / 2f);
            icon.draw(canvas);
        }
    }

    /** The sticker's four corners in view coordinates (top-left, top-right, bottom-left, bottom-right). */
    private void mapCorners(Sticker sticker, float[] out) {
        corners[0] = 0;
        corners[1] = 0;
        corners[2] = sticker.getWidth();
        corners[3] = 0;
        corners[4] = 0;
        corners[5] = sticker.getHeight();
        corners[6] = sticker.getWidth();
        corners[7] = sticker.getHeight();
        sticker.matrix.mapPoints(out, corners);
    }

    private boolean contains(Sticker sticker, float x, float y) {
        if (!sticker.matrix.invert(inverse)) {
            return false;
        }
        point[0] = x;
        point[1] = y;
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= sticker.getWidth() && point[1] <= sticker.getHeight();
    }

    private TouchableSticker findIcon(float x, float y) {
        if (currentSticker == null) {
            return null;
        }
        for (TouchableSticker icon : icons) {
            float radius = Math.max(icon.getWidth(), icon.getHeight()) / 2f + icon.minSize / 2f;
            float dx = icon.lastX - x;
            float dy = icon.lastY - y;
            if (dx * dx + dy * dy <= radius * radius) {
                return icon;
            }
        }
        return null;
    }

    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = stickers.get(i);
            if (contains(sticker, x, y)) {
                return sticker;
            }
        }
        return null;
    }

    private void updateMidPoint(Sticker sticker) {
        if (sticker == null) {
            midPoint.set(0, 0);
            return;
        }
        point[0] = sticker.getWidth() / 2f;
        point[1] = sticker.getHeight() / 2f;
        sticker.matrix.mapPoints(point);
        midPoint.set(point[0], point[1]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                mode = MODE_DRAG;
                downX = event.getX();
                downY = event.getY();
                currentIcon = findIcon(downX, downY);
                if (currentIcon != null) {
                    mode = MODE_ICON;
                } else {
                    currentSticker = findSticker(downX, downY);
                    selectedSticker = currentSticker;
                }
                updateMidPoint(currentSticker);
                startDistance = (float) Math.hypot(midPoint.x - downX, midPoint.y - downY);
                startRotation = calculateRotation(midPoint.x, midPoint.y, downX, downY);
                if (currentSticker != null) {
                    startMatrix.set(currentSticker.matrix);
                    // the touched sticker comes to the front
                    stickers.remove(currentSticker);
                    stickers.add(currentSticker);
                }
                invalidate();
                return currentIcon != null || currentSticker != null;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                if (currentSticker != null && event.getPointerCount() >= 2) {
                    float x0 = event.getX(0);
                    float y0 = event.getY(0);
                    float x1 = event.getX(1);
                    float y1 = event.getY(1);
                    startDistance = (float) Math.hypot(x0 - x1, y0 - y1);
                    startRotation = calculateRotation(x0, y0, x1, y1);
                    midPoint.set((x0 + x1) / 2f, (y0 + y1) / 2f);
                    startMatrix.set(currentSticker.matrix);
                    mode = MODE_ZOOM;
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                Sticker sticker = currentSticker;
                if (mode == MODE_ICON && currentIcon != null) {
                    currentIcon.onMove(this, event);
                } else if (mode == MODE_DRAG && sticker != null) {
                    moveMatrix.set(startMatrix);
                    moveMatrix.postTranslate(event.getX() - downX, event.getY() - downY);
                    sticker.matrix.set(moveMatrix);
                } else if (mode == MODE_ZOOM && sticker != null && event.getPointerCount() >= 2 && startDistance > 0) {
                    float x0 = event.getX(0);
                    float y0 = event.getY(0);
                    float x1 = event.getX(1);
                    float y1 = event.getY(1);
                    float scale = (float) Math.hypot(x0 - x1, y0 - y1) / startDistance;
                    float rotation = calculateRotation(x0, y0, x1, y1) - startRotation;
                    moveMatrix.set(startMatrix);
                    moveMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    moveMatrix.postRotate(rotation, midPoint.x, midPoint.y);
                    sticker.matrix.set(moveMatrix);
                }
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_POINTER_UP:
                mode = MODE_NONE;
                return true;
            case MotionEvent.ACTION_UP: {
                if (mode == MODE_ICON && currentIcon != null) {
                    currentIcon.onEnd(this, event);
                }
                mode = MODE_NONE;
                currentIcon = null;
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                currentIcon = null;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
