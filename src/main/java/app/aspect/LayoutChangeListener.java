/*
 * Fits a media screen's preview into its container once the container has been laid out, keeping
 * the ratio of the stored width and height. kind chooses the host: 0 is the crop screen, 1 the
 * filter screen, 2 the watermark screen, and any other value NoWatermarkActivity. Each case first
 * detaches the listener, so it runs once, and then gives ViewUtils.fitSize the stored ratio and
 * the new view size. When fitSize returns a size, the crop case and the default case pass it on to
 * their overlay with the stored-to-fitted scale.
 */
package app.aspect;

import android.view.View;
import android.widget.FrameLayout;

import app.media.BaseMediaActivity;
import app.permissions.ViewUtils;

import com.selletra.video.crop.CropActivity;
import com.selletra.video.filter.FilterActivity;
import com.selletra.video.mosaic.NoWatermarkActivity;
import com.selletra.video.mosaic.RectSelectView;
import com.selletra.video.sticker.WatermarkActivity;

import kotlin.Pair;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {

    /**
     * Also fixes the type that host is cast to in onLayoutChange. A host of a different activity
     * type makes that cast throw ClassCastException.
     */
    public final int kind;
    public final BaseMediaActivity host;
    /**
     * The preview keeps the width-to-height ratio of these two values. A zero height makes the
     * float ratio infinite or NaN.
     */
    public final int oldWidth;
    public final int oldHeight;

    public LayoutChangeListener(BaseMediaActivity host, int oldWidth, int oldHeight, int kind) {
        this.kind = kind;
        this.host = host;
        this.oldWidth = oldWidth;
        this.oldHeight = oldHeight;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, final int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (kind) {
            case 0: {
                // Detached first so that later layout passes don't fit the preview again.
                view.removeOnLayoutChangeListener(this);
                int newWidth = view.getWidth();
                int newHeight = view.getHeight();
                CropActivity cropActivity = (CropActivity) host;
                FrameLayout cropLayout = cropActivity.getBinding().videoContainer;
                float oldDisplayedRatio = oldWidth * 1.0f / oldHeight;
                Pair size =
                        ViewUtils.fitSize(cropLayout, oldDisplayedRatio, newWidth, newHeight, true);
                if (size != null) {
                    int w = ((Number) size.getFirst()).intValue(), h = ((Number) size.getSecond()).intValue();
                    // Scale from the fitted width back to the stored width: a stored 1920 fitted
                    // into 960 gives 2.0. The crop view gets this scale with the fitted size and a
                    // callback that applies each crop change to the activity.
                    float oldContentRatio = oldWidth * 1.0F / w;
                    cropActivity.getBinding().cropView.initCropView(w, h, oldContentRatio, new ValueCallback(cropActivity, 0));
                }
                break;
            }
            case 1: {
                view.removeOnLayoutChangeListener(this);
                int newWidth = view.getWidth();
                int newHeight = view.getHeight();
                FilterActivity filterActivity = (FilterActivity) host;
                final int i2 = FilterActivity.defaultValue;
                FrameLayout previewContainer = filterActivity.getPreviewContainer();
                float oldDisplayedRatio = oldWidth * 1.0f / oldHeight;
                ViewUtils.fitSize(previewContainer, oldDisplayedRatio, newWidth, newHeight, false);
                break;
            }
            case 2: {
                view.removeOnLayoutChangeListener(this);
                int width = view.getWidth();
                int height = view.getHeight();
                // This case ignores the fitted size and only resizes the sticker frame.
                ViewUtils.fitSize((FrameLayout) ((WatermarkActivity) host).stickerFrame.getValue(), this.oldWidth * 1.0f / this.oldHeight, width, height, true);
                break;
            }
            default: {
                view.removeOnLayoutChangeListener(this);
                int width = view.getWidth();
                int height = view.getHeight();
                NoWatermarkActivity noWatermarkActivity = (NoWatermarkActivity) host;
                FrameLayout contentFrame = (FrameLayout) noWatermarkActivity.previewFrame.getValue();
                float f = this.oldWidth * 1.0f / oldHeight;
                Pair size = ViewUtils.fitSize(contentFrame, f, width, height, true);
                if (size != null) {
                    // The rectangle selector gets the fitted size and the stored-to-fitted width
                    // scale, as the crop view does in case 0.
                    int w = ((Number) size.getFirst()).intValue(), h = ((Number) size.getSecond()).intValue();
                    ((RectSelectView) noWatermarkActivity.rectSelectView.getValue()).applyScale(w, h, this.oldWidth * 1.0F / w);
                }
                break;
            }
        }
    }
}
