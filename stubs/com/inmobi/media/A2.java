// Stand-in for an obfuscated InMobi SDK class (com.inmobi.media.A2) whose click handler R8 merged
// into the app's ClickDispatcher (kind 6). No InMobi ad loads here; the click does nothing.
package com.inmobi.media;

import android.view.View;

public class A2 {
    public static void a(A2 target, View view) {
    }
}
