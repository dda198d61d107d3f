/*
 * Builds or fetches main-screen views as a Function0 over a captured MainActivity, with kind
 * choosing the branch on each invoke. The inflating branch binds four required child views by id
 * and yields a fresh MainBinding. The other branch builds nothing: it reads the toolbar from the
 * binding the activity already holds, so it relies on activity.getBinding() returning a non-null
 * binding when invoked.
 */
package app.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selletra.video.editor.R;
import com.selletra.video.main.MainActivity;
import com.selletra.video.main.MainToolbar;
import com.selletra.video.main.MainViewPager;
import com.google.protobuf.f3_2;

import binding.MainBinding;
import kotlin.jvm.functions.Function0;
import views.ViewFinder;

/** Kind 0 inflates the main layout binding, any other kind returns the toolbar of the activity's binding. */
public final class MainBindingProvider implements Function0 {
    public final int kind;
    public final MainActivity activity;

    public MainBindingProvider(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        MainActivity activity = this.activity;
        switch (kind) {
            case 0:
                {
                    int i = MainActivity.INIT_MARKER;
                    LayoutInflater layoutInflater = activity.getLayoutInflater();
                    MainBinding binding = null;
                    // The layout is inflated with a null parent and attachToRoot false, so the
                    // root stays detached; the binding then casts that root to ConstraintLayout.
                    View view = layoutInflater.inflate(R.layout.activity_main, null, false);
                    // missingId is set before each lookup, so when a lookup returns null it still
                    // holds that view's id; for example, if free_try is absent, the message names
                    // R.id.free_try and main_pager and toolbar are never looked up.
                    int missingId = R.id.ad_container2;
                    FrameLayout adContainer = (FrameLayout) ViewFinder.findChildViewById(R.id.ad_container2, view);
                    if (adContainer != null) {
                        missingId = R.id.free_try;
                        FrameLayout freeTry = (FrameLayout) ViewFinder.findChildViewById(R.id.free_try, view);
                        if (freeTry != null) {
                            missingId = R.id.main_pager;
                            MainViewPager pager = (MainViewPager) ViewFinder.findChildViewById(R.id.main_pager, view);
                            if (pager != null) {
                                missingId = R.id.toolbar;
                                MainToolbar toolbar = (MainToolbar) ViewFinder.findChildViewById(R.id.toolbar, view);
                                if (toolbar != null) {
                                    return new MainBinding((ConstraintLayout) view, adContainer, freeTry, pager, toolbar);
                                }
                            }
                        }
                    }
                    // The message carries the resource name of the first absent view; if this call
                    // returns, the method yields null instead of a binding.
                    f3_2.j("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                    return binding;
                }
            default:
                {
                    int i = MainActivity.INIT_MARKER;
                    return activity.getBinding().toolbar;
                }
        }
    }
}
