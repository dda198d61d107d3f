// Stand-in for the player-name key that newer media3 load controls use to keep one target buffer
// size per player (renamed player.PlayerTag in the shrunk app). Only the default player exists here.
package player;

public enum PlayerTag {
    DEFAULT("");

    public final String key;

    PlayerTag(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
