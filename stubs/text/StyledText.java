// [gen-sdk] Stand-in for a styled-text marker of a shrunk library (renamed text.StyledText).
// Only the members the app calls; none of them loads, shows or sends anything.
package text;

public interface StyledText {
}
