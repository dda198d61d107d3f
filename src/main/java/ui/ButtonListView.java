/*
 * RecyclerView grid of feature buttons whose rows are built by ButtonAdapter. submitButtons
 * installs a fresh adapter, dropping items whose package is missing when the app is ad-free.
 * onWindowFocusChanged does a one-time cleanup of the live adapter once ad-free status turns true
 * after construction.
 */
package ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.permissions.ViewUtils;

import java.util.Collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import core.AppContext;

import collections.ListFactory;

/**
 * Activity 首页按钮列表 RecyclerView
 *
 */
public final class ButtonListView extends RecyclerView {
    /**
     * Column count read by ButtonAdapter for both the GridLayoutManager and the spacing
     * decoration.
     */
    public final int spanCount = 3;
    public boolean initialized;


    public ButtonListView(Context context, AttributeSet set) {
        super(context, set);
        // Starting true when already ad-free means the focus-time cleanup never runs, because
        // submitButtons already filtered the list.
        initialized = AppContext.isAdFree();
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * 提交按钮列表
     */
    public void submitButtons(List<FeatureItem> list) {
        List<FeatureItem> list2 = list;
        list2.getClass();
        List<FeatureItem> list3 = list;
        // Keeps items with no packageName or with an installed package; e.g. [A(null), B(missing),
        // C(installed)] becomes [A, C].
        if (AppContext.isAdFree()) {
            Iterable iterable = (Iterable) list2;
            ArrayList arrayList = new ArrayList();
            for (Object obj : iterable) {
                if (((FeatureItem) obj).packageName == null || ViewUtils.isPackageInstalled(((FeatureItem) obj).packageName)) {
                    arrayList.add(obj);
                }
            }
            list3 = arrayList;
        }
        // The copy gives the adapter its own list, separate from the caller's.
        Collection arrayList2 = new ArrayList(list3);

        setAdapter(new ButtonAdapter(this, (ArrayList) arrayList2));
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        // Runs only on gaining focus, only once, and only while ad-free.
        if (!z || initialized || !AppContext.isAdFree()) {
            return;
        }
        initialized = true;
        ButtonAdapter toolAdapter = (ButtonAdapter) (getAdapter() instanceof ButtonAdapter ? getAdapter() : null);
        if (toolAdapter == null) {
            return;
        }
        ArrayList toolButtons = new ArrayList();
        ArrayList uninstalledIndices = new ArrayList();
        int component1 = 0;
        for (Object obj : (Iterable) toolAdapter.getItems()) {
            int i10 = component1 + 1;
            // Index overflow guard: a negative counter means more items than an int can count.
            if (component1 < 0) {
                ListFactory.indexOverflow();
                throw null;
            }
            String component2 = ((FeatureItem) obj).packageName;
            // Items without a packageName are neither removed nor rebound.
            if (component2 != null) {
                if (ViewUtils.isPackageInstalled(component2)) {
                    uninstalledIndices.add(Integer.valueOf(component1));
                } else {
                    toolButtons.add(Integer.valueOf(component1));
                }
            }
            component1 = i10;
        }
        // Removing in descending index order keeps the not-yet-removed indices valid; e.g.
        // removing 1 then 4 would shift the old 4 to 3.
        Collections.sort(toolButtons, Collections.reverseOrder());
        Iterator it = toolButtons.iterator();
        while (it.hasNext()) {
            toolAdapter.removeAt(((Number) it.next()).intValue());
        }
        Iterator it2 = uninstalledIndices.iterator();
        // Items whose package is installed are rebound, so convert recomputes their overlay.
        while (it2.hasNext()) {
            toolAdapter.notifyItemChanged(((Number) it2.next()).intValue());
        }
        toolButtons.clear();
        uninstalledIndices.clear();
    }
}
