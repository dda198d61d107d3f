/*
 * Adds picked media to MultiPickerActivity's selection. Type 0 takes a single ClipInfo and any
 * other type takes a list of Uris. Each clip is passed to updateSelection as not previously
 * selected, with position -1.
 */
package app.picker;

import android.net.Uri;

import com.selletra.video.picker.MultiPickerActivity;

import java.util.List;

import app.permissions.ViewUtils;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.image.ImageSizeCalculator;

// Media Select is handled:
public final class PickedUriHandler implements Function1 {
    public final int type;
    public final MultiPickerActivity activity;

    public PickedUriHandler(MultiPickerActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        Unit unit = Unit.INSTANCE;
        MultiPickerActivity activity = this.activity;
        switch (type) {
            case 0:
                {
                    ClipInfo clip = (ClipInfo) o;
                    activity.updateSelection(false, clip, -1, null);
                    return unit;
                }
            default:
                {
                    List list = (List) o;
                    // A null list shows a failure toast. Otherwise each Uri becomes a ClipInfo
                    // through ImageSizeCalculator.toClipInfo, and only clips with a positive size
                    // are added, so a clip with zero size is dropped.
                    if (list != null) {
                        for (Uri uri : (List<Uri>) list) {
                            ClipInfo clip = ImageSizeCalculator.toClipInfo(uri);
                            if (clip.size > 0L) {
                                activity.updateSelection(false, clip, -1, null);
                            }
                        }
                    } else {
                        ViewUtils.showFailureToast();
                    }
                    return unit;
                }
        }
    }
}
