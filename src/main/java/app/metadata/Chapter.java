package app.metadata;

import com.google.android.gms.internal.play_billing.n1_2;

import java.util.Objects;

import q4.ChapterTitle;

/** A metadata entry defining a chapter. */
public final class Chapter implements ChapterBase {
    /** The chapter's start time, in milliseconds. */
    public final long startTimeMs;

    /** The chapter's end time, in milliseconds. */
    public final long endTimeMs;

    /** Whether this chapter is hidden. */
    public final boolean hidden;

    /** The chapter title, or {@code null} if it was not provided. */
    public final ChapterTitle title;

    /**
     * Creates a new chapter.
     *
     * @param startTimeMs The start time in milliseconds, or -9223372036854775807 if unset.
     * @param endTimeMs   The end time in milliseconds, or -9223372036854775807 if unset.
     * @param hidden      Whether the chapter is hidden.
     * @param title       An instance of {@link ChapterTitle} for the chapter, or {@code null}
     *                    if a title has not been provided.
     */
    public Chapter(long startTimeMs, long endTimeMs, boolean hidden, ChapterTitle title) {
        // The condition holds when either time is -9223372036854775807 (unset) or start does not
        // come after end.
        com.bumptech.glide.c_2.P(startTimeMs == -9223372036854775807L || endTimeMs == -9223372036854775807L
                || startTimeMs <= endTimeMs);
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        this.hidden = hidden;
        this.title = title;
    }



    /**
     * All four fields take part; two chapters whose titles are both null are equal.
     */
    @SuppressWarnings({"EqualsGetClass", "ReferenceEquality"})
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Chapter other = (Chapter) obj;
        return startTimeMs == other.startTimeMs
                && endTimeMs == other.endTimeMs
                && hidden == other.hidden
                && Objects.equals(title, other.title);
    }

    @Override
    public int hashCode() {
        // Combines the same fields that equals compares, in the same order, so equal chapters hash
        // alike.
        int result = 17;
        result = 31 * result + n1_2.u(startTimeMs);
        result = 31 * result + n1_2.u(endTimeMs);
        result = 31 * result + (hidden ? 1 : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // An unset start prints as UNSET, an unset end is left out, and the title is printed only
        // when present.
        return "Chapter: startTimeMs="
                + (startTimeMs == -9223372036854775807L ? "UNSET" : startTimeMs)
                + (endTimeMs == -9223372036854775807L ? "" : ", endTimeMs=" + endTimeMs)
                + (hidden ? ", hidden" : "")
                + (title != null ? ", title=" + title : "");
    }

}
