/*
 * Function object with two uses chosen by constructor. Kind 0 applies a new duration in seconds to
 * an image clip in the sequence list and refreshes that row. Kind 1 turns the result of a media
 * pick into a ClipInfo and launches VolumeUpdateCoroutine with it and the given callback under a
 * loading indicator. target and owner hold different types for each kind and are cast back in
 * invoke.
 */
package app.merger.ui;

import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import app.media.BaseMediaActivity;
import app.permissions.ViewUtils;
import app.picker.ClipInfo;
import app.picker.MediaItemCreator;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.volume.VolumeUpdateCoroutine;

import java.util.List;

public final class ClipCallback implements Function1 {
    public final int kind;
    public final Object target;
    public final Object owner;
    /**
     * For kind 0, the row position to refresh; for kind 1, the value passed to
     * MediaItemCreator.fromUri along with the uri.
     */
    public final int index;

    public ClipCallback(int i, SequenceEntity sequenceEntity, SequenceAdapter sequenceAdapter) {
        this.kind = 0;
        this.target = sequenceEntity;
        this.owner = sequenceAdapter;
        this.index = i;
    }

    public ClipCallback(BaseMediaActivity baseMediaActivity, int i, Function1 callback) {
        this.kind = 1;
        this.target = baseMediaActivity;
        this.index = i;
        this.owner = callback;
    }

    @Override // app.util.Callback
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                SequenceEntity sequenceEntity = (SequenceEntity) this.target;
                RecyclerView.Adapter adapter = (SequenceAdapter) this.owner;
                int i = (Integer) obj;
                ClipInfo clipInfo = sequenceEntity.mediaEntity;
                // The dialog reports whole seconds, e.g. 4 becomes 4000 ms, which is written both
                // as the clip duration and as imageDuration so the two stay equal.
                long duration = i * 1000L;
                clipInfo.setDuration(duration);
                sequenceEntity.mediaEntity.imageDuration = duration;
                adapter.notifyItemChanged(this.index);
                break;
            default:
                BaseMediaActivity baseMediaActivity = (BaseMediaActivity) this.target;
                Function1 callback = (Function1) this.owner;
                List list = (List) obj;
                if (list != null && !list.isEmpty()) {
                    // Only the first picked item is used.
                    Uri uri = (Uri) list.get(0);
                    if (uri != null) {
                        ClipInfo.CREATOR.getClass();
                        ClipInfo fromUri = MediaItemCreator.fromUri(uri, this.index);
                        if (fromUri != null) {
                            // A clip whose duration is zero or negative is rejected like an empty
                            // pick, a null uri or a failed conversion: each of these shows the
                            // failure toast.
                            if (fromUri.duration <= 0L) {
                                ViewUtils.showFailureToast();
                            } else {
                                VolumeUpdateCoroutine volumeUpdateCoroutine = new VolumeUpdateCoroutine(fromUri, callback, null, 2);
                                ViewUtils.launchLoadingDefaults(baseMediaActivity, volumeUpdateCoroutine, 7);
                            }
                        } else {
                            ViewUtils.showFailureToast();
                        }
                    } else {
                        ViewUtils.showFailureToast();
                    }
                } else {
                    ViewUtils.showFailureToast();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
