/*
 * Implements attach and detach handling for several unrelated targets in one class, chosen by kind
 * at construction. The target's type must match the kind, or the casts throw. On detach, kind 0
 * drops a toolbar holder from BillingManager, kinds 1 and 2 unhook a popup's global layout
 * listener and unregister themselves, and kind 3 drops a delayed show's pending runnables. Kind 4
 * hooks accessibility listeners and a content capture session while attached and undoes them on
 * detach. Kind 5 disposes a compose view's composition unless an ancestor is a pooling container,
 * and any other kind cancels a Job.
 */
package app.billing.ui;

import android.os.Build;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;
import android.view.contentcapture.ContentCaptureSession;

import capture.ContentCaptureApi29;
import capture.ContentCaptureApi30;

import com.selletra.video.editor.R;

import common.CaptureSessionHolder;

import java.util.Iterator;

import kotlinx.coroutines.Job;

import menu.CascadingPopup;
import menu.StandardPopup;

import app.platform.AccessibilityDelegate;
import platform.ComposeViewBase;
import androidx.compose.runtime.Composition;

import kotlin.sequences.SequencesKt;

import app.permissions.DelayedShowController;
import app.permissions.MainHandler;
import app.permissions.ViewUtils;

import views.ParentFunction;

public final class ViewAttachListener implements View.OnAttachStateChangeListener {
    public final int kind;
    public final Object target;

    /**
     * obj must be a ToolbarHolder for kind 0, CascadingPopup for 1, StandardPopup for 2,
     * DelayedShowController for 3, AccessibilityDelegate for 4, ComposeViewBase for 5 and a Job
     * otherwise.
     */
    public ViewAttachListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View v) {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 3 only null-check the view on attach, and kinds 1, 2, 5 and the
                // default do nothing.
                v.getClass();
                return;
            case 3:
                v.getClass();
                return;
            case 4:
                AccessibilityDelegate delegate = (AccessibilityDelegate) this.target;
                AccessibilityManager manager = delegate.accessibilityManager;
                // These registrations are undone in the kind 4 detach branch, which needs the same
                // listener objects stored on the delegate.
                manager.addAccessibilityStateChangeListener(delegate.accessibilityStateListener);
                manager.addTouchExplorationStateChangeListener(delegate.touchExplorationListener);
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 30) {
                    ContentCaptureApi30.setImportance(v, 1);
                }
                ContentCaptureSession session;
                CaptureSessionHolder sessionHolder;
                // A holder is made only from API 29 when the view reports a session. Otherwise
                // captureSession becomes null, so a holder from an earlier attach is not kept.
                if (sdkInt >= 29 && (session = ContentCaptureApi29.getSession(v)) != null) {
                    sessionHolder = new CaptureSessionHolder(26, session, v);
                } else {
                    sessionHolder = null;
                }
                delegate.captureSession = sessionHolder;
                return;
            default:
                return;
        }
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View v) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                v.getClass();
                // Drops this toolbar's holder from the shared static collection once its view
                // detaches.
                BillingManager.toolbarHolders.remove((ToolbarHolder) obj);
                return;
            case 1: {
                CascadingPopup cascadingPopup = (CascadingPopup) obj;
                ViewTreeObserver observer = cascadingPopup.treeObserver;
                // Removing a listener from a ViewTreeObserver that is no longer alive throws
                // IllegalStateException, so a dead observer is first replaced with the view's
                // current one.
                if (observer != null) {
                    if (!observer.isAlive()) {
                        cascadingPopup.treeObserver = v.getViewTreeObserver();
                    }
                    cascadingPopup.treeObserver.removeGlobalOnLayoutListener(cascadingPopup.layoutListener);
                }
                // Removes itself after the first detach, so this branch runs once per
                // registration.
                v.removeOnAttachStateChangeListener(this);
                return;
            }
            case 2: {
                // Same steps as kind 1, applied to a StandardPopup, including self-removal.
                StandardPopup standardPopup = (StandardPopup) obj;
                ViewTreeObserver observer = standardPopup.treeObserver;
                if (observer != null) {
                    if (!observer.isAlive()) {
                        standardPopup.treeObserver = v.getViewTreeObserver();
                    }
                    standardPopup.treeObserver.removeGlobalOnLayoutListener(standardPopup.layoutListener);
                }
                v.removeOnAttachStateChangeListener(this);
                return;
            }
            case 3:
                v.getClass();
                ViewUtils.log("DelayedShow", "onViewDetachedFromWindow");
                DelayedShowController delayedShow = (DelayedShowController) obj;
                // Drops both pending runnables on detach, so neither show nor hide work stays
                // queued for a view that is gone.
                MainHandler.removeCallbacks(delayedShow.showRunnable);
                MainHandler.removeCallbacks(delayedShow.hideRunnable);
                ViewUtils.log("DelayedShow", "removeCallbacks");
                return;
            case 4:
                AccessibilityDelegate delegate = (AccessibilityDelegate) obj;
                // Cancels the pending check on the delegate's own view, which need not be v. It
                // then undoes the attach-time registrations and drops the capture session.
                delegate.view.removeCallbacks(delegate.pendingCheck);
                AccessibilityManager manager = delegate.accessibilityManager;
                manager.removeAccessibilityStateChangeListener(delegate.accessibilityStateListener);
                manager.removeTouchExplorationStateChangeListener(delegate.touchExplorationListener);
                delegate.captureSession = null;
                return;
            case 5:
                ComposeViewBase composeView = (ComposeViewBase) obj;
                ViewParent parent = composeView.getParent();
                // Keep the composition alive while any ancestor is a pooling container.
                Iterator iterator = SequencesKt.generateSequence(parent, ParentFunction.INSTANCE).iterator();
                boolean pooled;
                while (true) {
                    boolean hasNext = iterator.hasNext();
                    pooled = false;
                    if (!hasNext) {
                        break;
                    }
                    ViewParent ancestor = (ViewParent) iterator.next();
                    if (!(ancestor instanceof View)) {
                        continue;
                    }
                    View ancestorView = (View) ancestor;
                    // Only a Boolean tag counts, and a false or missing tag lets the walk go on.
                    // For example, with an untagged parent and a grandparent tagged true, pooled
                    // ends true.
                    Object tag = ancestorView.getTag(R.id.is_pooling_container_tag);
                    Boolean flag;
                    if (tag instanceof Boolean) {
                        flag = (Boolean) tag;
                    } else {
                        flag = null;
                    }
                    if (flag != null) {
                        pooled = flag;
                    }
                    if (pooled) {
                        pooled = true;
                        break;
                    }
                }
                // Nulling composition after dispose means a later detach finds null and does not
                // dispose it twice.
                if (!pooled) {
                    Composition composition = composeView.composition;
                    if (composition != null) {
                        composition.dispose();
                    }
                    composeView.composition = null;
                    composeView.requestLayout();
                }
                return;
            default:
                // Unregisters itself and cancels the Job with no cause, so the job ends once the
                // view detaches.
                v.removeOnAttachStateChangeListener(this);
                Job task = (Job) obj;
                task.cancel(null);
                return;
        }
    }

    private final void onAttachPending(View v) {
    }

    private final void onDetachPending(View v) {
    }

    private final void onReleasePending(View v) {
    }

    private final void onUpdatePending(View v) {
    }
}
