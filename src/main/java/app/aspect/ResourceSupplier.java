/*
 * Acts as a factory keyed by an id fixed at construction, building one object per invoke call. The
 * objects include collections, animation helpers, text spans, tinted layered drawables, Handlers
 * on the main or a new background looper, and a billing-guide config parsed from JSON. The class
 * keeps no state but the id, so every branch that constructs an object returns a new one on each
 * call. Ids not listed, including any outside 0–28, reach the default branch and get the dimmed
 * edit icon.
 */
package app.aspect;

import android.animation.RectEvaluator;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.text.style.RelativeSizeSpan;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;

import com.selletra.video.editor.R;
import com.effective.android.panel.view.PanelSwitchLayout;
import com.library.ad.AdUtil;
import com.library.ad.core.ObjectTracker;
import com.library.ad.remoteconfig.AppOpenAd;

import java.util.LinkedHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import app.compat.ResourceUtils;
import app.gif.SpeedPicker;
import app.guide.BillingConfig;
import app.guide.GuideConfig;
import app.permissions.MainHandler;
import app.permissions.ViewUtils;
import core.AppContext;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

// Builds the object selected by id.
public final class ResourceSupplier implements Function0 {
    public final int id;

    public ResourceSupplier(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return new Rect();
            case 1:
                // These are speed multipliers in ascending order, from 1x up to 10x.
                return new SpeedPicker(new float[]{1.0f, 1.5f, 2.0f, 3.0f, 5.0f, 8.0f, 10.0f});
            case 2:
                // Id 2 returns null, so whatever invokes it must accept a null value.
                return null;
            case 3:
                return AdUtil.g();
            case 4:
                return AdUtil.a();
            case 5:
                return ObjectTracker.b();
            case 6:
                return ObjectTracker.a();
            case 7:
                return AppOpenAd.a();
            case 8:
                return new RelativeSizeSpan(2.0f);
            case 9:
                return new RelativeSizeSpan(2.0f);
            case 10:
                return PanelSwitchLayout.b();
            case 11:
                // Returns a fifth of the screen width in pixels, boxed; 1080 px gives 216.
                return Integer.valueOf(ViewUtils.getScreenWidth() / 5);
            case 12:
                return ResourceUtils.formatStringRes(R.string.grid);
            case 13:
                return AppContext.getContext().getContentResolver();
            case 14:
                // Unlike id 1, this set starts with slow values below 1x.
                return new SpeedPicker(new float[]{0.25f, 0.5f, 1.0f, 1.5f, 2.0f, 3.0f, 5.0f, 10.0f});
            case 15:
                GradientDrawable background = ViewUtils.createRoundedDrawable(Color.DKGRAY, 30.0f);
                Drawable icon = ResourceUtils.getDrawableRes(R.drawable.ic_music_on_24);
                ViewUtils.setDrawableTint(ResourceUtils.getColorRes(R.color.colorAccent), icon);
                LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{background, icon});
                // Fixed dp sizes keep the 24dp icon inside the 60dp base, whatever the drawables'
                // intrinsic sizes are.
                layerDrawable.setLayerSize(0, ViewUtils.dpToPxRounded(60), ViewUtils.dpToPxRounded(60));
                layerDrawable.setLayerSize(1, ViewUtils.dpToPxRounded(24), ViewUtils.dpToPxRounded(24));
                // The icon sits in the top-end corner and
                // follows layout direction.
                layerDrawable.setLayerGravity(1, Gravity.TOP | Gravity.END);
                return layerDrawable;
            case 16:
                return new ConcurrentHashMap();
            case 17:
                return new LinkedHashMap();
            case 18:
                return new RectEvaluator();
            case 19:
                return new DecelerateInterpolator(1.5f);
            case 20:
                LayerDrawable layerDrawable2 = new LayerDrawable(new Drawable[]{ResourceUtils.getDrawableRes(R.drawable.ad_flag)});
                // The ad badge is scaled to 20 by 18 dp and pinned to the top-end corner.
                layerDrawable2.setLayerSize(0, ViewUtils.dpToPxRounded(20), ViewUtils.dpToPxRounded(18));
                layerDrawable2.setLayerGravity(0, Gravity.TOP | Gravity.END);
                return layerDrawable2;
            case 21:
                return new SparseArray();
            case 22:
                return ResourceUtils.getDrawableRes(R.drawable.ic_seekbar);
            case 23:
                return new Handler(Looper.getMainLooper());
            case 24:
                // Each call starts a new background thread with a unique name from the shared
                // counter, at background priority. The looper is read only
                // after start(), so it exists.
                HandlerThread handlerThread = new HandlerThread("LooperThread-" + ((AtomicInteger) ((kotlin.Lazy) MainHandler.threadCounter).getValue()).getAndIncrement(), Process.THREAD_PRIORITY_BACKGROUND);
                handlerThread.start();
                // The thread is not stopped here; it runs until its looper is quit.
                return new Handler(handlerThread.getLooper());
            case 25:
                return new AtomicInteger();
            case 26:
                BillingConfig billingConfig = null;
                try {
                    // Each missing key falls back to its default through optBoolean/optInt, so
                    // partial JSON still yields a config.
                    JSONObject json = new JSONObject(GuideConfig.INSTANCE.getBillingGuideConfig());
                    boolean animateIcon = json.optBoolean("animateIcon", true);
                    boolean userGuide = json.optBoolean("userGuide", true);
                    int guideMaxTimes = json.optInt("guideMaxTimes", 2);
                    int guideIntervalDays = json.optInt("guideIntervalDays", 1);
                    billingConfig = new BillingConfig(guideMaxTimes, guideIntervalDays, animateIcon, userGuide);
                } catch (Exception e) {
                    AppContext.isDebug();
                }
                // A parse failure leaves billingConfig null. In that case the same values as the
                // per-key defaults are returned: 2 guide times, 1 day interval, both flags true.
                return billingConfig == null ? new BillingConfig(2, 1, true, true) : billingConfig;
            case 27:
                // SRC_ATOP paints dark grey only where the source has pixels, keeping its alpha
                // shape.
                return new PorterDuffColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_ATOP);
            case 28:
                return new SparseArray();
            default:
                Drawable drawable = ResourceUtils.getDrawableRes(R.drawable.ic_edit_24dp);
                // The default branch returns the edit icon dimmed to 0.4 alpha.
                ViewUtils.applyAlpha(drawable, 0.4f, false);
                return drawable;
        }
    }
}
