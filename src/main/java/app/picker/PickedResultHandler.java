/*
 * Turns a picker result into a call to SinglePickerActivity.onClipPicked. Index 0 takes a ClipInfo
 * directly; any other index takes a list of URIs and uses only its first entry.
 */
package app.picker;

import android.net.Uri;

import com.selletra.video.picker.SinglePickerActivity;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.permissions.ViewUtils;

public final class PickedResultHandler implements Function1 {

    public final SinglePickerActivity activity;
    public final int index;

    public PickedResultHandler(SinglePickerActivity activity, int i){
        this.activity = activity;
        index = i;
    }

    @Override
    public final Object invoke(Object o) {
        switch (index){
            case 0:
                ClipInfo item = (ClipInfo)o;
                activity.onClipPicked(item);
                return Unit.INSTANCE;
            default:
                List uris = (List)o;
                Uri uri;
                // A null or empty list, a null first URI, or a URI that MediaItemCreator cannot
                // turn into a ClipInfo all fall through to the failure toast.
                if (uris != null && !uris.isEmpty()) {
                    uri = (Uri) uris.get(0);
                    if (uri != null) {
                        ClipInfo clipInfo = MediaItemCreator.fromUri(uri, this.activity.mediaType);
                        if (clipInfo != null) {
                            // A clip whose size is zero or less is dropped without any toast.
                            if (clipInfo.size > 0) {
                                activity.onClipPicked(clipInfo);
                            }
                            return Unit.INSTANCE;
                        }
                    }
                }

                ViewUtils.showFailureToast();
                return Unit.INSTANCE;
        }
    }
}
