// Stand-in for Compose UI's AndroidComposeViewAccessibilityDelegateCompat (renamed
// app.platform.AccessibilityDelegate): the members the scroll-event reporting reads and writes.
package app.platform;

import android.graphics.Rect;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

public class AccessibilityDelegate {
    /** A scroll range whose current value is read through a function. */
    public static class ScrollAxisRange {
        public final Function0<Float> value;

        public ScrollAxisRange(Function0<Float> value) {
            this.value = value;
        }
    }

    /** A node of the semantics tree: the layout node it belongs to. */
    public static class SemanticsNode {
        public Object layoutNode;
    }

    /** A semantics node with its bounds adjusted to the screen. */
    public static class SemanticsNodeWithAdjustedBounds {
        public SemanticsNode semanticsNode;
        public Rect adjustedBounds = new Rect();
    }

    public final View view;
    public int focusedVirtualViewId = Integer.MIN_VALUE;
    public AccessibilityNodeInfo focusedNodeInfo;
    public final Map<Integer, ScrollAxisRange> pendingHorizontalScrollEvents = new HashMap<>();
    public final Map<Integer, ScrollAxisRange> pendingVerticalScrollEvents = new HashMap<>();
    private final Map<Integer, SemanticsNodeWithAdjustedBounds> nodes = new HashMap<>();

    /** The system accessibility service and the listeners registered while the view is attached. */
    public final AccessibilityManager accessibilityManager;
    public AccessibilityManager.AccessibilityStateChangeListener accessibilityStateListener = enabled -> { };
    public AccessibilityManager.TouchExplorationStateChangeListener touchExplorationListener = enabled -> { };
    /** The content-capture session while attached (API 29 and above), else null. */
    public common.CaptureSessionHolder captureSession;
    /** The posted check of the semantics tree, removed on detach. */
    public Runnable pendingCheck = () -> { };

    public AccessibilityDelegate(View view) {
        this.view = view;
        this.accessibilityManager = (AccessibilityManager) view.getContext().getSystemService(android.content.Context.ACCESSIBILITY_SERVICE);
    }

    public int semanticsNodeIdToVirtualId(int id) {
        return id;
    }

    public Map<Integer, SemanticsNodeWithAdjustedBounds> currentSemanticsNodes() {
        return nodes;
    }

    public Rect boundsInScreen(SemanticsNodeWithAdjustedBounds node) {
        Rect r = new Rect(node.adjustedBounds);
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        r.offset(loc[0], loc[1]);
        return r;
    }

    public void notifySubtreeChanged(Object layoutNode) {
    }
}
