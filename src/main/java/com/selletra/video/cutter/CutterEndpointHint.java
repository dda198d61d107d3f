/*
 * Popup hint, shown over a cutter anchor view, that lets the user mark a position as the start or
 * end point. showAtAnchor builds a hint view and places its arrow and button container
 * horizontally against the anchor coordinate. It shows the hint in a PopupWindow as wide as the
 * anchor, then reports the chosen endpoint through a Boolean callback and dismisses the popup.
 */
package com.selletra.video.cutter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.view.ViewCompat;

import com.selletra.video.ViewIds;
import com.selletra.video.editor.R;
import com.selletra.video.util.ExtensionKt;
import com.library.common.base.App;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import lib.util.ext.CommonExt;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CutterEndpointHint extends FrameLayout {

    public static final Companion Companion = new Companion();

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public CutterEndpointHint(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this view itself, so getCachedView finds its children here.
        inflate(context, R.layout.popup_cutter, this);
        getCachedView(ViewIds.container).setBackground(ExtensionKt.createRoundDrawable(-1, 4.0F));
    }

    /**
     * Memoizes findViewById; a null result is not cached, so a missing id is looked up again on
     * each call.
     */
    public View getCachedView(int viewId) {
        Map<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            if (view != null) {
                viewCache.put(viewId, view);
            }
        }
        return view;
    }


    public static final class Companion {

        private Companion() {
        }

        public final void showAtAnchor(View anchor, float anchorMinX, Function1<? super Boolean, Unit> setAs) {
            final int width = anchor.getWidth();
            var hint = new CutterEndpointHint(anchor.getContext(), null);
            // Shifts the arrow so it sits at anchorMinX, offset 12dp to the left.
            hint.getCachedView(ViewIds.arrow).setTranslationX(anchorMinX - CommonExt.dpToPx(12));
            var window = new PopupWindow(hint, width, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setOutsideTouchable(true);
            window.setAnimationStyle(android.R.style.Animation);
            // If showing throws, the error is rethrown only in debug builds and is ignored
            // otherwise.
            try {
                window.showAsDropDown(anchor, 0, CommonExt.dpToPx(-10), Gravity.TOP);
            } catch (Exception e) {
                if (App.isDebug()) {
                    throw e;
                }
            }

            LinearLayout container = (LinearLayout) hint.getCachedView(ViewIds.container);
            // Centres the container on anchorMinX, clamped to the range 0 to width minus
            // itemWidth. For width 300 and itemWidth 100, anchorMinX 40 gives -10, clamped to 0,
            // and anchorMinX 280 gives 230, clamped to 200. Before its first layout the width is
            // unknown, so the same formula runs in a one-shot layout listener.
            if (ViewCompat.isLaidOut(container) && !container.isLayoutRequested()) {
                float itemWidth = container.getWidth();
                container.setTranslationX(Math.max(0, Math.min(width - itemWidth, anchorMinX - itemWidth / 2)));
            } else {
                container.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        v.removeOnLayoutChangeListener(this);
                        float itemWidth = v.getWidth();
                        v.setTranslationX(Math.max(0, Math.min(width - itemWidth, anchorMinX - itemWidth / 2)));
                    }
                });
            }

            Function1<View, Unit> onClick = new Function1<View, Unit>() {
                @Override
                public Unit invoke(View view) {
                    // Passes true when the start button was tapped and false for the end button,
                    // then closes the popup.
                    setAs.invoke(Intrinsics.areEqual(view, hint.getCachedView(ViewIds.setAsStart)));
                    window.dismiss();
                    return Unit.INSTANCE;
                }
            };
            hint.getCachedView(ViewIds.setAsStart).setOnClickListener(onClick::invoke);
            hint.getCachedView(ViewIds.setAsEnd).setOnClickListener(onClick::invoke);
        }

    }

}
