/*
 * Groups a Clock, a MainToolbar and a ClickDispatcher for one toolbar. ViewAttachListener kind 0
 * removes an instance from BillingManager.toolbarHolders when its view detaches.
 */
package app.billing.ui;

import com.selletra.video.main.MainToolbar;

import app.callback.ClickDispatcher;

import timing.Clock;

public final class ToolbarHolder {
    public final Clock toolbar;
    public final MainToolbar view;
    public final ClickDispatcher navigator;

    public ToolbarHolder(Clock toolbar, MainToolbar view, ClickDispatcher navigator) {
        this.toolbar = toolbar;
        this.view = view;
        this.navigator = navigator;
    }
}
