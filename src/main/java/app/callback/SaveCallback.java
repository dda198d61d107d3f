package app.callback;

import android.util.Size;

/** Told the choices of an export dialog: the file name, the output size and the bitrate. */
public interface SaveCallback {
    void onSave(String fileName, Size size, Integer bitrate);
}
