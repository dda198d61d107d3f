/*
 * One Function0 that serves many unrelated lazy values and actions, with kind choosing the branch
 * and target supplying its input. Four branches inflate a layout and build a view binding by
 * checking each required child in order. One branch publishes a task in ConvertService.currentTask
 * and starts the conversion service. Others format an aspect ratio, build paths, drawables, direct
 * buffers, gesture detectors and players, look up child views, or route a main-screen feature tap,
 * reopening the conversion screen while a conversion is running. The last branch runs another
 * adapter and returns Unit.
 */
package app.callback;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.GestureDetector;
import android.view.TextureView;
import android.view.View;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.analytics.FirebaseHelper;
import app.aspect.AspectRatio;
import app.billing.ProductCardStyle;
import app.compat.ResourceUtils;
import app.content.ForegroundServices;
import core.AppContext;
import app.cutter.events.RangeSelector;
import app.dispatch.MiscTaskRunnable;
import app.documents.MediaPaths;
import app.filter.StringCatalog;
import app.frame.FrameSize;
import kotlin.jvm.functions.Function0;
import app.gesture.GestureListeners;
import app.grid.GridSpec;
import app.intents.MainIntents;
import app.lang.ArrayItems;
import kotlin.Unit;
import player.ExoPlayer2;
import app.player.PlayerBuilder;
import app.speed.AdjustSpeedScreen;
import app.speed.CurveSpeedSpec;
import app.speed.SpeedCurve;
import app.state.StateValue;
import app.permissions.ViewUtils;
import app.videocut.CutVideoTask;
import views.ViewFinder;
import app.volume.BaseVolumeDialog;
import app.volume.ClipVolumeDialog;
import app.volume.SimpleAudioPlayer;

import com.selletra.video.convert.ConvertActivity;
import com.selletra.video.convert.ConvertService;
import com.selletra.video.crop.AspectRatioListView;
import com.selletra.video.crop.CropActivity;
import com.selletra.video.crop.CropView;
import com.selletra.video.cutter.SplitAdjustView;
import com.selletra.video.cutter.ThumbnailsView;
import com.selletra.video.editor.R;
import com.selletra.video.emotion.EmotionPanelView;
import com.selletra.video.gpuv.player.SequencePlayerView;
import com.selletra.video.snapshot.TimeAdjustView;
import com.selletra.video.widget.BackToolbar;
import com.selletra.video.widget.IndicatorSeekBar;
import com.google.protobuf.f3_2;
import com.library.ad.core.BaseAdRequest;
import com.library.billing.BillingActivity;
import com.mimevan.video.timeline.widget.SimpleMediaPlayer;

import java.nio.ByteBuffer;
import java.util.Arrays;

import ui.ArrowTooltipView;
import ui.FeatureItem;
import ui.ListenerHolder;
import ui.PreviewHost;
import ui.binding.CropActivityBinding;
import ui.binding.PreviewDialogBinding;
import ui.binding.SpeedEditorBinding;
import ui.binding.ToolbarProgressBinding;
import ui.binding.TrimDialogBinding;

public final class CutCallbackAdapter implements Function0 {
    /**
     * The object a branch works on. Its required type depends on kind, and a mismatch fails the
     * cast with ClassCastException.
     */
    public final Object target;
    public final int kind;

    public CutCallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        Object _result;
        switch (kind) {
            case 0: {
                ConvertActivity activity = (ConvertActivity)target;
                View view = activity.getLayoutInflater().inflate(R.layout.activity_convert, null, false);
                // id is moved forward before each lookup, so when a child is missing the error
                // names the first absent view. For example, a found ad_container with no file_info
                // reports file_info.
                int id = R.id.ad_container;
                LinearLayout adContainer = (LinearLayout)ViewFinder.findChild(R.id.ad_container, view);
                if (adContainer != null) {
                    id = R.id.file_info;
                    TextView fileInfo = (TextView)ViewFinder.findChild(R.id.file_info, view);
                    if (fileInfo != null) {
                        id = R.id.progressBar;
                        ProgressBar progressBar = (ProgressBar)ViewFinder.findChild(R.id.progressBar, view);
                        if (progressBar != null) {
                            id = R.id.progress_value;
                            TextView progressValue = (TextView)ViewFinder.findChild(R.id.progress_value, view);
                            if (progressValue != null) {
                                id = R.id.toolbar;
                                BackToolbar toolbar = (BackToolbar)ViewFinder.findChild(R.id.toolbar, view);
                                if (toolbar != null) {
                                    // All five children were found, and the inflated root must be
                                    // a RelativeLayout for this cast.
                                    _result = new ToolbarProgressBinding((RelativeLayout)view, adContainer, fileInfo, progressBar, progressValue, toolbar);
                                    return _result;
                                }
                            }
                        }
                    }
                }
                f3_2.j("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                // The missing-view path ends with null rather than a binding.
                _result = null;
                return _result;
            }
            case 1: {
                ToolPanelView task = (ToolPanelView)target;
                Context context = AppContext.get();
                // The task is stored before the start request, so anything that reads
                // ConvertService.currentTask afterwards finds it. That includes the cancel dialog
                // and ConvertCoroutine kind 0.
                ConvertService.currentTask = task;
                Intent intent = new Intent(context, ConvertService.class).setAction("com.selletra.video.editor.ACTION_PERFORM_CONVERT");
                // From API 26, apps in the background can no longer freely start ordinary
                // services, so the start goes through ForegroundServices.start there. Older
                // versions call startService.
                if (Build.VERSION.SDK_INT >= 26) {
                    ForegroundServices.start(context, intent);
                } else {
                    context.startService(intent);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                // Identity supplier that returns target unchanged.
                return target;
            }
            case 3: {
                AspectRatio aspectRatio = (AspectRatio)target;
                Object[] args = new Object[2];
                // Ratios are truncated to int: 16.0 and 9.0 give "16:9", while 1.5 becomes 1.
                // String.format uses the default locale for the digits.
                args[0] = (int)aspectRatio.getWidthRatio();
                args[1] = (int)aspectRatio.getHeightRatio();
                return String.format("%d:%d", Arrays.copyOf(args, 2));
            }
            case 4: {
                CropActivity activity = (CropActivity)target;
                View view = activity.getLayoutInflater().inflate(R.layout.activity_crop, null, false);
                int id = R.id.aspect_ratio_list;
                // Same first-missing-child check as kind 0, over the eleven views the crop screen
                // needs. The root must be a LinearLayout.
                AspectRatioListView aspectRatioList = (AspectRatioListView)ViewFinder.findChild(R.id.aspect_ratio_list, view);
                if (aspectRatioList != null) {
                    id = R.id.crop_view;
                    CropView cropView = (CropView)ViewFinder.findChild(R.id.crop_view, view);
                    if (cropView != null) {
                        id = R.id.output_size;
                        TextView outputSize = (TextView)ViewFinder.findChild(R.id.output_size, view);
                        if (outputSize != null) {
                            id = R.id.save;
                            ImageView save = (ImageView)ViewFinder.findChild(R.id.save, view);
                            if (save != null) {
                                id = R.id.switcher;
                                CheckBox switcher = (CheckBox)ViewFinder.findChild(R.id.switcher, view);
                                if (switcher != null) {
                                    id = R.id.thumbnail;
                                    ImageView thumbnail = (ImageView)ViewFinder.findChild(R.id.thumbnail, view);
                                    if (thumbnail != null) {
                                        id = R.id.toolbar;
                                        BackToolbar toolbar = (BackToolbar)ViewFinder.findChild(R.id.toolbar, view);
                                        if (toolbar != null) {
                                            id = R.id.trim;
                                            ImageView trim = (ImageView)ViewFinder.findChild(R.id.trim, view);
                                            if (trim != null) {
                                                id = R.id.video_container;
                                                FrameLayout videoContainer = (FrameLayout)ViewFinder.findChild(R.id.video_container, view);
                                                if (videoContainer != null) {
                                                    id = R.id.video_layout;
                                                    FrameLayout videoLayout = (FrameLayout)ViewFinder.findChild(R.id.video_layout, view);
                                                    if (videoLayout != null) {
                                                        id = R.id.video_view;
                                                        TextureView videoView = (TextureView)ViewFinder.findChild(R.id.video_view, view);
                                                        if (videoView != null) {
                                                            _result = new CropActivityBinding((LinearLayout)view, aspectRatioList, cropView, outputSize, save, switcher, thumbnail, trim, videoContainer, videoLayout, videoView);
                                                            return _result;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                f3_2.j("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                _result = null;
                return _result;
            }
            case 5: {
                StateValue state = (StateValue)target;
                // Reads the state each time invoke runs, not once.
                return state.get();
            }
            case 6: {
                BaseAdRequest request = (BaseAdRequest)target;
                // Loads the request without a host activity: BaseAdRequest.start reports no fill.
                request.start(null);
                return Unit.INSTANCE;
            }
            case 7: {
                CutVideoTask task = (CutVideoTask)target;
                Uri cutterOutPutDir = MediaPaths.videoUri;
                String name = task.outputPath;
                // Derives the output file from the task's outputPath.
                return MediaPaths.newCutterFile(name);
            }
            case 8: {
                RangeSelector selector = (RangeSelector)target;
                return com.bumptech.glide.c_2.e0(selector.limitUs);
            }
            case 9: {
                SplitAdjustView adjustView = (SplitAdjustView)target;
                // Looked up on every call. findViewById returns null if the view has no
                // current_value child.
                return (TextView)adjustView.findViewById(R.id.current_value);
            }
            case 10: {
                ThumbnailsView thumbnailsView = (ThumbnailsView)target;
                float radius = ViewUtils.dpToPx(4f);
                Path path = new Path();
                // A rounded rectangle inset by hPadding on both sides over the full height, with
                // 4dp corners. Width 300 and hPadding 10 give left 10 and right 290. The size is
                // read at call time, so before layout the width is 0.
                path.addRoundRect(thumbnailsView.hPadding, 0f, thumbnailsView.getWidth() - thumbnailsView.hPadding, (float)thumbnailsView.getHeight(), radius, radius, Path.Direction.CW);
                return path;
            }
            case 11: {
                TimeAdjustView adjustView = (TimeAdjustView)target;
                return (TextView)adjustView.findViewById(R.id.current_value);
            }
            case 12: {
                CurveSpeedSpec spec = (CurveSpeedSpec)target;
                // The curve takes the points of the normalized spec.
                return new SpeedCurve(spec.normalize().points);
            }
            case 13: {
                AdjustSpeedScreen screen = (AdjustSpeedScreen)target;
                View view = screen.getLayoutInflater().inflate(R.layout.dialog_speed_editor, null, false);
                int id = R.id.close;
                // Same first-missing-child check as kind 0, over the five views of the speed
                // editor.
                ImageView close = (ImageView)ViewFinder.findChild(R.id.close, view);
                if (close != null) {
                    id = R.id.current_speed;
                    TextView currentSpeed = (TextView)ViewFinder.findChild(R.id.current_speed, view);
                    if (currentSpeed != null) {
                        id = R.id.max_speed;
                        TextView maxSpeed = (TextView)ViewFinder.findChild(R.id.max_speed, view);
                        if (maxSpeed != null) {
                            id = R.id.min_speed;
                            TextView minSpeed = (TextView)ViewFinder.findChild(R.id.min_speed, view);
                            if (minSpeed != null) {
                                id = R.id.speed_container;
                                IndicatorSeekBar speedContainer = (IndicatorSeekBar)ViewFinder.findChild(R.id.speed_container, view);
                                if (speedContainer != null) {
                                    _result = new SpeedEditorBinding((ConstraintLayout)view, close, currentSpeed, maxSpeed, minSpeed, speedContainer);
                                    return _result;
                                }
                            }
                        }
                    }
                }
                f3_2.j("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                _result = null;
                return _result;
            }
            case 14: {
                EmotionPanelView panelView = (EmotionPanelView)target;
                // Searches the whole root view for the id held in emotionStyle, not only the
                // panel. The result is null if nothing there has that id.
                return (EditText)panelView.getRootView().findViewById(panelView.emotionStyle);
            }
            case 15: {
                GridSpec spec = (GridSpec)target;

                // Pairs of (x, y): x grows by one cell per pair, y stays at one cell.
                final float[] points = new float[spec.count * 2];

                for (int i = 0; i < points.length; i++) {
                    // For count 3 and cellSize 10 this yields [10, 10, 20, 10, 30, 10]. i / 2 is
                    // integer division, so both entries of a pair share one step. Count 0 gives an
                    // empty array.
                    points[i] = i % 2 == 0 ? spec.cellSize * (i / 2 + 1f) : spec.cellSize;
                }
                return points;
            }
            case 16: {
                Object[] items = (Object[]) target;
                // Dereferences items, so a null target throws NullPointerException here.
                items.getClass();
                return new ArrayItems(items);
            }
            case 17: {
                BillingActivity activity = (BillingActivity)target;
                int defaultStyle = BillingActivity.DEFAULT_STYLE;
                return new MiscTaskRunnable(activity, 23);
            }
            case 18: {
                ProductCardStyle style = (ProductCardStyle)target;
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(ResourceUtils.getColorRes(R.color.billingProductsBackgroundColor));
                drawable.setCornerRadius(ViewUtils.dpToPx(8f));
                // Fills style.bounds, which must be a Rect, with the billing background colour and
                // 8dp corners.
                drawable.setBounds((Rect)style.bounds);
                return drawable;
            }
            case 19: {
                FrameSize size = (FrameSize) target;
                // Four bytes for each of width times height, so 1280 by 720 gives 3,686,400 bytes.
                // The product uses int arithmetic, so a very large frame can overflow to a
                // negative size, and then allocateDirect throws IllegalArgumentException.
                return ByteBuffer.allocateDirect(4 * size.width * size.height);
            }
            case 20: {
                StringCatalog catalog = (StringCatalog)target;
                // Position of the soul_out string resource in entries, or -1 when it is absent.
                return catalog.entries.indexOf(R.string.soul_out);
            }
            case 21: {
                BaseVolumeDialog dialog = (BaseVolumeDialog)target;
                // Inflates through the dialog's own layout inflater.
                return TrimDialogBinding.inflate(dialog.getLayoutInflater());
            }
            case 22: {
                ClipVolumeDialog dialog = (ClipVolumeDialog)target;
                // The player is built on the dialog's host, with dark grey as its colour argument.
                return new SimpleAudioPlayer(dialog.host, Color.DKGRAY);
            }
            case 23: {
                ArrowTooltipView tooltipView = (ArrowTooltipView)target;
                int[] location = new int[2];
                View anchorView = tooltipView.anchorView;
                anchorView.getLocationOnScreen(location);
                // The anchor's centre in screen x, minus the tooltip's own screen x, gives that
                // centre relative to the tooltip's left edge. An anchor at 100 with width 40 has
                // centre 120, and a tooltip at 80 yields 40f. The location array is reused for
                // both reads.
                int anchorCenterX = location[0] + anchorView.getWidth() / 2;
                tooltipView.getLocationOnScreen(location);
                return (float)(anchorCenterX - location[0]);
            }
            case 24: {
                ListenerHolder holder = (ListenerHolder)target;
                // Each invoke builds a separate player from the application context.
                PlayerBuilder builder = new PlayerBuilder(AppContext.get());
                androidx.media3.exoplayer.ExoPlayer exoPlayer = builder.build();
                // holder must also implement Player.Listener. The double cast compiles regardless
                // and fails with ClassCastException at runtime otherwise. The listener is attached
                // before the player is handed out.
                exoPlayer.addListener((androidx.media3.common.Player.Listener) (Object) holder);
                return exoPlayer;
            }
            case 25: {
                PreviewHost host = (PreviewHost)target;
                View view = host.activity.getLayoutInflater().inflate(R.layout.dialog_preview, null, false);
                int id = R.id.confirm;
                // Same first-missing-child check as kind 0, over the dialog's three required
                // views.
                ImageView confirm = (ImageView)ViewFinder.findChild(R.id.confirm, view);
                if (confirm != null) {
                    id = R.id.select;
                    ImageView select = (ImageView)ViewFinder.findChild(R.id.select, view);
                    if (select != null) {
                        id = R.id.video_player;
                        SimpleMediaPlayer videoPlayer = (SimpleMediaPlayer)ViewFinder.findChild(R.id.video_player, view);
                        if (videoPlayer != null) {
                            _result = new PreviewDialogBinding((ConstraintLayout)view, confirm, select, videoPlayer);
                            return _result;
                        }
                    }
                }
                f3_2.j("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                _result = null;
                return _result;
            }
            case 26: {
                GestureListeners listeners = (GestureListeners)target;
                GestureDetector detector = new GestureDetector(listeners.context, listeners.listener);
                // Long-press detection is off, so holding a finger down never ends in onLongPress.
                detector.setIsLongpressEnabled(false);
                return detector;
            }
            case 27: {
                SequencePlayerView playerView = (SequencePlayerView)target;
                ViewParent parent = playerView.getParent();
                // Null-checks the parent before the cast, and the parent must be a View or the
                // cast fails.
                parent.getClass();
                return (View)parent;
            }
            case 28: {
                FeatureItem item = (FeatureItem)target;
                Unit unit = Unit.INSTANCE;
                if (ConvertService.currentTask != null) {
                    // A conversion is running: bring its screen back instead of opening the feature.
                    try {
                        Intent[] intentArr = new Intent[2];
                        Context context = AppContext.get();
                        intentArr[0] = MainIntents.mainIntent(context);
                        intentArr[1] = new Intent(context, ConvertActivity.class);
                        // The two intents form a back stack with ConvertActivity on top of the
                        // main screen. FLAG_UPDATE_CURRENT refreshes any matching pending intent
                        // under request code 888, and FLAG_IMMUTABLE keeps its contents fixed.
                        PendingIntent pendingIntent = PendingIntent.getActivities(context, 888, intentArr, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                        pendingIntent.getClass();
                        pendingIntent.send();
                    } catch (Exception e) {
                        // Debug builds rethrow the failure unchanged. Release builds return null
                        // instead of Unit to mark it.
                        if (AppContext.isDebug()) {
                            throw sneakyThrow(e);
                        }
                        unit = null;
                    }
                } else {
                    // The feature's own handler runs first, then a Click_Main_ event named after
                    // the feature is logged. For example, name Crop gives Click_Main_Crop.
                    item.onClick.invoke(item);
                    String eventName = "Click_Main_".concat(item.name);
                    AppContext.get();
                    FirebaseHelper.logEvent(eventName);
                }
                return unit;
            }
            default: {
                CutCallbackAdapter adapter = (CutCallbackAdapter)target;
                // Runs the wrapped adapter for its side effect and drops its result.
                adapter.invoke();
                return Unit.INSTANCE;
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception is thrown as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(e), and the
        // method never returns.
        throw (T) thrown;
    }

}
