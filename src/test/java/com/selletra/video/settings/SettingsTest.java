package com.selletra.video.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.billing.ui.BillingManager;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.library.billing.BillingActivity;
import com.selletra.video.editor.R;
import com.selletra.video.main.MainActivity;
import com.selletra.video.main.MainToolbar;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static String target(Intent intent) {
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
    }

    @Test
    public void settingsRowsOpenAboutTheStoreAndShare() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainToolbar toolbar = main.findViewById(R.id.toolbar);
        ((androidx.appcompat.view.menu.MenuItemImpl) toolbar.getMenu().getItem(1)).invoke();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), target(next));
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class, next).setup().get();
        screen.findViewById(R.id.about).performClick();
        Intent about = shadowOf(screen).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), target(about));
        Robolectric.buildActivity(AboutActivity.class, about).setup();
        screen.findViewById(R.id.no_ads).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(BillingActivity.class.getName(), target(store));
        Robolectric.buildActivity(BillingActivity.class, store).setup();
        screen.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
    }

    @Test
    public void aPurchaseWhoseSignatureDoesNotVerifyLeavesTheUserUnpaid() throws Exception {
        assertFalse(BillingManager.instance.isVip());
        Purchase purchase = new Purchase("{\"productId\":\"vip_lifetime\",\"purchaseState\":1,\"purchaseToken\":\"t\"}", "bm90IGEgc2lnbmF0dXJl");
        BillingManager.instance.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(),
                Collections.singletonList(purchase));
        assertFalse(BillingManager.instance.isVip());
    }
}
