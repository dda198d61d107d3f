/*
 * A vertical RecyclerView listing the documents of the activity it belongs to. The constructor
 * sets up spacing, layout and a lazily built DocumentItemAdapter, then launches LoadDocumentsTask.
 * updateItems puts a full list into the adapter and installs a toolbar search that holds the same
 * list. filterByName narrows the shown items to names containing a keyword. A tap opens the
 * clicked item through a loading step when an ad config for the result placement is cached, or
 * through ResultNavigator when it is not; a long press does the same as a tap.
 */
package app.documents;

import adapter.BaseListAdapter;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import ads.AdPlacements;

import app.compat.ResourceUtils;

import app.permissions.ViewUtils;

import app.picker.ClipInfo;

import app.volume.MediaUtils;

import app.aspect.LambdaDispatcher;
import app.callback.CallbackDispatcher;

import collections.ListConverter;

import com.selletra.audioeditor.widget.SafeLinearLayoutManager;
import com.selletra.video.editor.R;
import com.selletra.video.mydocuments.MyDocumentsActivity;
import com.library.ad.remoteconfig.RemoteAd;

import decoration.SpaceItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import base.Lazies;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import clicks.ItemClickListener;
import clicks.ItemLongClickListener;

import loaders.LoadDocumentsTask;

import navigation.ResultNavigator;

import app.guide.SwitchAction;


import text.StringUtils;

import tasks.ClipTask;

public final class DocumentListView extends RecyclerView implements ItemClickListener, ItemLongClickListener {
    public final MyDocumentsActivity activity;
    public final File[] files;
    public final Object adapterLazy;

    public DocumentListView(MyDocumentsActivity activity, File[] files) {
        super(activity);
        this.activity = activity;
        this.files = files;
        SwitchAction adapterFactory = new SwitchAction(this, 10);
        // Built on first use by getDataAdapter. NONE adds no synchronization, so the first read
        // should come from a single thread.
        this.adapterLazy = Lazies.create(LazyThreadSafetyMode.NONE, adapterFactory);
        setHasFixedSize(true);
        RecyclerView.ItemAnimator itemAnimator = getItemAnimator();
        SimpleItemAnimator animator;
        // Change animations are turned off only when the animator is a SimpleItemAnimator. Item
        // updates then redraw in place without the cross-fade.
        if (itemAnimator instanceof SimpleItemAnimator) {
            animator = (SimpleItemAnimator) itemAnimator;
        } else {
            animator = null;
        }
        if (animator != null) {
            animator.setSupportsChangeAnimations(false);
        }
        addItemDecoration(new SpaceItemDecoration(0, ViewUtils.dpToPx(4)));
        // Orientation 1 is vertical, and false keeps the normal, not reversed, order.
        setLayoutManager(new SafeLinearLayoutManager(activity, 1, false));
        // Calling getDataAdapter here forces the lazy adapter to be built during construction.
        setAdapter(getDataAdapter());
        ViewUtils.launch(activity, new LoadDocumentsTask(this, null), 6);
    }

    /**
     * Filters the list passed in, not what the adapter currently shows, so each keyword starts
     * again from the full set. The adapter gets a new list of the matches in their original order.
     */
    public static void filterByName(List list, DocumentListView listView, String keyword) {
        Iterable iterable = (Iterable) list;
        ArrayList matches = new ArrayList<>();
        for (Object item : iterable) {
            if (StringUtils.contains(((ClipInfo) item).getName(), keyword, true)) {
                matches.add(item);
            }
        }
        listView.getDataAdapter().setList(new ArrayList<>(matches));
    }

    public static final void updateItems(DocumentListView listView, List list) {
        Object toolbar = listView.activity.toolbar.getValue();
        // The search callback is given this full list together with the view, so later filtering
        // can start from it.
        MediaUtils.setupSearchMenu((Toolbar) toolbar, (kotlin.jvm.functions.Function1) new LambdaDispatcher(14, list, listView));
        listView.getDataAdapter().setList(ListConverter.toMutableList((Collection) list));
    }

    private final DocumentItemAdapter getDataAdapter() {
        return (DocumentItemAdapter) ((Lazy) adapterLazy).getValue();
    }

    @Override
    public final void onItemClick(BaseListAdapter adapter, View view, int position) {
        // The position indexes the adapter's current data, which after a search is the filtered
        // list.
        ClipInfo info = (ClipInfo) getDataAdapter().getData().get(position);
        if (info == null) {
            return;
        }
        // With a cached ad config for the result placement, the item opens through ClipTask behind
        // a loading indicator showing the load_ads text. Without one, the result screen opens
        // directly with the callback.
        if (RemoteAd.INSTANCE.hasCacheConfig(AdPlacements.resultPlacement)) {
            String hint = ResourceUtils.getString(R.string.load_ads);
            ClipTask task = new ClipTask(this, info, null, 1);
            ViewUtils.runWithLoading(this.activity, false, 0L, hint, task);
            return;
        }
        CallbackDispatcher callback = new CallbackDispatcher(this, 19);
        ResultNavigator.openResult(this.activity, info, true, callback);
    }

    @Override
    public final boolean onItemLongClick(BaseListAdapter adapter, View view, int position) {
        // A long press reuses the tap behavior and returns true, so the event counts as handled.
        onItemClick(adapter, view, position);
        return true;
    }
}
