package talreto;

import android.content.Context;

import j0.r0_2;

import java.util.Arrays;

import l0.i1_2;

import t1.o0_2;

import ui.DialogContent;

/**
 * Layout constants for the split screen; totalHeight is 24+18+48+2*42 = 174.
 */
public abstract class SplitUiDefaults {

    public static final float topPadding = 24;

    public static final float middlePadding = 18;
    public static final float bottomPadding = 48;
    public static final float sideMargin = 42;
    public static final float totalHeight = (topPadding + middlePadding + bottomPadding) + (sideMargin * 2);

    public static final void ActionDialog(final String label, boolean enabled, final sj.a_2 action, l0.o_2 composer, final int changed) {
        composer.S(-329818895);
        // Combines caller flags with per-argument change checks. When the masked bits equal 146,
        // nothing relevant changed and drawing is skipped.
        if (((changed | (composer.f(label) ? 4 : 2) | 0x30 | (composer.h(action) ? 256 : 128)) & 0x93) == 146 && composer.z()) {
            composer.M();
        } else {
            Context context = (Context) composer.k(o0_2.b);
            t0.a_2 titleContent = t0.f_2.b(composer, -167332436, new DialogContent(label, 4));
            t0.a_2 textContent = t0.f_2.b(composer, -1090499862, new DialogContent(context, 5));
            t0.a_2 confirmContent = t0.f_2.b(composer, 536130273, new SplitSliderHandler(1, action, context));
            long containerColor = d1.p_2.h;
            long textColor = d1.p_2.e;
            composer.R(1896017784);
            long unspecified = d1.p_2.i;
            j0.g_2 colorScheme = (j0.g_2) composer.k(j0.i.a);
            r0_2 defaults = colorScheme.K;
            // Default dialog colors are built once and cached on the color scheme, so later
            // dialogs reuse them.
            if (defaults == null) {
                int textToken = k0.f_2.a;
                long container = j0.i.b(colorScheme, 35);
                // When the container matches the comparison color, a tonal variant is used instead
                // so the two stay distinguishable.
                long tonal = d1.p_2.c(j0.i.b(colorScheme, 35), colorScheme.p) ? j0.i.c(colorScheme, k0.g_2.c) : j0.i.b(colorScheme, 35);
                long iconColor = j0.i.b(colorScheme, k0.f_2.b);
                long titleColor = j0.i.b(colorScheme, k0.f_2.a);
                long bodyColor = j0.i.b(colorScheme, k0.f_2.c);
                defaults = new r0_2(container, tonal, iconColor, titleColor, bodyColor);
                colorScheme.K = defaults;
            }
            // Only the container and title colors are overridden; the remaining slots always fall
            // back to the defaults, because unspecified is compared with itself.
            long containerOut = containerColor == unspecified ? defaults.a : containerColor;
            long tonalOut = unspecified != unspecified ? unspecified : defaults.b;
            long iconOut = unspecified != unspecified ? unspecified : defaults.c;
            long titleOut = textColor != unspecified ? textColor : defaults.d;
            long bodyOut = unspecified == unspecified ? defaults.e : unspecified;
            r0_2 colors = new r0_2(containerOut, tonalOut, iconOut, titleOut, bodyOut);
            composer.r(false);
            j0.f_2.a(titleContent, null, textContent, confirmContent, null, colors, composer, 3462);
            // After drawing, the restart lambda always receives enabled as true.
            enabled = true;
        }
        i1_2 scope = composer.t();
        if (scope != null) {
            scope.d = new LabelContent(label, enabled, action, changed);
        }
    }

    /**
     * Formats mm:ss.t; e.g. 125_400 ms gives "02:05.4". Minutes are not capped at 59.
     */
    public static final String formatTime(long milli) {
        long thousand = 1000;
        long seconds = milli / thousand;
        long sixty = 60;
        return String.format("%02d:%02d.%d", Arrays.copyOf(new Object[]{Long.valueOf(seconds / sixty), Long.valueOf(seconds % sixty), Long.valueOf((milli % thousand) / 100)}, 3));
    }

}
