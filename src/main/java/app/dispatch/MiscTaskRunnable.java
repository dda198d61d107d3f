/*
 * Runs one task on a single stored object, with the integer given at construction picking the
 * task; run() casts the object to the type that task expects. Cases 0 to 16, 20 and 21 hand the
 * object to a static method of another class. The other cases act on it directly: loading emoji
 * font metadata and reporting it to a callback, cancelling a speed transformer and releasing its
 * latch, relayouts and scrolls, choosing a billing product, and resetting or decrementing fields.
 * Both fields are final and set only in the constructor, so each instance always runs the same
 * task.
 */
package app.dispatch;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Network;
import android.os.Build;
import android.os.Trace;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import app.billing.ui.BillingUtils;
import app.billing.ui.ProductAdapter;
import app.billing.ui.ProductDataItem;
import app.speed.SpeedCurveTask;

import com.selletra.video.sticker.StickerView;
import com.google.android.gms.internal.ads.q5;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.inmobi.media.O4;
import com.inmobi.media.Oe;
import com.inmobi.media.W9;
import com.inmobi.media.Y1;
import com.inmobi.media.Y3;
import com.inmobi.media.Ya;
import com.inmobi.media.d0_2;
import com.inmobi.media.e3_2;
import com.inmobi.media.ic_2;
import com.inmobi.media.j5_2;
import com.inmobi.media.kf_2;
import com.inmobi.media.lf_2;
import com.inmobi.media.q2_2;
import com.inmobi.media.r3_2;
import com.inmobi.media.t1_2;
import com.inmobi.media.x1_2;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.inmobi.unifiedId.InMobiUnifiedIdService;
import com.inmobi.unifiedId.InMobiUserDataModel;
import com.library.billing.BillingActivity;

import emoji.FontMetadataLoader;
import emojidata.EmojiMetadata;
import app.util2.ColorStateListFactory;
import files.FileUtils;
import fold.FoldHelper;
import androidx.core.provider.FontsContractCompat.FontInfo;
import gallery.PageStateSupervisor;
import gallery.PictureListAdapter;
import helpers.BillingHelper;
import metadata.MetadataParser;
import output.OutputSelector;
import tasks.DeferredAction;
import typeface.TypefaceLoader;

import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

/**
 * Runnable holding a single object and running the task selected by {@code idx} on it.
 */
public final class MiscTaskRunnable implements Runnable {

    /**
     * Selects the branch in run(): 0 to 28 each have their own case, and every other value,
     * negative ones included, reaches the default branch, which treats the target as a
     * PictureListAdapter.
     */
    public final int idx;
    /**
     * Held as Object so one class can carry every task; a target whose type does not match idx
     * makes the cast in run() throw ClassCastException.
     */
    public final Object target;

    public MiscTaskRunnable(Object target, int idx) {
        this.idx = idx;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each case casts target before use, so the caller must pair each idx with the right
        // target type; nothing is checked ahead of the cast.
        switch (idx) {
            case  0: O4.a((O4) target);          break;
            case  1: Oe.a((Oe) target);          break;
            case  2: W9.a((W9) target);          break;
            case  3: Y1.a((Y1) target);          break;
            case  4: Ya.b((JSONObject) target);   break;
            case  5: com.inmobi.media.b_2.b((com.inmobi.media.b_2) target);          break;
            case  6: com.inmobi.media.c1_2.a((com.inmobi.media.c1_2) target);       break;
            case  7: d0_2.a((d0_2) target);       break;
            case  8: e3_2.a((e3_2) target);       break;
            case  9: ic_2.a((ic_2) target);       break;
            case 10: j5_2.a((Y3) target);         break;
            case 11: kf_2.a((lf_2) target);       break;
            case 12: q2_2.a((WebView) target);     break;
            case 13: r3_2.b((Network) target);     break;
            // Cases 14 and 15 reach two different overloads of t1_2.b; the cast picks which one is
            // bound, a String for 14 and a k_2 for 15.
            case 14: t1_2.b((String) target);      break;
            case 15: t1_2.b((com.inmobi.media.k_2) target);        break;
            case 16: x1_2.a((x1_2) target);       break;
            case 17: {
                // Loads the emoji font metadata and reports the result to the registered callback.
                FontMetadataLoader loader = (FontMetadataLoader) target;
                Object object;
                object = loader.lock;

                // The callback is checked under the lock before any font work, so with no callback
                // registered the task returns without fetching anything and without calling
                // cleanUp.
                synchronized (object) {
                    if (loader.callback == null) {
                        return;
                    }
                }

                // Everything from the fetch to the success report sits in this try, so a failing
                // fetch, a non-zero result, a missing file or a parse error all end in onFailed
                // followed by cleanUp.
                try {
                    FontInfo fontInfo  = loader.fetchFontInfo();
                    int     resultCode = fontInfo.getResultCode();

                    if (resultCode == 2) {
                        Object   retry = loader.lock;
                        synchronized (retry) {
                        }
                    }

                    // Only result code 0 counts as success; any other code becomes a
                    // RuntimeException carrying the code, which the outer catch hands to onFailed.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }

                    EmojiMetadata metadata;
                    try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        BillingHelper     helper   = loader.helper;
                        Context           context  = loader.context;
                        helper.getClass();
                        Typeface typeface = TypefaceLoader.impl.create(context, new FontInfo[]{fontInfo}, 0);
                        MappedByteBuffer baseBuffer = FileUtils.mapFile(loader.context, fontInfo.getUri());
                        // A null mapped buffer or a null typeface aborts the build the same way a
                        // thrown error does.
                        if (baseBuffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }

                        // Two trace sections are open here; on a creation error the inner one is
                        // closed below and the outer one by the enclosing catch, while on success
                        // the two end calls after this block close them inner first.
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadata = new EmojiMetadata(typeface, MetadataParser.parse(baseBuffer));
                        } catch (Throwable createError) {
                            Trace.endSection();
                            throw createError;
                        }

                        Trace.endSection();
                    } catch (Throwable buildError) {
                        Trace.endSection();
                        throw buildError;
                    }
                    Trace.endSection();

                    // The callback is read again under the lock rather than reused from the first
                    // check, so a callback cleared in the meantime receives nothing.
                    synchronized (loader.lock) {
                        ColorStateListFactory listener = loader.callback;
                        if (listener != null) {
                            listener.onLoaded(metadata);
                        }
                    }

                    loader.cleanUp();
                } catch (Throwable error) {
                    synchronized (loader.lock) {
                        ColorStateListFactory listener = loader.callback;
                        if (listener != null) {
                            listener.onFailed(error);
                        }
                    }
                    loader.cleanUp();
                }
            } break;
            case 18: {
                SpeedCurveTask speed = (SpeedCurveTask) target;
                CountDownLatch latch = speed.transformerDone;
                // countDown sits in finally so threads waiting on transformerDone are released
                // even when there is no transformer or cancel throws.
                try {
                    x6.r1_2 transform = speed.transformer;
                    if (transform != null) {
                        transform.cancel();
                    }
                } finally {
                    latch.countDown();
                }
            } break;
            case 19: ((CarouselLayoutManager)target).requestLayout();           break;
            case 20: InMobiUnifiedIdService.a((InMobiUserDataModel) target);  break;
            case 21: InMobiUnifiedIdService.b((InMobiUnifiedIdInterface) target); break;
            case 22: {
                OutputSelector view = (OutputSelector) target;

                // Code 10 is sent through the fold helper's guide only when settings are enabled,
                // the platform is at least API 32 (S_V2), state exists with its b flag set, and a
                // helper is present; if any of these fails, the case does nothing.
                if (view.settings.enabled) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
                        q5 state = view.state;
                        if (state != null && state.b) {
                            FoldHelper foldHelper = view.helper;
                            if (foldHelper != null) {
                                foldHelper.guide.obtain(10, null).dispatch();
                            }
                        }
                    }
                }
            } break;
            case 23: {
                BillingActivity activity = (BillingActivity) target;
                activity.finish();
            } break;
            case 24: {
                // Prefers the first item whose product has an intro offer, else the first item.
                ProductAdapter adapter = (ProductAdapter) target;
                ProductDataItem item;
                List<ProductDataItem> itemList = adapter.getItems();
                Iterator<ProductDataItem> iterator = itemList.iterator();
                ProductDataItem candidate;
                // The loop skips items with a null product before asking BillingUtils about an
                // intro offer, and leaves candidate null once the iterator is exhausted. Example:
                // products [none, plain, with offer] select the third item, while [plain, plain]
                // fall back to the first.
                do {
                    if (!iterator.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = iterator.next();
                } while (candidate.getProduct() == null || !BillingUtils.INSTANCE.hasIntroOffer(candidate.getProduct()));
                item = candidate;
                if (item == null) {
                    // With an empty item list no candidate exists and this get(0) throws
                    // IndexOutOfBoundsException.
                    item = itemList.get(0);
                }
                adapter.bindDetails(item.getProduct());
            } break;
            case 25: DeferredAction.execute((DeferredAction) target);
                break;
            case 26: {
                RecyclerView rv = ((RecyclerView)target);
                rv.smoothScrollToPosition(0);
            } break;
            // Clears the sticker view's busy flag and touches no other state.
            case 27: ((StickerView) target).busy = false;
                break;
            case 28: ((PageStateSupervisor) target).controller.refresh();
                break;
            // Any idx outside 0 to 28 lands here and lowers the adapter's pendingCount by one.
            default: ((PictureListAdapter) target).pendingCount--;break;
        }
    }
}
