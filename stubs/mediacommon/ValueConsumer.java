// [gen-sdk] Stand-in for a consumer (renamed mediacommon.ValueConsumer).
// Only the members the app calls; none of them loads, shows or sends anything.
package mediacommon;

public interface ValueConsumer {
    void accept(Object value);
}
