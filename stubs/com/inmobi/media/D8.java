// Stand-in for an obfuscated InMobi SDK class (com.inmobi.media.D8 in the shrunk app) whose static
// a(D8, d8_2, View) handles a click on an InMobi native ad view (the R8-merged click listener
// app.aspect.TaggedClickListener type 1 forwards to it). Ads show nothing here, so the click does
// nothing.
package com.inmobi.media;

import android.view.View;

public class D8 {
    public static void a(D8 owner, d8_2 element, View view) {
    }
}
