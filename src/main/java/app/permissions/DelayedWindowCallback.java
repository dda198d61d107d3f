/*
 * Window callback wrapper that forwards every call to the dialog's original callback, with one
 * addition. When the window detaches, it removes the controller's pending show and hide runnables
 * from the main handler, so neither runs against a window that is gone. The wrapped callback must
 * be non-null, because each method calls it without a check.
 */
package app.permissions;

public final class DelayedWindowCallback implements android.view.Window.Callback {
	public final android.view.Window.Callback originalCallback;
	public final android.view.Window.Callback delegate;
	public final DelayedShowController controller;

	public boolean dispatchGenericMotionEvent(android.view.MotionEvent event) {
		return delegate.dispatchGenericMotionEvent(event);
	}

	public boolean dispatchKeyEvent(android.view.KeyEvent event) {
		return delegate.dispatchKeyEvent(event);
	}

	public boolean dispatchKeyShortcutEvent(android.view.KeyEvent event) {
		return delegate.dispatchKeyShortcutEvent(event);
	}

	public boolean dispatchPopulateAccessibilityEvent(android.view.accessibility.AccessibilityEvent event) {
		return delegate.dispatchPopulateAccessibilityEvent(event);
	}

	public boolean dispatchTouchEvent(android.view.MotionEvent event) {
		return delegate.dispatchTouchEvent(event);
	}

	public boolean dispatchTrackballEvent(android.view.MotionEvent event) {
		return delegate.dispatchTrackballEvent(event);
	}

	public void onActionModeFinished(android.view.ActionMode mode) {
		delegate.onActionModeFinished(mode);
	}

	public void onActionModeStarted(android.view.ActionMode mode) {
		delegate.onActionModeStarted(mode);
	}

	public void onAttachedToWindow() {
		delegate.onAttachedToWindow();
	}

	public void onContentChanged() {
		delegate.onContentChanged();
	}

	public boolean onCreatePanelMenu(int featureId, android.view.Menu menu) {
		// menu.getClass() throws NullPointerException for a null menu before the call is
		// forwarded; the other menu and item methods use the same check.
		menu.getClass();
		return delegate.onCreatePanelMenu(featureId, menu);
	}

	public android.view.View onCreatePanelView(int featureId) {
		return delegate.onCreatePanelView(featureId);
	}

	public void onDetachedFromWindow() {
		// Forwarded first like every other call; removing the runnables below is the only behavior
		// this wrapper adds.
		originalCallback.onDetachedFromWindow();
		ViewUtils.log("DelayedShow", "onDetachedFromWindow");
		DelayedShowController controller = this.controller;
		DelayedShowRunnable hideRunnable = controller.hideRunnable;
		// Removing both means a pending show never displays and a pending hide never dismisses
		// after detach. The controller's pendingShow and postedHide flags are left as they were.
		MainHandler.removeCallbacks(hideRunnable);
		MainHandler.removeCallbacks((Runnable) controller.showRunnable);
		ViewUtils.log("DelayedShow", "removeCallbacks");
	}

	public boolean onMenuItemSelected(int featureId, android.view.MenuItem item) {
		item.getClass();
		return delegate.onMenuItemSelected(featureId, item);
	}

	public boolean onMenuOpened(int featureId, android.view.Menu menu) {
		menu.getClass();
		return delegate.onMenuOpened(featureId, menu);
	}

	public void onPanelClosed(int featureId, android.view.Menu menu) {
		menu.getClass();
		delegate.onPanelClosed(featureId, menu);
	}

	public boolean onPreparePanel(int featureId, android.view.View view, android.view.Menu menu) {
		menu.getClass();
		return delegate.onPreparePanel(featureId, view, menu);
	}

	public boolean onSearchRequested() {
		return delegate.onSearchRequested();
	}

	public void onWindowAttributesChanged(android.view.WindowManager.LayoutParams params) {
		delegate.onWindowAttributesChanged(params);
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		delegate.onWindowFocusChanged(hasFocus);
	}

	public android.view.ActionMode onWindowStartingActionMode(android.view.ActionMode.Callback callback) {
		return delegate.onWindowStartingActionMode(callback);
	}

	/**
	 * The SearchEvent overload and the typed action-mode overload are forwarded the same way as
	 * the older signatures.
	 */
	public boolean onSearchRequested(android.view.SearchEvent event) {
		return delegate.onSearchRequested(event);
	}

	public android.view.ActionMode onWindowStartingActionMode(android.view.ActionMode.Callback callback, int type) {
		return delegate.onWindowStartingActionMode(callback, type);
	}

	public DelayedWindowCallback(android.view.Window.Callback originalCallback, DelayedShowController controller) {
		this.originalCallback = originalCallback;
		this.controller = controller;
		// delegate and originalCallback are the same object, so a call through either field
		// reaches the callback the window had before wrapping.
		delegate = originalCallback;
	}
}
