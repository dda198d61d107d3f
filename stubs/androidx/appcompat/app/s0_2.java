// Stand-in for appcompat's shrunk WindowDecorActionBar (renamed s0_2 by the shrinker); only the
// member the app's merged animator listener reads: e is the action bar container view.
package androidx.appcompat.app;

import android.view.View;

public class s0_2 {
    public View e;
}
