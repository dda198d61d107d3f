package filters

import android.graphics.PointF
import com.selletra.video.editor.R
import effect.filter.RadialBlurFilter
import gl.filter.EffectFilter
import gl.filter.SplitFilter
import render.ClockSource

/**
 * The GL filter of each name of app.filter.EffectNames but the grids (gl.filter.GridFilter, made
 * by FilterInput): the colour filters mix the frame with their tone by the entry's strength; the
 * effects that move draw from the time (ShaderFilter) or from the random value that
 * gl.filter.EffectFilter sets for each frame; light rays is effect.filter.RadialBlurFilter and the
 * mirror gl.filter.SplitFilter. Falling, rising and bursting things are drawn as plain shapes.
 */
object EffectShaders {

    /** What the first commit's filter classes are given before their main part. */
    private const val BASE = ShaderFilter.BASE

    /** A colour filter: tone(c) of each pixel, mixed with the pixel by the strength. */
    private fun colour(tone: String) = ShaderFilter(
        "float luma(vec3 c) { return dot(c, vec3(0.299, 0.587, 0.114)); }\n" +
            "float edge() {\n" +
            "    vec2 d = texel * 1.5;\n" +
            "    float tl = luma(texture2D(sTexture, vTextureCoord + vec2(-d.x, d.y)).rgb);\n" +
            "    float t = luma(texture2D(sTexture, vTextureCoord + vec2(0.0, d.y)).rgb);\n" +
            "    float tr = luma(texture2D(sTexture, vTextureCoord + d).rgb);\n" +
            "    float l = luma(texture2D(sTexture, vTextureCoord - vec2(d.x, 0.0)).rgb);\n" +
            "    float r = luma(texture2D(sTexture, vTextureCoord + vec2(d.x, 0.0)).rgb);\n" +
            "    float bl = luma(texture2D(sTexture, vTextureCoord - d).rgb);\n" +
            "    float b = luma(texture2D(sTexture, vTextureCoord - vec2(0.0, d.y)).rgb);\n" +
            "    float br = luma(texture2D(sTexture, vTextureCoord + vec2(d.x, -d.y)).rgb);\n" +
            "    float gx = tr + 2.0 * r + br - tl - 2.0 * l - bl;\n" +
            "    float gy = tl + 2.0 * t + tr - bl - 2.0 * b - br;\n" +
            "    return clamp(length(vec2(gx, gy)), 0.0, 1.0);\n" +
            "}\n" +
            "vec3 tone(vec3 c) {\n" + tone + "}\n" +
            "void main() {\n" +
            "    vec4 c = texture2D(sTexture, vTextureCoord);\n" +
            "    gl_FragColor = vec4(mix(c.rgb, clamp(tone(c.rgb), 0.0, 1.0), intensity), c.a);\n" +
            "}\n"
    )

    /** Value noise 0..1, smooth between whole points. */
    private const val NOISE = "float noise(vec2 p) {\n" +
        "    vec2 i = floor(p);\n" +
        "    vec2 f = fract(p);\n" +
        "    f = f * f * (3.0 - 2.0 * f);\n" +
        "    return mix(mix(hash(i), hash(i + vec2(1.0, 0.0)), f.x),\n" +
        "               mix(hash(i + vec2(0.0, 1.0)), hash(i + vec2(1.0, 1.0)), f.x), f.y);\n" +
        "}\n"

    /** Slanted rain streaks in columns columns wide, falling at speed screens a second. */
    private const val RAIN = "float rain(vec2 uv, float columns, float speed) {\n" +
        "    float x = (uv.x + uv.y * 0.08) * columns;\n" +
        "    float col = floor(x);\n" +
        "    float h = hash(vec2(col, columns));\n" +
        "    float y = fract(uv.y * 1.5 + time * speed * (0.8 + 0.4 * h) + h * 7.0);\n" +
        "    float line = 1.0 - smoothstep(0.02, 0.1, abs(fract(x) - 0.5));\n" +
        "    return line * (1.0 - smoothstep(0.0, 0.12, y)) * step(0.35, h);\n" +
        "}\n"

    /** The frame with a shape's light added: main() sets light (rgb) from q, the point in a square space. */
    private fun overlay(shape: String) = ShaderFilter(
        "void main() {\n" +
            "    float aspect = texel.y / texel.x;\n" +
            "    vec2 uv = vTextureCoord;\n" +
            "    vec2 q = vec2(uv.x * aspect, uv.y);\n" +
            "    vec3 light = vec3(0.0);\n" +
            shape +
            "    vec4 c = texture2D(sTexture, uv);\n" +
            "    gl_FragColor = vec4(clamp(c.rgb + light, 0.0, 1.0), c.a);\n" +
            "}\n"
    )

    /** Bursts of sparks (ring false) or rings of light (ring true), three at a time, 2 s each. */
    private fun fireworks(ring: Boolean) = overlay(
        "    for (int i = 0; i < 3; i++) {\n" +
            "        float t = time / 2.0 + float(i) / 3.0;\n" +
            "        float cycle = floor(t);\n" +
            "        float p = fract(t);\n" +
            "        vec2 centre = vec2((0.15 + 0.7 * hash(vec2(cycle, float(i)))) * aspect, 0.45 + 0.4 * hash(vec2(float(i), cycle)));\n" +
            "        vec3 colour = 0.5 + 0.5 * cos(6.2832 * (hash(vec2(cycle + 3.0, float(i))) + vec3(0.0, 0.33, 0.67)));\n" +
            "        float radius = 0.25 * sqrt(p);\n" +
            "        float fade = 1.0 - p;\n" +
            (if (ring) {
                "        float d = abs(length(q - centre - vec2(0.0, -0.08 * p * p)) - radius);\n" +
                    "        light += colour * fade * 0.004 / (d + 0.004);\n"
            } else {
                "        for (int j = 0; j < 16; j++) {\n" +
                    "            float a = 6.2832 * float(j) / 16.0;\n" +
                    "            vec2 spark = centre + vec2(cos(a), sin(a)) * radius - vec2(0.0, 0.1 * p * p);\n" +
                    "            vec2 d = q - spark;\n" +
                    "            light += colour * fade * 0.00004 / (dot(d, d) + 0.00004);\n" +
                    "        }\n"
            }) +
            "    }\n"
    )

    /** Rising bubbles: count of them, radius up to size; filled ones are tinted, the others rings. */
    private fun bubbles(count: Int, size: Float, filled: Boolean) = overlay(
        "    for (int i = 0; i < $count; i++) {\n" +
            "        float h = hash(vec2(float(i), 4.0));\n" +
            "        float r = $size * (0.5 + 0.5 * h);\n" +
            "        float y = fract(time * (0.08 + 0.1 * h) + hash(vec2(float(i), 9.0))) * (1.0 + 4.0 * r) - 2.0 * r;\n" +
            "        vec2 centre = vec2((hash(vec2(float(i), 2.0)) + 0.02 * sin(time * 2.0 + float(i))) * aspect, y);\n" +
            "        float d = length(q - centre);\n" +
            "        float rim = smoothstep(r - 0.012, r - 0.006, d) - smoothstep(r - 0.004, r, d);\n" +
            "        float shine = 1.0 - smoothstep(0.0, r * 0.3, length(q - centre - vec2(-0.4, 0.4) * r));\n" +
            (if (filled) "        vec3 tint = 0.5 + 0.5 * cos(6.2832 * (d / r + time * 0.2 + vec3(0.0, 0.33, 0.67)));\n" +
                "        light += tint * 0.25 * (1.0 - smoothstep(r - 0.004, r, d)) + vec3(0.6) * shine;\n"
            else "        light += vec3(0.7, 0.85, 1.0) * rim * 0.8 + vec3(0.8) * shine;\n") +
            "    }\n"
    )

    fun create(nameRes: Int): ClockSource? = when (nameRes) {
        R.string.magic_fairytale -> colour(
            "    vec3 soft = mix(c, vec3(1.0), 0.12);\n" +
                "    return soft * vec3(1.02, 0.96, 1.1) + vec3(0.03, 0.0, 0.05);\n"
        )
        R.string.magic_sweets -> colour(
            "    vec3 s = mix(vec3(luma(c)), c, 1.25);\n" +
                "    return s * vec3(1.08, 0.95, 1.0) + vec3(0.06, 0.02, 0.04);\n"
        )
        R.string.magic_healthy -> colour(
            "    vec3 s = mix(vec3(luma(c)), c, 1.1);\n" +
                "    return s * vec3(1.1, 1.02, 0.92) + vec3(0.02, 0.01, 0.0);\n"
        )
        R.string.magic_skin_whiten -> colour("    return log(c * 2.0 + 1.0) / log(3.0);\n")
        R.string.magic_sunset -> colour(
            "    return c * vec3(1.15, 0.9, 0.72) + vec3(0.08, 0.02, 0.0) + vec3(0.1, 0.03, -0.04) * vTextureCoord.y;\n"
        )
        R.string.magic_sunrise -> colour(
            "    return c * vec3(1.08, 1.0, 0.88) + vec3(0.06, 0.04, 0.02) + vec3(0.06, 0.03, 0.0) * (1.0 - vTextureCoord.y);\n"
        )
        R.string.vignette -> colour(
            "    return c * (1.0 - smoothstep(0.3, 0.75, distance(vTextureCoord, vec2(0.5))));\n"
        )
        R.string.exposure -> colour("    return c * 2.0;\n")
        R.string.magic_black_cat -> colour(
            "    vec3 t = (c - 0.5) * 1.3 + 0.4;\n" +
                "    return mix(vec3(luma(t)), t, 0.7) * vec3(0.92, 0.96, 1.05);\n"
        )
        R.string.magic_white_cat -> colour(
            "    return (mix(vec3(luma(c)), c, 0.6) * 0.85 + 0.18) * vec3(0.97, 1.0, 1.04);\n"
        )
        R.string.mono_chrome -> colour(
            "    float l = luma(c);\n" +
                "    vec3 tint = vec3(0.3, 0.5, 0.8);\n" +
                "    return l < 0.5 ? 2.0 * l * tint : 1.0 - 2.0 * (1.0 - l) * (1.0 - tint);\n"
        )
        R.string.sepia -> colour(
            "    return vec3(dot(c, vec3(0.393, 0.769, 0.189)), dot(c, vec3(0.349, 0.686, 0.168)), dot(c, vec3(0.272, 0.534, 0.131)));\n"
        )
        R.string.gray_scale -> colour("    return vec3(luma(c));\n")
        R.string.magic_crayon -> colour("    return floor(c * 5.0 + 0.5) / 5.0 * (1.0 - edge());\n")
        R.string.sketch -> colour("    return vec3(1.0 - edge());\n")
        R.string.sketch2 -> colour("    return mix(c, vec3(1.0), 0.5) * (1.0 - edge());\n")
        R.string.pencil_sketch -> colour(
            "    float blurred = 0.0;\n" +
                "    for (int x = -2; x <= 2; x++) {\n" +
                "        for (int y = -2; y <= 2; y++) {\n" +
                "            blurred += luma(texture2D(sTexture, vTextureCoord + vec2(float(x), float(y)) * texel * 2.0).rgb);\n" +
                "        }\n" +
                "    }\n" +
                "    return vec3(luma(c) / max(blurred / 25.0, 0.01));\n"
        )
        R.string.emboss -> colour(
            "    float a = luma(texture2D(sTexture, vTextureCoord - texel * 2.0).rgb);\n" +
                "    float b = luma(texture2D(sTexture, vTextureCoord + texel * 2.0).rgb);\n" +
                "    return vec3(0.5 + 2.0 * (b - a));\n"
        )
        R.string.soul_out -> colour(
            "    float p = fract(time / 1.2);\n" +
                "    vec3 ghost = texture2D(sTexture, 0.5 + (vTextureCoord - 0.5) / (1.0 + 0.6 * p)).rgb;\n" +
                "    return mix(c, ghost, 0.5 * (1.0 - p));\n"
        )

        R.string.shake -> EffectFilter(
            1, ClockSource.DEFAULT_VERTEX_SHADER, BASE +
                "uniform float strength;\n" +
                "void main() {\n" +
                "    vec2 uv = (vTextureCoord - 0.5) / (1.0 + 0.03 * strength) + 0.5 + vec2(0.006, 0.004) * (strength - 2.0);\n" +
                "    vec2 split = vec2(0.004 * strength, 0.0);\n" +
                "    gl_FragColor = vec4(texture2D(sTexture, uv + split).r, texture2D(sTexture, uv).g, texture2D(sTexture, uv - split).b, 1.0);\n" +
                "}\n"
        )
        R.string.vertigo -> ShaderFilter(
            "void main() {\n" +
                "    vec2 d = vTextureCoord - 0.5;\n" +
                "    float a = sin(time * 2.0) * 0.8 * (1.0 - smoothstep(0.0, 0.6, length(d)));\n" +
                "    d = mat2(cos(a), sin(a), -sin(a), cos(a)) * d * (0.95 - 0.05 * sin(time * 3.0));\n" +
                "    vec4 c = texture2D(sTexture, 0.5 + d);\n" +
                "    vec4 ghost = texture2D(sTexture, 0.5 + d * 0.9);\n" +
                "    gl_FragColor = mix(c, ghost, 0.3);\n" +
                "}\n"
        )
        R.string.glitch -> EffectFilter(
            0, ClockSource.DEFAULT_VERTEX_SHADER, BASE +
                "uniform float params;\n" +
                "void main() {\n" +
                "    vec2 uv = vTextureCoord;\n" +
                "    float n = hash(vec2(floor(uv.y * 24.0), floor(params * 50.0)));\n" +
                "    uv.x = fract(uv.x + step(0.8, n) * (n - 0.8) * (params - 0.5));\n" +
                "    float split = 0.012 * params;\n" +
                "    gl_FragColor = vec4(texture2D(sTexture, vec2(uv.x + split, uv.y)).r, texture2D(sTexture, uv).g,\n" +
                "        texture2D(sTexture, vec2(uv.x - split, uv.y)).b, 1.0);\n" +
                "}\n"
        )
        R.string.fireworks -> fireworks(false)
        R.string.fireworks2 -> fireworks(true)
        R.string.heart -> overlay(
            "    for (int i = 0; i < 6; i++) {\n" +
                "        float h = hash(vec2(float(i), 1.0));\n" +
                "        float size = 0.04 + 0.03 * h;\n" +
                "        vec2 centre = vec2(((float(i) + 0.5) / 6.0 + 0.03 * sin(time + float(i))) * aspect,\n" +
                "            fract(time * (0.1 + 0.08 * h) + h) * 1.3 - 0.15);\n" +
                "        vec2 p = (q - centre) / size;\n" +
                "        float v = p.x * p.x + p.y * p.y - 1.0;\n" +
                "        light += vec3(0.9, 0.15, 0.4) * step(v * v * v - p.x * p.x * p.y * p.y * p.y, 0.0);\n" +
                "    }\n"
        )
        R.string.star_field -> overlay(
            "    vec2 centre = vec2(0.5 * aspect, 0.5);\n" +
                "    for (int i = 0; i < 40; i++) {\n" +
                "        float a = 6.2832 * hash(vec2(float(i), 3.0));\n" +
                "        float r = fract(time * (0.15 + 0.2 * hash(vec2(float(i), 5.0))) + hash(vec2(float(i), 8.0)));\n" +
                "        vec2 d = q - centre - vec2(cos(a), sin(a)) * r * r * 0.9;\n" +
                "        light += vec3(0.9, 0.95, 1.0) * r * 0.00003 / (dot(d, d) + 0.00003);\n" +
                "    }\n"
        )
        R.string.fire -> ShaderFilter(
            NOISE +
                "void main() {\n" +
                "    vec2 uv = vTextureCoord;\n" +
                "    float n = noise(vec2(uv.x * 8.0, uv.y * 6.0 - time * 3.0)) * 0.65 + noise(vec2(uv.x * 16.0, uv.y * 12.0 - time * 5.0)) * 0.35;\n" +
                "    float f = clamp(n * 1.2 - uv.y * 2.2, 0.0, 1.0);\n" +
                "    vec4 c = texture2D(sTexture, uv);\n" +
                "    gl_FragColor = vec4(clamp(c.rgb + vec3(1.0, 0.35 + 0.5 * f, 0.05) * f * 1.5, 0.0, 1.0), c.a);\n" +
                "}\n"
        )
        R.string.spark -> overlay(
            "    vec2 p = q * 10.0;\n" +
                "    vec2 cell = floor(p);\n" +
                "    vec2 d = fract(p) - 0.2 - 0.6 * vec2(hash(cell), hash(cell + 7.0));\n" +
                "    float b = pow(0.5 + 0.5 * sin(time * 4.0 + 6.2832 * hash(cell + 3.0)), 8.0);\n" +
                "    float star = 0.002 / (d.x * d.x + 0.002) * 0.002 / (d.y * d.y + 0.002) + 0.0015 / (dot(d, d) + 0.0015);\n" +
                "    light += vec3(1.0, 0.85, 0.4) * b * star * step(0.5, hash(cell + 11.0));\n"
        )
        R.string.flash_light -> ShaderFilter(
            "void main() {\n" +
                "    vec4 c = texture2D(sTexture, vTextureCoord);\n" +
                "    float flash = exp(-fract(time * 1.5) * 8.0);\n" +
                "    gl_FragColor = vec4(mix(c.rgb, vec3(1.0), flash * 0.8), c.a);\n" +
                "}\n"
        )
        R.string.rainy -> ShaderFilter(
            RAIN +
                "void main() {\n" +
                "    vec4 c = texture2D(sTexture, vTextureCoord);\n" +
                "    gl_FragColor = vec4(clamp(c.rgb * 0.9 + vec3(0.7) * rain(vTextureCoord, 60.0, 1.5), 0.0, 1.0), c.a);\n" +
                "}\n"
        )
        R.string.rainy2 -> ShaderFilter(
            RAIN +
                "void main() {\n" +
                "    vec4 c = texture2D(sTexture, vTextureCoord);\n" +
                "    float r = rain(vTextureCoord, 60.0, 1.8) + rain(vTextureCoord, 110.0, 2.4) * 0.6;\n" +
                "    gl_FragColor = vec4(clamp(c.rgb * vec3(0.75, 0.8, 0.9) + vec3(0.7) * r, 0.0, 1.0), c.a);\n" +
                "}\n"
        )
        R.string.snow -> overlay(
            "    for (int i = 0; i < 3; i++) {\n" +
                "        float layer = float(i);\n" +
                "        vec2 p = q * (8.0 + layer * 6.0) + vec2(sin(time + layer) * 0.5, time * (0.6 + 0.3 * layer));\n" +
                "        vec2 cell = floor(p);\n" +
                "        vec2 d = fract(p) - 0.5 - 0.6 * (vec2(hash(cell), hash(cell + 5.0)) - 0.5);\n" +
                "        light += vec3(0.9) * (1.0 - smoothstep(0.0, 0.12 - 0.03 * layer, length(d))) * step(0.4, hash(cell + layer + 2.0));\n" +
                "    }\n"
        )
        R.string.storm -> ShaderFilter(
            RAIN +
                "void main() {\n" +
                "    vec4 c = texture2D(sTexture, vTextureCoord);\n" +
                "    float r = rain(vTextureCoord, 50.0, 2.5) + rain(vTextureCoord, 90.0, 3.0) * 0.7;\n" +
                "    float flash = step(0.96, hash(vec2(floor(time * 8.0), 1.0))) * (0.6 + 0.4 * vTextureCoord.y);\n" +
                "    gl_FragColor = vec4(clamp(c.rgb * vec3(0.6, 0.65, 0.75) + vec3(0.6) * r + vec3(flash), 0.0, 1.0), c.a);\n" +
                "}\n"
        )
        R.string.wave -> ShaderFilter(
            "void main() {\n" +
                "    vec2 uv = vTextureCoord;\n" +
                "    uv += vec2(sin(uv.y * 25.0 + time * 5.0) * 0.012, cos(uv.x * 18.0 + time * 4.0) * 0.008);\n" +
                "    gl_FragColor = texture2D(sTexture, uv);\n" +
                "}\n"
        )
        R.string.under_water -> ShaderFilter(
            "void main() {\n" +
                "    vec2 uv = vTextureCoord;\n" +
                "    uv += vec2(sin(uv.y * 12.0 + time * 2.0), cos(uv.x * 10.0 + time * 1.7)) * 0.008;\n" +
                "    vec4 c = texture2D(sTexture, uv);\n" +
                "    gl_FragColor = vec4(c.rgb * vec3(0.6, 0.9, 1.0) + vec3(0.0, 0.05, 0.12), c.a);\n" +
                "}\n"
        )
        R.string.under_water2 -> ShaderFilter(
            "void main() {\n" +
                "    vec2 uv = vTextureCoord;\n" +
                "    uv.x += sin(uv.y * 15.0 + time * 2.5) * 0.006;\n" +
                "    vec4 c = texture2D(sTexture, uv);\n" +
                "    float k = pow(0.5 + 0.5 * sin(uv.x * 30.0 + sin(uv.y * 20.0 + time * 2.0) * 2.0 + time), 8.0);\n" +
                "    gl_FragColor = vec4(clamp(c.rgb * vec3(0.5, 0.85, 0.95) + vec3(0.0, 0.08, 0.15) + vec3(0.25) * k, 0.0, 1.0), c.a);\n" +
                "}\n"
        )
        R.string.old_film -> EffectFilter(
            0, ClockSource.DEFAULT_VERTEX_SHADER, BASE +
                "uniform float params;\n" +
                "void main() {\n" +
                "    vec2 uv = vTextureCoord;\n" +
                "    vec3 c = texture2D(sTexture, uv).rgb;\n" +
                "    c = vec3(dot(c, vec3(0.393, 0.769, 0.189)), dot(c, vec3(0.349, 0.686, 0.168)), dot(c, vec3(0.272, 0.534, 0.131)));\n" +
                "    c *= 0.9 + 0.1 * params;\n" +
                "    c = mix(c, vec3(0.9), 0.6 * step(abs(uv.x - params), 0.0015) * step(0.5, hash(vec2(params, 2.0))));\n" +
                "    c += (hash(uv * 500.0 + params) - 0.5) * 0.12;\n" +
                "    c *= 1.0 - smoothstep(0.45, 0.85, distance(uv, vec2(0.5)));\n" +
                "    gl_FragColor = vec4(clamp(c, 0.0, 1.0), 1.0);\n" +
                "}\n"
        )
        R.string.old_tv -> EffectFilter(
            0, ClockSource.DEFAULT_VERTEX_SHADER, BASE +
                "uniform float params;\n" +
                "void main() {\n" +
                "    vec2 uv = vTextureCoord;\n" +
                "    uv.y = fract(uv.y + step(0.93, params) * params * 0.1);\n" +
                "    vec3 c = texture2D(sTexture, uv).rgb;\n" +
                "    c = mix(vec3(dot(c, vec3(0.299, 0.587, 0.114))), c, 0.4);\n" +
                "    c = (c + (hash(uv * 400.0 + params * 100.0) - 0.5) * 0.18) * (0.85 + 0.15 * sin(uv.y * 800.0));\n" +
                "    c *= 1.0 - smoothstep(0.4, 0.8, distance(vTextureCoord, vec2(0.5)));\n" +
                "    gl_FragColor = vec4(clamp(c, 0.0, 1.0), 1.0);\n" +
                "}\n"
        )
        R.string.bubble -> bubbles(8, 0.06f, false)
        R.string.bubble2 -> bubbles(14, 0.04f, true)

        R.string.mirror -> SplitFilter(
            ClockSource.DEFAULT_VERTEX_SHADER, BASE +
                "uniform int gridX;\n" +
                "uniform int gridY;\n" +
                "void main() {\n" +
                "    vec2 grid = vec2(float(gridX), float(gridY));\n" +
                "    vec2 uv = vTextureCoord;\n" +
                "    gl_FragColor = texture2D(sTexture, mix(uv, 1.0 - uv, mod(floor(uv * grid), 2.0)));\n" +
                "}\n"
        ).apply { flipped = true }
        R.string.light_rays -> RadialBlurFilter(
            ClockSource.DEFAULT_VERTEX_SHADER, BASE +
                "uniform vec2 blurCenter;\n" +
                "uniform float blurSize;\n" +
                "void main() {\n" +
                "    vec2 dir = vTextureCoord - blurCenter;\n" +
                "    vec3 rays = vec3(0.0);\n" +
                "    for (int i = 0; i < 24; i++) {\n" +
                "        vec3 s = texture2D(sTexture, vTextureCoord - dir * blurSize * float(i) / 24.0).rgb;\n" +
                "        rays += max(s - 0.6, 0.0);\n" +
                "    }\n" +
                "    vec4 c = texture2D(sTexture, vTextureCoord);\n" +
                "    gl_FragColor = vec4(clamp(c.rgb + rays / 12.0, 0.0, 1.0), c.a);\n" +
                "}\n"
        ).apply {
            center = PointF(0.5f, 0.8f)
            size = 0.4f
        }
        R.string.window_grass -> ShaderFilter(
            "void main() {\n" +
                "    vec2 pixel = floor(vTextureCoord / texel);\n" +
                "    vec2 uv = vTextureCoord + (vec2(hash(pixel), hash(pixel + 17.0)) - 0.5) * 0.02;\n" +
                "    vec4 c = texture2D(sTexture, uv);\n" +
                "    gl_FragColor = vec4(c.rgb * 0.9 + vec3(0.06, 0.08, 0.1), c.a);\n" +
                "}\n"
        )
        else -> null
    }
}
