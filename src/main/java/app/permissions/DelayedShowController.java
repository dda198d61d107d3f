/*
 * Shows a dialog only after a delay and, once it is shown, keeps it up at least 500 ms before
 * dismissing it. show posts the show runnable. hide latches dismissed, cancels a pending show, and
 * then either dismisses at once or posts the hide runnable for the remaining time. The window
 * callback is wrapped so that detaching the window removes both runnables.
 */
package app.permissions;

import android.app.Dialog;
import android.view.Window;

import kotlinx.coroutines.Job;

/**
 * 在指定时间内，视图最少显示多久后自动隐藏
 *
 * @param host       视图容器
 */
public final class DelayedShowController {
	public final Dialog host;
	public final long delayMillis;
	public final DelayedShowRunnable showRunnable;
	public final DelayedShowRunnable hideRunnable;
	/**
	 * Time the dialog was shown, or -1 when it is not showing; DelayedShowRunnable sets and resets
	 * it.
	 */
	public long shownAt;
	public boolean pendingShow;
	/**
	 * Set by the first hide and never cleared here, so after that both show and hide do nothing.
	 */
	public boolean dismissed;
	public boolean postedHide;

	public DelayedShowController(Dialog host, long minDisplay) {
		this.host = host;
		this.delayMillis = minDisplay;
		shownAt = -1L;
		hideRunnable = new DelayedShowRunnable(this, 0);
		showRunnable = new DelayedShowRunnable(this, 1);
		Window window = host.getWindow();
		if (window != null) {
			Window.Callback originalCallback = window.getCallback();
			Window.Callback delegated = new DelayedWindowCallback(originalCallback, this);
			window.setCallback(delegated);
		}
	}

	public final synchronized void hide() {
		if (dismissed) {
			return;
		}
		ViewUtils.log("DelayedShow", "hide()");
		dismissed = true;
		DelayedShowRunnable showR = showRunnable;
		MainHandler.removeCallbacks(showR);
		pendingShow = false;
		long now = System.currentTimeMillis();
		long shown = shownAt;
		long diff = now - shown;
		boolean invokeHideHost = false;
		// 显示一定时间才隐藏
		if (diff >= 500L || shown == -1L) {
			invokeHideHost = true;
		}
		StringBuilder sb = new StringBuilder();
		sb.append("hide() shouldHide=");
		sb.append(invokeHideHost);
		sb.append(" diff=");
		sb.append(diff);
		sb.append(" postedHide=");
		sb.append(postedHide);
		String message = sb.toString();
		ViewUtils.log("DelayedShow", message);
		if (invokeHideHost) {
			hideHost();
		} else if (!postedHide) {
			// Waits out the rest of the 500 ms: if the dialog was shown 200 ms ago, the hide runs
			// in 300 ms. postedHide stops a second post.
			MainHandler.postDelayed(hideRunnable, (500L - diff));
			postedHide = true;
		}
	}

	public final void hideHost() {
		ViewUtils.log("DelayedShow", "hideHost");
		host.dismiss();
	}

	/** Schedules the host to show after delayMillis, unless it is hidden before. */
	public final synchronized void show() {
		if (dismissed || pendingShow) {
			return;
		}
		pendingShow = true;
		MainHandler.postDelayed(showRunnable, delayMillis);
	}

	/** The loading job has ended (completed or cancelled): the host is hidden. */
	public final void onCancel(Job job) {
		hide();
	}

	public final void dismiss() {
		hide();
	}
}
