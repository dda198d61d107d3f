package f9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selletra.video.editor.R;
import com.selletra.video.main.MainToolbar;
import com.selletra.video.main.MainViewPager;

/** View binding of layout/activity_main.xml (the main screen). */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final FrameLayout adContainer2;
    @NonNull
    public final FrameLayout freeTry;
    @NonNull
    public final MainViewPager mainPager;
    @NonNull
    public final MainToolbar toolbar;

    private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adContainer,
            @NonNull FrameLayout adContainer2, @NonNull FrameLayout freeTry,
            @NonNull MainViewPager mainPager, @NonNull MainToolbar toolbar) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.adContainer2 = adContainer2;
        this.freeTry = freeTry;
        this.mainPager = mainPager;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id = R.id.ad_container;
        FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
        if (adContainer != null) {
            id = R.id.ad_container2;
            FrameLayout adContainer2 = ViewBindings.findChildViewById(rootView, id);
            if (adContainer2 != null) {
                id = R.id.free_try;
                FrameLayout freeTry = ViewBindings.findChildViewById(rootView, id);
                if (freeTry != null) {
                    id = R.id.main_pager;
                    MainViewPager mainPager = ViewBindings.findChildViewById(rootView, id);
                    if (mainPager != null) {
                        id = R.id.toolbar;
                        MainToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                        if (toolbar != null) {
                            return new ActivityMainBinding((ConstraintLayout) rootView, adContainer, adContainer2,
                                    freeTry, mainPager, toolbar);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
