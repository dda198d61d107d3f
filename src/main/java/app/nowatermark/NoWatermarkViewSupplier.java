/*
 * Function0 whose invoke returns an object for NoWatermarkActivity, chosen by index. Index 1
 * inflates activity_no_watermark and builds an ActivityNoWatermarkBinding from the views it finds.
 * Every other index returns a single view from the activity's getBinding2() result, so those calls
 * depend on that binding. Each index 1 call inflates a fresh layout rather than reusing one.
 */
package app.nowatermark;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selletra.video.editor.R;
import com.selletra.video.mosaic.NoWatermarkActivity;
import com.selletra.video.mosaic.RectSelectView;
import com.selletra.video.widget.BackToolbar;
import com.google.protobuf.f3_2;

import ui.binding.ActivityNoWatermarkBinding;

import views.ViewFinder;

import kotlin.jvm.functions.Function0;

public final class NoWatermarkViewSupplier implements Function0 {
    public final int index;
    public final NoWatermarkActivity activity;

    public NoWatermarkViewSupplier(NoWatermarkActivity activity, int n) {
        this.index = n;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int n = this.index;
        NoWatermarkActivity activity = this.activity;
        switch (n) {
            case 0: {
                // Cases 0 and 2 to 7, together with the default, each read one field of the same
                // binding returned by getBinding2().
                return activity.getBinding2().addRect;
            }
            case 1: {
                LayoutInflater layoutInflater = activity.getLayoutInflater();
                // Inflated without a parent and not attached, so the root keeps no layout params
                // from a container. The root is later cast to LinearLayout, so the layout's top
                // view must be one.
                View root = layoutInflater.inflate(R.layout.activity_no_watermark, null, false);
                // id is set to each view's ID just before that view is looked up. When a lookup
                // returns null, id therefore names the first missing view. For example, if the
                // switcher is absent, the message below names R.id.switcher.
                int id = R.id.add_rect;
                // Lookups run in a fixed order: add_rect, rect_select_view, save, switcher,
                // thumbnail, toolbar, video_container, video_layout and video_view. A view is
                // checked only if every earlier one was found.
                ImageView addRect = (ImageView) ViewFinder.find(R.id.add_rect, root);
                if (addRect != null) {
                    id = R.id.rect_select_view;
                    RectSelectView rectSelectView = (RectSelectView) ViewFinder.find(R.id.rect_select_view, root);
                    if (rectSelectView != null) {
                        id = R.id.save;
                        ImageView imageView = (ImageView) ViewFinder.find(R.id.save, root);
                        if (imageView != null) {
                            id = R.id.switcher;
                            CheckBox checkBox = (CheckBox) ViewFinder.find(R.id.switcher, root);
                            if (checkBox != null) {
                                id = R.id.thumbnail;
                                ImageView imageView2 = (ImageView) ViewFinder.find(R.id.thumbnail, root);
                                if (imageView2 != null) {
                                    id = R.id.toolbar;
                                    // The toolbar is only checked for presence; it is not passed
                                    // to the binding.
                                    if ((BackToolbar) ViewFinder.find(R.id.toolbar, root) != null) {
                                        id = R.id.video_container;
                                        FrameLayout frameLayout = (FrameLayout) ViewFinder.find(R.id.video_container, root);
                                        if (frameLayout != null) {
                                            id = R.id.video_layout;
                                            FrameLayout frameLayout2 = (FrameLayout) ViewFinder.find(R.id.video_layout, root);
                                            if (frameLayout2 != null) {
                                                id = R.id.video_view;
                                                TextureView textureView = (TextureView) ViewFinder.find(R.id.video_view, root);
                                                if (textureView != null) {
                                                    // Arguments follow the binding constructor's order:
                                                    // root, addRect, rectSelectView, save, switcher,
                                                    // thumbnail, video container, video layout and video
                                                    // view.
                                                    return new ActivityNoWatermarkBinding((LinearLayout) root, addRect, rectSelectView,
                                                            imageView, checkBox, imageView2, frameLayout, frameLayout2, textureView);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when any required view is absent; the message carries the resource name
                // of the id recorded before the failed lookup.
                f3_2.j("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
                // If the previous call returns, invoke yields null instead of a binding.
                return null;
            }
            case 2: {
                return activity.getBinding2().videoView;
            }
            case 3: {
                return activity.getBinding2().thumbnail;
            }
            case 4: {
                return activity.getBinding2().switcher;
            }
            case 5: {
                return activity.getBinding2().videoLayout;
            }
            case 6: {
                return activity.getBinding2().videoContainer;
            }
            case 7: {
                return activity.getBinding2().rectSelectView;
            }
            // Covers index 8 and any other value outside 0 to 7.
            default: {
                return activity.getBinding2().save;
            }
        }
    }
}
