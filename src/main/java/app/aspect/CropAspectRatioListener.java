/*
 * Passes each aspect ratio chosen in a selector straight to the crop activity's crop view, so the
 * crop box follows the choice.
 */
package app.aspect;

import com.selletra.video.crop.CropActivity;

public final class CropAspectRatioListener implements AspectRatioSelectionListener {

    public final CropActivity activity;

    public CropAspectRatioListener(CropActivity cropActivity) {
        this.activity = cropActivity;
    }

    @Override
    public void onAspectRatioSelected(AspectRatio aspectRatio) {
        this.activity.getBinding().cropView.setAspectRatio(aspectRatio);
    }
}
