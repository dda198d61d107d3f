// [gen-sdk] Stand-in for a shrunk InMobi SDK class (a video view, com.inmobi.media).
// Only the members the app calls; none of them loads, shows or sends anything.
package com.inmobi.media;

public class v7_2 extends android.view.View {
    public v7_2(android.content.Context context) { super(context); }
    public static void a(v7_2 view, android.media.MediaPlayer mp, int width, int height) { }
}
