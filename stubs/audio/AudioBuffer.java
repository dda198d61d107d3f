// [gen-sdk] Stand-in for an audio buffer (renamed audio.AudioBuffer).
// Only the members the app calls; none of them loads, shows or sends anything.
package audio;

public class AudioBuffer {
}
