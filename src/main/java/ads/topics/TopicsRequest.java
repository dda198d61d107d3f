/*
 * Holds the single flag that says whether a topics request should record an observation, as a
 * value type compared by that flag.
 */
package ads.topics;

// GetTopicsRequest
public final class TopicsRequest {
    public final boolean shouldRecordObservation;

    public TopicsRequest(boolean shouldRecordObservation) {
        this.shouldRecordObservation = shouldRecordObservation;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TopicsRequest)) {
            return false;
        }
        TopicsRequest getTopicsRequest = (TopicsRequest) obj;
        return this.shouldRecordObservation == getTopicsRequest.shouldRecordObservation;
    }

    public final int hashCode() {
        // The flag's hash is shifted by a fixed constant, so only two hash values ever occur, one
        // for each flag value.
        return Boolean.hashCode(this.shouldRecordObservation) + 1169068184;
    }

    public final String toString() {
        // The SDK name in the text is fixed here and is not stored in any field.
        return "GetTopicsRequest: adsSdkName=com.google.android.gms.ads, shouldRecordObservation=" + this.shouldRecordObservation;
    }
}
