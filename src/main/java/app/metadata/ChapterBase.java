package app.metadata;

import androidx.media3.common.Metadata;

/** A metadata entry that defines a chapter. */
public interface ChapterBase extends Metadata.Entry {
}
