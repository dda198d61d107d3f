/*
 * Two-argument callbacks shared by several screens: kind chooses the branch, and first and second
 * hold what that branch captured. Kinds 1 and 2 are composable content for the split and trim
 * screens, taking a Composer and change flags. Kinds 3, 4, 5 and anything above 5 are
 * activity-result handlers given a result code and an Intent. Kind 0 takes a file name and a
 * quality and starts a crop export. Kind 4 leads into kind 5: when a result with a content Uri
 * arrives, it opens the uCrop activity and registers a kind 5 instance as the handler for that
 * result, and kind 5 then puts the cropped file into the color list.
 */
package app.aspect;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;

import talreto.SplitUiDefaults;

import app.videocut.TrimScreenKt;
import app.videocut.TrimViewModel;

import com.selletra.video.background.ColorListView;
import com.selletra.video.convert.ConvertService;
import com.selletra.video.crop.CropActivity;
import com.selletra.video.customsplit.AdvanceSplitActivity;
import com.selletra.video.editor.R;
import com.selletra.video.sticker.StickerView;
import com.selletra.video.sticker.WatermarkActivity;
import com.yalantis.ucrop.UCropActivity;

import app.callback.CallbackDispatcher;
import app.compat.ResourceUtils;
import app.documents.MediaPaths;
import app.media.BaseMediaActivity;
import app.permissions.MainHandler;
import app.permissions.PermissionRequester;
import app.permissions.ViewUtils;
import app.picker.ClipInfo;
import app.sticker.DrawableSticker;
import app.volume.VolumeUpdateCoroutine;

import app.assets.BitmapLoader;

import app.dispatch.TaskRunner;

import checks.Preconditions;

import kotlin.Unit;

import androidx.appcompat.app.AppCompatActivity;

import core.AppContext;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;

import format.SizeCalc;

import androidx.compose.runtime.Composer;

import compat.ViewSupport;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import utils.MathUtils;

import cropping.CropRequest;

import cropmodel.RatioOption;

public final class ResultLambda implements Function2 {
    /**
     * Values 0 to 5 each pick their own branch of invoke(), and any larger value takes the last
     * branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public ResultLambda(final int kind, final Object first, final Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Always builds kind 2, the trim screen content, with the view model as first and the clip as
     * second.
     */
    public ResultLambda(TrimViewModel videoCutState, ClipInfo clipInfo, int i) {
        kind = 2;
        first = videoCutState;
        second = clipInfo;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Kind 0 bypasses the switch and is handled after it.
        int i = this.kind;
        if (i != 0) {
            Object obj4 = this.second;
            Object obj5 = this.first;
            Unit unit = Unit.INSTANCE;
            switch (i) {
                case 1: {
                    AdvanceSplitActivity advanceSplitActivity = (AdvanceSplitActivity) obj5;
                    ClipInfo clipInfo = (ClipInfo) obj4;
                    Composer composer = (Composer) obj;
                    int changed = ((Integer) obj2).intValue();
                    int i3 = 0;
                    // Skip recomposition when nothing changed and the composer allows skipping
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The split screen's content is its preview composable for the clip; 0
                        // leaves every parameter's change state to the callee.
                        advanceSplitActivity.previewPlayer(clipInfo.getPath(), clipInfo, composer, 0);
                    }
                    obj5 = unit;
                    break;
                }
                case 2: {
                    TrimViewModel videoCutState = (TrimViewModel) obj5;
                    ClipInfo clipInfo = (ClipInfo) obj4;
                    Composer composer = (Composer) obj;
                    // Passes 1 through updateChangedFlags as the change flags; the flags arriving
                    // in obj2 are not read in this branch.
                    TrimScreenKt.TrimScreen(videoCutState, clipInfo, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                    obj5 = unit;
                    break;
                }
                case 3:
                    File file = (File) obj5;
                    WatermarkActivity watermarkActivity = (WatermarkActivity) obj4;
                    int intValue = ((Integer) obj).intValue();
                    Intent intent = (Intent) obj2;
                    // Any other result code leaves the screen unchanged and keeps the file.
                    if (intValue == Activity.RESULT_OK) {
                        String absolutePath = file.getAbsolutePath();
                        Bitmap bitmap = BitmapLoader.decodeFile(absolutePath);
                        // The temporary image is deleted once decoding has been tried, whether or
                        // not it succeeded, so the sticker relies only on the in-memory bitmap.
                        file.delete();
                        if (bitmap == null) {
                            ViewUtils.showFailureToast();
                        } else {
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(watermarkActivity.getResources(), bitmap);
                            DrawableSticker drawableSticker = new DrawableSticker(bitmapDrawable);
                            StickerView stickerView = watermarkActivity.getStickerView();
                            WeakHashMap weakHashMap = ViewSupport.viewMap;
                            // A view not yet laid out has no size, so in that case the sticker is
                            // added later through a task posted to the view's queue.
                            if (stickerView.isLaidOut()) {
                                stickerView.addSticker(drawableSticker);
                            } else {
                                stickerView.post(new TaskRunner(6, stickerView, drawableSticker));
                            }
                            // Afterwards the new sticker, wrapped as CallbackDispatcher kind 10,
                            // is handed to MainHandler.postCoroutine together with the activity.
                            MainHandler.postCoroutine((kotlin.jvm.functions.Function1) new CallbackDispatcher(drawableSticker, 10), watermarkActivity);
                        }
                    }
                    obj5 = unit;
                    break;
                case 4:
                    AppCompatActivity hostActivity = (AppCompatActivity) obj5;
                    ColorListView colorListView = (ColorListView) obj4;
                    int intValue2 = ((Integer) obj).intValue();
                    Intent intent2 = (Intent) obj2;
                    List list = ColorListView.PRESET_COLORS;
                    // -1 is Activity.RESULT_OK. Any other code, such as a cancelled picker, falls
                    // through and does nothing.
                    boolean resultOk = true;
                    if (intValue2 != -1) {
                        resultOk = false;
                    }
                    if (resultOk) {
                        if (intent2 != null) {
                            Uri data = intent2.getData();
                            if (data != null) {
                                File externalCacheDir = AppContext.get().getExternalCacheDir();
                                Rect tempRect = ViewUtils.TEMP_RECT;
                                // Named from the current time in milliseconds plus .png in the
                                // external cache, so each crop gets its own file; a leftover file
                                // with the same name is deleted first.
                                File file2 = new File(externalCacheDir, System.currentTimeMillis() + ".png");
                                if (file2.exists()) {
                                    file2.delete();
                                }
                                // The seven ratios offered in the cropper, as width to height:
                                // square, 16:9, 9:16, 5:4, 4:5, 4:3 and 3:4.
                                RatioOption[] ratios = new RatioOption[7];
                                ratios[0] = new RatioOption(null, 1.0f, 1.0f);
                                ratios[1] = new RatioOption(null, 16.0f, 9.0f);
                                ratios[2] = new RatioOption(null, 9.0f, 16.0f);
                                ratios[3] = new RatioOption(null, 5.0f, 4.0f);
                                ratios[4] = new RatioOption(null, 4.0f, 5.0f);
                                ratios[5] = new RatioOption(null, 4.0f, 3.0f);
                                ratios[6] = new RatioOption(null, 3.0f, 4.0f);
                                Bundle bundle = new Bundle();
                                // Caps the cropped result at 1000 pixels on each side.
                                bundle.putInt("com.yalantis.ucrop.MaxSizeX", 1000);
                                bundle.putInt("com.yalantis.ucrop.MaxSizeY", 1000);
                                RatioOption[] options = Arrays.copyOf(ratios, 7);
                                if (options.length <= 0) {
                                    Locale locale = Locale.US;
                                    Preconditions.reportError(SizeCalc.join(options.length,
                                            "Index [selectedByDefault = 0] (0-based) cannot be higher or equal than aspect ratio options count [count = ",
                                            "]."));
                                    return null;
                                }
                                bundle.putInt("com.yalantis.ucrop.AspectRatioSelectedByDefault", 0);
                                // The default selection is index 0, the square ratio; it has to be
                                // lower than the number of options, which the check above ensures.
                                bundle.putParcelableArrayList("com.yalantis.ucrop.AspectRatioOptions", new ArrayList(Arrays.asList(options)));
                                bundle.putInt("com.yalantis.ucrop.ToolbarColor", ResourceUtils.getColorRes(R.color.colorPrimary));
                                bundle.putBoolean("com.yalantis.ucrop.StatusBarLight", false);
                                bundle.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", Color.WHITE);
                                // The request takes the picked Uri as its source and the cache
                                // file as its destination. The settings above are merged into its
                                // options bundle, which is then copied onto the request's intent.
                                CropRequest request = CropRequest.of(data, Uri.fromFile(file2));
                                ((Bundle) request.options).putAll(bundle);
                                Object requestIntent = request.intent;
                                Intent intent3 = (Intent) requestIntent;
                                // Setting the class explicitly makes the intent open UCropActivity
                                // inside this app.
                                intent3.setClass(hostActivity, UCropActivity.class);
                                intent3.putExtras((Bundle) request.options);
                                // The cropper's result goes to kind 5, which captures the color
                                // list and the output file.
                                PermissionRequester.launchIntent(hostActivity, (Intent) requestIntent, new ResultLambda(5, colorListView, file2));
                            } else {
                                ViewUtils.showFailureToast();
                            }
                        } else {
                            ViewUtils.showFailureToast();
                        }
                    }
                    obj5 = unit;
                    break;
                case 5:
                    ColorListView colorListView2 = (ColorListView) obj5;
                    File file3 = (File) obj4;
                    int intValue3 = ((Integer) obj).intValue();
                    Intent intent4 = (Intent) obj2;
                    // Only RESULT_OK installs the cropped file as the list's image choice. On any
                    // other code the file is left in place and the list keeps its earlier
                    // selection.
                    if (intValue3 == -1) {
                        colorListView2.imageFile = file3;
                        colorListView2.secondButton.setSelected(true);
                        colorListView2.firstButton.setSelected(false);
                        colorListView2.clearSelection();
                        colorListView2.dispatchSelection(1);
                    } else {
                        List list2 = ColorListView.PRESET_COLORS;
                    }
                    obj5 = unit;
                    break;
                default:
                    // Any kind above 5 lands here; it expects a media activity and a callback, and
                    // does nothing if the trim screen sent no clip back (its "result" extra).
                    BaseMediaActivity baseMediaActivity = (BaseMediaActivity) obj5;
                    Function1 callBack = (Function1) obj4;
                    int intValue4 = ((Integer) obj).intValue();
                    Intent intent5 = (Intent) obj2;
                    ClipInfo clipInfo = null;
                    if (intent5 != null) {
                        clipInfo = (ClipInfo) intent5.getParcelableExtra("result");
                    }
                    if (clipInfo != null) {
                        // The clip that came back and the callback go into a
                        // VolumeUpdateCoroutine, which is launched with the activity's loading
                        // defaults.
                        ViewUtils.launchLoadingDefaults(baseMediaActivity, new VolumeUpdateCoroutine(clipInfo, callBack, null, 1), 7);
                    }
                    obj5 = unit;
                    break;
            }
            return obj5;
        }
        // Kind 0: obj is the output file name and obj2 the quality. first must be the crop
        // activity and second the clip.
        String str = (String) obj;
        Integer num = (Integer) obj2;
        CropActivity cropActivity = (CropActivity) this.first;
        ClipInfo clipInfo2 = (ClipInfo) this.second;
        // MathUtils.createFile gets the name, the mp4 extension, the crop directory, and a Crop
        // subfolder of the movies directory.
        File outputFile = MathUtils.createFile(str, "mp4", MediaPaths.cropDir, MediaPaths.moviesDir + "/Crop");
        int intValue5 = num.intValue();
        String absolutePath2 = outputFile.getAbsolutePath();
        // The job is handed to ConvertService.serviceLock with the activity. It reads the crop
        // rectangle only when its start() runs, not at this point.
        ConvertService.serviceLock.start(cropActivity, new CropJob(absolutePath2, clipInfo2, cropActivity, intValue5));
        return Unit.INSTANCE;
    }
}
