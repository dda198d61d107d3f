/*
 * Immutable value recording where a motion photo's still image and video begin, how large each is,
 * and when the photo is presented. Equality, hashing and text output all use the same five fields,
 * so equal instances always share a hash code and print identically.
 */
package app.metadata;

import com.google.android.gms.internal.play_billing.n1_2;

import q4.MetadataEntry;

/**
 * A metadata entry describing motion photo data: the positions and sizes of the photo and the
 * video, and the photo presentation timestamp.
 */
public final class MotionPhotoMetadata implements MetadataEntry {
    /**
     * The start position of the photo.
     */
    public final long photoStartPosition;

    /**
     * Photo size.
     */
    public final long photoSize;

    /**
     * The photo presentation timestamp, in microseconds.
     */
    public final long photoPresentationTimestampUs;

    /**
     * The start position of the video.
     */
    public final long videoStartPosition;

    /**
     * Video size.
     */
    public final long videoSize;

    /**
     * Stores the five values exactly as given. No range or ordering check is made, so negative
     * sizes or overlapping photo and video regions are accepted.
     */
    public MotionPhotoMetadata(
            long photoStartPosition,
            long photoSize,
            long photoPresentationTimestampUs,
            long videoStartPosition,
            long videoSize) {
        this.photoStartPosition = photoStartPosition;
        this.photoSize = photoSize;
        this.photoPresentationTimestampUs = photoPresentationTimestampUs;
        this.videoStartPosition = videoStartPosition;
        this.videoSize = videoSize;
    }

    @SuppressWarnings({"EqualsGetClass", "ReferenceEquality"})
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares exact classes rather than using instanceof. Because the class is final, both
        // approaches give the same answer.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MotionPhotoMetadata other = (MotionPhotoMetadata) obj;
        // Every field must match exactly; two entries that differ only in the presentation
        // timestamp are unequal.
        return photoStartPosition == other.photoStartPosition
                && photoSize == other.photoSize
                && photoPresentationTimestampUs == other.photoPresentationTimestampUs
                && videoStartPosition == other.videoStartPosition
                && videoSize == other.videoSize;
    }

    @Override
    public int hashCode() {
        // Starts at 17, then for each field multiplies the running value by 31 and adds n1_2.u of
        // that field, in the same order equals compares them. Int overflow simply wraps.
        // Reordering the fields changes the hash values but keeps them consistent with equals.
        int result = 17;
        result = 31 * result + n1_2.u(photoStartPosition);
        result = 31 * result + n1_2.u(photoSize);
        result = 31 * result + n1_2.u(photoPresentationTimestampUs);
        result = 31 * result + n1_2.u(videoStartPosition);
        result = 31 * result + n1_2.u(videoSize);
        return result;
    }

    @Override
    public String toString() {
        // Prints every field with its name and no unset marker, so a default such as 0 appears as
        // a plain number.
        return "Motion photo metadata: photoStartPosition="
                + photoStartPosition
                + ", photoSize="
                + photoSize
                + ", photoPresentationTimestampUs="
                + photoPresentationTimestampUs
                + ", videoStartPosition="
                + videoStartPosition
                + ", videoSize="
                + videoSize;
    }

}
