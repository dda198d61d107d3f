/*
 * Gathers many small callback behaviours behind one class, and the int kind given to the
 * constructor decides what getFlagValue and get return. The other methods ignore kind: they return
 * fixed values, do nothing, or throw UnsupportedOperationException. The only real work is in the
 * audio methods and in get. mixSamples folds each pair of input samples into one output sample,
 * and scale reports half the input size to match. get builds either a single-thread TaskExecutor
 * or a ScheduleConfig holding one entry per delivery priority.
 */
package app.support;

import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.internal.measurement.a7_2;
import com.google.android.gms.internal.measurement.c7_2;
import com.google.android.gms.internal.measurement.k6_2;
import com.google.android.gms.internal.measurement.m6;
import com.google.android.gms.internal.measurement.r6_2;
import com.google.android.gms.internal.measurement.t6_2;
import com.google.android.gms.internal.measurement.t7_2;
import com.google.android.gms.internal.measurement.v7_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.protobuf.f3_2;

import checks.Preconditions;

import java.nio.ShortBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;

import app.decoder.Decoder;
import app.decoder.DecoderOutput;
import app.media2.PlaybackState;

import bridge.BridgeEndpoint;
import bridge.DefaultSticker;
import bridge.Dispatcher;
import bridge.DispatcherHolder;
import bridge.Guards;
import bridge.SplitCoroutine;

import playback.RateControl;

import androidx.core.util.Consumer;
import timing.Clock;

import audio.AudioRemixer;
import components.Producer;
import concurrent.TaskExecutor;
import events.TimedEventCallback;
import flags.FlagSource;
import inject.InstanceProvider;
import scheduling.ScheduleConfig;
import scheduling.ScheduleEntry;
import scheduling.ScheduleFlag;
import app.transport.DeliveryPriority;

public class DelayedTask implements BaseSticker, DecoderOutput, BridgeEndpoint, TimedEventCallback, AudioRemixer, FlagSource, InstanceProvider, Continuation, RateControl, Producer, Consumer {
    // Selects which behaviour the shared interface methods provide.
    public final int kind;

    public DelayedTask(int i) {
        this.kind = i;
    }

    /**
     * True only when the calling thread's Looper is the main Looper; a thread with no Looper gets
     * null from myLooper and so yields false.
     */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Override
    public Decoder createDecoder(int id, int type) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void release() {
    }

    @Override
    public String getName() {
        return null;
    }

    // Mixes each pair of input samples into a single output sample.
    @Override
    public void mixSamples(ShortBuffer source, int inputChannels, ShortBuffer dest, int outputChannels) {
        // Each step reads two source samples and writes one, so the count is limited by half the
        // source and by all of dest; with 5 source and 10 dest samples, 2 are mixed and the fifth
        // source sample stays unread.
        int min = Math.min(source.remaining() / 2, dest.remaining());
        for (int index = 0; index < min; index++) {
            // Shifting by 32768 moves a signed sample from -32768..32767 into 0..65535, so the
            // mixing formulas work on non-negative values with 32768 as silence.
            int first = source.get() + 32768;
            int second = source.get() + 32768;
            int mixed;
            // When either value is below the midpoint the product is scaled down, so a
            // full-negative sample wins. For example, first = 0 and second = 65535 give 0, which
            // becomes -32768 after the shift back.
            if (first < 32768 || second < 32768) {
                mixed = first * second / 32768;
            } else {
                // Both values are at least 32768 here, so their product can reach about 4.29e9,
                // which overflows int; the long cast keeps it exact. Two silent inputs (32768
                // each) give 131072 - 32768 - 65535 = 32769, which is output as 1.
                mixed = (int) (((first + second) * 2) - (((long) first * second) / 32768) - 65535);
            }
            // Near full scale the result reaches 65536 or 65537; less 32768 that does not fit in a
            // short and would wrap to about -32768. Clamping keeps it at the top of the range.
            if (mixed > 65535) {
                mixed = 65535;
            }
            dest.put((short) (mixed - 32768));
        }
    }

    @Override
    public void onEvent(long time, String value) {
    }

    @Override
    public void accept(Object obj) {
    }

    /**
     * Cases 3 and 4 build objects. Every other case, including default, first calls get() on a
     * holder and then returns one value read with a(), cast to Boolean, String, Long or Integer.
     */
    @Override
    public Object getFlagValue() {
        switch (this.kind) {
            case 3:
                return new DefaultSticker();
            case 4:
                // The shared dispatcher is passed to Guards.check before it is wrapped, so the
                // holder is never built around a value that fails that check.
                Dispatcher dispatcher = SplitCoroutine.shared;
                Guards.check(dispatcher);
                return new DispatcherHolder(dispatcher);
            case 16:
                a7_2.b.get();
                return (Boolean) c7_2.c.a();
            case 17:
                a7_2.b.get();
                return (Boolean) c7_2.b.a();
            case 18:
                k6_2.b.get();
                return (String) m6.X.a();
            case 19:
                k6_2.b.get();
                return (String) m6.j.a();
            case 20:
                k6_2.b.get();
                return (Long) m6.w.a();
            case 21:
                k6_2.b.get();
                return (Long) m6.g.a();
            case 22:
                k6_2.b.get();
                return (Long) m6.x.a();
            case 23:
                k6_2.b.get();
                return (Long) m6.J.a();
            case 24:
                k6_2.b.get();
                // The Long is truncated to int by the cast, so a value outside the int range wraps
                // rather than failing.
                return Integer.valueOf((int) ((Long) m6.k.a()).longValue());
            case 25:
                r6_2.b.get();
                return (Boolean) t6_2.c.a();
            case 26:
                t7_2.b.get();
                return (Long) v7_2.e.a();
            case 27:
                t7_2.b.get();
                return (Long) v7_2.b.a();
            case 28:
                r6_2.b.get();
                return (Boolean) t6_2.d.a();
            default:
                k6_2.b.get();
                return Integer.valueOf((int) ((Long) m6.q.a()).longValue());
        }
    }

    public long getDuration() {
        return 0L;
    }

    @Override
    public int scale(int size, int inputChannels, int outputChannels) {
        // Halving matches mixSamples, which emits one sample per input pair; an odd size rounds
        // down, just as the mixer leaves an odd trailing sample unread.
        return size / 2;
    }

    @Override
    public float getRate(long time) {
        return 1.0f;
    }

    @Override
    public long getTimeout(long time) {
        // The same sentinel, Long.MIN_VALUE + 1, is returned whatever time is passed.
        return -9223372036854775807L;
    }

    @Override
    public void onStateChanged(PlaybackState state) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void logEvent(Bundle bundle) {
        // The message is built and logged only when debug logging is enabled
        // for this tag.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }

    @Override
    public Object then(Task task) {
        return null;
    }

    @Override
    public void reset() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object get() {
        // Kind 6 yields a new executor on each call; every other kind falls to the default branch
        // and builds a schedule configuration.
        switch (this.kind) {
            case 6:
                return new TaskExecutor(Executors.newSingleThreadExecutor(), 3);
            default:
                Clock clock = new Clock(23);
                HashMap hashMap = new HashMap<>();
                // The entries for DEFAULT and HIGHEST share this immutable empty flag set.
                Set set = Collections.EMPTY_SET;
                if (set != null) {
                    // DEFAULT gets 30000 and HIGHEST gets 1000 as their first argument, and both
                    // use 86400000 as their second.
                    ScheduleEntry defaultEntry = new ScheduleEntry(30000L, 86400000L, set);
                    hashMap.put(DeliveryPriority.DEFAULT, defaultEntry);
                    if (set != null) {
                        ScheduleEntry highestEntry = new ScheduleEntry(1000L, 86400000L, set);
                        hashMap.put(DeliveryPriority.HIGHEST, highestEntry);
                        if (set != null) {
                            // Only VERY_LOW carries a flag, DEVICE_IDLE, held in an unmodifiable
                            // set built from a one-element array.
                            ScheduleFlag[] flags = {ScheduleFlag.DEVICE_IDLE};
                            Set idleFlags = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(flags)));
                            if (idleFlags != null) {
                                ScheduleEntry veryLowEntry = new ScheduleEntry(86400000L, 86400000L, idleFlags);
                                hashMap.put(DeliveryPriority.VERY_LOW, veryLowEntry);
                                // The config is built only when the map has a key for every
                                // DeliveryPriority constant; adding a constant without adding an
                                // entry above sends control to the failure call below.
                                if (hashMap.keySet().size() >= DeliveryPriority.values().length) {
                                    new HashMap<>();
                                    return new ScheduleConfig(clock, hashMap);
                                }
                                // If Preconditions.fail returns instead of throwing, control falls
                                // through to the null return at the end of the branch.
                                Preconditions.fail("Not all priorities have been configured");
                            } else {
                                f3_2.j("Null flags");
                            }
                        } else {
                            f3_2.j("Null flags");
                        }
                    } else {
                        f3_2.j("Null flags");
                    }
                } else {
                    f3_2.j("Null flags");
                }
                return null;
        }
    }
}
