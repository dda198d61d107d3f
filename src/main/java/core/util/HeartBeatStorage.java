/*
 * Implements many unrelated callback interfaces in one class, and target holds the object each
 * role works on. Only provide() reads kind; every other method casts target to the type its role
 * needs, so calling it on an instance built for another role throws. In the heart-beat role,
 * target is a SharedPreferences file. Its string-set entries map a key to the yyyy-MM-dd dates
 * recorded for it, next to the longs fire-count and fire-global and the string last-used-date.
 * recordUsage adds dates and caps their number, while collectAndReset, pruneStaleDates and
 * removeOldestDate read and trim them, each holding this instance's monitor. Other roles track
 * pointer changes in a LongSparseMap, read bytes from an InputStream and pass Task, billing and
 * consent results on to waiting objects.
 */
package core.util;

import ads.ApplicationComponent;
import ads.ApplicationModule;
import ads.ApplicationProvider;
import ads.ConsentManager;
import ads.InstanceProvider;
import arrays.ArrayHelper;
import audio.AudioEventDispatcher;
import audio.AudioEventTask;
import audio.AudioRenderer;
import billing.BillingResponse;
import billing.PurchaseQueryListener;
import billing.PurchaseQueryResult;
import ui.binding.SpeedEditorBinding;
import coroutines.PendingContinuation;
import coroutines.PendingResult;
import dialog.BaseDialog;
import dialog.InsetsCallback;
import gesture.ProducedChanges;
import header.ByteReader;
import header.EndOfStreamException;
import heartbeat.HeartBeatEntry;
import imaging.BitmapDecoder;
import imaging.DecoderFactory;
import imaging.DefaultBitmapDecoder;
import inject.InstanceFactory;
import input.PointerChange;
import input.PointerData;
import input.PointerState;
import label.LabelFormatter;
import layout.PositionCalculator;
import loader.BitmapLoader;
import logging.Logger;
import output.Output;
import output.OutputFactory;
import pager.PageListener;
import renderer.Capabilities;
import result.Failure;
import segment.Segment;
import sparse.LongSparseMap;
import sparse.SparseMarkers;
import app.speed.AdjustSpeedScreen;
import subtitle.Subtitle;
import app.timeline.ui.TagCallback;
import timing.Clock;
import app.videocut.TimelineCallback;
import wrap.WrappedOutput;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.d0_2;
import androidx.appcompat.app.e0_2;
import androidx.work.impl.WorkDatabase_Impl;

import com.selletra.video.speed.AdjustSpeedActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import menu.MenuCallback;
import menu.MenuModel;

import widget.WidgetListener;

import viewcompat.InsetsListener;
import viewcompat.WindowInsetsData;

import media.MediaPeriodInfo;
import media.MimeTypeUtil;

/**
 * Multi-purpose callback and storage class; the role it plays depends on {@link #kind}.
 * As heart-beat storage it keeps dated entries in a SharedPreferences file.
 */
public class HeartBeatStorage implements ByteReader,
        MenuCallback, DecoderFactory, PageListener, InsetsListener, LabelFormatter, TagCallback,
        Subtitle, WidgetListener, OutputFactory, InstanceProvider,
        ConsentInformation.OnConsentInfoUpdateFailureListener, PurchaseQueryListener, OnCompleteListener {

    /**
     * Only provide() reads this, where 24 takes the InstanceFactory path; the constructors set it
     * to 0, 14 or 15, or to the caller's value.
     */
    public final int kind;
    // Target object; its type depends on kind.
    public Object target;


    /**
     * Keeps only the UUID as target; the int, the byte array and the UUID array are not stored.
     */
    public HeartBeatStorage(UUID uuid, int par, byte[] data, UUID[] uuids) {
        kind = 14;
        target = uuid;
    }

    public HeartBeatStorage(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public HeartBeatStorage(WorkDatabase_Impl database) {
        kind = 0;
        target = database;
        // The adapter instance is not kept.
        new EntityAdapter(database, 3);
    }

    /**
     * Kind 27 gets a LongSparseMap as target, which is the form produceChanges casts it to and
     * uses to remember pointer states between events; every other kind gets a new LinkedHashSet.
     */
    public HeartBeatStorage(int kind) {
        this.kind = kind;

        if (kind == 27) {
            target = new LongSparseMap(null);
        } else {
            target = new LinkedHashSet();
        }
    }

    /**
     * Leaves target null and does not store flag.
     */
    public HeartBeatStorage(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Opens, in private mode (0), the preferences file whose name is the fixed prefix followed by
     * suffix; all the heart-beat methods below read and write this file.
     */
    public HeartBeatStorage(Context context, String suffix) {
        kind = 15;
        target = context.getSharedPreferences("FirebaseHeartBeat".concat(suffix), 0);
    }

    /** Builds pointer changes for an event, tracking the previous state of each pointer. */
    public ProducedChanges produceChanges(InputEvent event, PositionCalculator calculator) {
        LongSparseMap previousData = (LongSparseMap) this.target;
        List pointers;
        // The result map is sized to the pointer count and keyed by pointer id; put takes the
        // value first and the key second here and below.
        LongSparseMap changes = new LongSparseMap((pointers = (List) event.pointers).size());
        int size = pointers.size();
        for (int index = 0; index < size; index++) {
            PointerData data = (PointerData) pointers.get(index);
            long id = data.id;
            PointerState previous = (PointerState) previousData.get(id);
            long previousUptime;
            long previousPosition;
            boolean previousDown;
            // A pointer with no stored state reports its current uptime and position as the
            // previous ones, with previous down false, so its first change shows no movement.
            if (previous == null) {
                previousUptime = data.uptime;
                previousPosition = data.position;
                previousDown = false;
            } else {
                previousUptime = previous.uptime;
                previousDown = previous.down;
                // The stored position is in screen coordinates, and the calculator maps it to
                // local coordinates before it is paired with data.position.
                previousPosition = calculator.screenToLocal(previous.positionOnScreen);
            }
            long changeId = data.id;
            changes.put(new PointerChange(changeId, data.uptime, data.position, data.down, data.pressure,
                    previousUptime, previousPosition, previousDown, data.type, data.historical,
                    data.scrollDelta, data.originalPosition), changeId);
            boolean down = data.down;
            // A pointer still down has its uptime, screen position and down state saved for the
            // next event. A lifted pointer's entry is cleared, so a later press under the same id
            // takes the no-previous-state path again.
            if (down) {
                previousData.put(new PointerState(data.uptime, data.positionOnScreen, down), id);
            } else {
                // Mark the pointer's entry as deleted in place.
                int slot = ArrayHelper.binarySearch(previousData.keys, previousData.size, id);
                // binarySearch gives a negative slot when the id has no entry, and then there is
                // nothing to clear.
                if (slot >= 0) {
                    Object[] values = previousData.values;
                    Object value = values[slot];
                    Object deleted = SparseMarkers.DELETED;
                    // An already DELETED slot is left alone, so garbage is set only when a live
                    // value is removed.
                    if (value != deleted) {
                        values[slot] = deleted;
                        previousData.garbage = true;
                    }
                }
            }
        }
        return new ProducedChanges(changes, event);
    }

    @Override
    public Object provide() {
        // Kind 24 takes the Application from an InstanceFactory's instance field and wraps it in
        // an ApplicationComponent. Every other kind asks an ApplicationProvider for it and wraps
        // it in an ApplicationModule.
        switch (this.kind) {
            case 24:
                Application application = (Application) ((InstanceFactory) target).instance;
                return new ApplicationComponent(application);
            default:
                Application application2 = (Application) ((ApplicationProvider) target).provide();
                return new ApplicationModule(application2);
        }
    }

    @Override
    public int eventCount() {
        // As a subtitle, the track has exactly one event: eventTime gives it time 0, and cuesAt
        // returns target's list for it.
        return 1;
    }

    @Override
    public String formatValue(Object obj) {
        // getClass() throws NullPointerException for a null obj before anything is formatted; for
        // example, 1.5 becomes "x1.5".
        obj.getClass();
        return "x" + obj;
    }

    @Override
    public void onPageSelected(int position) { /* Do nothing. */ }

    @Override
    public int supportsFormat(MediaPeriodInfo mediaPeriodInfo) {
        int support;
        // Example: mimeType application/x-image-uri gives support 4, another image MIME type gives
        // 1 and anything else gives 0, with the other three capability arguments 0. Objects.equals
        // lets a null mimeType reach the image check.
        if (Objects.equals(mediaPeriodInfo.mimeType, "application/x-image-uri")) {
            support = 4;
        } else if (MimeTypeUtil.isImage(mediaPeriodInfo.mimeType)) {
            support = 1;
        } else {
            support = 0;
        }
        return Capabilities.create(support, 0, 0, 0);
    }

    @Override
    public long eventTime(int index) {
        com.bumptech.glide.c_2.P(index == 0);
        return 0;
    }

    @Override
    public int nextEventIndex(long timeUs) {
        // Example: timeUs -5 returns 0, the index of the event at time 0. timeUs 0 or 10 returns
        // -1, because the only event is not after that time.
        return timeUs >= 0 ? -1 : 0;
    }

    @Override
    public void onScrollStateChanged(int state) { /* Do nothing. */ }

    @Override
    public void onPageScrolled(int position, float offset) { /* Do nothing. */ }

    /**
     * Builds one HeartBeatEntry per string-set key, holding that key's dates without today's, and
     * skips keys left with none. For example, a key holding today and yesterday yields an entry
     * with only yesterday, and a key holding only today yields nothing. Each set is copied so the
     * removal does not touch the set that getAll returned. Afterwards the current time is written
     * under fire-global.
     */
    public ArrayList collectAndReset() {
        ArrayList entries;
        synchronized (this) {
            entries = new ArrayList();
            for (Map.Entry<String, ?> entry : ((SharedPreferences) target).getAll().entrySet()) {
                if (entry.getValue() instanceof Set) {
                    Set dates = new HashSet((Set) entry.getValue());
                    // Remove today from the set.
                    dates.remove(formatDate(System.currentTimeMillis()));
                    if (!dates.isEmpty()) {
                        String key = (String) entry.getKey();
                        ArrayList dateList = new ArrayList(dates);
                        entries.add(new HeartBeatEntry(dateList, key));
                    }
                }
            }
            // Store the current time as the last global fire time.
            long currentTimeMillis = System.currentTimeMillis();
            // Java monitors are reentrant, so the nested block on the same object enters at once.
            synchronized (this) {
                ((SharedPreferences) target).edit().putLong("fire-global", currentTimeMillis).commit();
            }
        }
        return entries;
    }

    /** Formats a timestamp as a yyyy-MM-dd date string. */
    public synchronized String formatDate(long timestamp) {
        // Both branches give yyyy-MM-dd. API 26 and later go through java.time with the date taken
        // at UTC, while older versions use SimpleDateFormat in the default time zone. Locale.UK
        // keeps the output independent of the device's locale.
        if (Build.VERSION.SDK_INT >= 26) {
            LocalDateTime localDateTime = Date.from(new Date(timestamp).toInstant()).
                    toInstant().atOffset(ZoneOffset.UTC).toLocalDateTime();
            // DateTimeFormatter.ISO_LOCAL_DATE: "yyyy-MM-dd" ISO-8601
            return localDateTime.format(DateTimeFormatter.ISO_LOCAL_DATE);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.UK)
                .format(new Date(timestamp));
    }

    /** Removes the date from the key-value that has date as a member. */
    public void removeDateFor(String date) {
        synchronized (this) {
            // Nothing happens when no set holds the date.
            String key = findDateKey(date);
            if (key == null) {
                return;
            }
            // Edits a copy of the stored set and writes it back. When the date was the set's last
            // member, the key itself is removed, so this path never leaves an empty set behind.
            Set dates = new HashSet(((SharedPreferences) target).getStringSet(key, new HashSet()));
            dates.remove(date);
            if (dates.isEmpty()) {
                ((SharedPreferences) target).edit().remove(key).commit();
            } else {
                ((SharedPreferences) target).edit().putStringSet(key, dates).commit();
            }
        }
    }

    /**
     * Stores the timestamp as the global fire time unless the stored one falls on the same date.
     * Returns whether it was stored.
     */
    public boolean updateGlobalDate(long timestamp) {
        synchronized (this) {
            // Example: if fire-global holds a time earlier on the same day as timestamp, both
            // format to the same date, nothing is written and false is returned. A timestamp on
            // the next day replaces the stored time and returns true.
            if (!((SharedPreferences) target).contains("fire-global")) {
                ((SharedPreferences) target).edit().putLong("fire-global", timestamp).commit();
                return true;
            } else if (!formatDate(((SharedPreferences) target).getLong("fire-global", -1L)).equals(formatDate(timestamp))) {
                ((SharedPreferences) target).edit().putLong("fire-global", timestamp).commit();
                return true;
            }
            return false;
        }
    }

    public synchronized void recordUsage(long timestamp, String key) {
        String date = formatDate(timestamp);
        // When today has already been recorded, the count is left alone and the date may only move
        // between keys.
        if (((SharedPreferences) target).getString("last-used-date", "").equals(date)) {
            String existingKey = findDateKey(date);
            // existingKey is null when no set holds today's date, for instance after
            // removeDateFor, and then nothing is re-added; a date already under key also needs no
            // change.
            if (existingKey == null || existingKey.equals(key)) {
                return;
            }
            addDateTo(key, date);
            return;
        }
        long count = ((SharedPreferences) target).getLong("fire-count", 0L);
        // Drop the oldest date when this one would be the 30th.
        if (count + 1 == 30) {
            removeOldestDate();
            count = ((SharedPreferences) target).getLong("fire-count", 0L);
        }
        // Adds today's date to key's set, increments fire-count and marks today as last used, all
        // in one commit.
        Set stringSet = new HashSet(((SharedPreferences) target).getStringSet(key, new HashSet()));
        stringSet.add(date);
        ((SharedPreferences) target).edit().putStringSet(key, stringSet).putLong("fire-count", count + 1).putString("last-used-date", date).commit();
    }

    /** Moves the date from whichever set holds it into the set stored under the given key. */
    public synchronized void addDateTo(String key, String date) {
        // removeDateFor runs first so the date ends up in one set only. It may remove the old key
        // if the date was its last member, and fire-count is not changed because the date only
        // moves.
        removeDateFor(date);
        Set stringSet = new HashSet(((SharedPreferences) target).getStringSet(key, new HashSet()));
        stringSet.add(date);
        ((SharedPreferences) target).edit().putStringSet(key, stringSet).commit();
    }

    /** Will find the string with the earliest date and remove it from the set. */
    public synchronized void removeOldestDate() {
        // Scans every string set and keeps the smallest date by string comparison. For zero-padded
        // yyyy-MM-dd strings this is chronological order.
        long count = ((SharedPreferences) target).getLong("fire-count", 0L);
        String oldestKey = "";
        String oldestDate = null;
        for (Map.Entry<String, ?> entry : ((SharedPreferences) target).getAll().entrySet()) {
            if (entry.getValue() instanceof Set) {
                for (String date : (Set<String>) entry.getValue()) {
                    // "<= 0" skips dates that are not strictly earlier, so among equal dates the
                    // first one met wins.
                    if (oldestDate != null && oldestDate.compareTo(date) <= 0) {
                        continue;
                    }
                    oldestKey = entry.getKey();
                    oldestDate = date;
                }
            }
        }
        Set dates = new HashSet(((SharedPreferences) target).getStringSet(oldestKey, new HashSet()));
        dates.remove(oldestDate);
        ((SharedPreferences) target).edit().putStringSet(oldestKey, dates).putLong("fire-count", count - 1).commit();
    }

    /**
     * Deletes all sets in string set that don't have today's date in it and if the set is
     * empty, removes the set.
     */
    public synchronized void pruneStaleDates() {
        // All edits go through one editor committed at the end, so the file is written once.
        SharedPreferences.Editor editor = ((SharedPreferences) target).edit();
        int kept = 0;
        for (Map.Entry<String, ?> entry : ((SharedPreferences) target).getAll().entrySet()) {
            if (entry.getValue() instanceof Set) {
                Set dates = (Set) entry.getValue();
                String today = formatDate(System.currentTimeMillis());
                String key = (String) entry.getKey();
                // A key whose set holds today is cut down to today alone; any other key is
                // removed. Example: three keys, one holding today, leave that key with just today,
                // remove the other two and set fire-count to 1.
                if (dates.contains(today)) {
                    Set todayOnly = new HashSet();
                    todayOnly.add(today);
                    editor.putStringSet(key, todayOnly);
                    kept += 1;
                } else {
                    editor.remove(key);
                }
            }
        }
        // fire-count becomes the number of keys kept, each now holding one date, or is removed
        // when none was kept.
        if (kept == 0) {
            editor.remove("fire-count");
        } else {
            editor.putLong("fire-count", kept);
        }
        editor.commit();
    }

    /** Takes the string set and fetches whichever one contains the given date. */
    public synchronized String findDateKey(String date) {
        // Returns the first key, in getAll iteration order, whose set contains the date, or null;
        // non-set entries such as fire-count, fire-global and last-used-date are skipped.
        for (Map.Entry<String, ?> entry : ((SharedPreferences) target).getAll().entrySet()) {
            if (entry.getValue() instanceof Set) {
                for (String member : (Set<String>) entry.getValue()) {
                    if (date.equals(member)) {
                        return (String) entry.getKey();
                    }
                }
            }
        }
        return null;
    }

    @Override
    public boolean onOpenSubMenu(MenuModel menu) {
        Window.Callback callback;
        e0_2 delegate = (e0_2) target;
        // onMenuOpened is forwarded only for the root menu, with F true, Q false and a window
        // callback present; true is returned either way.
        if (menu == menu.getRoot() && delegate.F && (callback = delegate.l_3.getCallback()) != null && !delegate.Q) {
            callback.onMenuOpened(108, menu);
        }
        return true;
    }

    @Override
    public List cuesAt(long timeUs) {
        // Times before 0 get no cues, and any time from 0 on gets the whole target list.
        return timeUs >= 0 ? (List) target : Collections.EMPTY_LIST;
    }

    @Override
    public void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
        e0_2 delegate = (e0_2) target;
        MenuModel root = menu.getRoot();
        // When a submenu closes, its root menu is used for the lookup below.
        boolean isSubMenu = root != menu;
        if (isSubMenu) {
            menu = root;
        }
        d0_2[] panels = delegate.L;
        int length = panels != null ? panels.length : 0;
        int index = 0;
        d0_2 panel = null;
        while (true) {
            if (index < length) {
                d0_2 candidate = panels[index];
                // Takes the first non-null entry of L whose h is that menu; with no match the
                // method returns without further calls.
                if (candidate != null && candidate.h == menu) {
                    panel = candidate;
                    break;
                }
                index++;
            } else {
                break;
            }
        }
        if (panel == null) {
            return;
        }
        // A submenu calls q and then s with true, while a root menu passes allMenusAreClosing on
        // to s.
        if (isSubMenu) {
            delegate.q(panel.a, panel, root);
            delegate.s(panel, true);
        } else {
            delegate.s(panel, allMenusAreClosing);
        }
    }

    @Override
    public int readUInt16() throws IOException {
        short high = readUInt8();
        short low = readUInt8();
        // Big-endian: bytes 0x12 then 0x34 give 0x1234.
        return high << 8 | low;
    }

    @Override
    public short readUInt8() throws IOException {
        int read = ((InputStream) target).read();
        // InputStream.read returns 0 to 255 or -1 at end of stream, and the end is turned into
        // EndOfStreamException rather than a returned value.
        if (read != -1) {
            return (short) read;
        }
        throw new EndOfStreamException();
    }

    @Override
    public int read(int length, byte[] buffer) throws IOException {
        int total = 0;
        int count = 0;
        // Loops because one InputStream.read may deliver fewer bytes than asked for. It stops once
        // length bytes are in or the stream ends.
        while (total < length && (count = ((InputStream) target).read(buffer, total, length - total)) != -1) {
            total += count;
        }
        // Only a stream already at its end throws. Example: length 10 with 4 bytes left returns 4,
        // and the next call throws. A length of 0 returns 0 without reading.
        if (total == 0 && count == -1) {
            throw new EndOfStreamException();
        }
        return total;
    }

    @Override
    public long skip(long total) throws IOException {
        InputStream stream = (InputStream) this.target;
        // Negative requests skip nothing and return 0.
        if (total < 0) {
            return 0;
        }
        long remaining = total;
        long skipped;
        while (remaining > 0) {
            skipped = stream.skip(remaining);
            if (skipped <= 0) {
                // Fall back to reading a single byte when skip makes no progress.
                if (stream.read() == -1) {
                    break;
                }
                skipped = 1;
            }
            remaining -= skipped;
        }
        // Returns the bytes actually passed over. Example: if 30 bytes remain and total is 100,
        // the loop ends when the single-byte read meets the end of stream, and 30 is returned.
        return total - remaining;
    }

    /** Logs an audio sink error and posts it to the renderer's event dispatcher. */
    public void reportSinkError(Exception error) {
        Logger.error("MediaCodecAudioRenderer", "Audio sink error", error);
        AudioEventDispatcher dispatcher = ((AudioRenderer) target).eventDispatcher;
        Handler handler = dispatcher.handler;
        // The task is posted only when the dispatcher has a handler; without one the error is only
        // logged.
        if (handler != null) {
            handler.post(new AudioEventTask(dispatcher, error, 7));
        }
    }

    @Override
    public void onComplete(Task task) {
        PendingContinuation continuation = (PendingContinuation) target;
        Exception exception = task.getException();
        // The exception is checked first, so a failed task resumes with a Failure wrapping it
        // before getResult could be called. A cancelled task cancels the continuation with a null
        // cause, and any other task resumes it with its result.
        if (exception != null) {
            continuation.resumeWith(new Failure(exception));
        } else if (task.isCanceled()) {
            continuation.cancel(null);
        } else {
            continuation.resumeWith(task.getResult());
        }
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        ConsentManager manager = (ConsentManager) target;
        // Clears requesting under the manager's lock; the FormError itself is not examined.
        synchronized (manager.lock) {
            manager.requesting = false;
        }
    }

    /**
     * requireNonNull makes a null response or list throw NullPointerException instead of
     * completing the pending result.
     */
    @Override
    public void onQueryResponse(BillingResponse response, List list) {
        ((PendingResult) target).complete(new PurchaseQueryResult(Objects.requireNonNull(response), Objects.requireNonNull(list)));
    }

    @Override
    public Output create(int id, boolean flag) {
        // The output created by the Clock target is wrapped together with this instance.
        Output output = ((Clock) target).create(id, flag);
        return new WrappedOutput(this, output);
    }

    @Override
    public WindowInsetsData onApplyWindowInsets(View view, WindowInsetsData insets) {
        BaseDialog baseDialog = (BaseDialog) this.target;
        InsetsCallback oldCallback = baseDialog.insetsCallback;
        // The previous InsetsCallback is taken off the behavior's W list before a new one built
        // from these insets replaces it, so only the current one stays registered.
        if (oldCallback != null) {
            baseDialog.behavior.W.remove(oldCallback);
        }
        InsetsCallback newCallback = new InsetsCallback(baseDialog.bottomSheet, insets);
        baseDialog.insetsCallback = newCallback;
        newCallback.setWindow(baseDialog.getWindow());
        BottomSheetBehavior behavior = baseDialog.behavior;
        InsetsCallback current = baseDialog.insetsCallback;
        ArrayList callbacks = behavior.W;
        // The contains check keeps the same callback from being added twice; the insets are
        // returned unchanged.
        if (!callbacks.contains(current)) {
            callbacks.add(current);
        }
        return insets;
    }

    @Override
    public BitmapDecoder createDecoder() {
        return new DefaultBitmapDecoder(((BitmapLoader) target));
    }

    @Override
    public void bindTag(Segment segment, TimelineCallback timelineCallback) {
        // The getClass() calls here throw NullPointerException on a null segment, screen or value.
        segment.getClass();
        AdjustSpeedActivity adjustSpeedActivity = (AdjustSpeedActivity) target;
        AdjustSpeedScreen screen = (AdjustSpeedScreen) adjustSpeedActivity.timelineLazy.getValue();
        screen.getClass();
        screen.show();
        Object value = segment.value;
        value.getClass();
        float speed = (Float) value;
        ((SpeedEditorBinding) screen.binding.getValue()).seekBar.setProgress(Math.round((speed - 0.5f) * 10));
        screen.speedListener = timelineCallback;
    }
}
