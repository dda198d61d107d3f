/*
 * Holds small adapters whose behaviour depends on the int kind for the audio and flag methods. In
 * its default mode the audio pair turns each mono sample into two identical output samples and
 * reports double the size. Kind 6 instead hands both mixing and sizing to the DOWNMIX, UPMIX or
 * PASSTHROUGH remixer, chosen by comparing channel counts. The other members open a LocalDatabase
 * from a config's fields, format values, clear lists, create buffers and build two-point paths.
 */
package app.support;

import dispatch.DatabaseCallback;

import android.content.Context;
import android.graphics.Path;

import com.google.android.gms.internal.ads.np0;
import com.google.android.gms.internal.measurement.a7_2;
import com.google.android.gms.internal.measurement.c7_2;
import com.google.android.gms.internal.measurement.k6_2;
import com.google.android.gms.internal.measurement.m6;
import com.google.android.gms.internal.measurement.r6_2;
import com.google.android.gms.internal.measurement.t6_2;
import com.google.android.gms.internal.measurement.t7_2;
import com.google.android.gms.internal.measurement.v7_2;

import java.nio.ShortBuffer;
import java.security.MessageDigest;
import java.util.List;

import buffers.DataBuffer;

import kotlin.jvm.functions.Function1;

import app.timeline.ui.TagCallback;
import app.videocut.TimelineCallback;
import image.transform.CacheKeyUpdater;
import db.Database;
import db.DatabaseOpener;
import segments.Segment;

import audio.AudioRemixer;
import flags.FlagSource;
import flags.ValueSource;
import media.TimeMapper;
import storage.LocalDatabase;

public final class PathFactory implements AudioBuffer, TimeMapper, DatabaseOpener, AudioRemixer, FlagSource, CacheKeyUpdater, TagCallback, ValueSource, Function1 {
    public static PathFactory instance;
    // Selects which behaviour the shared interface methods provide.
    public final int kind;

    public PathFactory(int i) {
        this.kind = i;
    }

    /**
     * The returned path holds a single straight segment from (x, y) to (tx, ty).
     */
    public static Path createLine(float x, float y, float tx, float ty) {
        Path path = new Path();
        path.moveTo(x, y);
        path.lineTo(tx, ty);
        return path;
    }

    @Override
    public String formatValue(Object obj) {
        // String concatenation turns a null argument into "xnull".
        return "x" + obj;
    }

    @Override
    public Database openDatabase(np0 config) {
        // The config's c, d and e fields are cast to Context, String and DatabaseCallback, so any
        // other types there throw ClassCastException; a and b are passed through without a cast.
        return new LocalDatabase((Context) config.c, (String) config.d, (DatabaseCallback) config.e, config.a, config.b);
    }

    @Override
    public void mixSamples(ShortBuffer source, int inputChannels, ShortBuffer dest, int outputChannels) {
        switch (this.kind) {
            // scale makes the same choice of remixer, so the size it reports matches what this
            // mixer writes.
            case 6:
                // Picks the remixer matching the change in channel count.
                (inputChannels > outputChannels ? AudioRemixer.DOWNMIX : inputChannels < outputChannels ? AudioRemixer.UPMIX : AudioRemixer.PASSTHROUGH).mixSamples(source, inputChannels, dest, outputChannels);
                return;
            default:
                // Each source sample needs two slots in dest, so with 5 source and 8 dest samples,
                // 4 samples are copied into 8 slots and one stays unread.
                int min = Math.min(source.remaining(), dest.remaining() / 2);
                for (int index = 0; index < min; index++) {
                    // Writing the sample twice duplicates a mono sample into both channels of an
                    // interleaved pair.
                    short sample = source.get();
                    dest.put(sample);
                    dest.put(sample);
                }
                return;
        }
    }

    @Override
    public long normalize(long value) {
        return value;
    }

    /**
     * The argument must be a List, which is emptied in place; any other type throws
     * ClassCastException.
     */
    @Override
    public void accept(Object obj) {
        ((List) obj).clear();
    }

    @Override
    public int scale(int size, int inputChannels, int outputChannels) {
        switch (this.kind) {
            case 6:
                return (inputChannels > outputChannels ? AudioRemixer.DOWNMIX : inputChannels < outputChannels ? AudioRemixer.UPMIX : AudioRemixer.PASSTHROUGH).scale(size, inputChannels, outputChannels);
            default:
                // Doubling matches the default mixSamples, which writes two samples for each one
                // read.
                return size * 2;
        }
    }

    /**
     * Each case first calls get() on a holder and then returns one value read with a(); case 27 is
     * the only one here that yields a Double.
     */
    @Override
    public Object getFlagValue() {
        switch (this.kind) {
            case 15:
                k6_2.b.get();
                return (Long) m6.a.a();
            case 16:
                a7_2.b.get();
                return (Boolean) c7_2.a.a();
            case 17:
                r6_2.b.get();
                return (Boolean) t6_2.a.a();
            case 18:
                k6_2.b.get();
                return (Long) m6.I.a();
            case 19:
                k6_2.b.get();
                return (Long) m6.Y.a();
            case 20:
                r6_2.b.get();
                return (Boolean) t6_2.b.a();
            case 21:
                k6_2.b.get();
                return (Long) m6.t.a();
            case 22:
                k6_2.b.get();
                return (Long) m6.W.a();
            case 23:
                k6_2.b.get();
                return Integer.valueOf((int) ((Long) m6.V.a()).longValue());
            case 24:
                k6_2.b.get();
                return Integer.valueOf((int) ((Long) m6.p.a()).longValue());
            case 25:
                k6_2.b.get();
                return (Long) m6.y.a();
            case 26:
                t7_2.b.get();
                return Integer.valueOf((int) ((Long) v7_2.d.a()).longValue());
            case 27:
                t7_2.b.get();
                return (Double) v7_2.c.a();
            case 28:
                k6_2.b.get();
                return Integer.valueOf((int) ((Long) m6.m.a()).longValue());
            default:
                k6_2.b.get();
                return Integer.valueOf((int) ((Long) m6.c.a()).longValue());
        }
    }

    @Override
    public void update(byte[] bytes, Object obj, MessageDigest messageDigest) {
    }

    @Override
    public Object create() {
        return new DataBuffer();
    }

    @Override
    public void bindTag(Segment segment, TimelineCallback timelineCallback) {
    }
}
