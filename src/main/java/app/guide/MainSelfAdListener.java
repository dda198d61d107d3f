/*
 * Handles the three events of a SelfAd on behalf of a GuideLifecycleObserver: each event logs
 * analytics, cancel also posts a hintOutput event carrying the activity's toolbar, and confirm
 * sets a flag on the owner.
 */
package app.guide;

import com.selletra.video.main.MainToolbar;
import com.library.ad.self.SelfAd;

import app.analytics.AnalyticsHelper;
import app.analytics.FirebaseHelper;
import events.EventBus;

public final class MainSelfAdListener implements SelfAd.OnEventListener {
    public final GuideLifecycleObserver owner;

    public MainSelfAdListener(GuideLifecycleObserver owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancel() {
        AnalyticsHelper.logEvent("Cancel Main Self Ad");
        MainToolbar toolbar = (MainToolbar) owner.activity.toolbarLazy.getValue();
        EventBus.post("hintOutput", new MainDeferredAction(toolbar, 0));
    }

    @Override
    public final void onConfirm() {
        FirebaseHelper.logClickEvent(AnalyticsHelper.INSTANCE, "Main Self Ad");
        // Confirm posts nothing; it only records pendingHint on the owner.
        owner.pendingHint = true;
    }

    @Override
    public final void onShow() {
        AnalyticsHelper.logEvent("Show Main Self Ad");
    }
}
