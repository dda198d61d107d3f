package app.permissions;

/**
 * Runnable for DelayedShowController. Kind 0 is the delayed hide, which clears postedHide and
 * shownAt before dismissing. Kind 1 is the delayed show.
 */
public final class DelayedShowRunnable implements Runnable {
	public final int kind;
	public final DelayedShowController controller;

	public DelayedShowRunnable(DelayedShowController controller, int kind) {
		this.kind = kind;
		this.controller = controller;
	}

	public void run() {
		switch (kind) {
		case 0: {
			this.controller.postedHide = false;
			this.controller.shownAt = -1;
			ViewUtils.log("DelayedShow", "delayedHide");
			this.controller.hideHost();
			break;
		}
		default: {
			Object[] args = new Object[1];
			this.controller.pendingShow = false;
			boolean dismissed = this.controller.dismissed;
			String str = "delayedShow dismissed=" + dismissed;
			args[0] = str;
			ViewUtils.log("DelayedShow", args);
			boolean dismissed2 = this.controller.dismissed;
			// A hide that arrived while the show was pending wins and the dialog is not shown.
			// shownAt is set only when the dialog is shown, which starts the 500 ms minimum.
			if (!dismissed2) {
				this.controller.shownAt = System.currentTimeMillis();
				ViewUtils.log("DelayedShow", "showHost");
				this.controller.host.show();
			}
			break;
		}
		}
	}
}
