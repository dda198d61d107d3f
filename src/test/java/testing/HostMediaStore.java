package testing;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store, as far as the app uses it: a new file's row (display name under a
 * relative path of the shared storage) and its path (_data), a file's row found by its path, a new
 * display name that renames the file in its folder, and a delete that removes it, as the device's
 * media provider does for the app's own files. Rows are numbered in the order they are made.
 */
public final class HostMediaStore extends ContentProvider {
    public static final String AUTHORITY = MediaStore.AUTHORITY;
    private final List<String> paths = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    private long rowOf(String path) {
        if (!paths.contains(path)) {
            paths.add(path);
        }
        return paths.indexOf(path) + 1;
    }

    private File fileOf(Uri uri) {
        return new File(paths.get((int) ContentUris.parseId(uri) - 1));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The shared storage as the app's folders have it: MediaPaths is made once in the JVM (one
        // process), while Robolectric gives each test a new storage folder.
        File storage = app.documents.MediaPaths.pipDir.getParentFile().getParentFile().getParentFile();
        File folder = new File(storage, values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        String path = new File(folder, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)).getPath();
        return ContentUris.withAppendedId(uri, rowOf(path));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = fileOf(uri);
        file.getParentFile().mkdirs();
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        MatrixCursor cursor = new MatrixCursor(projection);
        String path = "_data=?".equals(selection) ? (new File(args[0]).exists() ? args[0] : null) : fileOf(uri).getPath();
        if (path != null) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                row[i] = MediaStore.MediaColumns.DATA.equals(projection[i]) ? path
                        : MediaStore.MediaColumns.DISPLAY_NAME.equals(projection[i]) ? new File(path).getName()
                        : (Object) rowOf(path);
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        File file = fileOf(uri);
        File renamed = new File(file.getParentFile(), values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        if (!renamed.equals(file) && !file.renameTo(renamed)) {
            return 0;
        }
        paths.set((int) ContentUris.parseId(uri) - 1, renamed.getPath());
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return fileOf(uri).delete() ? 1 : 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
