/*
 * Handles the toolbar add buttons of both list adapters, choosing by kind. Kind 0 opens the audio
 * picker for AudioAdapter with its LazyFactory and CallbackDispatcher callbacks and shuts down the
 * shared preview player. Any other kind opens the video picker for SequenceAdapter. It returns
 * true, so the click is consumed.
 */
package app.merger.ui;

import android.view.MenuItem;

import adapter.BaseListAdapter;
import app.callback.CallbackDispatcher;
import app.media.BaseMediaActivity;
import app.volume.SimpleAudioPlayer;

public final class MenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final int kind;
    public final BaseListAdapter owner;

    public MenuClickListener(BaseListAdapter baseListAdapter, int i) {
        this.kind = i;
        this.owner = baseListAdapter;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        boolean z = true;
        switch (this.kind) {
            case 0:
                menuItem.getClass();
                AudioAdapter audioAdapter = (AudioAdapter) this.owner;
                BaseMediaActivity activity = audioAdapter.activity;
                // The same pick call as in the AudioAdapter constructor, so tapping the button and
                // opening the picker automatically behave alike.
                activity.pickMedia(3, new LazyFactory(audioAdapter, 2), new CallbackDispatcher(audioAdapter, 16));
                ((SimpleAudioPlayer) audioAdapter.rangeHelper.getValue()).onDestroy(activity);
                break;
            default:
                menuItem.getClass();
                SequenceAdapter sequenceAdapter = (SequenceAdapter) this.owner;
                BaseMediaActivity activity2 = sequenceAdapter.activity;
                CallbackDispatcher result = new CallbackDispatcher(sequenceAdapter, 18);
                BaseMediaActivity.pickMediaFrom(activity2, 0, result, 2);
                break;
        }
        return z;
    }
}
