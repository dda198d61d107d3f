package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selletra.video.editor.R;

/** View binding of layout/settings.xml (the settings screen). */
public final class SettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView aboutView;
    @NonNull
    public final FrameLayout adFrame;
    @NonNull
    public final TextView familyView;
    @NonNull
    public final TextView privacyView;
    @NonNull
    public final TextView rateView;
    @NonNull
    public final TextView removeAdsView;
    @NonNull
    public final TextView shareView;

    private SettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutView, @NonNull FrameLayout adFrame,
            @NonNull TextView familyView, @NonNull TextView privacyView, @NonNull TextView rateView,
            @NonNull TextView removeAdsView, @NonNull TextView shareView) {
        this.rootView = rootView;
        this.aboutView = aboutView;
        this.adFrame = adFrame;
        this.familyView = familyView;
        this.privacyView = privacyView;
        this.rateView = rateView;
        this.removeAdsView = removeAdsView;
        this.shareView = shareView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsBinding bind(@NonNull View rootView) {
        int id = R.id.about;
        TextView aboutView = ViewBindings.findChildViewById(rootView, id);
        if (aboutView != null) {
            id = R.id.ad_frame;
            FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
            if (adFrame != null) {
                id = R.id.product_list;
                TextView familyView = ViewBindings.findChildViewById(rootView, id);
                if (familyView != null) {
                    id = R.id.privacy;
                    TextView privacyView = ViewBindings.findChildViewById(rootView, id);
                    if (privacyView != null) {
                        id = R.id.feedback;
                        TextView rateView = ViewBindings.findChildViewById(rootView, id);
                        if (rateView != null) {
                            id = R.id.no_ads;
                            TextView removeAdsView = ViewBindings.findChildViewById(rootView, id);
                            if (removeAdsView != null) {
                                id = R.id.share;
                                TextView shareView = ViewBindings.findChildViewById(rootView, id);
                                if (shareView != null) {
                                    return new SettingsBinding((LinearLayout) rootView, aboutView, adFrame,
                                            familyView, privacyView, rateView, removeAdsView, shareView);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
