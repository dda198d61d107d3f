/*
 * Runs one of several two-argument callbacks, chosen by an integer kind fixed at construction, and
 * casts the captured object and both arguments to the types that kind expects. Kinds 0 and 1 find
 * the next delimiter in a text from a start index and return a Pair of its position and length, or
 * null. Kinds 2 to 5 serve a split-editing screen and composer-driven UI: storing a bounded
 * fraction, drawing a cached close icon, a hint label and a button with a remembered click
 * handler. Kind 6 is a fold step that checks an emission's coroutine context against a
 * collector's. Kind 7 answers a watermark image pick by launching a crop screen, and kind 8 and
 * the default run a captured action or reload an activity.
 */
package app.dispatch3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.selletra.video.customsplit.AdvanceSplitActivity;
import com.selletra.video.editor.R;
import com.selletra.video.merger.Sequence2Activity;
import com.selletra.video.sticker.WatermarkActivity;
import com.google.protobuf.f3_2;
import com.yalantis.ucrop.UCropActivity;

import talreto.PlayerReleaser;
import talreto.SplitTextStyles;

import callbacks.CropResultCallback;

import app.compat.ResourceUtils;

import context.ContextElement;
import context.ContextKey;

import coroutines.ChildLink;
import coroutines.CoroutineJob;
import coroutines.JobBase;
import coroutines.JobKeys;

import crop.AspectRatioOption;

import cropping.CropRequest;

import app.documents.MediaPaths;

import flow.CheckedCollector;

import font.FontWeights;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import geometry.Offsets;

import graphics.ColorTokens;
import dispatch.ColorUtils;
import graphics.DropShadow;
import graphics.FlatColorBrush;

import icons.CloseIcon;

import kotlin.Pair;
import lang.UnitResult;

import material.IconButtons;
import material.IconComposables;
import material.TextComposables;

import utils.MathUtils;

import app.permissions.PermissionRequester;
import app.permissions.PermissionsGrantedChecker;
import app.permissions.ViewUtils;

import ranges.IndexRange;
import ranges.StepRange;

import runtime.Slots;
import runtime.UiComposer;

import scopes.ScopedCoroutine;

import app.state.ClipList;

import strings.StringConcat;

import text.TextAppearance;

import units.TextUnits;

import checks.Preconditions;

import vector.PhaseList;
import vector.VectorBuilder;
import vector.VectorDefaults;
import vector.VectorImage;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/** Two-argument callback whose behaviour is selected by {@link #kind}. */
public final class ActionFunction implements Function2 {
    /**
     * Selects the branch of invoke; 0 to 8 each have a case and every other value falls to the
     * default branch.
     */
    public final int kind;

    /**
     * Cast by the chosen branch to its own type, such as a char array for kind 0 or a
     * WatermarkActivity for kind 7, so a mismatched kind and captured object fails with
     * ClassCastException at that cast.
     */
    public final Object captured;

    public ActionFunction(Object captured, int kind) {
        this.kind = kind;
        this.captured = captured;
    }

    /**
     * Callers must pass the argument pair the branch casts to. The normal paths return
     * UnitResult.INSTANCE for the action kinds, a Pair or null for kinds 0 and 1, and an Integer
     * for kind 6.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        int kind = this.kind;
        UnitResult unit = UnitResult.INSTANCE;
        Object captured = this.captured;

        switch (kind) {
            case 0: {

                // Single-character delimiters, so the length reported with any match is fixed at
                // 1.
                final char[] delimiters = (char[]) captured;
                final CharSequence text = (CharSequence) first;
                final int startIndex = (Integer) second;
                int index = AudioChannel.indexOfAny(text, delimiters, startIndex, false);
                // A negative index from indexOfAny is reported as null rather than as a Pair.
                if (index < 0) return null;
                final Integer first2 = index;
                final Integer second2 = 1;
                return new Pair(first2, second2);


            }

            case 1: {

                // String delimiters. The collection's size chooses between a direct
                // single-delimiter search and a position-by-position scan.
                final List delimiters = (List) captured;
                final CharSequence text = (CharSequence) first;
                int startIndex = (Integer) second;

                Collection strings = (Collection) delimiters;
                Pair match;
                search: {
                    // With exactly one delimiter the search goes to indexOf, which avoids the
                    // per-position loop below.
                    if (strings.size() == 1) {
                        Iterable iterable = (Iterable) strings;
                        Object single;
                        // Lists are read by index and other collections through their iterator,
                        // and each way guards the extraction against zero or several elements.
                        if (iterable instanceof List) {
                            List list = (List) iterable;
                            int size = list.size();
                            if (size == 0) {
                                f3_2.l("List is empty.");
                                return null;
                            }
                            if (size != 1) {
                                Preconditions.throwIllegalArgument("List has more than one element.");
                                return null;
                            }
                            single = list.get(0);
                        } else {
                            Iterator iterator = iterable.iterator();
                            if (!iterator.hasNext()) {
                                f3_2.l("Collection is empty.");
                                return null;
                            }

                            single = iterator.next();
                            if (iterator.hasNext()) {
                                Preconditions.throwIllegalArgument("Collection has more than one element.");
                                return null;
                            }
                        }

                        String delimiter = (String) single;
                        // The delimiter itself is kept in the Pair so its length can be read after
                        // the labelled block.
                        int index = AudioChannel.indexOf(text, delimiter, startIndex, false, 4);
                        if (index >= 0) {
                            match = new Pair(index, delimiter);
                        } else {
                            match = null;
                        }
                    } else {
                        // A negative start is raised to 0 before the range is built, and the range
                        // then steps forward one position at a time.
                        startIndex = startIndex < 0 ? 0 : startIndex;
                        StepRange indices = new IndexRange(startIndex, text.length(), 1);
                        // Plain Strings are compared with String.regionMatches. Other
                        // CharSequences go through regionMatchesImpl with false as its last
                        // argument.
                        boolean isString = text instanceof String;
                        int increment = indices.step;
                        int last = indices.last;

                        if (isString) {
                            // When startIndex lies past the range's last position the range is
                            // empty, nothing is scanned and match stays null.
                            if (increment > 0 && startIndex <= last || increment < 0 && last <= startIndex) {
                                while (true) {
                                    // At each position the delimiters are tried in collection
                                    // order and the first whole match wins, not the longest: text
                                    // "a;;b" with delimiters [";", ";;"] from 0 matches ";" at
                                    // position 1, which gives (1, 1).
                                    Iterator iterator = ((Iterable) strings).iterator();

                                    Object candidate;
                                    String it;
                                    do {
                                        if (!iterator.hasNext()) {
                                            candidate = null;
                                            break;
                                        }

                                        candidate = iterator.next();
                                        it = (String) candidate;
                                    } while (!it.regionMatches(0, (String) text, startIndex, it.length()));

                                    String delimiter = (String) candidate;
                                    if (delimiter != null) {
                                        match = new Pair(startIndex, delimiter);
                                        // Breaking out of the labelled block skips the null
                                        // assignment after the loop, so the found match is kept.
                                        break search;
                                    }

                                    if (startIndex == last) {
                                        break;
                                    }

                                    startIndex += increment;
                                }
                                match = null;
                            } else {
                                match = null;
                            }
                        } else if (increment > 0 && startIndex <= last || increment < 0 && last <= startIndex) {
                            while (true) {
                                Iterator iterator = ((Iterable) strings).iterator();

                                Object candidate;
                                String it;
                                do {
                                    if (!iterator.hasNext()) {
                                        candidate = null;
                                        break;
                                    }

                                    candidate = iterator.next();
                                    it = (String) candidate;
                                } while (!AudioChannel.regionMatchesImpl(it, 0, text, startIndex, it.length(), false));

                                String delimiter = (String) candidate;
                                if (delimiter != null) {
                                    match = new Pair(startIndex, delimiter);
                                    break search;
                                }

                                if (startIndex == last) {
                                    break;
                                }

                                startIndex += increment;
                            }
                            match = null;
                        } else {
                            match = null;
                        }
                    }
                }

                // Both search paths meet here, and the matched delimiter is replaced by its length
                // so the result has the same (position, length) shape as kind 0.
                if (match != null) {
                    final Object first2 = match.first;
                    final Integer second2 = ((String) match.second).length();
                    return new Pair(first2, second2);
                }
                return null;

            }


            case 2: {

                final AdvanceSplitActivity.SplitViewModel viewModel = (AdvanceSplitActivity.SplitViewModel) captured;
                final int index = (Integer) first;
                final float value = (Float) second;

                int ok = AdvanceSplitActivity.DEFAULT_INDEX;
                ClipList fractions = viewModel.fractions;
                // An index outside fractions is ignored. Otherwise the value passes through
                // coerceIn with bounds 0f and 1f before it is stored.
                if (index >= 0 && index < fractions.size()) {
                    fractions.set(index, MathUtils.coerceIn(value, 0f, 1f));
                }
                return unit;
            }


            case 3: {
                final AdvanceSplitActivity activity = (AdvanceSplitActivity) captured;

                final UiComposer terminalBar = (UiComposer) first;
                final int code = (Integer) second;
                int ok = AdvanceSplitActivity.DEFAULT_INDEX;
                // When the low two bits of code equal 2 and the composer reports it may skip, the
                // group's earlier output is kept and nothing is emitted.
                if ((code & 3) == 2 && terminalBar.getSkipping()) {
                    terminalBar.skipToGroupEnd();
                } else {
                    // The vector is built on first use and stored in the static
                    // CloseIcon.cachedPool, so later compositions reuse that one instance.
                    VectorImage icon = CloseIcon.cachedPool;
                    if (icon == null) {
                        VectorBuilder builder = new VectorBuilder("Filled.Close", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = VectorDefaults.defaultFillType;
                        FlatColorBrush fill = new FlatColorBrush(ColorTokens.BLACK);
                        PhaseList path = new PhaseList(0);
                        // Twelve straight edges around the centre (12, 12) of the 24-by-24
                        // viewport trace a diagonal cross.
                        path.moveTo(19.0f, 6.41f);
                        path.lineTo(17.59f, 5.0f);
                        path.lineTo(12.0f, 10.59f);
                        path.lineTo(6.41f, 5.0f);
                        path.lineTo(5.0f, 6.41f);
                        path.lineTo(10.59f, 12.0f);
                        path.lineTo(5.0f, 17.59f);
                        path.lineTo(6.41f, 19.0f);
                        path.lineTo(12.0f, 13.41f);
                        path.lineTo(17.59f, 19.0f);
                        path.lineTo(19.0f, 17.59f);
                        path.lineTo(13.41f, 12.0f);
                        path.close();
                        VectorBuilder.addPath(builder, path.nodes, fill);
                        icon = builder.build();
                        CloseIcon.cachedPool = icon;
                    }

                    // Tinted with R.color.split_view_color read from the activity, and labelled
                    // "Delete Split Line" as its content description.
                    IconComposables.icon(icon, "Delete Split Line", null, ColorUtils.fromArgb(activity.getColor(R.color.split_view_color)), terminalBar, 48);
                }
                return unit;
            }
            case 4: {

                final String hintFlow = (String) captured;
                final UiComposer composer = (UiComposer) first;
                final int code = (Integer) second;
                if ((code & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Both branches open a replace group with its own key, so the single
                    // end(false) below always closes the one that was opened. Text is drawn only
                    // for a non-empty hint.
                    if (hintFlow.length() > 0) {
                        composer.startReplaceGroup(1456482761);
                        long fontSize = TextUnits.sp(12);
                        // White 12sp text with a black shadow offset one unit right and down.
                        TextComposables.text(hintFlow, null, ColorTokens.WHITE, fontSize, FontWeights.emphasized, 0L, 0L, 0, false, 0, 0,
                                new TextAppearance(new DropShadow(ColorTokens.BLACK, Offsets.of(1.0f, 1.0f), 1.0f), 16769023), composer, 200064,
                                1572864, 65490);
                    } else {
                        composer.startReplaceGroup(1448535446);
                    }
                    composer.end(false);
                }
                return unit;
            }
            case 5: {

                final Context context = (Context) captured;
                final UiComposer composer = (UiComposer) first;
                final int code = (Integer) second;
                if ((code & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Two groups are opened: the inner one wraps only the remembered click handler
                    // and is closed before the button is emitted, and the outer one is closed
                    // after it.
                    composer.startReplaceGroup(51284511);
                    composer.startReplaceGroup(5004770);
                    boolean changed = composer.changed(context);
                    Object value = composer.rememberedValue();
                    // A new PlayerReleaser is stored when the composer reports the context changed
                    // or the slot holds Slots.EMPTY, so recomposing with the same context reuses
                    // the stored handler.
                    if (changed || value == Slots.EMPTY) {
                        value = new PlayerReleaser(context, 0);
                        composer.updateRememberedValue(value);
                    }
                    Function0 onClick = (Function0) value;
                    composer.end(false);
                    IconButtons.iconButton(onClick, null, false, null, null, SplitTextStyles.hintText, composer, 196608, 30);
                    composer.end(false);
                }
                return unit;
            }
            case 6: {

                // Fold step over an emission's context elements. index is the running count, and
                // each element is compared with the element under the same key in the collector's
                // context.
                final CheckedCollector flow = (CheckedCollector) captured;
                int index = (Integer) first;
                final ContextElement element = (ContextElement) second;

                ContextKey key = element.getKey();
                ContextElement expectedChild2 = flow.collectContext.get(key);
                // Job elements are compared by ancestry rather than identity, because the emitting
                // job may be a scoped coroutine nested under the collector's job.
                if (key == JobKeys.JOB) {
                    final CoroutineJob expectedParent = (CoroutineJob) expectedChild2;
                    CoroutineJob current = (CoroutineJob) element;
                    CoroutineJob parent = null;
                    // Climb past scoped coroutines to the job that actually emits.
                    while (current != null) {
                        // The walk stops at the expected job or at the first job that is not a
                        // ScopedCoroutine. A scoped job with no parent handle ends it with parent
                        // null.
                        if (current == expectedParent || !(current instanceof ScopedCoroutine)) {
                            parent = current;
                            break;
                        }
                        ScopedCoroutine job = (ScopedCoroutine) current;
                        ChildLink handle = (ChildLink) JobBase.PARENT_HANDLE.get(job);
                        if (handle != null) {
                            current = handle.getParent();
                            continue;
                        }
                        current = null;
                    }

                    // A ScopedCoroutine whose parent handle leads to the collector's job resolves
                    // to that job and passes. A job from another coroutine tree resolves to itself
                    // and raises this error.
                    if (parent != expectedParent) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                + parent + ", expected child of " + expectedParent
                                + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                                .toString());
                    }
                    // The job counts only when the collector's context has one. If both sides
                    // resolve to null, the count stays unchanged.
                    if (expectedParent != null) {
                        index++;
                    }
                } else if (element != expectedChild2) {
                    // A differing non-job element sets the count to Integer.MIN_VALUE, and later
                    // increments from there leave it far below any real count.
                    index = Integer.MIN_VALUE;
                } else {
                    index++;
                }

                return index;
            }

            case 7: {

                // first is compared with Activity.RESULT_OK and second carries the picked content;
                // any other first value returns without a toast.
                final WatermarkActivity activity = (WatermarkActivity) captured;
                final int requestCode = (Integer) first;
                final Intent data = (Intent) second;
                // Any other result code returns without a toast.
                if (requestCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // A missing intent or URI falls through to the failure toast below.
                        final Uri watermarkUri = data.getData();
                        if (watermarkUri != null) {
                            Uri videoUri = MediaPaths.videoUri;
                            // The new screenshot file is both the crop destination and the file
                            // handed to CropResultCallback.
                            File outputFile = MediaPaths.newScreenshotFile();
                            // Seven ratio choices in order: square, 16:9, 9:16, 5:4, 4:5, 4:3 and
                            // 3:4. The first is the one preselected below.
                            AspectRatioOption[] options = new AspectRatioOption[7];
                            options[0] = new AspectRatioOption(null, 1.0F, 1.0F);
                            options[1] = new AspectRatioOption(null, 16.0F, 9.0F);
                            options[2] = new AspectRatioOption(null, 9.0F, 16.0F);
                            options[3] = new AspectRatioOption(null, 5.0F, 4.0F);
                            options[4] = new AspectRatioOption(null, 4.0F, 5.0F);
                            options[5] = new AspectRatioOption(null, 4.0F, 3.0F);
                            options[6] = new AspectRatioOption(null, 3.0F, 4.0F);
                            Bundle cropSettings = new Bundle();
                            // Limits the crop output to at most 1000 by 1000 through uCrop's
                            // max-size options.
                            cropSettings.putInt("com.yalantis.ucrop.MaxSizeX", 1000);
                            cropSettings.putInt("com.yalantis.ucrop.MaxSizeY", 1000);
                            AspectRatioOption[] optionsCopy = Arrays.copyOf(options, 7);
                            if (optionsCopy.length > 0) {
                                cropSettings.putInt("com.yalantis.ucrop.AspectRatioSelectedByDefault", 0);
                                cropSettings.putParcelableArrayList("com.yalantis.ucrop.AspectRatioOptions",
                                        new ArrayList<>(Arrays.asList(optionsCopy)));
                                cropSettings.putInt("com.yalantis.ucrop.ToolbarColor", ResourceUtils.getColorRes(R.color.colorPrimary));
                                cropSettings.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", -1);
                                // The settings are merged into the request's own options before
                                // these are attached as extras, and the intent is aimed at
                                // UCropActivity explicitly.
                                CropRequest request = CropRequest.of(watermarkUri, Uri.fromFile(outputFile));
                                final Bundle bundle = (Bundle) request.options;
                                bundle.putAll(cropSettings);
                                Intent cropIntent = (Intent) request.intent;
                                cropIntent.setClass(activity, UCropActivity.class);
                                cropIntent.putExtras(bundle);
                                // Launches the crop screen through PermissionRequester with a
                                // CropResultCallback holding the output file and the activity,
                                // then returns at once.
                                PermissionRequester.launchIntent(activity, cropIntent, new CropResultCallback(3, outputFile, activity));
                                return unit;
                            }
                            Locale locale = Locale.US;
                            Preconditions.throwIllegalArgument(StringConcat.join(optionsCopy.length,
                                    "Index [selectedByDefault = 0] (0-based) cannot be higher or equal than aspect ratio options count [count = ",
                                    "]."));
                            return null;
                        }
                    }
                    // Reached when the result was OK but no intent or no image URI came back.
                    ViewUtils.showFailureToast();
                }
                return unit;
            }
            case 8: {

                final PermissionsGrantedChecker onSuccess = (PermissionsGrantedChecker) captured;
                // Both arguments are ignored; only the captured checker runs.
                onSuccess.invoke();
                return unit;
            }
            default: {

                // Reached by any kind outside 0 to 8. The arguments are ignored and the activity
                // reloads.
                final Sequence2Activity activity = (Sequence2Activity) captured;
                ArrayList clipBounds = Sequence2Activity.ITEMS;
                activity.reload();
                return unit;
            }
        }
    }
}
