/*
 * Binds each FeatureItem into a self-built TextView grid cell and routes taps to the item's
 * action. convert sets the title, top icon and tag, and lays a shared LayerDrawable foreground
 * over items whose packageName is set but not installed. onClick reads the item back from the view
 * tag, finds the host MainActivity, and either opens the item at once or first goes through an
 * interstitial loading step. The grid layout and spacing come from the owning ButtonListView's
 * spanCount.
 */
package ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.BannerAdLoader;
import app.ads.InterstitialShowSuspend;
import app.aspect.ResourceSupplier;
import app.billing.ui.BillingManager;
import app.callback.CutCallbackAdapter;
import app.compat.ResourceUtils;
import app.permissions.ViewUtils;

import com.selletra.video.editor.R;
import com.selletra.video.main.MainActivity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.ad.remoteconfig.RemoteAd;

import lang.LazyValue;

import androidx.appcompat.app.AppCompatActivity;

import core.AppContext;

import java.util.ArrayList;

import adapter.BaseListAdapter;

public final class ButtonAdapter extends BaseListAdapter implements View.OnClickListener {
    public final ButtonListView recycler;
    public final LazyValue foregroundLazy;

    public ButtonAdapter(ButtonListView recyclerView, ArrayList data) {
        super(0, data);
        recycler = recyclerView;
        // The overlay drawable is built on first use from ResourceSupplier(20) and then shared by
        // every cell that needs it.
        foregroundLazy = new LazyValue(new ResourceSupplier(20));
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        FeatureItem item = (FeatureItem) obj;
        baseViewHolder.getClass();

        item.getClass();

        View view = baseViewHolder.itemView;
        TextView textView = view instanceof TextView ? (TextView) view : null;
        // Only TextView cells are bound; any other item view is left untouched.
        if (textView == null) return;

        textView.setText(item.title);
        // The tag carries the item, so onClick can recover it without looking up an adapter
        // position.
        textView.setTag(item);
        textView.setCompoundDrawablesRelative(null, item.icon, null, null);

        String pkg = item.packageName;
        // Items without a packageName never get the overlay; items with one get it only while that
        // package is not installed.
        boolean needsForeground = pkg != null && !ViewUtils.isPackageInstalled(pkg);

        Drawable foreGround = needsForeground
                ? ((LayerDrawable) foregroundLazy.getValue()).mutate()
                : null;

        // Setting null clears an overlay left by an earlier item when a cell is recycled.
        textView.setForeground(foreGround);
        textView.setOnClickListener(this);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        viewGroup.getClass();
        TextView textView = new TextView(viewGroup.getContext());
        textView.setTextSize(14f);
        textView.setTextColor(Color.WHITE);
        textView.setMaxLines(2);
        // Fixing both min and max lines at two keeps every cell the same height whether the title
        // wraps or not.
        textView.setMinLines(2);
        textView.setCompoundDrawablePadding(ViewUtils.dpToPxRounded(4));
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setBackground(ResourceUtils.getDrawableRes(R.drawable.bg_main_button));
        textView.setPadding(0, ViewUtils.dpToPxRounded(16), 0, ViewUtils.dpToPxRounded(2));
        return new BaseViewHolder(textView);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        recyclerView.getClass();
        // The grid columns and the spacing decoration both use the host's spanCount, so their
        // column math matches.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), recycler.spanCount));
        recyclerView.addItemDecoration(new GridSpacingDecoration(ViewUtils.dpToPxRounded(8), recycler.spanCount));
        super.onAttachedToRecyclerView(recyclerView);
    }


    @Override
    public void onClick(View view) {
        Object tag = view != null ? view.getTag() : null;
        FeatureItem item = tag instanceof FeatureItem ? (FeatureItem) tag : null;
        if (item == null) return;

        AppCompatActivity hostActivity = ViewUtils.findHostActivity(recycler);
        MainActivity activity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
        if (activity == null) return;

        // openAction wraps the tapped item; it runs either directly or through callback below.
        CutCallbackAdapter openAction = new CutCallbackAdapter(item, 28);


        // The ad step is skipped when the activity's loadingStopped flag is set, when the app is
        // ad-free, or when the item names a package.
        if (activity.loadingStopped || AppContext.isAdFree() || item.packageName != null) {
            openAction.invoke();
            return;
        }

        // callback wraps openAction, so the ad path and the plain path end in the same action.
        CutCallbackAdapter callback = new CutCallbackAdapter(openAction, 29);

        // An interstitial is tried only for non-VIP users whose remote config for the main
        // interstitial id is already cached.
        boolean shouldShowAd = !BillingManager.instance.isVip()
                && RemoteAd.INSTANCE.hasCacheConfig(BannerAdLoader.adMainInterstitialId);

        if (shouldShowAd) {
            // Starts delayed loading on the activity with the load_ads text, a zero delay
            // argument, and an InterstitialShowSuspend that holds callback.
            ViewUtils.launchDelayedLoading(
                    activity,
                    false,
                    0L,
                    ResourceUtils.formatString(R.string.load_ads),
                    new InterstitialShowSuspend(callback, null)
            );
        } else {
            callback.invoke();
        }


    }


}
