/*
 * Base activity that turns on edge-to-edge drawing (unless a subclass returns false from
 * isEdgeToEdge) and locks the screen to portrait, both before the parent onCreate runs. Back
 * presses go through AndroidX OnBackPressedCallback objects registered by addOnBackAction. When
 * isKeepScreenOn is true, the keep-screen-on window flag is held only while the activity is
 * resumed, and onStop calls onActivityFinishing once the activity is finishing.
 */
package com.selletra.video.base;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.OnBackPressedCallback;

import systembars.EdgeToEdge;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseActivity extends com.library.common.base.BaseActivity {

    private boolean keepScreenOn;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    protected boolean isKeepScreenOn() {
        return keepScreenOn;
    }

    public boolean isEdgeToEdge() {
        return true;
    }

    public void onActivityFinishing() {
    }

    /**
     * Final, so subclasses cannot override back handling; custom back behaviour goes through
     * addOnBackAction instead.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The callback starts enabled and is bound to this activity's lifecycle; the action receives
     * it so it can disable or remove itself.
     */
    public final OnBackPressedCallback addOnBackAction(OnBackAction onBackAction) {
        BackCallback backCallback = new BackCallback(onBackAction);
        getOnBackPressedDispatcher().addCallback(this, backCallback);
        return backCallback;
    }


    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (isEdgeToEdge()) {
            EdgeToEdge.enable(this);
        }

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStop() {
        // Fires only when the stop comes from finishing, not when the activity merely goes to the
        // background.
        if (isFinishing()) {
            onActivityFinishing();
        }
        super.onStop();
    }


    @Override
    protected void onPause() {
        // The flag is cleared here and added again in onResume, so it applies only while the
        // activity is in the foreground.
        if (isKeepScreenOn()) {
            Window window = getWindow();
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isKeepScreenOn()) {
            Window window = getWindow();
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }


    public interface OnBackAction {
        void run(OnBackPressedCallback onBack);
    }

    private static final class BackCallback extends OnBackPressedCallback {

        final OnBackAction action;

        BackCallback(OnBackAction action) {
            super(true);
            this.action = action;
        }

        @Override
        public void handleOnBackPressed() {
            action.run(this);
        }
    }


}
