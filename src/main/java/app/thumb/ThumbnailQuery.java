/*
 * Looks up MediaStore thumbnail rows for a content URI and returns a cursor over the _data column
 * of the image or video thumbnail table, chosen by kind.
 */
package app.thumb;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class ThumbnailQuery {
  public final ContentResolver resolver;
  public final int kind;

  public ThumbnailQuery(ContentResolver resolver, int kind) {
    this.kind = kind;
    this.resolver = resolver;
  }

  public Cursor queryThumbnail(Uri uri) {
    // kind 0 searches image thumbnails, and any other value goes to the video table. The URI's
    // last path segment is the media id, so a URI ending in /42 matches id 42. The "kind = 1" in
    // the selection is the thumbnail table's own MINI_KIND column, not this field.
    switch (kind) {
      case 0: {
        String segment1 = uri.getLastPathSegment();
        String[] selectionArgs = {segment1};
        Uri uri2 = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI;
        return resolver.query(uri2, imageProjection, "kind = 1 AND image_id = ?", selectionArgs, null);
      }
      default: {
        String segment2 = uri.getLastPathSegment();
        String[] selectionArgs = {segment2};
        Uri uri2 = MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI;
        return resolver.query(uri2, videoProjection, "kind = 1 AND video_id = ?", selectionArgs, null);
      }
    }
  }

  public static final String[] imageProjection = {"_data"};
  public static final String[] videoProjection = {"_data"};
}
