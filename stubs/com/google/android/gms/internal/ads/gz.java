// Stand-in for a shrunk class of play-services-ads that R8 merged with app code (gms.internal.ads.gz):
// a value holder built from a kind; the curve-speed export passes it to its progress task (uu), which
// hands it to the transformer's getProgress as media3's ProgressHolder (value: the percent done).
package com.google.android.gms.internal.ads;

public class gz {
    public final int kind;
    public Object value;

    public gz(int kind) {
        this.kind = kind;
    }
}
