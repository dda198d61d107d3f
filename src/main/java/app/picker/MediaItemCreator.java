/*
 * Builds ClipInfo objects in two ways. fromUri fills one from a file on disk or from a content
 * resolver query, and the Parcelable.Creator methods rebuild one from a Parcel, field by field.
 * Both paths set extension, name, path and size. When building from a Uri, media type 2 gets a
 * fixed 3000 ms duration.
 */
package app.picker;

import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.play_billing.n1_2;

import java.io.File;
import java.util.Objects;

import app.permissions.ViewUtils;
import core.AppContext;
import files.FilePathUtils;
import text.StringUtils;

// Creates ClipInfo from a Uri and from a Parcel
public final class MediaItemCreator implements Parcelable.Creator {
    public static ClipInfo fromUri(Uri uri, int mediaType) {
        // File Uris are read straight from disk, so size, name and absolute path come from the
        // File instead of a query.
        if (ViewUtils.isFileUri(uri)) {
            File file = androidx.core.net.UriKt.toFile(uri);
            ClipInfo clip = new ClipInfo(Uri.fromFile(file), mediaType);
            clip.extension = FilePathUtils.getExtension(file);
            clip.size = file.length();
            clip.name = file.getName();
            clip.path = file.getAbsolutePath();
            if (mediaType == 2) {
                clip.setDuration(3000L);
            }
            return clip;
        }
        Cursor cursor = AppContext.getContentResolver().query(uri, new String[]{"_display_name", "_size"}, null, null,
                null);
        // A null cursor means the query could not run, and the caller gets null. The caller also
        // gets null when the cursor has no rows.
        if (cursor == null) {
            return null;
        }
        ClipInfo clip = null;
        try {
            int nameColumn = cursor.getColumnIndex("_display_name");
            int sizeColumn = cursor.getColumnIndex("_size");
            if (cursor.moveToFirst()) {
                String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                // A missing display name falls back to the system "untitled" string, and a missing
                // size falls back to 0. The extension is the text after the last dot, so
                // "clip.mp4" gives "mp4".
                if (name == null) {
                    name = AppContext.getContext().getString(android.R.string.untitled);
                }
                Long size = cursor.isNull(sizeColumn) ? null : cursor.getLong(sizeColumn);
                clip = new ClipInfo(uri, mediaType);
                clip.size = size != null ? size : 0L;
                clip.extension = StringUtils.substringAfterLast(name, ".");
                clip.name = name;
                // Content Uris carry no file path here, so path is the empty string.
                clip.path = "";
                if (mediaType == 2) {
                    clip.setDuration(3000L);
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
        return clip;
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        // Fields must be read in exactly the order they were written. requireNonNull throws a
        // NullPointerException if the Uri or any of the three strings is absent.
        Uri uri = Objects.requireNonNull(source.readParcelable(Uri.class.getClassLoader()));
        ClipInfo clip = new ClipInfo(uri, source.readInt());
        clip.extension = Objects.requireNonNull(source.readString());
        clip.name = Objects.requireNonNull(source.readString());
        clip.path = Objects.requireNonNull(source.readString());
        clip.size = source.readLong();
        clip.setDuration(source.readLong());
        clip.width = source.readInt();
        clip.height = source.readInt();
        clip.rotation = source.readInt();
        clip.bitrate = source.readInt();
        // readBoolean exists only from API 29. Earlier releases read the flag as an int, with
        // non-zero meaning true, so the writer must use the matching form.
        if (Build.VERSION.SDK_INT >= 29) {
            clip.hasAudio = source.readBoolean();
        } else {
            clip.hasAudio = source.readInt() != 0;
        }
        clip.frameRate = source.readInt();
        clip.startTime = source.readLong();
        clip.endTime = source.readLong();
        clip.dateAdded = source.readLong();
        clip.dateModified = source.readLong();
        return clip;
    }

    @Override
    public final Object[] newArray(int size) {
        return new ClipInfo[size];
    }
}
