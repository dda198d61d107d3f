/*
 * Receives activity results for picked documents, makes their URI permissions persistable, and
 * passes the results on. Mode 0 takes one URI, persists read access and builds a ClipInfo by MIME
 * type: video as kind 1, image as kind 2, anything else null. It then delivers the clip through a
 * VolumeUpdateCoroutine run by launchLoadingDefaults. Modes 1 and above take a result code and a
 * URI list, persist access for each URI on RESULT_OK and pass the list to the callback. Any other
 * result code does not call it. Permission errors are rethrown only when AppContext.isDebug() is
 * true.
 */
package app.volume;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

import app.picker.ClipInfo;
import app.picker.MediaItemCreator;
import app.permissions.ViewUtils;
import core.AppContext;
import text.StringParseUtils;
import kotlin.Pair;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.functions.Function1;
import androidx.activity.result.ActivityResultCallback;

public final class UriPermissionCallback implements ActivityResultCallback {
    public final AppCompatActivity activity;
    public final Function1 callback;
    public final int mode;

    @Override // ActivityResultCallback
    public final void onActivityResult(Object obj) {
        List<Uri> clipInfo = null;
        switch (this.mode) {
            case 0:
                Uri it = (Uri) obj;

                ClipInfo info = null;
                if (it != null) {
                    try {
                        // Persisting the read grant keeps read
                        // access to the picked document across restarts.
                        activity.grantUriPermission(activity.getPackageName(), it, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        activity.getContentResolver().takePersistableUriPermission(it, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } catch (Exception e) {
                        // Outside debug, a failed grant is ignored, and the URI is still typed and
                        // delivered.
                        if (AppContext.isDebug()) {
                            throw e;
                        }
                    }

                    String mime = activity.getContentResolver().getType(it);
                    if (mime != null && StringParseUtils.startsWith(mime, "video/", false)) {
                        ClipInfo.CREATOR.getClass();
                        info = MediaItemCreator.fromUri(it, 1);
                    } else if (mime != null && StringParseUtils.startsWith(mime, "image/", false)) {
                        ClipInfo.CREATOR.getClass();
                        info = MediaItemCreator.fromUri(it, 2);
                    }
                }

                // Mode 0 of the coroutine calls back only for a non-null clip whose size is above
                // zero. An unrecognised MIME type, which leaves info null, therefore produces no
                // callback.
                ViewUtils.launchLoadingDefaults(activity, new VolumeUpdateCoroutine(info, callback, null, 0), 7);
                return;
            case 1:
                Pair<Integer, List<Uri>> pair = (Pair<Integer, List<Uri>>) obj;
                int first = ((Number) pair.getFirst()).intValue(); clipInfo = pair.getSecond();
                // Permissions are taken and the callback called only on an OK result.
                if (first == Activity.RESULT_OK) {
                    if (clipInfo != null) {
                        try {
                            for (Uri uri : clipInfo) {
                                // Flag 3 is read plus write (1 | 2), so both kinds of access are
                                // persisted. One failing URI ends the loop, and the URIs after it
                                // get no grant.
                                activity.grantUriPermission(activity.getPackageName(), uri, 3);
                                activity.getContentResolver().takePersistableUriPermission(uri, 3);
                            }
                        } catch (Exception e) {
                            if (AppContext.isDebug()) {
                                throw e;
                            }
                        }
                    }
                callback.invoke(clipInfo);}
                return;
            default:
                Pair<Integer, List<Uri>> pair2 = (Pair<Integer, List<Uri>>) obj;

                int first2 = ((Number) pair2.getFirst()).intValue();
                List<Uri> second2 = pair2.getSecond();
                // -1 equals Activity.RESULT_OK. Only read access (flag 1) is persisted here,
                // unlike the read and write access of mode 1.
                if (first2 == -1) {
                    if (second2 != null) {
                        try {
                            for (Uri uri : second2) {
                                activity.grantUriPermission(activity.getPackageName(), uri, 1);
                                activity.getContentResolver().takePersistableUriPermission(uri, 1);
                            }
                        } catch (Exception e2) {
                            if (AppContext.isDebug()) {
                                throw e2;
                            }
                        }
                    }
                    callback.invoke(second2);
                }
                return;
        }
    }

    public UriPermissionCallback(int mode, AppCompatActivity activity, Function1 callback) {
        this.mode = mode;
        this.callback = callback;
        this.activity = activity;
    }

    /**
     * The two-argument form fixes mode 0, the single-URI path.
     */
    public UriPermissionCallback(AppCompatActivity activity, Function1 callback) {
        this.mode = 0;
        this.callback = callback;
        this.activity = activity;
    }
}
