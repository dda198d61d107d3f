// Host-only Robolectric shadow, stands in for the device's media player engine behind
// android.media.MediaPlayer as far as the app reads it (getDuration after prepare, e.g.
// app.volume.SimpleAudioPlayer): Robolectric's ShadowMediaPlayer plays nothing and refuses a data
// source it has no MediaInfo for; this subclass gives it one, with the duration that Debian's
// ffprobe reads from the real file (paths, file: and content: uris). A MediaInfo a test adds
// itself (ShadowMediaPlayer.addMediaInfo) still wins. Playback stays Robolectric's simulation.
// Lives in test scope: it extends org.robolectric.shadows.ShadowMediaPlayer (shadows-framework).
package host.shadows;

import android.media.MediaPlayer;
import android.net.Uri;
import java.lang.reflect.Field;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@Implements(MediaPlayer.class)
public class ShadowHostMediaPlayer extends ShadowMediaPlayer {
    @Override
    public void doSetDataSource(DataSource dataSource) {
        // Robolectric clears the provider between tests, so it is set again each time
        setMediaInfoProvider(ShadowHostMediaPlayer::probe);
        super.doSetDataSource(dataSource);
    }

    /** MediaInfo(duration ms, no preparation delay) for a path or uri; null when unreadable. */
    static MediaInfo probe(DataSource dataSource) {
        String name = name(dataSource);
        if (name == null) return null;
        HostMedia.Source source;
        try {
            source = name.startsWith("content:") || name.startsWith("android.resource:")
                    ? HostMedia.uri(RuntimeEnvironment.getApplication(), Uri.parse(name))
                    : HostMedia.path(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
        try {
            JSONObject probe = HostMedia.probe(source);
            if (probe == null) return null;
            long us = HostMedia.durationUs(probe);
            return new MediaInfo(us < 0 ? -1 : (int) ((us + 500) / 1000), 0);
        } catch (java.io.IOException e) {
            return null;
        } finally {
            source.delete();
        }
    }

    /** The path or uri string Robolectric keys the data source with. */
    private static String name(DataSource dataSource) {
        try {
            Field f = DataSource.class.getDeclaredField("dataSource");
            f.setAccessible(true);
            return (String) f.get(dataSource);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
