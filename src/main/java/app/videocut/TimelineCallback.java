/*
 * Serves as a one-argument callback whose behavior depends on a kind code and up to three captured
 * objects, each cast to the type that branch needs. Kind 0 builds and configures the timeline
 * view, kind 1 reports a popup choice and closes the popup, kind 2 updates a segment's value and
 * label, and kind 3 applies a volume to a clip, its icon and its players. Any other kind takes a
 * list of picked URIs, reads the first clip and opens a given activity with it, or shows a
 * failure.
 */
package app.videocut;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import app.audio.range.AudioClipHolder;
import app.callback.CallbackDispatcher;
import collections.ListConverter;
import app.cutter.events.ViewBindingFrameLayout;
import kotlin.jvm.functions.Function1;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.Unit;
import app.media.bridge.ViewHolder;
import app.image.ImageSizeCalculator;
import app.permissions.ViewUtils;
import app.picker.ClipInfo;
import player.ExoPlayer2;
import androidx.compose.runtime.MutableState;
import model.Segment;
import app.timeline.ui.TagCallback;
import app.timeline.ui.TimelineController;
import app.volume.SimpleAudioPlayer;

import com.selletra.video.editor.R;
import com.mimevan.video.timeline.widget.VideoFrameRecyclerView;
import com.mimevan.video.timeline.widget.VideoTimelineConstraintLayout;

import java.util.List;

/**
 * Every branch returns Unit except kind 0, which returns the created view.
 */
public final class TimelineCallback implements Function1 {
    // Selects which of the callbacks sharing this class runs.
    public final int kind;
    /**
     * The three captured objects are typed per kind; passing objects that do not match the kind's
     * casts throws ClassCastException when invoked.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public TimelineCallback(Object obj, Object obj2, Object obj3, int kind) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * The argument's type depends on the kind: a Context, a View, a tag value, an Integer volume
     * or a List of URIs.
     */
    @Override // functions.Callback
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                Context context = (Context) this.first;
                MutableState mutableState = (MutableState) this.second;
                TrimViewModel trimViewModel = (TrimViewModel) this.third;
                ((Context) obj).getClass();
                // The passed Context is only checked for null by the getClass call above; the
                // layout is built from the captured context.
                VideoTimelineConstraintLayout videoTimelineConstraintLayout = new VideoTimelineConstraintLayout(context, null);
                // The view is published to the state before the setup calls below run on it.
                mutableState.setValue(videoTimelineConstraintLayout);
                // 0 is the left-to-right layout direction, so the timeline does not flip in
                // right-to-left locales.
                videoTimelineConstraintLayout.setLayoutDirection(0);
                videoTimelineConstraintLayout.getHelper().setup(false, 0L, 0L, 100);
                View findViewById = videoTimelineConstraintLayout.findViewById(R.id.addTag);
                // findViewById returns null when the layout has no such child, so each lookup
                // result is checked before use.
                if (findViewById != null) {
                    // The add-tag control is gone, so it takes no space.
                    findViewById.setVisibility(View.GONE);
                }
                VideoFrameRecyclerView videoFrameRecyclerView = (VideoFrameRecyclerView) videoTimelineConstraintLayout.findViewById(R.id.rvFrame);
                if (videoFrameRecyclerView != null) {
                    videoFrameRecyclerView.setHighlightBorderColor(Color.WHITE);
                }
                if (videoFrameRecyclerView != null) {
                    // Border width is 2 dp converted to pixels; for example a density of 3.0 gives
                    // 6 pixels.
                    videoFrameRecyclerView.setHighlightBorderWidth(videoTimelineConstraintLayout.getResources().getDisplayMetrics().density * 2.0f);
                }
                if (videoFrameRecyclerView != null) {
                    // Clicks on frame items go to a ClipClickAction built with the view model.
                    videoFrameRecyclerView.setOnItemClickListener(new ClipClickAction(trimViewModel));
                }
                return videoTimelineConstraintLayout;
            }
            case 1: {
                CallbackDispatcher callbackDispatcher = (CallbackDispatcher) this.first;
                ViewBindingFrameLayout viewBindingFrameLayout = (ViewBindingFrameLayout) this.second;
                PopupWindow popupWindow = (PopupWindow) this.third;
                View view = (View) obj;
                view.getClass();
                // Passes true only when the clicked view is the primary option and false for any
                // other view, then always dismisses the popup.
                callbackDispatcher.invoke(view.equals(viewBindingFrameLayout.getVb().primaryOption));
                popupWindow.dismiss();
                return unit;
            }
            case 2: {
                Segment segment = (Segment) this.first;
                TagCallback tagCallback = (TagCallback) this.second;
                TimelineController timelineView = (TimelineController) this.third;
                // The value is stored first so the formatted label below matches it, and the tag
                // line is invalidated so it redraws with the new label.
                segment.setValue(obj);
                segment.label = tagCallback.formatValue(obj);
                timelineView.getTagLineView().invalidate();
                return unit;
            }
            case 3: {
                ClipInfo clipInfo = (ClipInfo) this.first;
                ViewHolder viewHolder = (ViewHolder) this.second;
                AudioClipHolder audioClipHolder = (AudioClipHolder) this.third;
                // The same integer drives the clip's stored volume, the icon's drawable level and
                // the player volume.
                int intValue = ((Integer) obj).intValue();
                clipInfo.volume = intValue;
                Drawable drawable = ((ImageView) viewHolder.icon).getDrawable();
                if (drawable != null) {
                    drawable.setLevel(intValue);
                }
                // The controller is updated only when its lazy value already exists, so a volume
                // change does not create it.
                if (audioClipHolder.lazyController.isInitialized()) {
                    ((SimpleAudioPlayer) audioClipHolder.lazyController.getValue()).updateVolume();
                }
                ((ExoPlayer2) audioClipHolder.getExoPlayer()).setVolume(intValue / 100.0f);
                // The player takes a fraction of the integer volume; for example 50 gives 0.5 and
                // 100 gives 1.0.
                return unit;
            }
            default: {
                Bundle bundle = (Bundle) this.first;
                Context context = (AppCompatActivity) this.second;
                Class cls = (Class) this.third;
                List list = (List) obj;
                // A null list, an empty list, or a clip whose duration is zero or less each show a
                // failure and stop; only the first URI is ever used.
                if (list == null) {
                    ViewUtils.showFailure();
                    return unit;
                }
                Object firstUri = ListConverter.firstOrNull(list);
                if (firstUri == null) {
                    ViewUtils.showFailure();
                    return unit;
                }
                ClipInfo dataSource = ImageSizeCalculator.readClipInfo((Uri) firstUri);
                if (dataSource.duration <= 0) {
                    ViewUtils.showFailure();
                    return unit;
                }
                // The clip info is sent under one key, and the captured bundle is added under a
                // second key only when it is not null.
                Intent intent = new Intent();
                intent.putExtra("key_selected", dataSource);
                if (bundle != null) {
                    intent.putExtra("key_data", bundle);
                }
                // Targets the captured class by an explicit component in the captured activity's
                // package.
                intent.setComponent(new ComponentName(context, (Class<?>) cls));
                context.startActivity(intent);
                return unit;
            }
        }
    }
}
