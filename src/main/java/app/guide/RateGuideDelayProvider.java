/*
 * Supplies the delay for a DelayedTask. Kind 0 reads it from the delayTime field of the
 * fun_rate_guide remote JSON config, and every other kind uses 0.
 */
package app.guide;

import java.util.HashMap;

import org.json.JSONObject;

import config.RemoteConfig;
import core.AppContext;
import store.ConfigStore;
import tasks.DelayedTask;

public final class RateGuideDelayProvider extends DelayedTask {
    public final int kind;

    public RateGuideDelayProvider(int kind) {
        super(1);
        this.kind = kind;
    }

    @Override
    public final long getDelay() {
        int kind = this.kind;
        long fallback = 0L;
        switch (kind) {
            case 0:
                {
                    Long delay;
                    try {
                        HashMap defaults = RemoteConfig.DEFAULTS;
                        String value = ConfigStore.getInstance().getString("fun_rate_guide");
                        // An empty remote value falls back to the bundled default.
                        String json = value.length() == 0 ? String.valueOf(RemoteConfig.DEFAULTS.get("fun_rate_guide")) : value;
                        // A missing delayTime key yields 0; for example, {"delayTime":3000} gives
                        // 3000.
                        delay = new JSONObject(json).optLong("delayTime", 0L);
                    } catch (Exception e) {
                        AppContext.reportError();
                        delay = null;
                    }
                    return delay != null ? delay.longValue() : fallback;
                }
            default:
                return 0L;
        }
    }
}
