package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selletra.video.editor.R;

import views.ViewFinder;

/**
 * View binding of R.layout.popup_cutter, the cutter's endpoint tip: the white content box with
 * the "set as start" (btnClockwise, the primary option) and "set as end" (btnAntiClockwise)
 * buttons.
 */
public final class PopupCutterBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final View content;
    @NonNull
    public final TextView btnClockwise;
    @NonNull
    public final TextView btnAntiClockwise;
    @NonNull
    public final TextView primaryOption;

    private PopupCutterBinding(@NonNull View rootView, @NonNull View content, @NonNull TextView btnClockwise,
                               @NonNull TextView btnAntiClockwise) {
        this.rootView = rootView;
        this.content = content;
        this.btnClockwise = btnClockwise;
        this.btnAntiClockwise = btnAntiClockwise;
        this.primaryOption = btnClockwise;
    }

    @NonNull
    public static PopupCutterBinding bind(@NonNull View rootView) {
        int id = R.id.content;
        View content = ViewFinder.findChildViewById(id, rootView);
        if (content != null) {
            id = R.id.btn_clockwise;
            TextView clockwise = ViewFinder.findChildViewById(id, rootView);
            if (clockwise != null) {
                id = R.id.btn_anti_clockwise;
                TextView antiClockwise = ViewFinder.findChildViewById(id, rootView);
                if (antiClockwise != null) {
                    return new PopupCutterBinding(rootView, content, clockwise, antiClockwise);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
