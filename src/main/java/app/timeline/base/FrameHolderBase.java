package app.timeline.base;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import app.video.gesture.ViewGestureListener;

/**
 * Touch listener of the timeline's frame list: every touch goes through a gesture detector whose
 * listener is ViewGestureListener mode 4 (taps pick or preview a clip). It never takes the touch
 * from the list, so scrolling works as usual.
 */
public class FrameHolderBase implements RecyclerView.OnItemTouchListener {
    public final RecyclerView recycler;
    public final GestureDetector mGestureHelper;

    public FrameHolderBase(RecyclerView recycler) {
        this.recycler = recycler;
        this.mGestureHelper = new GestureDetector(recycler.getContext(), new ViewGestureListener(this, 4));
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureHelper.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureHelper.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
