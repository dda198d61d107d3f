package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import com.google.android.gms.internal.play_billing.zze;
import com.google.android.gms.internal.play_billing.zzg;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/**
 * The device's Play Store billing service (a store, not rebuilt), as far as the Play Billing
 * library asks it through its binder (the library's own interface, zze): billing is supported, the
 * products a test publishes are served by id and type, the user owns nothing, and a purchase is
 * refused (BILLING_UNAVAILABLE): the store takes no payment on this host, so the user stays unpaid.
 */
public final class HostPlayStore extends Binder implements zze {
    public static final String PACKAGE = "com.android.vending";
    private static final int OK = 0;
    private static final int BILLING_UNAVAILABLE = 3;

    /** Published products: id to its details (the JSON the store serves). */
    private final Map<String, JSONObject> products = new LinkedHashMap<>();

    private HostPlayStore() {
        attachInterface(this, "com.android.vending.billing.IInAppBillingService");
    }

    /** Installs the store on the host with the given products; returns it so a test can read it. */
    public static HostPlayStore install(JSONObject... published) {
        HostPlayStore store = new HostPlayStore();
        for (JSONObject p : published) {
            store.products.put(p.optString("productId"), p);
        }
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo resolve = new ResolveInfo();
        resolve.serviceInfo = new ServiceInfo();
        resolve.serviceInfo.packageName = PACKAGE;
        resolve.serviceInfo.name = "BillingService";
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage(PACKAGE);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, resolve);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(PACKAGE, "BillingService"), store);
        return store;
    }

    /** A one-time product at a price. */
    public static JSONObject oneTime(String id, String title, long priceMicros, String price) throws JSONException {
        return product(id, "inapp", title).put("oneTimePurchaseOfferDetails", new JSONObject()
                .put("priceAmountMicros", priceMicros).put("priceCurrencyCode", "USD").put("formattedPrice", price));
    }

    /** A subscription with one base plan billed every period (ISO 8601, e.g. P1M). */
    public static JSONObject subscription(String id, String title, String period, long priceMicros, String price) throws JSONException {
        JSONObject phase = new JSONObject().put("priceAmountMicros", priceMicros).put("priceCurrencyCode", "USD")
                .put("formattedPrice", price).put("billingPeriod", period).put("recurrenceMode", 1).put("billingCycleCount", 0);
        JSONObject offer = new JSONObject().put("basePlanId", id + "-base").put("offerIdToken", id + "-token")
                .put("pricingPhases", new JSONArray().put(phase)).put("offerTags", new JSONArray());
        return product(id, "subs", title).put("subscriptionOfferDetails", new JSONArray().put(offer));
    }

    private static JSONObject product(String id, String type, String title) throws JSONException {
        return new JSONObject().put("productId", id).put("type", type).put("title", title).put("name", title)
                .put("description", title).put("skuDetailsToken", id + "-details");
    }

    private static Bundle response(int code) {
        Bundle b = new Bundle();
        b.putInt("RESPONSE_CODE", code);
        b.putString("DEBUG_MESSAGE", code == OK ? "" : "purchases are not available on this host");
        return b;
    }

    /** The details of the asked ids of this type that are published. */
    private Bundle details(String type, Bundle skus) {
        ArrayList<String> list = new ArrayList<>();
        ArrayList<String> ids = skus.getStringArrayList("ITEM_ID_LIST");
        if (ids != null) {
            for (String id : ids) {
                JSONObject p = products.get(id);
                if (p != null && type.equals(p.optString("type"))) {
                    list.add(p.toString());
                }
            }
        }
        Bundle b = response(OK);
        b.putStringArrayList("DETAILS_LIST", list);
        return b;
    }

    /** The user owns nothing. */
    private static Bundle noPurchases() {
        Bundle b = response(OK);
        b.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>());
        b.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>());
        b.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>());
        return b;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    // billing supported, for every API version and type
    @Override
    public int zza(int apiVersion, String packageName, String type) {
        return OK;
    }

    @Override
    public int zzr(int apiVersion, String packageName, String type) {
        return OK;
    }

    @Override
    public int zzc(int apiVersion, String packageName, String type, Bundle extra) {
        return OK;
    }

    // product details
    @Override
    public Bundle zzk(int apiVersion, String packageName, String type, Bundle skus) {
        return details(type, skus);
    }

    @Override
    public Bundle zzl(int apiVersion, String packageName, String type, Bundle skus, Bundle extra) {
        return details(type, skus);
    }

    // purchase flows: refused
    @Override
    public Bundle zzf(int apiVersion, String packageName, String sku, String type, String payload) {
        return response(BILLING_UNAVAILABLE);
    }

    @Override
    public Bundle zzg(int apiVersion, String packageName, String sku, String type, String payload, Bundle extra) {
        return response(BILLING_UNAVAILABLE);
    }

    // owned purchases and their history: none
    @Override
    public Bundle zzh(int apiVersion, String packageName, String type, String token, Bundle extra) {
        return noPurchases();
    }

    @Override
    public Bundle zzi(int apiVersion, String packageName, String type, String token) {
        return noPurchases();
    }

    @Override
    public Bundle zzj(int apiVersion, String packageName, String type, String token, Bundle extra) {
        return noPurchases();
    }

    @Override
    public Bundle zzm(int apiVersion, String packageName, String type, String token, Bundle extra) {
        return noPurchases();
    }

    // consume and acknowledge: nothing is owned to act on
    @Override
    public Bundle zzd(int apiVersion, String packageName, String token, Bundle extra) {
        return response(BILLING_UNAVAILABLE);
    }

    @Override
    public Bundle zze(int apiVersion, String packageName, String token, Bundle extra) {
        return response(BILLING_UNAVAILABLE);
    }

    @Override
    public void zzn(int apiVersion, String packageName, Bundle extra, zzg callback) {
    }
}
