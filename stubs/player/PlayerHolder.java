// Stand-in for a renamed SDK-internal type used by app/guide/TaggedHandler (one role of that merged class).
// Holds the player whose media info TaggedHandler forwards.
package player;

public class PlayerHolder {
    public Player player;

    public static class Player {
        public media.MediaInfo mediaInfo;
    }
}
