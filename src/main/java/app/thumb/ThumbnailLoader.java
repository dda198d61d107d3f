/*
 * Holds the inputs for loading thumbnails: an untyped item list, the query that finds thumbnail
 * rows, a Glide ArrayPool and a ContentResolver. The constructor only stores them.
 */
package app.thumb;

import android.content.ContentResolver;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.util.ArrayList;

public final class ThumbnailLoader {
  public final ThumbnailQuery thumbnailQuery;
  public final ArrayList items;
  public final ArrayPool mediaLoader;
  public final ContentResolver contentResolver;

  public ThumbnailLoader(ArrayList items, ThumbnailQuery thumbnailQuery, ArrayPool mediaLoader, ContentResolver contentResolver) {
    this.thumbnailQuery = thumbnailQuery;
    this.mediaLoader = mediaLoader;
    this.contentResolver = contentResolver;
    this.items = items;
  }
}
