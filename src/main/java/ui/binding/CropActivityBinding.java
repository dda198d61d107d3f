package ui.binding;

import android.view.TextureView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selletra.video.crop.AspectRatioListView;
import com.selletra.video.crop.CropView;

/**
 * Binding of R.layout.activity_crop (root: LinearLayout). The constructor takes the views in the
 * order CutCallbackAdapter kind 4 finds them; the screen code reads some of them under a second
 * name (ratioList, sizeText, doneButton, backButton, switcherView/cropCheck, previewImage,
 * previewContainer, previewFrame, ratioBackground).
 */
public final class CropActivityBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final AspectRatioListView ratioList;
    @NonNull public final CropView cropView;
    @NonNull public final TextView sizeText;
    /** R.id.trim: opens the trim screen for the clip being cropped. */
    @NonNull public final ImageView doneButton;
    /** R.id.switcher: shows the video or its still frame under the crop rect. */
    @NonNull public final CheckBox switcherView;
    @NonNull public final CheckBox cropCheck;
    /** R.id.thumbnail. */
    @NonNull public final ImageView previewImage;
    /** R.id.save: the toolbar's export action. */
    @NonNull public final ImageView backButton;
    @NonNull public final FrameLayout videoContainer;
    @NonNull public final FrameLayout previewContainer;
    /** R.id.video_layout: sized to the video's aspect ratio inside videoContainer. */
    @NonNull public final FrameLayout previewFrame;
    /** The panel behind the ratio list (the list itself). */
    @NonNull public final View ratioBackground;
    @NonNull public final TextureView videoView;

    public CropActivityBinding(@NonNull LinearLayout root, @NonNull AspectRatioListView aspectRatioList,
                               @NonNull CropView cropView, @NonNull TextView outputSize,
                               @NonNull ImageView save, @NonNull CheckBox switcher,
                               @NonNull ImageView thumbnail, @NonNull ImageView trim,
                               @NonNull FrameLayout videoContainer, @NonNull FrameLayout videoLayout,
                               @NonNull TextureView videoView) {
        this.root = root;
        this.ratioList = aspectRatioList;
        this.ratioBackground = aspectRatioList;
        this.cropView = cropView;
        this.sizeText = outputSize;
        this.doneButton = trim;
        this.switcherView = switcher;
        this.cropCheck = switcher;
        this.previewImage = thumbnail;
        this.backButton = save;
        this.videoContainer = videoContainer;
        this.previewContainer = videoContainer;
        this.previewFrame = videoLayout;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
