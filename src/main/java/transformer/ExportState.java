package transformer;

import app.media.bridge.WindowInsetsHelper;

import com.google.android.gms.internal.ads.b7_2;

/** The state of an export: the result state it fills and the listener told of the update. */
public class ExportState {
    public final b7_2 adState = new b7_2();
    public WindowInsetsHelper insetsHelper;
}
