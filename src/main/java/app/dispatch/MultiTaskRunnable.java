package app.dispatch;

import android.app.ApplicationExitInfo;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.WindowInsets;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.D1;
import com.inmobi.media.F0;
import com.inmobi.media.F6;
import com.inmobi.media.H7;
import com.inmobi.media.Hd;
import com.inmobi.media.Ia;
import com.inmobi.media.J0;
import com.inmobi.media.J6;
import com.inmobi.media.Ma;
import com.inmobi.media.S0;
import com.inmobi.media.U3;
import com.inmobi.media.Xe;
import com.inmobi.media.Yd;
import com.inmobi.media.c8_2;
import com.inmobi.media.d2_2;
import com.inmobi.media.ec_2;
import com.inmobi.media.f7_2;
import com.inmobi.media.l2_2;
import com.inmobi.media.l9_2;
import com.inmobi.media.m6;
import com.inmobi.media.nb_2;
import com.inmobi.media.ob_2;
import com.inmobi.media.p8_2;
import com.inmobi.media.q8_2;
import com.inmobi.media.se;
import com.inmobi.media.t1_2;
import com.inmobi.media.we_2;
import com.inmobi.media.x2_2;
import com.inmobi.media.xc_2;
import com.inmobi.media.yc_2;
import com.inmobi.media.z5_2;
import com.inmobi.media.za_2;

import kotlin.jvm.functions.Function1;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * <pre>
 * Runnable implementation that carries a target object and an argument object
 * and passes both to the static call selected by {@code kind}.
 * </pre>
 *
 * @see Runnable
 */
public final class MultiTaskRunnable implements Runnable {

    /**
     * Selects the static call in run(); 0 to 28 pick a case, and any other value falls to the xc_2
     * case.
     */
    public final int kind;
    public final Object target;
    public final Object arg;

    /**
     * No checks here, so a target or arg of the wrong type only fails as a ClassCastException when
     * run() casts it.
     */
    public MultiTaskRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // Each case casts target and arg to fixed types, so kind and the two objects must be
        // chosen together when the task is built.
        switch (kind) {
            /** Target: [d2_2], Destination arg: [H7] */
            case 0: H7.a((d2_2) target, (H7) arg); break;
            /** Target: [Intent], Destination arg: [Context] */
            case 1: Hd.a((Intent) target, (Context) arg); break;
            /** Target: [Ia], Destination arg: [String] */
            case 2: Ia.a((Ia) target, (String) arg); break;
            /** Target: [p8_2], Destination arg: [S0] */
            case 3: J0.a((p8_2) target, (S0) arg); break;
            /** Target: [LinkedHashMap], Destination arg: [F6] */
            case 4: J6.a((LinkedHashMap) target, (F6) arg); break;
            /** Target: [Ma], Destination arg: [za_2] */
            case 5: Ma.a((Ma) target, (za_2) arg); break;
            /** Target: [S0], Destination arg: [Yd] */
            case 6: S0.a((S0) target, (Yd) arg); break;
            /** Target: [S0], Destination arg: [JSONObject] */
            case 7: S0.a((S0) target, (JSONObject) arg); break;
            /** Target: [Context], Destination arg: [S0] */
            case 8: S0.a((Context) target, (S0) arg); break;
            /** Target: [Integer], Destination arg: [Context] */
            case 9: U3.a((Integer) target, (Context) arg); break;
            /** Target: [WindowInsets], Destination arg: [Context] */
            case 10: U3.b((WindowInsets) target, (Context) arg); break;
            /** Target: [Map], Destination arg: [Context] */
            case 11: U3.a((Map) target, (Context) arg); break;
            /** Target: [c1_2], Destination arg: [ApplicationExitInfo] */
            case 12: com.inmobi.media.c1_2.a((com.inmobi.media.c1_2) target, (ApplicationExitInfo) arg); break;
            /** Target: [c8_2], Destination arg: [Xe] */
            case 13: c8_2.a((c8_2) target, (Xe) arg); break;
            /** Target: [ec_2], Destination arg: [String] */
            case 14: ec_2.b((ec_2) target, (String) arg); break;
            /** Target: [f7_2], Destination arg: [Context] */
            case 15: f7_2.a((f7_2) target, (Context) arg); break;
            /** Target: [Context], Destination arg: [j1_2] */
            case 16: com.inmobi.media.j1_2.a((Context) target, (com.inmobi.media.j1_2) arg); break;
            /** Target: [l9_2], Destination arg: [Uri] */
            case 17: l9_2.a((l9_2) target, (Uri) arg); break;
            /** Target: [m6], Destination arg: [F0] */
            case 18: m6.a((m6) target, (F0) arg); break;
            /** Target: [Callback], Destination arg: [nb_2] */
            case 19: ob_2.a((Function1) target, (nb_2) arg); break;
            /** Target: [Object], Destination arg: [q8_2] */
            case 20: q8_2.a(target, (q8_2) arg); break;
            /** Target: [se], Destination arg: [Object] */
            case 21: se.a((se) target, arg); break;
            /** Target: [k_2], Destination arg: [String] */
            case 22: t1_2.b((com.inmobi.media.k_2) target, (String) arg); break;
            /** Target: [we_2], Destination arg: [Yd] */
            case 23: we_2.a((we_2) target, (Yd) arg); break;
            /** Target: [we_2], Destination arg: [AdMetaInfo] */
            case 24: we_2.a((we_2) target, (AdMetaInfo) arg); break;
            /** Target: [we_2], Destination arg: [D1] */
            case 25: we_2.a((we_2) target, (D1) arg); break;
            /** Target: [we_2], Destination arg: [byte[]] */
            case 26: we_2.a((we_2) target, (byte[]) arg); break;
            /** Target: [we_2], Destination arg: [String] */
            case 27: we_2.a((we_2) target, (String) arg); break;
            /** Target: [l2_2], Destination arg: [z5_2] */
            case 28: x2_2.a((l2_2) target, (z5_2) arg); break;
            /** Target: [xc_2], Destination arg: [yc_2] */
            default: xc_2.a((xc_2) target, (yc_2) arg); break;
        }
    }
}
