package com.selletra.video.outer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.guide.SwitchAction;
import app.media.BaseMediaActivity;
import app.permissions.PermissionRequester;
import app.result.CaseDispatcher;

/**
 * Opens a video handed over by another app (a "view" or "share" intent): once the video
 * permission is granted, the video is loaded behind the loading dialog (CaseDispatcher kind 14).
 */
public final class OuterVideoActivity extends BaseMediaActivity {
    public static final int INITIAL_FLAG = 0;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri == null) {
            uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        }
        if (uri == null) {
            finish();
            return;
        }
        PermissionRequester.requestMediaPermissions(this, new int[]{0},
                new SwitchAction(new CaseDispatcher(14, this, uri), 12));
    }
}
