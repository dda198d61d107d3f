package com.library.ad.remoteconfig;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import remote.ConfigStore;

/**
 * The last steps of initRemoteConfig: after a successful fetch the fetched values are activated
 * (nothing to activate in this build), and the outcome is handed to handleFetchResult.
 */
public final class ConfigTaskHandler implements SuccessContinuation<Object, Object>, OnCompleteListener<Object> {
    private final ConfigStore configStore;

    public ConfigTaskHandler(ConfigStore configStore) {
        this.configStore = configStore;
    }

    @Override
    public Task<Object> then(Object fetched) {
        return Tasks.forResult(Boolean.FALSE);
    }

    @Override
    public void onComplete(Task<Object> task) {
        RemoteConfigExtensionKt.handleFetchResult(configStore, task);
    }
}
