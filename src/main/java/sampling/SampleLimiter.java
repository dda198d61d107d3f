package sampling;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.aspect.AspectRatioSelectionListener;
import com.selletra.video.crop.AspectRatioListView;

/**
 * Callback shared by several lists; kind decides what owner and arg are.
 * Kind 1: item click on an AspectRatioListView (owner) selects that ratio for arg, an
 * AspectRatioSelectionListener.
 */
public final class SampleLimiter implements OnItemClickListener {
    public final int kind;
    public final Object owner;
    public final Object arg;

    public SampleLimiter(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        switch (kind) {
            case 1:
                AspectRatioListView.selectItem(position, (AspectRatioSelectionListener) arg, (AspectRatioListView) owner);
                return;
            default:
                throw new IllegalStateException("SampleLimiter kind " + kind + " is no item click listener");
        }
    }
}
