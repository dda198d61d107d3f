/*
 * Holds one topic as an immutable value made of a topic code, a taxonomy version and a model
 * version, with equality, hashing and text built from all three fields.
 */
package ads.topics;

import com.google.android.gms.internal.ads.v51;

public final class Topic {
    public final int topicCode;
    public final long taxonomyVersion;
    public final long modelVersion;

    /**
     * Arguments come in taxonomy, model, code order, not the field order above, and swapping the
     * two long arguments still compiles.
     */
    public Topic(long taxonomyVersion, long modelVersion, int topicCode) {
        this.taxonomyVersion = taxonomyVersion;
        this.modelVersion = modelVersion;
        this.topicCode = topicCode;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Topic)) {
            return false;
        }
        Topic topic = (Topic) obj;
        // Two topics match only when all three fields match, so the same code under another
        // taxonomy or model version is a different topic.
        return this.taxonomyVersion == topic.taxonomyVersion
                && this.modelVersion == topic.modelVersion
                && this.topicCode == topic.topicCode;
    }

    public final int hashCode() {
        return Integer.hashCode(this.topicCode)
                + v51.j(Long.hashCode(this.taxonomyVersion) * 31, 31, this.modelVersion);
    }

    public final String toString() {
        return "Topic { " + "TaxonomyVersion=" + this.taxonomyVersion
                + ", ModelVersion=" + this.modelVersion
                + ", TopicCode=" + this.topicCode
                + " }";
    }
}
