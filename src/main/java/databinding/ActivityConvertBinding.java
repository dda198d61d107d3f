package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.selletra.video.editor.R;
import com.selletra.video.widget.BackToolbar;

/** View binding of activity_convert.xml as ConvertActivity reads it. */
public final class ActivityConvertBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final LinearLayout adContainer;
    public final TextView messageText;
    public final ProgressBar progressBar;
    public final TextView progressText;
    public final BackToolbar toolbar;

    public ActivityConvertBinding(RelativeLayout rootView, LinearLayout adContainer, TextView messageText,
                                  ProgressBar progressBar, TextView progressText, BackToolbar toolbar) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.messageText = messageText;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.toolbar = toolbar;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityConvertBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_convert, null, false);
        return new ActivityConvertBinding((RelativeLayout) view,
                (LinearLayout) view.findViewById(R.id.ad_container),
                (TextView) view.findViewById(R.id.file_info),
                (ProgressBar) view.findViewById(R.id.progressBar),
                (TextView) view.findViewById(R.id.progress_value),
                (BackToolbar) view.findViewById(R.id.toolbar));
    }
}
