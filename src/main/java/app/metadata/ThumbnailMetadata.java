/*
 * Immutable value holding a single presentation timestamp in microseconds. Equality, hashing and
 * text output all depend on that one field.
 */
package app.metadata;

import com.google.android.gms.internal.play_billing.n1_2;

import q4.MetadataEntry;

/** A metadata entry holding a thumbnail presentation time. */
public final class ThumbnailMetadata implements MetadataEntry {
    /** Presentation timestamp, in microseconds. */
    public final long presentationTimeUs;


    /**
     * Any long is accepted, including negative values; no check is made.
     */
    public ThumbnailMetadata(long presentationTimeUs) {
        this.presentationTimeUs = presentationTimeUs;
    }

    @SuppressWarnings({"EqualsGetClass", "ReferenceEquality"})
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ThumbnailMetadata other = (ThumbnailMetadata) obj;
        return presentationTimeUs == other.presentationTimeUs;
    }

    @Override
    public int hashCode() {
        // The result is 17 times 31 plus n1_2.u of the timestamp, the same scheme
        // MotionPhotoMetadata uses, so equal timestamps always hash alike.
        int result = 17;
        result = 31 * result + n1_2.u(presentationTimeUs);
        return result;
    }

    @Override
    public String toString() {
        return "ThumbnailMetadata: presentationTimeUs=" + presentationTimeUs;
    }

}
