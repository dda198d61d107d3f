// [gen-sdk] Stand-in for a view entry (renamed views.ViewEntry).
// Only the members the app calls; none of them loads, shows or sends anything.
package views;

public class ViewEntry {
}
