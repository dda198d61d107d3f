// Stand-in for an obfuscated InMobi SDK class (com.inmobi.media.e9, renamed e9_2) whose click
// handler R8 merged into the app's ClickDispatcher (kind 7). No InMobi ad loads; nothing happens.
package com.inmobi.media;

import android.view.View;

public class e9_2 {
    public static void a(e9_2 target, View view) {
    }
}
