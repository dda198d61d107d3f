// [gen-sdk] Stand-in for a shrunk InMobi SDK class (a video view, com.inmobi.media).
// Only the members the app calls; none of them loads, shows or sends anything.
package com.inmobi.media;

public class l9_2 extends android.view.View {
    public l9_2(android.content.Context context) { super(context); }
    public static void c(l9_2 view, android.media.MediaPlayer mp, int width, int height) { }
}
