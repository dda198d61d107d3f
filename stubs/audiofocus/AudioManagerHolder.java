// [gen-sdk] Stand-in for media3's audio manager holder (renamed audiofocus.AudioManagerHolder).
// Only the members the app calls; none of them loads, shows or sends anything.
package audiofocus;

public class AudioManagerHolder {
    public static android.media.AudioManager audioManager;
}
