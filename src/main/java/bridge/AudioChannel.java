package bridge;

import com.selletra.video.widget.NoSwipeViewPager;

/**
 * Holder of a settings panel's page switcher (R8 gave the merged class this name): the panel's
 * ratio / scale / color tabs flip pager to pages 0, 1 and 2 (CheckedChangeDispatcher kind 6).
 */
public final class AudioChannel {
    public final NoSwipeViewPager pager;

    public AudioChannel(NoSwipeViewPager pager) {
        this.pager = pager;
    }
}
