/*
 * Exposes a fixed, ordered list of string resource ids naming video effects, split by blank lines
 * into five blocks. Position in the list is the only link between an entry and whatever uses it.
 */
package app.filter;

import com.selletra.video.editor.R;

import java.util.List;

import java.util.Arrays;

/**
 * Declared abstract and holding only a static field, so it is used without ever being
 * instantiated.
 */
public abstract class EffectNames {
    /**
     * Arrays.asList returns a fixed-size list, so set works but add or remove throws
     * UnsupportedOperationException. Reordering entries changes which name each index yields.
     */
    public static final List<Integer> names = Arrays.asList(new Integer[]{
            R.string.magic_fairytale,
            R.string.magic_sweets,
            R.string.magic_healthy,
            R.string.magic_skin_whiten,

            R.string.magic_sunset,
            R.string.magic_sunrise,
            R.string.vignette,
            R.string.exposure,
            R.string.magic_black_cat,
            R.string.magic_white_cat,

            R.string.mono_chrome,
            R.string.sepia,
            R.string.gray_scale,
            R.string.magic_crayon,
            R.string.sketch,
            R.string.sketch2,
            R.string.pencil_sketch,
            R.string.emboss,
            R.string.soul_out,

            R.string.shake,
            R.string.vertigo,
            R.string.glitch,
            R.string.fireworks,
            R.string.fireworks2,
            R.string.heart,
            R.string.star_field,
            R.string.fire,
            R.string.spark,
            R.string.flash_light,
            R.string.rainy,
            R.string.rainy2,
            R.string.snow,
            R.string.storm,
            R.string.wave,
            R.string.under_water,
            R.string.under_water2,
            R.string.old_film,
            R.string.old_tv,
            R.string.bubble,
            R.string.bubble2,

            R.string.two_grid,
            R.string.three_grid,
            R.string.four_grid,
            R.string.six_grid,
            R.string.nine_grid,
            R.string.mirror,
            R.string.light_rays,
            R.string.window_grass
    });
}
