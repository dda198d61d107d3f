/*
 * Matches completion broadcasts to one player. When the Intent's "key_data" int equals the hash
 * code of the stored video player, it runs the block and returns false. Otherwise it returns true;
 * a missing extra reads as -1.
 */
package com.selletra.video.widget;

import android.content.Intent;

import cn.jzvd.JzvdStd;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CompletionFilter extends Lambda<Boolean> implements Function1<Intent, Boolean> {
    final Function0<Unit> block;
    final JzvdStd videoPlayer;

    CompletionFilter(JzvdStd videoPlayer, Function0<Unit> block) {
        super(1);
        this.videoPlayer = videoPlayer;
        this.block = block;
    }

    @Override
    public final Boolean invoke(Intent intent) {
        int intExtra = intent.getIntExtra("key_data", -1);
        if (this.videoPlayer.hashCode() == intExtra) {
            this.block.invoke();
            return false;
        }
        return true;
    }
}
