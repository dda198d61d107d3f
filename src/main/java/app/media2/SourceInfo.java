package app.media2;

/** The source a PlaybackState belongs to (no members are read). */
public final class SourceInfo {
}
