/*
 * Tracks whether an activity result arrived since the last stop. onActivityResult sets the flag
 * and onStop clears it, so subclasses can check it through isResultDelivered.
 */
package com.library.common.base;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
    private boolean resultDelivered;

    public final boolean isResultDelivered() {
        return resultDelivered;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        resultDelivered = true;
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStop() {
        resultDelivered = false;
        super.onStop();
    }
}
