package core;

/** Type of the app-wide instance slot MathUtils.appInstance (no members are read). */
public interface BaseSticker {
}
