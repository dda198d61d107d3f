// Stand-in for an R8-merged helper renamed com.google.android.gms.internal.ads.ap in the shrunk
// app. The media player builds it with kind 9 and calls a(false) when playback pauses; the merged
// body is not in the repo, so a(..) only records the state.
package com.google.android.gms.internal.ads;

public final class ap {
    public final Object owner;
    public final int kind;
    public boolean active;

    public ap(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public void a(boolean active) {
        this.active = active;
    }
}
