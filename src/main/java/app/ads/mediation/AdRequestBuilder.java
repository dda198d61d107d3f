/*
 * Adapter base whose behaviour rests on one untyped field, builder, whose runtime type is fixed by
 * the constructor that ran. Each concrete method casts builder to the one type it needs, so a
 * method only works on an instance built for it; otherwise the cast throws ClassCastException. The
 * request-setting methods (custom targets, network extras, content URLs) need the e2_2 built by
 * constructor 7. enqueueEvent needs the ArrayDeque from constructor 5, renderBlurLayer needs the
 * al.e_2 from the boolean constructor, and the context, logger, scheduler and manager accessors
 * need an f1_2 host.
 */
package app.ads.mediation;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.internal.ads.kt;
import com.google.android.gms.internal.measurement.f4_2;

import ed.e2_2;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import l0.u0_2;

import te.a1_2;
import te.f1_2;
import te.j3_2;
import te.m1_2;
import te.r0_2;

public abstract class AdRequestBuilder implements v.j0_2, m1_2, xa.s_2 {
    public Object builder;

    public AdRequestBuilder(int i) {
        // Only 5 and 7 get dedicated setups; any other value, for example 0, reaches the default
        // branch.
        switch (i) {
            case 5:
                char[] chars = nb.m_2.a;
                this.builder = new ArrayDeque(20);
                return;
            case 7:
                this.builder = new e2_2();
                e2_2 request = (e2_2) this.builder;
                // hashed emulator device id, dropped again when live ads are requested on the emulator
                request.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                return;
            default:
                // The object gets this instance and 15; getAdInfo casts builder back to exactly
                // this type.
                this.builder = new androidx.appcompat.app.l0_2(this, 15);
                return;
        }
    }

    public abstract void attach(x.m_2 target);

    @Override
    public xa.r_2 i(xa.x_2 spec) {
        // Wraps builder in a new c_2 on every call, so builder must be an a0_2 here.
        return new xa.c_2((xa.a0_2) this.builder, 2);
    }

    public void destroy() {
        f1_2 host = (f1_2) this.builder;
        a1_2 scheduler = host.j;
        // f1_2.e is applied to the scheduler before A() runs on it, the same step N1 takes before
        // handing the scheduler out.
        f1_2.e(scheduler);
        scheduler.A();
    }

    public cg.z_2 getAdInfo() {
        return kt.a.a((androidx.appcompat.app.l0_2) this.builder);
    }

    @Override
    public ce.a_2 g() {
        return ((f1_2) this.builder).n;
    }

    public abstract String getAdapterName();

    public r0_2 getAdManager() {
        r0_2 manager = ((f1_2) this.builder).h;
        // The manager and the logger pass through f1_2.b, while the scheduler and te.l0_2 pass
        // through f1_2.e before being returned.
        f1_2.b(manager);
        return manager;
    }

    @Override
    public ld.e_2 c() {
        return ((f1_2) this.builder).f;
    }

    @Override
    public a1_2 N1() {
        a1_2 scheduler = ((f1_2) this.builder).j;
        f1_2.e(scheduler);
        return scheduler;
    }

    @Override
    public Context f() {
        return ((f1_2) this.builder).a;
    }

    public j3_2 getLogger() {
        j3_2 logger = ((f1_2) this.builder).l;
        f1_2.b(logger);
        return logger;
    }

    @Override
    public te.l0_2 K1() {
        te.l0_2 log = ((f1_2) this.builder).i;
        f1_2.e(log);
        return log;
    }

    public abstract void handleRequest(x.m_2 target, dk.w_2 handler);

    public abstract void onResponse(i8.n_2 response);

    public abstract void prepare();

    public abstract AdRequestBuilder withExtras();

    public AdRequestBuilder() {
    }

    public AdRequestBuilder(f1_2 host) {
        yd.c0_2.i(host);
        this.builder = host;
    }

    public AdRequestBuilder(Object obj) {
        this.builder = obj;
    }

    public AdRequestBuilder(boolean bounded, u0_2 source) {
        this.builder = new al.e_2(bounded, source);
    }

    public void addCustomTarget(String s, String s2) {
        // The warning does not block the value: "a,b" is logged and then stored unchanged. A null
        // value is treated as empty by TextUtils.isEmpty, so it is stored without a warning.
        if (!TextUtils.isEmpty(s2) && s2.contains(",")) {
            id.j_2.i("Value " + s2 + " contains invalid character ',' (comma). The server will parse it as a list of comma-separated values.");
        }
        ((e2_2) this.builder).e.putString(s, s2);
    }

    public AdRequestBuilder addNetworkExtras(Bundle bundle) {
        e2_2 request = (e2_2) this.builder;
        Class<AdMobAdapter> adapterClass = AdMobAdapter.class;
        // Extras are keyed by the adapter class name, so a second call replaces the earlier
        // bundle. A null bundle fails at the getBoolean call below.
        request.b.putBundle(adapterClass.getName(), bundle);
        if (adapterClass.equals(AdMobAdapter.class) && bundle.getBoolean("_emulatorLiveAds")) {
            // Live ads on the emulator need the emulator id that constructor 7 added to be removed
            // from the same set.
            request.d.remove("B3EEABB8EE11C2BE770B684D95219ECB");
        }
        // The returned builder is whatever the subclass yields from withExtras.
        return withExtras();
    }

    public void clearAdState() {
        throw null;
    }

    public void enqueueEvent(ua.g_2 event) {
        ArrayDeque arrayDeque = (ArrayDeque) this.builder;
        // The queue is capped at 20: once full, new events are dropped silently and the older ones
        // stay, so the 21st offer is ignored.
        if (arrayDeque.size() >= 20) {
            return;
        }
        arrayDeque.offer(event);
    }

    public void renderBlurLayer(s1.e0_2 scope, float f, long color) {
        f1.b_2 drawScope = scope.a;
        al.e_2 ripple = (al.e_2) this.builder;
        boolean bounded = ripple.a_5;
        // A NaN radius means none was given, so one is derived from the scope, bounded and the
        // draw size; otherwise the given value is converted with scope.H.
        float f2 = Float.isNaN(f) ? i0.j_2.a(scope, bounded, drawScope.K()) : scope.H(f);
        float floatValue = ((Number) ((u.b_2) ripple.c).c()).floatValue();
        // A zero or negative alpha from ripple.c draws nothing at all.
        if (floatValue > 0.0f) {
            long b = d1.p_2.b(color, floatValue);
            if (bounded) {
                // d and b2 come from the draw size and form the clip rectangle anchored at the
                // origin.
                float d = c1.f_2.d(drawScope.K());
                float b2 = c1.f_2.b(drawScope.K());
                f4_2 drawContext = drawScope.b;
                long savedSize = drawContext.I();
                // The calls on F() bracket the clipped draw, and T(savedSize) puts back the value
                // read by I() before it. Together they leave drawContext as it was once the
                // bounded branch returns.
                drawContext.F().c();
                ((f4_2) ((rh.c_2) drawContext.b).a).F().h(0.0f, 0.0f, d, b2, 1);
                f1.d_2.L(scope, b, f2, 0L, 124);
                drawContext.F().k();
                drawContext.T(savedSize);
                return;
            }
            // An unbounded layer draws the same circle without clipping.
            f1.d_2.L(scope, b, f2, 0L, 124);
        }
    }

    public void setContentUrl(String str) {
        yd.c0_2.j(str, "Content URL must be non-null.");
        yd.c0_2.f(str, "Content URL must be non-empty.");
        // The limit is inclusive: 512 characters is stored, while 513 throws with both numbers in
        // the message. The null and empty checks above run first.
        if (str.length() <= 512) {
            ((e2_2) this.builder).g = str;
            return;
        }
        throw new IllegalArgumentException(String.format("Content URL must not exceed %d in length.  Provided length was %d.", new Object[]{Integer.valueOf(512), Integer.valueOf(str.length())}));
    }

    public void setNeighboringContentUrls(List list) {
        ArrayList arrayList = ((e2_2) this.builder).h;
        // Clearing first makes each call replace the previous list rather than extend it.
        arrayList.clear();
        for (String str : (List<String>) list) {
            // Empty or null entries are logged and skipped, so ["a", "", "b"] keeps ["a", "b"]. A
            // null list throws when iteration starts.
            if (TextUtils.isEmpty(str)) {
                id.j_2.i("neighboring content URL should not be null or empty");
            } else {
                arrayList.add(str);
            }
        }
    }

    public boolean isLoading() {
        throw null;
    }
}
