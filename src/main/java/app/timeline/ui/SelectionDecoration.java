/*
 * Decorates a segment list in a RecyclerView: it adds a gap after items flagged with a divider and
 * draws a border around the on-screen items of the selected clip. onDrawOver first scans the
 * adapter for the first and last index whose clip id equals the selected id. It then scans the
 * laid-out children to find the outer left and right edges of matching ones. When the selected
 * items extend past the visible children, each open side is drawn without its vertical edge and
 * corners, so the border reads as going on off screen. Otherwise a full rounded rectangle is
 * drawn, stroked in solidColor if set, else with a gradient across the bounds.
 */
package app.timeline.ui;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.compat.ResourceUtils;
import app.permissions.ViewUtils;
import com.selletra.video.editor.R;
import adapter.SegmentAdapter;
import model.SegmentItem;

public final class SelectionDecoration extends RecyclerView.ItemDecoration {

    /**
     * Gap in pixels (2 dp) added to the right of items that have a divider.
     */
    public final int spacing = ViewUtils.dpToPxInt(2);

    /**
     * Reused across draws to hold the border rectangle.
     */
    public final RectF bounds = new RectF();

    /**
     * All three stops use the accent color, so the gradient paints as one color unless this array
     * is changed.
     */
    public final int[] gradientColors;

    /**
     * Gradient stop positions, one per entry of gradientColors; both arrays must have the same
     * length for LinearGradient.
     */
    public final float[] gradientStops = new float[]{0.0f, 0.39f, 1.0f};

    public boolean enabled = true;

    /**
     * Border stroke width; onDrawOver raises anything below 1 px to 1 px.
     */
    public float strokeWidth = ViewUtils.dpToPx(2.0f);

    /**
     * When non-null, this single color replaces the gradient.
     */
    public Integer solidColor = null;

    public final Paint paint;

    public SelectionDecoration() {
        float borderWidth = ViewUtils.dpToPx(1.0f);
        ViewUtils.dpToPx(4.0f);
        int accent = ResourceUtils.getColorRes(R.color.colorAccent);
        gradientColors = new int[]{accent, accent, accent};
        // Flag 1 is Paint.ANTI_ALIAS_FLAG; the 1 dp width set here is replaced by strokeWidth in
        // onDrawOver.
        Paint paint = new Paint(1);
        paint.setColor(-1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        this.paint = paint;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        int offset = 0;
        // The last item never gets the gap, nor does a view with no adapter position (-1).
        if ((adapter instanceof SegmentAdapter) && childAdapterPosition != -1 && childAdapterPosition < ((SegmentAdapter) adapter).items.size() - 1 && ((SegmentItem) ((SegmentAdapter) adapter).items.get(childAdapterPosition)).hasDivider) {
            offset = this.spacing;
        }
        // Only the right offset is set, so the gap is horizontal.
        rect.set(0, 0, offset, 0);
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        int position;
        super.onDrawOver(canvas, recyclerView, state);
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        // Works only with a SegmentAdapter; any other adapter draws nothing.
        if (!(adapter instanceof SegmentAdapter)) {
            adapter = null;
        }
        if (adapter == null) {
            return;
        }
        if (((SegmentAdapter) adapter).showSelection) {
            String selectedId = ((SegmentAdapter) adapter).selectedClipId;
            if (selectedId != null) {
                int size = ((SegmentAdapter) adapter).items.size();
                int minPosition = Integer.MAX_VALUE;
                int maxPosition = Integer.MIN_VALUE;
                int first = -1;
                int last = -1;
                // Records the adapter indices of the first and last items whose clip matches;
                // matches need not be contiguous, and all matched visible children end up inside
                // one border.
                for (int i = 0; i < size; i++) {
                    if (((SegmentItem) ((SegmentAdapter) adapter).items.get(i)).clip.id.equals(selectedId)) {
                        if (first == -1) {
                            first = i;
                        }
                        last = i;
                    }
                }
                if (first != -1) {
                    if (last == -1) {
                        return;
                    }
                    int childCount = recyclerView.getChildCount();
                    float minLeft = Float.MAX_VALUE;
                    float maxRight = Float.MIN_VALUE;
                    // Only children whose item matches the selected clip widen the border;
                    // minPosition and maxPosition keep the lowest and highest such adapter
                    // positions on screen.
                    for (int i = 0; i < childCount; i++) {
                        View child = recyclerView.getChildAt(i);
                        if (!(child == null || (position = recyclerView.getChildAdapterPosition(child)) == -1 || !((SegmentItem) ((SegmentAdapter) adapter).items.get(position)).clip.id.equals(selectedId))) {
                            int min = Math.min(minPosition, position);
                            int max = Math.max(maxPosition, position);
                            minLeft = Math.min(minLeft, (float) child.getLeft());
                            maxRight = Math.max(maxRight, (float) child.getRight());
                            minPosition = min;
                            maxPosition = max;
                        }
                    }
                    // If no matching child is laid out, nothing is drawn.
                    if (!(minLeft == Float.MAX_VALUE || maxRight == Float.MIN_VALUE)) {
                        // The selected group goes on beyond the visible children on that side
                        boolean continuesRight = maxPosition < last;
                        // Example: items 3 to 8 selected with only 5 to 8 on screen gives
                        // minPosition 5 > first 3, so the left side is open.
                        boolean continuesLeft = minPosition > first;
                        float stroke = this.strokeWidth;
                        if (stroke < 1.0f) {
                            stroke = 1.0f;
                        }
                        float halfStroke = stroke / 2.0f;
                        // Corner radius is 4 dp minus the stroke, floored at 0, so thicker strokes
                        // get tighter corners.
                        float radius = ViewUtils.dpToPx(4.0f) - stroke;
                        if (radius < 0.0f) {
                            radius = 0.0f;
                        }
                        // Insets by half the stroke so the whole line falls inside the area, which
                        // is clamped to the RecyclerView's width and to its top and bottom
                        // padding.
                        this.bounds.left = halfStroke + Math.max(minLeft, 0.0f);
                        this.bounds.right = Math.min(maxRight, (float) recyclerView.getWidth()) - halfStroke;
                        RectF rectF = this.bounds;
                        rectF.top = halfStroke + ((float) recyclerView.getPaddingTop());
                        this.bounds.bottom = ((float) (recyclerView.getHeight() - recyclerView.getPaddingBottom())) - halfStroke;
                        // Skips drawing when the clamped width collapses to zero or less.
                        if (!(this.bounds.right <= this.bounds.left)) {
                            Paint paint = this.paint;
                            paint.setStrokeWidth(stroke);
                            Integer color = this.solidColor;
                            if (color != null) {
                                paint.setShader((Shader) null);
                                paint.setColor(color.intValue());
                            } else {
                                float gradientLeft = this.bounds.left;
                                float gradientTop = this.bounds.top;
                                float gradientRight = this.bounds.right;
                                float gradientBottom = this.bounds.bottom;
                                float[] stops = this.gradientStops;
                                Shader.TileMode tileMode = Shader.TileMode.CLAMP;
                                paint.setShader(new LinearGradient(gradientLeft, gradientTop, gradientRight, gradientBottom, gradientColors, stops, tileMode));
                            }
                            if (continuesLeft || continuesRight) {
                                // Radius is also capped at half the height and half the width, so
                                // arcs at opposite corners never overlap.
                                float cornerRadius = Math.min(radius, Math.min(this.bounds.height() / 2.0f, this.bounds.width() / 2.0f));
                                float topStart = this.bounds.left;
                                // Horizontal lines reach the edge on an open side and stop at the
                                // corner on a closed side.
                                if (!continuesLeft) {
                                    topStart += cornerRadius;
                                }
                                float topEnd = this.bounds.right;
                                if (!continuesRight) {
                                    topEnd -= cornerRadius;
                                }
                                float bottomStart = this.bounds.left;
                                if (!continuesLeft) {
                                    bottomStart += cornerRadius;
                                }
                                float bottomEnd = this.bounds.right;
                                if (!continuesRight) {
                                    bottomEnd -= cornerRadius;
                                }
                                float top = this.bounds.top;
                                canvas.drawLine(topStart, top, topEnd, top, paint);
                                canvas.drawLine(bottomStart, this.bounds.bottom, bottomEnd, this.bounds.bottom, paint);
                                // A closed left side gets its vertical edge plus a top-left arc
                                // (180° to 270°) and a bottom-left arc (90° to 180°).
                                if (!continuesLeft) {
                                    float edge = this.bounds.left;
                                    canvas.drawLine(edge, this.bounds.top + cornerRadius, edge, this.bounds.bottom - cornerRadius, paint);
                                    float topArcLeft = this.bounds.left;
                                    float topArcTop = this.bounds.top;
                                    float topArcRight = this.bounds.left + (cornerRadius * 2.0f);
                                    float topArcBottom = this.bounds.top + (cornerRadius * 2.0f);
                                    float bottomArcLeft = this.bounds.left;
                                    float bottomArcTop = this.bounds.bottom - (cornerRadius * 2.0f);
                                    float bottomArcRight = this.bounds.left + (cornerRadius * 2.0f);
                                    float bottomArcBottom = this.bounds.bottom;
                                    canvas.drawArc(new RectF(topArcLeft, topArcTop, topArcRight, topArcBottom), 180.0f, 90.0f, false, paint);
                                    canvas.drawArc(new RectF(bottomArcLeft, bottomArcTop, bottomArcRight, bottomArcBottom), 90.0f, 90.0f, false, paint);
                                }
                                // A closed right side gets its vertical edge plus a top-right arc
                                // (270° to 360°) and a bottom-right arc (0° to 90°).
                                if (!continuesRight) {
                                    float edge = this.bounds.right;
                                    canvas.drawLine(edge, this.bounds.top + cornerRadius, edge, this.bounds.bottom - cornerRadius, paint);
                                    float topArcLeft = this.bounds.right - (cornerRadius * 2.0f);
                                    float topArcTop = this.bounds.top;
                                    float topArcRight = this.bounds.right;
                                    float topArcBottom = this.bounds.top + (cornerRadius * 2.0f);
                                    float bottomArcLeft = this.bounds.right - (cornerRadius * 2.0f);
                                    float bottomArcTop = this.bounds.bottom - (cornerRadius * 2.0f);
                                    float bottomArcRight = this.bounds.right;
                                    float bottomArcBottom = this.bounds.bottom;
                                    canvas.drawArc(new RectF(topArcLeft, topArcTop, topArcRight, topArcBottom), 270.0f, 90.0f, false, paint);
                                    canvas.drawArc(new RectF(bottomArcLeft, bottomArcTop, bottomArcRight, bottomArcBottom), 0.0f, 90.0f, false, paint);
                                    return;
                                }
                                return;
                            }
                            // With both sides closed, the first and last matches are both on
                            // screen, so one rounded rectangle replaces the piecewise drawing.
                            canvas.drawRoundRect(this.bounds, radius, radius, paint);
                        }
                    }
                }
            }
        }
    }
}
