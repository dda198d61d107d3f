package com.library.ad.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {

    /** A request that fails at once when asked to, else keeps loading until fail() is called. */
    static final class Request extends BaseAdRequest<Object> {
        final boolean failAtOnce;
        boolean started;

        @SuppressWarnings({"unchecked", "rawtypes"})
        Request(String key, int priority, boolean failAtOnce) {
            super(key, (Class) BaseAdView.class);
            this.failAtOnce = failAtOnce;
            priority(priority);
        }

        @Override
        protected void performLoad(Activity activity) {
            started = true;
            if (failAtOnce) fail();
        }

        void fail() {
            requestFailure("no_fill", "No fill");
        }
    }

    @Test
    public void theNextPriorityGroupStartsOnlyOnceTheWholeGroupHasFailed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Request failing = new Request("group2_failing", 2, true);
        Request loading = new Request("group2_loading", 2, false);
        Request next = new Request("group1", 1, false);
        Boolean[] finished = new Boolean[1];
        new RequestManager(new BaseAdRequest[]{failing, loading, next}).show(
                new BaseAdView.FrameConfig(), new FrameLayout(activity),
                new RequestGlobalListener() {
                    @Override public void onStart() {}
                    @Override public void onFinish(boolean hasResult) { finished[0] = hasResult; }
                }, null);

        assertTrue(failing.started && loading.started);
        assertFalse("a group member is still loading", next.started);
        loading.fail();
        assertTrue(next.started);
        next.fail();
        assertEquals(Boolean.FALSE, finished[0]);
    }
}
