/*
 * Lists three resize modes, one of which leaves size unchanged.
 */
package app.player;

public enum ResizeMode {
  RESIZE_FIT_WIDTH, RESIZE_FIT_HEIGHT, RESIZE_NONE
}
