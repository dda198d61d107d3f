// [gen-sdk] Stand-in for media3's Player (renamed media.MediaPlayer2).
// Only the members the app calls; none of them loads, shows or sends anything.
package media;

public class MediaPlayer2 {
}
