/*
 * Function whose kind picks the behavior. Kind 0 runs the action, or shows a failure toast when
 * the action is null. Other kinds run the action only once the interstitial interval has passed
 * since the last showing.
 */
package app.permissions;

import android.graphics.Rect;

import app.ads.InterstitialTimer;
import kotlin.Unit;
import format.Messages;
import kotlin.jvm.functions.Function0;

public final class AdShowGate implements Function0 {
	public final int kind;
	public final Function0 action;

	public AdShowGate(Function0 action, int kind) {
		this.kind = kind;
		this.action = action;
	}

	public Object invoke() {
		switch (kind) {
		case 0: {
			if (action != null) {
				action.invoke();
				break;
			}
			ViewUtils.showFailureToast();
			break;
		}
		default: {
			Rect rect = ViewUtils.sharedRect;
			long now = System.currentTimeMillis();
			long lastShown = ((Number) InterstitialTimer.lastShownTime.getValue(null,
					InterstitialTimer.properties[0])).longValue();
			long diff = now - lastShown;
			int intervalMinute = InterstitialTimer.intervalMinutes;
			// The interval is in minutes. With 3, at least 180000 ms must have passed; at 120000
			// ms the request is skipped and only a log line is written.
			if (diff >= 60000 * intervalMinute) {
				action.invoke();
			} else {
				String message = Messages.wrap(intervalMinute, "距上次插屏广告展示小于", "分钟，不发起请求");
				ViewUtils.log("AdLoader", message);
			}
			break;
		}
		}
		return Unit.INSTANCE;
	}
}
