/*
 * Starts a remote config fetch and, in debug builds, saves the resulting values to a local JSON
 * file. initRemoteConfig applies the defaults, hands fetch settings to the store's executor, then
 * chains the fetch through a TaskStep and two ConfigTaskHandler stages. handleFetchResult checks a
 * finished task: on success it calls loadDefaultConfig, otherwise it logs a failure.
 * loadDefaultConfig merges the active and default caches, preferring active values, and writes
 * them as remoteConfig.json.
 */
package com.library.ad.remoteconfig;

import com.google.android.gms.internal.ads.g1_2;
import com.google.android.gms.internal.play_billing.n1_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import remote.ConfigStore;

import configimpl.ConfigCache;
import configimpl.ConfigFetcher;
import configimpl.ConfigReader;
import configimpl.ConfigValue;

import core.AppContext;

import executors.DirectExecutor;

import fetch.FetchContinuation;

import files.FilePathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import kotlin.Unit;

import org.json.JSONObject;

import sh.RemoteConfig;

import steps.TaskStep;

import text.Encodings;

import app.permissions.ViewUtils;

public final class RemoteConfigExtensionKt {
    private static final String TAG = "RemoteConfig";

    /**
     * Public way into the private result handler for callers outside this class.
     */
    public static void handleFetchResult(ConfigStore configStore, Task result) {
        initRemoteConfig$lambda$1(configStore, result);
    }

    public static final void initRemoteConfig() {
        ViewUtils.logDebug(TAG, "执行：initRemoteConfig");
        ConfigStore configStore = ConfigStore.getInstance();
        Executor executor = configStore.executor;
        try {
            HashMap defaults = RemoteConfig.defaults;
            // A failure to apply the defaults is caught and ignored, so the fetch below still
            // runs.
            configStore.setDefaultsAsync(defaults);
        } catch (Exception ex) {
            AppContext.isDebug();
        }
        // Only the value 10000 is copied from the first settings object into the second, which is
        // then passed with the store to the store's executor.
        g1_2 settingsBuilder = new g1_2();
        settingsBuilder.a = 10000L;
        g1_2 settings = new g1_2();
        settings.a = settingsBuilder.a;
        Tasks.call(executor, new com.vungle.ads.internal.executor.a_2(4, configStore, settings));
        ConfigFetcher fetcher = configStore.fetcher;
        // Minimum fetch interval in seconds, read from stored preferences; with no saved value it
        // is 43200, that is 12 hours, and it is passed to FetchContinuation.
        long minimumFetchInterval = fetcher.metadata.preferences.getLong("minimum_fetch_interval_in_seconds", 43200L);
        // Copies the custom headers so that adding the fetch-type header leaves the fetcher's own
        // map unchanged.
        HashMap headers = new HashMap<>(fetcher.customHeaders);
        headers.put("X-Firebase-RC-Fetch-Type", "BASE/1");
        // The fetch starts only after the fetched-cache task completes, and it runs on the
        // fetcher's executor.
        Task fetchTask = fetcher.fetchedCache.get().continueWithTask(fetcher.executor, new FetchContinuation(fetcher, minimumFetchInterval, headers));
        TaskStep step = new TaskStep(7);
        // Each onSuccessTask stage runs only if the stage before it succeeded; the complete
        // listener runs whether or not the chain failed.
        fetchTask.onSuccessTask(DirectExecutor.INSTANCE, step).onSuccessTask(executor, new ConfigTaskHandler(configStore)).addOnCompleteListener(new ConfigTaskHandler(configStore));
    }

    private static final void initRemoteConfig$lambda$1(ConfigStore $this_initRemoteConfig, Task result) {
        if (result.isSuccessful()) {
            loadDefaultConfig($this_initRemoteConfig);
            return;
        }
        ViewUtils.logDebug(TAG, "拉取远程配置失败");
    }

    private static final void loadDefaultConfig(ConfigStore $this$loadDefaultConfig) {
        try {
            // Everything below runs only in debug builds; in release builds this method does
            // nothing.
            if (AppContext.isDebug()) {
                ViewUtils.logDebug(TAG, "拉取远程配置成功");
                Map jsonMap = new LinkedHashMap<>();
                ConfigReader reader = $this$loadDefaultConfig.reader;
                // A set merges the keys of both caches, so a key present in both is handled once.
                HashSet keys = new HashSet<>();
                ConfigCache activeCache = reader.activeCache;
                keys.addAll(ConfigReader.getKeys(activeCache));
                ConfigCache defaultsCache = reader.defaultsCache;
                keys.addAll(ConfigReader.getKeys(defaultsCache));
                HashMap values = new HashMap<>();
                for (String key : (HashSet<String>) keys) {
                    String activeValue = ConfigReader.getString(activeCache, key);
                    ConfigValue value;
                    // Lookup order is the active value (source 2), then the default (source 1),
                    // else an empty value (source 0); for example, active "a" and default "b" give
                    // "a" with source 2.
                    if (activeValue != null) {
                        // Only values served from the active cache are reported through
                        // notifyRead.
                        reader.notifyRead(key, activeCache.getCached());
                        value = new ConfigValue(activeValue, 2);
                    } else {
                        String defaultValue = ConfigReader.getString(defaultsCache, key);
                        if (defaultValue != null) {
                            value = new ConfigValue(defaultValue, 1);
                        } else {
                            ConfigReader.logMissing(key, "FirebaseRemoteConfigValue");
                            value = new ConfigValue("", 0);
                        }
                    }
                    values.put(key, value);
                }
                ArrayList destination = new ArrayList<>(values.size());
                for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
                    String key = (String) entry.getKey();
                    ConfigValue value = (ConfigValue) entry.getValue();
                    // Entries with source 0 are written as empty strings.
                    jsonMap.put(key, value.source == 0 ? "" : value.value);
                    destination.add(Unit.INSTANCE);
                }
                JSONObject jsonObject;
                // If the JSON object cannot be built, it stays null and no file is written.
                try {
                    jsonObject = new JSONObject(jsonMap);
                } catch (Exception ex) {
                    AppContext.isDebug();
                    jsonObject = null;
                }
                if (jsonObject != null) {
                    ViewUtils.logDebug(TAG, "把远程配置写入到本地：" + jsonObject);
                    // The target is remoteConfig.json in the app's external "config" files
                    // directory; the stream is opened without append, so an existing file is
                    // replaced.
                    File file = new File(AppContext.getContext().getExternalFilesDir("config"), "remoteConfig.json");
                    String content = jsonObject.toString();
                    Charset charset = Encodings.DEFAULT;
                    FileOutputStream stream = new FileOutputStream(file);
                    try {
                        FilePathUtils.writeText(stream, content, charset);
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            // closes the stream while keeping the original failure
                            n1_2.i(stream, e);
                        }
                    }
                    // Closes the stream when the write succeeds; on failure, the catch block
                    // closes it before the exception propagates.
                    stream.close();
                }
            }
        } catch (Throwable thrown) {
            // Any failure, including checked I/O exceptions, leaves this method through
            // sneakyThrow without being declared.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
