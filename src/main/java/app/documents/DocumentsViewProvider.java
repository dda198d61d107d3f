/*
 * A no-argument factory whose kind picks what invoke produces for MyDocumentsActivity. Kind 0
 * inflates the documents layout and builds a MyDocumentsBinding after checking each required child
 * view. Kinds 1 to 3 return the view pager, radio group and ad container from the activity's
 * binding, so they read that binding value. Any other kind finds the toolbar in the activity.
 */
package app.documents;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import views.ViewFinder;

import com.selletra.video.editor.R;
import com.selletra.video.mydocuments.MyDocumentsActivity;
import com.selletra.video.widget.IndicatorRadioGroup;
import com.google.protobuf.f3_2;

import databinding.MyDocumentsBinding;

import kotlin.jvm.functions.Function0;

public final class DocumentsViewProvider implements Function0 {
    public final int kind;
    public final MyDocumentsActivity activity;

    public DocumentsViewProvider(MyDocumentsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        MyDocumentsActivity activity = this.activity;
        switch (kind) {
            case 0:
                {
                    LayoutInflater layoutInflater = activity.getLayoutInflater();
                    MyDocumentsBinding binding = null;
                    // Inflated with no parent and not attached, so the root comes back as a free
                    // view.
                    View view = layoutInflater.inflate(R.layout.activity_my_documents, null, false);
                    // missingId always holds the ID being checked, so when a lookup fails the
                    // message names that first missing view. The checks run in order: ad
                    // container, gif, mp3, radio group, snapshots, videos, view pager.
                    int missingId = R.id.ad_container;
                    LinearLayout adContainer = (LinearLayout) ViewFinder.findChildViewById(R.id.ad_container, view);
                    if (adContainer != null) {
                        missingId = R.id.gif;
                        // The gif, mp3, snapshots and videos buttons are only checked for
                        // presence. The binding keeps the root, ad container, radio group and
                        // pager.
                        if ((RadioButton) ViewFinder.findChildViewById(R.id.gif, view) != null) {
                            missingId = R.id.mp3;
                            if ((RadioButton) ViewFinder.findChildViewById(R.id.mp3, view) != null) {
                                missingId = R.id.radio_group;
                                IndicatorRadioGroup radioGroup = (IndicatorRadioGroup) ViewFinder.findChildViewById(R.id.radio_group, view);
                                if (radioGroup != null) {
                                    missingId = R.id.snapshots;
                                    if ((RadioButton) ViewFinder.findChildViewById(R.id.snapshots, view) != null) {
                                        missingId = R.id.videos;
                                        if ((RadioButton) ViewFinder.findChildViewById(R.id.videos, view) != null) {
                                            missingId = R.id.view_pager;
                                            ViewPager viewPager = (ViewPager) ViewFinder.findChildViewById(R.id.view_pager, view);
                                            if (viewPager != null) {
                                                return new MyDocumentsBinding((LinearLayout) view, adContainer, radioGroup, viewPager);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // After the missing view is reported, the method returns binding, which is
                    // still null at this point.
                    f3_2.j("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                    return binding;
                }
            case 1:
                {
                    return ((MyDocumentsBinding) activity.binding.getValue()).viewPager;
                }
            case 2:
                {
                    return ((MyDocumentsBinding) activity.binding.getValue()).radioGroup;
                }
            case 3:
                {
                    return ((MyDocumentsBinding) activity.binding.getValue()).adContainer;
                }
            // Every kind above 3, and any negative kind, looks up the toolbar by ID in the
            // activity.
            default:
                {
                    return (Toolbar) activity.findViewById(R.id.toolbar);
                }
        }
    }
}
