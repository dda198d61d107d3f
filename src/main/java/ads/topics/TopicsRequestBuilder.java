/*
 * Turns a TopicsRequest into the platform GetTopicsRequest, with kind choosing whether the request
 * is built here or by the base builder.
 */
package ads.topics;

import app.callback2.AdsRequestHelper;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.TopicsManager;

public final class TopicsRequestBuilder extends BaseTopicsRequestBuilder {
    public final int kind;

    public TopicsRequestBuilder(TopicsManager topicsManager, int kind) {
        super(topicsManager);
        this.kind = kind;
    }

    @Override
    public final GetTopicsRequest buildRequest(TopicsRequest topicsRequest) {
        switch (this.kind) {
            // Kind 1 builds through AdsRequestHelper and copies only shouldRecordObservation; the
            // getClass calls throw NullPointerException on a null request or a null build result.
            case 1:
                topicsRequest.getClass();
                GetTopicsRequest build = AdsRequestHelper.configure(AdsRequestHelper.createBuilder())
                        .setShouldRecordObservation(topicsRequest.shouldRecordObservation)
                        .build();
                build.getClass();
                return build;
            // Every other kind uses the base class's request building unchanged.
            default:
                return super.buildRequest(topicsRequest);
        }
    }
}
