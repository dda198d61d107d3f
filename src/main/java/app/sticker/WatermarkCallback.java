/*
 * A Function1 whose kind picks one of two panel-switch reactions for the watermark activity. Kind
 * 0 treats the argument as a View and hands it to selectTool. Any other kind hides the operation
 * and action-show layouts and shows the action-real layout, the same switch as WatermarkProvider
 * selector 17.
 */
package app.sticker;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selletra.video.sticker.WatermarkActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import panel.PanelHost;

public final class WatermarkCallback implements Function1 {
    public final int kind;

    public WatermarkCallback(WatermarkActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public final WatermarkActivity activity;

    @Override // Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        WatermarkActivity activity = this.activity;
        switch (kind) {
            case 0:
                // WatermarkProvider registers this kind as its click listener, so the argument
                // here is the clicked View.
                View it = (View) obj;
                activity.selectTool(it);
                return unit;
            default:
                PanelHost panel = (PanelHost) obj;
                ((FrameLayout) activity.operationLayout.getValue()).setVisibility(View.GONE);
                ((LinearLayout) activity.actionShowLayout.getValue()).setVisibility(View.GONE);
                ((RelativeLayout) activity.actionRealLayout.getValue()).setVisibility(View.VISIBLE);
                return unit;
        }
    }
}
