/*
 * Hides an image the first time the OperationButtons list scrolls right by more than a small
 * threshold, then detaches itself so it does no further work.
 */
package app.merger.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.permissions.ViewUtils;
import com.selletra.video.merger.OperationButtons;

public final class HideOnScrollListener extends RecyclerView.OnScrollListener {

    public final ImageView imageView;


    public final OperationButtons buttons;

    public HideOnScrollListener(ImageView imageView, OperationButtons buttons) {


        this.imageView = imageView;
        this.buttons = buttons;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only a single callback with a positive horizontal step above 2 dp counts. Leftward,
        // vertical or tiny movements leave the image visible.
        if (dx > ViewUtils.dpToPxRounded(2)) {
            this.imageView.setVisibility(View.GONE);
        
            // Self-removal means the check ends after the first scroll that qualifies.
            this.buttons.removeOnScrollListener(this);
        }
    }
}
