/*
 * Holds the external-storage MediaStore content Uris for video, audio and images that MediaLoader
 * queries.
 */
package app.picker;

import android.net.Uri;
import android.provider.MediaStore;

public abstract class MediaUris {
    public static final Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

    public static final Uri audioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

    public static final Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
}
