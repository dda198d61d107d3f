// [gen-sdk] Stand-in for a shrunk class (an event, ua.g_2).
// Only the members the app calls; none of them loads, shows or sends anything.
package ua;

public class g_2 {
}
