package com.selletra.video.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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
        AboutActivity aboutScreen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertTrue(org.robolectric.shadows.ShadowView.innerText(aboutScreen.getWindow().getDecorView()).contains("Version 1.0"));
        screen.findViewById(R.id.no_ads).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(BillingActivity.class.getName(), target(store));
        Robolectric.buildActivity(BillingActivity.class, store).setup();
        screen.findViewById(R.id.feedback).performClick();
        Intent mail = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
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

    /** The main toolbar's no-ads icon opens the store screen, which lists what the store serves. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi") // a phone: the description row fits under the products
    public void noAdsIconListsTheStoresProductsAndAPurchaseLeavesTheUserUnpaid() throws Exception {
        testing.HostPlayStore.install(
                testing.HostPlayStore.oneTime("vip_lifetime", "Lifetime", 9_990_000, "$9.99"),
                testing.HostPlayStore.subscription("vip_monthly", "Monthly", "P1M", 1_990_000, "$1.99"),
                testing.HostPlayStore.subscription("vip_yearly", "Yearly", "P1Y", 12_990_000, "$12.99"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainToolbar toolbar = main.findViewById(R.id.toolbar);
        android.view.View noAds = testing.JobRun.view(toolbar, android.widget.ImageButton.class);
        noAds.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BillingActivity.class.getName(), target(next));
        BillingActivity store = Robolectric.buildActivity(BillingActivity.class, next).setup().get();
        androidx.recyclerview.widget.RecyclerView list = store.findViewById(R.id.recycler_view);
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getChildCount() == 0); i++) {
            testing.JobRun.settle(50);
        }
        // the store's products for the ids in the code's arrays, then the description row
        java.util.List<String> ids = new java.util.ArrayList<>();
        for (app.billing.ui.ProductDataItem row : ((app.billing.ui.ProductAdapter) list.getAdapter()).getItems()) {
            if (row.getProduct() != null) ids.add(row.getProduct().getProductId());
        }
        assertEquals(java.util.Arrays.asList("vip_lifetime", "vip_monthly", "vip_yearly"), ids);
        assertTrue(((android.widget.TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString().startsWith("Lifetime - $9.99"));
        // the subscriptions' rows show their base plan's period and price
        assertEquals("1 month - $1.99", ((android.widget.TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());
        assertEquals("1 year - $12.99", ((android.widget.TextView) list.getChildAt(2).findViewById(R.id.title)).getText().toString());
        // the screen opens with the lifetime row (no intro offer, so the first row) chosen and described
        assertTrue(list.getChildAt(0).isSelected());
        assertFalse(((android.widget.TextView) list.getChildAt(3).findViewById(R.id.title)).getText().toString().isEmpty());
        ((android.view.View) store.findViewById(R.id.purchase).getParent()).performClick();
        testing.JobRun.settle(200);
        assertEquals(store.getString(R.string.operation_failure), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(BillingManager.instance.isVip());
    }

    /** A purchase the app remembers (written as the billing manager writes it) turns ads off. */
    @Test
    public void aRememberedPurchaseShowsTheDiamondAndHidesTheRemoveAdsRow() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        android.content.pm.PackageInfo playStore = new android.content.pm.PackageInfo();
        playStore.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(playStore);
        app.getSharedPreferences(app.getPackageName(), 0).edit().putBoolean("existValidPurchase", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainToolbar toolbar = main.findViewById(R.id.toolbar);
        assertEquals(R.drawable.icon_diamond, shadowOf(toolbar.getNavigationIcon()).getCreatedFromResId());
        ((androidx.appcompat.view.menu.MenuItemImpl) toolbar.getMenu().getItem(1)).invoke();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(android.view.View.GONE, settings.findViewById(R.id.no_ads).getVisibility());
    }
}
