// Stand-in for a renamed SDK-internal type used by app/guide/TaggedHandler (one role of that merged class).
package query;

public final class StoreQuery {
    public final int kind;

    public StoreQuery(int kind) {
        this.kind = kind;
    }
}
