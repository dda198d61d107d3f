// Stand-in for an SDK component created with its defaults (no members are read).
package bridge;

public class DefaultSticker {
}
