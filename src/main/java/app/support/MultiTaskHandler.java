/*
 * Groups stateless helpers and interface adapters, with the int kind choosing what apply and
 * getFlagValue return. interpolate maps a signed value through a piecewise-linear table of
 * breakpoints. formatFrame renders a stack frame as Class.method(File:line). The audio methods
 * copy samples unchanged and report the size unchanged, so they must stay in step. The task
 * continuations log failures and resolve with fixed values.
 */
package app.support;

import android.util.Log;

import com.google.android.gms.internal.measurement.k6_2;
import com.google.android.gms.internal.measurement.m6;
import com.google.android.gms.internal.measurement.t7_2;
import com.google.android.gms.internal.measurement.v7_2;
import com.google.android.gms.internal.play_billing.s3_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.Arrays;

import media.Decoder;
import media.DecoderOutput;
import media.EmptyDecoder;
import media.PlaybackState;

import errors.ExceptionHolder;

import kotlin.jvm.functions.Function1;
import core.Mapper;

import audio.AudioRemixer;
import flags.ValueSource;
import payload.Wrapper;
import resolver.Resolver;
import transport.Transform;

public final class MultiTaskHandler implements DirectAudioProcessor, DecoderOutput, UserMessagingPlatform.OnConsentFormLoadFailureListener, Continuation, Transform, AudioRemixer, ValueSource, Resolver, SuccessContinuation, Mapper, Function1 {
    // Selects which behaviour the shared interface methods provide.
    public final int kind;

    /**
     * The holder argument is not stored; this constructor always sets kind to 6, so apply takes
     * its default branch.
     */
    public MultiTaskHandler(ExceptionHolder holder) {
        this.kind = 6;
    }

    // Piecewise-linear lookup of |value| in inputs, mapped onto outputs and given value's sign.
    public static final float interpolate(float value, float[] inputs, float[] outputs) {
        float abs = Math.abs(value);
        float signum = Math.signum(value);
        // inputs must be sorted ascending for the binary search, and outputs must be at least as
        // long as inputs. An empty inputs array reaches inputs[-1] and fails.
        int binarySearch = Arrays.binarySearch(inputs, abs);
        if (binarySearch >= 0) {
            return signum * outputs[binarySearch];
        }
        // A negative result encodes the insertion point as -(point + 1). For inputs {1,2,4} and
        // value -3, the search returns -3, giving upper 2 and lower 1.
        int upper = -(binarySearch + 1);
        int lower = upper - 1;
        // Past the last breakpoint the result is extended along the line from the origin through
        // the last point. Because it multiplies by the signed value, no signum is applied: with
        // last point (4, 40), value 8 gives 80.
        if (lower >= inputs.length - 1) {
            float lastInput = inputs[inputs.length - 1];
            float lastOutput = outputs[inputs.length - 1];
            // Returning 0 when the last input is 0 avoids dividing by zero.
            if (lastInput == 0.0f) {
                return 0.0f;
            }
            return (lastOutput / lastInput) * value;
        } else {
            float lowerInput;
            float upperInput;
            float lowerOutput;
            float upperOutput;
            // Below the first breakpoint the segment starts at (0, 0). With first point (1, 10),
            // value 0.5 gives 5.
            if (lower == -1) {
                lowerInput = 0.0f;
                upperInput = inputs[0];
                lowerOutput = 0.0f;
                upperOutput = outputs[0];
            } else {
                lowerInput = inputs[lower];
                upperInput = inputs[upper];
                lowerOutput = outputs[lower];
                upperOutput = outputs[upper];
            }
            float fraction;
            // Equal neighbouring inputs would make the divisor zero, so the lower output is used
            // instead.
            if (lowerInput == upperInput) {
                fraction = 0.0f;
            } else {
                fraction = (abs - lowerInput) / (upperInput - lowerInput);
            }
            // The clamped fraction keeps the result within the segment's outputs. In the
            // {1,2,4}/{10,20,40} example, fraction 0.5 gives 30, and the sign of -3 makes it -30.
            return (((upperOutput - lowerOutput) * Math.max(0.0f, Math.min(1.0f, fraction))) + lowerOutput) * signum;
        }
    }

    public static String formatFrame(StackTraceElement stackTraceElement) {
        StringBuilder builder = new StringBuilder();
        builder.append(stackTraceElement.getClassName());
        builder.append(".");
        builder.append(stackTraceElement.getMethodName());
        if (stackTraceElement.isNativeMethod()) {
            builder.append("(Native Method)");
        } else if (stackTraceElement.getFileName() == null || stackTraceElement.getFileName().length() <= 0) {
            builder.append("(Unknown Source)");
        } else {
            builder.append("(");
            builder.append(stackTraceElement.getFileName());
            // A negative line number leaves out the colon and number, giving only "(B.java)".
            if (stackTraceElement.getLineNumber() >= 0) {
                builder.append(":");
                builder.append(stackTraceElement.getLineNumber());
            }
            builder.append(")");
        }
        return builder.toString();
    }

    @Override
    public Decoder createDecoder(int id, int type) {
        return new EmptyDecoder();
    }

    @Override
    public String resolve(String first, String second) {
        return null;
    }

    @Override
    public Object apply(Object obj) {
        // Kind 5 reads through a() on the argument; every other kind reads the Wrapper's value
        // field. An argument of the wrong type throws ClassCastException.
        switch (this.kind) {
            case 5:
                return ((s3_2) obj).a();
            default:
                return ((Wrapper) obj).value;
        }
    }

    @Override
    public void mixSamples(ShortBuffer source, int inputChannels, ShortBuffer dest, int outputChannels) {
        // Copies every remaining source sample into dest unchanged; ShortBuffer throws
        // BufferOverflowException if dest has less room than the source has left.
        dest.put(source);
    }

    @Override
    public Object getFlagValue() {
        // Each case first calls get() on a holder and then returns one value read with a(); some
        // Long values are narrowed to int by truncation.
        switch (this.kind) {
            case 16:
                k6_2.b.get();
                return Integer.valueOf((int) ((Long) m6.T.a()).longValue());
            case 17:
                k6_2.b.get();
                return Integer.valueOf((int) ((Long) m6.P.a()).longValue());
            case 18:
                k6_2.b.get();
                return Integer.valueOf((int) ((Long) m6.n.a()).longValue());
            case 19:
                k6_2.b.get();
                return (Long) m6.b.a();
            case 20:
                k6_2.b.get();
                return (Long) m6.K.a();
            case 21:
                k6_2.b.get();
                return (Long) m6.s.a();
            case 22:
                k6_2.b.get();
                return (Long) m6.A.a();
            case 23:
                k6_2.b.get();
                return (Long) m6.u.a();
            case 24:
                k6_2.b.get();
                return (Long) m6.S.a();
            case 25:
                t7_2.b.get();
                return (Boolean) v7_2.a.a();
            case 26:
                t7_2.b.get();
                return (String) v7_2.f.a();
            case 27:
                k6_2.b.get();
                return (Long) m6.d.a();
            case 28:
                k6_2.b.get();
                return Integer.valueOf((int) ((Long) m6.o.a()).longValue());
            default:
                k6_2.b.get();
                return (Long) m6.G.a();
        }
    }

    @Override
    public int scale(int size, int inputChannels, int outputChannels) {
        return size;
    }

    @Override
    public Object create() {
        return new ArrayList<>();
    }

    @Override
    public void onStateChanged(PlaybackState state) {
    }

    @Override
    public void onConsentFormLoadFailure(FormError formError) {
        // String.valueOf turns a null error message into the text "null" rather than failing
        // inside concat.
        Log.e("UserMessagingPlatform", "Failed to load and cache a form, error=".concat(String.valueOf(formError.getMessage())));
    }

    @Override
    public Object then(Task task) {
        // A failed task is only logged with its exception, and the continuation returns null
        // whether or not the task succeeded.
        if (!task.isSuccessful()) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.getException());
        }
        return null;
    }

    @Override
    public Task then(Object obj) {
        // The incoming value is ignored, and the returned task is already complete with TRUE.
        return Tasks.forResult(Boolean.TRUE);
    }

    @Override
    public void reset() {
    }

    public MultiTaskHandler(int i) {
        this.kind = i;
    }
}
