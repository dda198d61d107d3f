package app.databinding;

import android.view.TextureView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.effective.android.panel.view.PanelSwitchLayout;
import com.selletra.video.sticker.StickerView;
import com.selletra.video.sticker.TextPanelView;
import com.selletra.video.widget.NoDelEditText;

/**
 * View binding of R.layout.activity_watermark (the watermark screen); app.sticker.WatermarkProvider
 * inflates the layout and checks each view. The root is the panel switch layout.
 */
public final class ActivityWatermarkBinding implements ViewBinding {
    @NonNull
    public final PanelSwitchLayout rootLayout;
    @NonNull
    public final FrameLayout actionContainerLayout;
    @NonNull
    public final ImageView actionOk;
    @NonNull
    public final RelativeLayout actionRealLayout;
    @NonNull
    public final LinearLayout actionShowLayout;
    @NonNull
    public final ImageView emotion;
    @NonNull
    public final TextView imageSticker;
    @NonNull
    public final NoDelEditText input;
    @NonNull
    public final ImageView save;
    @NonNull
    public final StickerView stickerView;
    @NonNull
    public final CheckBox switcher;
    @NonNull
    public final ImageView textClose;
    @NonNull
    public final ImageView textInput;
    @NonNull
    public final ImageView textSetting;
    @NonNull
    public final TextPanelView textSettingPanel;
    @NonNull
    public final TextView textSticker;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final ImageView trim;
    @NonNull
    public final FrameLayout videoContainer;
    @NonNull
    public final TextView videoInfo;
    @NonNull
    public final FrameLayout videoLayout;
    @NonNull
    public final FrameLayout videoOperation;
    @NonNull
    public final ScrollView videoScrollView;
    @NonNull
    public final TextureView videoView;

    public ActivityWatermarkBinding(@NonNull PanelSwitchLayout rootLayout,
            @NonNull FrameLayout actionContainerLayout,
            @NonNull ImageView actionOk,
            @NonNull RelativeLayout actionRealLayout,
            @NonNull LinearLayout actionShowLayout,
            @NonNull ImageView emotion,
            @NonNull TextView imageSticker,
            @NonNull NoDelEditText input,
            @NonNull ImageView save,
            @NonNull StickerView stickerView,
            @NonNull CheckBox switcher,
            @NonNull ImageView textClose,
            @NonNull ImageView textInput,
            @NonNull ImageView textSetting,
            @NonNull TextPanelView textSettingPanel,
            @NonNull TextView textSticker,
            @NonNull ImageView thumbnail,
            @NonNull ImageView trim,
            @NonNull FrameLayout videoContainer,
            @NonNull TextView videoInfo,
            @NonNull FrameLayout videoLayout,
            @NonNull FrameLayout videoOperation,
            @NonNull ScrollView videoScrollView,
            @NonNull TextureView videoView) {
        this.rootLayout = rootLayout;
        this.actionContainerLayout = actionContainerLayout;
        this.actionOk = actionOk;
        this.actionRealLayout = actionRealLayout;
        this.actionShowLayout = actionShowLayout;
        this.emotion = emotion;
        this.imageSticker = imageSticker;
        this.input = input;
        this.save = save;
        this.stickerView = stickerView;
        this.switcher = switcher;
        this.textClose = textClose;
        this.textInput = textInput;
        this.textSetting = textSetting;
        this.textSettingPanel = textSettingPanel;
        this.textSticker = textSticker;
        this.thumbnail = thumbnail;
        this.trim = trim;
        this.videoContainer = videoContainer;
        this.videoInfo = videoInfo;
        this.videoLayout = videoLayout;
        this.videoOperation = videoOperation;
        this.videoScrollView = videoScrollView;
        this.videoView = videoView;
    }

    /** The trim button (it confirms the clip in the trim screen), under the name the activity reads. */
    @NonNull
    public ImageView getConfirmButton() {
        return trim;
    }

    /** The root, under the name the activity reads. */
    @NonNull
    public PanelSwitchLayout getRootView() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
