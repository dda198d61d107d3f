/*
 * Queries MediaStore for videos, images or audio and fills a list with ClipInfo entries; it also
 * starts the single-item picker flow behind a media permission request. loadMedia picks the
 * collection and columns from type and walks the cursor newest first. It keeps only rows whose
 * file exists and is non-empty, with a valid id and a positive duration. requestMediaAccess turns
 * bits of defaultMask into a duration and a choice about passing target parameters on, then
 * branches on the API level.
 */
package app.picker;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.google.android.gms.internal.ads.v51;
import com.google.android.gms.internal.play_billing.n1_2;

import java.io.File;
import java.util.ArrayList;

import app.permissions.PermissionRequester;
import app.permissions.ViewUtils;
import core.AppContext;
import callbacks.PickResultCallback;
import collections.ListFactory;
import files.FilePathUtils;
import androidx.appcompat.app.AppCompatActivity;
import lang.LazyValue;

public final class MediaLoader {
    public static final void loadMedia(int type, ArrayList data) {
        // Type 2 selects images, type 3 audio, and any other value video.
        Uri mediaUri = type != 2 ? type != 3 ? MediaUris.videoUri : MediaUris.audioUri : MediaUris.imageUri;
        try {
            ContentResolver resolver = AppContext.getContentResolver();
            ArrayList columns = ListFactory.arrayListOf(new String[]{"_id", "_data"});
            // Audio is not queried for width or height, and images are not queried for duration,
            // so those columns are requested only for the types that read them.
            if (type != 3) {
                columns.add("width");
                columns.add("height");
            }
            if (type != 2) {
                columns.add("duration");
            }
            // Audio is not filtered. Images use lower(mime_type)!=? and videos use
            // lower(mime_type)=?, both bound to video/mp4, so images exclude that MIME type and
            // videos are limited to it.
            Cursor cursor = resolver.query(mediaUri, (String[]) columns.toArray(new String[0]),
                    type == 3 ? null
                    : new StringBuilder("lower(mime_type)").append(type == 2 ? "!" : "").append("=?").toString(),
                    type == 3 ? null : new String[]{"video/mp4"}, "date_modified DESC");
            if (cursor != null) {
                try {
                    ViewUtils.logDebug("MediaLoader", "type:" + type + " querySize:" + cursor.getCount());
                    int idColumn = cursor.getColumnIndex("_id");
                    int dataColumn = cursor.getColumnIndex("_data");
                    // The optional column indexes are looked up through ColumnIndexSupplier
                    // wrapped in LazyValue. They are read only for the types that requested those
                    // columns.
                    LazyValue widthColumn = new LazyValue(new ColumnIndexSupplier(cursor, 0));
                    LazyValue heightColumn = new LazyValue(new ColumnIndexSupplier(cursor, 1));
                    LazyValue durationColumn = new LazyValue(new ColumnIndexSupplier(cursor, 2));
                    while (cursor.moveToNext()) {
                        String filePath = cursor.isNull(dataColumn) ? null : cursor.getString(dataColumn);
                        File file = filePath != null ? new File(filePath) : null;
                        // Rows are skipped when the _data path is null or its file is missing or
                        // empty. Rows with a null or negative _id are skipped as well.
                        if (file != null && file.exists() && file.length() > 0L) {
                            Long id = cursor.isNull(idColumn) ? null : cursor.getLong(idColumn);
                            long idValue = id != null ? id : -1L;
                            if (idValue >= 0L) {
                                int width = 0;
                                if (type != 3) {
                                    int column = ((Number) widthColumn.getValue()).intValue();
                                    Integer value = cursor.isNull(column) ? null : cursor.getInt(column);
                                    width = value != null ? value : 0;
                                }
                                int height = 0;
                                if (type != 3) {
                                    int column = ((Number) heightColumn.getValue()).intValue();
                                    Integer value = cursor.isNull(column) ? null : cursor.getInt(column);
                                    height = value != null ? value : 0;
                                }
                                Uri uri = ContentUris.withAppendedId(mediaUri, idValue);
                                long duration;
                                // Images get a fixed 3000 ms, so they pass the positive-duration
                                // check below. A video or audio row with a null or zero duration
                                // is dropped.
                                if (type == 2) {
                                    duration = 3000L;
                                } else {
                                    int column = ((Number) durationColumn.getValue()).intValue();
                                    Long value = cursor.isNull(column) ? null : cursor.getLong(column);
                                    duration = value != null ? value : 0L;
                                }
                                if (duration > 0L) {
                                    ClipInfo clip = new ClipInfo(uri, type);
                                    clip.size = file.length();
                                    clip.extension = FilePathUtils.getExtension(file);
                                    clip.name = file.getName();
                                    clip.path = filePath;
                                    clip.setDuration(duration);
                                    clip.width = width;
                                    clip.height = height;
                                    data.add(clip);
                                }
                            }
                        }
                    }
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        n1_2.i(cursor, e);
                    }
                }
                cursor.close();
            }
        } catch (Exception e) {
            if (AppContext.isDebug()) {
                throw e;
            }
        }
        ViewUtils.logDebug("MediaLoader", v51.u(type, "type:", " dataSize:").append(data.size()).toString());
    }

    /** Opens the single picker for the target screen (see requestMediaAccess). */
    public static void startSinglePicker(AppCompatActivity activity, Class targetPageClass, Bundle targetPageParams,
            int defaultMask) {
        requestMediaAccess(activity, targetPageClass, targetPageParams, defaultMask);
    }

    public static void requestMediaAccess(AppCompatActivity activity, Class targetPageClass, Bundle targetPageParams,
            int defaultMask) {
        // Bit 4 of defaultMask sets a zero duration instead of 2000 ms, and bit 0x10 drops
        // targetPageParams. For example, a mask of 0x14 gives duration 0 and null params.
        long duration = (defaultMask & 4) != 0 ? 0L : 2000L;
        Bundle params = (defaultMask & 0x10) != 0 ? null : targetPageParams;
        SinglePickerLauncher launcher = new SinglePickerLauncher(targetPageClass, duration, params, activity);
        // From API 33 the request goes through requestPermissions with the video/mp4 type and a
        // PickResultCallback, then returns. Older releases request media permissions and hand the
        // result to the SinglePickerLauncher.
        if (Build.VERSION.SDK_INT >= 33) {
            // The flag is left at its default (1): a single picked uri.
            PermissionRequester.requestPermissions(activity, new String[]{"video/mp4"}, 1,
                    new PickResultCallback(params, activity, targetPageClass, 4));
            return;
        }
        PermissionRequester.requestMediaPermissions(activity, new int[]{0}, launcher);
    }
}
