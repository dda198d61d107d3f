/*
 * Click handler for NoWatermarkActivity; mode picks the action. Mode 0 unticks the watermark
 * checkbox, commits the focused selection, maps every selection rectangle through the view's
 * transform matrix to whole pixels and logs the list. When at least one rectangle exists, it opens
 * a FileNameDialog whose ExportActions carries the media path and that list. Any other mode asks
 * RectSelectView to add a rectangle.
 */
package app.nowatermark;

import app.result.FileNameDialog;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.widget.CheckBox;

import talreto.ExportActions;

import com.selletra.video.mosaic.NoWatermarkActivity;
import com.selletra.video.mosaic.RectSelectView;

import collections.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.permissions.ViewUtils;

public final class NoWatermarkClickListener implements View.OnClickListener {
    public final int mode;
    public final NoWatermarkActivity activity;

    public NoWatermarkClickListener(NoWatermarkActivity activity, int n) {
        this.mode = n;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                NoWatermarkActivity activity = this.activity;
                ((CheckBox) activity.watermarkCheckBox.getValue()).setChecked(false);
                RectSelectView rectSelectView = (RectSelectView) activity.rectSelectView.getValue();
                // The selected rectangle loses focus and takes the view's current selectionRect,
                // so an edit still in progress is included in the list built below.
                SelectRect selected = rectSelectView.selectedItem;
                if (selected != null) {
                    selected.focus = false;
                    selected.rect.set(rectSelectView.selectionRect);
                }
                List rects = rectSelectView.rects;
                Iterable iterable = (Iterable) rects;
                ArrayList list = new ArrayList<>(CollectionUtils.sizeOrDefault(iterable, 10));
                // Map each selection to view coordinates and round it out to whole pixels.
                for (SelectRect selectRect : (Iterable<SelectRect>) iterable) {
                    RectF source = selectRect.rect;
                    Matrix matrix = rectSelectView.transformMatrix;
                    // textRect is reused as scratch output for every mapping. Each result is
                    // therefore copied into a fresh Rect before the next iteration overwrites it.
                    RectF scratch = rectSelectView.textRect;
                    matrix.mapRect(scratch, source);
                    Rect rect = new Rect();
                    // roundOut floors left and top and ceils right and bottom, so the pixel rect
                    // always covers the mapped one; for example (10.2, 5.7, 30.1, 40.9) becomes
                    // (10, 5, 31, 41).
                    scratch.roundOut(rect);
                    list.add(rect);
                }
                // With no rectangles, nothing is logged or exported and the click simply returns.
                if (!list.isEmpty()) {
                    Object[] args = new Object[1];
                    String joined = Arrays.toString(list.toArray(new Rect[0]));
                    args[0] = "finalRectList1:".concat(joined);
                    ViewUtils.logDebug("NoWatermarkActivity", args);
                    String targetPath = activity.getMedia().getPath();
                    // ExportActions receives the same list object that was just logged, not a
                    // copy.
                    new FileNameDialog(activity, activity.getMedia(), 0L, new ExportActions(activity, targetPath, list), 12).open();
                }
                return;
            }
            // Every mode other than 0 lands here, because the constructor accepts any int.
            default: {
                ((RectSelectView) this.activity.rectSelectView.getValue()).addRect();
                return;
            }
        }
    }
}
