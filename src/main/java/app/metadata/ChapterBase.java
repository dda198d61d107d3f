package app.metadata;

import q4.MetadataEntry;

/** A metadata entry that defines a chapter. */
public interface ChapterBase extends MetadataEntry {
}
