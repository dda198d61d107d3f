/*
 * Turns picked document URIs into ClipInfo items and, when at least two usable ones result, starts
 * activityClass with them. Each URI first gets persistent read permission. Its MIME type then
 * makes it a type 1 video item or a type 2 image item, and other types are skipped. The results
 * list comes from the caller and is only appended to here.
 */
package app.picker;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import com.selletra.video.editor.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import core.AppContext;
import androidx.appcompat.app.AppCompatActivity;
import app.compat.ResourceUtils;
import result.ValueListener;
import text.Strings;
import app.permissions.ViewUtils;

public final class PickedUriHandler2 implements ValueListener {
    public final ArrayList results;
    public final Class activityClass;
    public final AppCompatActivity context;

    public PickedUriHandler2(ArrayList results, Class activityClass, AppCompatActivity context) {
        this.results = results;
        this.activityClass = activityClass;
        this.context = context;
    }

    @Override
    public final void handle(Object o) {
        List uris = (List) o;
        Iterator iterator = uris.iterator();
        while (iterator.hasNext()) {
            Uri uri = (Uri) iterator.next();
            // Keep read access to the picked document
            try {
                AppContext.get().grantUriPermission(
                        AppContext.get().getPackageName(),
                        uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                );
                AppContext.get().getContentResolver().takePersistableUriPermission(
                        uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                );
            } catch (Exception e) {
                // Permission failures are rethrown in debug builds and otherwise ignored, so the
                // URI is still read below.
                if (AppContext.isDebug()) {
                    throw e;
                }
            }
            String type = AppContext.get().getContentResolver().getType(uri);
            // A null MIME type matches neither branch, so that URI adds nothing; items whose size
            // is not positive are also left out.
            if (type != null && Strings.startsWith(type, "video/", false)) {
                ClipInfo clipInfo = MediaItemCreator.fromUri(uri, 1);
                if (clipInfo != null && clipInfo.size > 0L) {
                    results.add(clipInfo);
                }
            } else if (type != null && Strings.startsWith(type, "image/", false)) {
                ClipInfo clipInfo = MediaItemCreator.fromUri(uri, 2);
                if (clipInfo != null && clipInfo.size > 0L) {
                    results.add(clipInfo);
                }
            }
        }

        // With no usable items the generic failure toast shows; with exactly one, a toast asking
        // for more, formatted with 2, shows, and nothing is started.
        if (results.isEmpty()) {
            ViewUtils.showFailureToast();
            return;
        }

        Intent intent = new Intent();
        if (results.size() < 2) {
            ViewUtils.showToast(
                    1,
                    ResourceUtils.formatString(R.string.select_more_videos, 2)
            );
            return;
        }
        // Items go out as a ClipInfo array under key_selected, and the explicit component targets
        // activityClass in context's package.
        intent.putExtra("key_selected", (Parcelable[]) results.toArray(new ClipInfo[0]));
        intent.setComponent(new ComponentName(context, activityClass));
        context.startActivity(intent);
    }
}
