package app.volume;

/** Something that frees what it holds (a player, a listener) when its owner goes away. */
public interface ReleaseCallback {
    void release();
}
