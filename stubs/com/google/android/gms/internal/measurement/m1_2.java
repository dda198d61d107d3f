// Stand-in for a shrunk Firebase measurement class (gms.internal.measurement): the task that logs
// one event (client, origin, name, parameters, whether the app set it). Holds values only.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class m1_2 {
    public final f1_2 client;
    public final String origin;
    public final String name;
    public final Bundle params;
    public final boolean fromApp;

    public m1_2(f1_2 client, String origin, String name, Bundle params, boolean fromApp) {
        this.client = client;
        this.origin = origin;
        this.name = name;
        this.params = params;
        this.fromApp = fromApp;
    }
}
