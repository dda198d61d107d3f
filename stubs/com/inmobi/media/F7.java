// Stand-in for an InMobi SDK internal class (com.inmobi.media.F7, an obfuscated key listener of its
// ad views). The ad SDK is not served here and shows nothing, so its key handling consumes no key.
package com.inmobi.media;

import android.view.KeyEvent;
import android.view.View;

public final class F7 {
    public static boolean a(F7 owner, View view, int keyCode, KeyEvent event) {
        return false;
    }
}
