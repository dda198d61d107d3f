/*
 * Runs the purchase screen. onCreate takes a 0 or 1 style flag, preferring saved state over the
 * launch intent. It sets up the toolbar and the terms link, then either lists the valid purchases
 * of a VIP user or passes the loading bar, the list and the empty view to a ProductLoadTask.
 * purchase hands a product to BillingManager with this activity as listener. onPurchasesUpdated
 * records the outcome in resultStatus, shows a toast and, on success, posts the lazily built
 * dismiss task, which onDestroy removes. finish returns resultStatus to the caller.
 */
package com.library.billing;

import app.callback.CutCallbackAdapter;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.PurchasesUpdatedListener;
import app.billing.ui.BillingClickListener;
import app.billing.ui.BillingManager;
import app.billing.ui.ItemSpacingDecoration;
import app.compat.ResourceUtils;
import app.permissions.MainHandler;
import app.permissions.ViewUtils;

import androidx.appcompat.content.res.AppCompatResources;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import app.billing.ui.ProductLoadTask;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.e_2;

import systembars.SystemBarColors;
import systembars.SystemBarStyle;
import systembars.EdgeToEdge;

import com.selletra.video.editor.R;
import com.google.android.gms.internal.play_billing.n1_2;

import checks.Preconditions;

import base.Lazies;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import androidx.core.view.ViewCompat;

import java.util.List;

public final class BillingActivity extends AppCompatActivity implements PurchasesUpdatedListener {
    /** Read by the shrunk Java callers before they use this class; has no other use. */
    public static final int MODE = 0;
    /** The default "key_style" (0); read once by CutCallbackAdapter kind 17. */
    public static final int DEFAULT_STYLE = 0;

    /**
     * Starts as "None", so finishing before any purchase callback reports "None" under key_result.
     */
    public String resultStatus = "None";
    /**
     * Holds only 0 or 1 after the clamp in onCreate; 1 selects the close icon and the slide-up
     * exit animation.
     */
    public int style;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        EdgeToEdge.enable(this, new SystemBarStyle(0, 0, 2, SystemBarColors.DEFAULT));
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Saved state wins over the launch intent; the style is clamped to 0..1
        this.style = Math.max(Math.min(savedInstanceState != null ? savedInstanceState.getInt("key_style", 0) : intent.getIntExtra("key_style", 0), 1), 0);
        setContentView(R.layout.activity_billing);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.billing_root), new Preconditions(8));
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setNavigationOnClickListener(new BillingClickListener(this, 0));
        // Style 1 shows a close icon instead of the back arrow, which matches the upward exit in
        // finish.
        Drawable navigationIcon = AppCompatResources.getDrawable(this, (this.style == 1) ? com.selletra.video.editor.R.drawable.ic_close_white_24 : com.selletra.video.editor.R.drawable.ic_arrow_back_white_24dp);
        // AppCompatResources.getDrawable can return null, so mirroring is set only on a resolved
        // icon; the toolbar still receives whatever came back.
        if (navigationIcon != null) {
            navigationIcon.setAutoMirrored(true);
        }
        toolbar.setNavigationIcon(navigationIcon);
        TextView terms = (TextView) findViewById(R.id.terms);
        // Underline the terms link
        terms.setPaintFlags(8);
        Drawable d = ResourceUtils.getDrawable(com.selletra.video.editor.R.drawable.ic_gavel);
        ViewUtils.setDrawableTint(ResourceUtils.getColor(com.selletra.video.editor.R.color.colorToolbar), d);
        ViewUtils.scaleBounds(d, 1.0F);
        // setCompoundDrawables draws with the bounds the drawable already has, unlike its
        // WithIntrinsicBounds form, so the bounds step has to come first.
        terms.setCompoundDrawables(d, (Drawable)null, (Drawable)null, (Drawable)null);
        terms.setOnClickListener(new BillingClickListener(this, 1));
        TextView emptyView = (TextView) findViewById(R.id.empty_or_vip);
        RecyclerView recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        // VIP users see their valid purchases and no products for sale; everyone else goes through
        // the product loading path.
        if (BillingManager.instance.isVip()) {
            List purchases = BillingManager.validPurchases;
            // A VIP user with no valid purchases gets the empty message instead of a list (8 is
            // GONE, 0 is VISIBLE), and onCreate returns early.
            if (purchases.isEmpty()) {
                recyclerView.setVisibility(8);
                emptyView.setText(this.getString(com.selletra.video.editor.R.string.sku_details_empty));
                emptyView.setVisibility(0);
                return;
            }

            emptyView.setVisibility(8);
            recyclerView.setVisibility(0);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            // Orientation 1 is LinearLayoutManager.VERTICAL.
            layoutManager.setOrientation(1);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new ItemSpacingDecoration());
            recyclerView.setAdapter(new e_2(purchases));
        } else {
            ContentLoadingProgressBar loading = (ContentLoadingProgressBar)findViewById(R.id.loading);
            n1_2.z(this, new ProductLoadTask(loading, recyclerView, emptyView, this, null, 5));
        }

    }

    /** Starts the purchase of the product picked in the list; onPurchasesUpdated gets the outcome. */
    public final void purchase(ProductDetails product) {
        BillingManager.instance.launchPurchase(this, product, this);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putInt("key_style", this.style);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void finish() {
        // The caller always gets RESULT_OK (-1), so the real outcome has to be read from the
        // key_result string.
        Intent intent = new Intent().putExtra("key_result", this.resultStatus);
        this.setResult(-1, intent);
        super.finish();
        // overridePendingTransition must follow super.finish to apply to the closing transition;
        // only style 1 slides the screen up.
        if (this.style == 1) {
            this.overridePendingTransition(0, R.anim.slide_out_up);
        }

    }

    @Override
    public final void onPurchasesUpdated(BillingResult result, List purchases) {
        // In Play Billing, code 0 is OK and 1 is USER_CANCELED; every other code, errors included,
        // is recorded as "Failure".
        switch(result.getResponseCode()) {
            case 0:
                this.resultStatus = "Success";
                ViewUtils.showToast(0, this.getString(com.selletra.video.editor.R.string.operation_success));
                // The dismiss runnable is created on first read and runs 500 ms after the success
                // toast.
                MainHandler.postDelayed((Runnable) ((Lazy) dismissTask$delegate).getValue(), 500L);
                break;
            case 1:
                this.resultStatus = "Cancel";
                ViewUtils.showToast(0, this.getString(com.selletra.video.editor.R.string.operation_canceled));
                break;
            default:
                this.resultStatus = "Failure";
                ViewUtils.showToast(0, this.getString(com.selletra.video.editor.R.string.operation_failure));
        }

    }

    /**
     * Built once with LazyThreadSafetyMode.NONE, so there is no locking; both readers get the same
     * runnable, and that lets onDestroy remove exactly what onPurchasesUpdated posted.
     */
    public final Object dismissTask$delegate = Lazies.lazy(LazyThreadSafetyMode.NONE, new CutCallbackAdapter(this, 17));

    @Override
    public final void onDestroy() {
        // Removing the runnable keeps a pending post from running after destruction; if no
        // purchase succeeded, this read creates a runnable that was never posted.
        MainHandler.removeCallbacks((Runnable) ((Lazy) dismissTask$delegate).getValue());
        super.onDestroy();
    }

}
