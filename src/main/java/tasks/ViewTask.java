package tasks;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Delayed view work posted by several screens; kind decides what is done with target.
 * Kind 4: the aspect-ratio list, first shown centred, scrolls smoothly back to its start.
 */
public final class ViewTask implements Runnable {
    public final Object target;
    public final int kind;

    public ViewTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
                ((RecyclerView) target).smoothScrollToPosition(0);
                return;
            default:
                // Other kinds are added by the screens that post them.
                return;
        }
    }
}
