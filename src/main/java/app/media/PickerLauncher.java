/*
 * Deferred picker launch that pickMedia hands to PermissionRequester.requestMediaPermissions to
 * run later. When invoked, it puts the target class name and media type into extras, starts
 * SinglePickerActivity, and routes the returned result to a SequenceActionHandler built from the
 * stored supplier and callback.
 */
package app.media;

import android.content.Intent;
import android.os.Bundle;

import com.selletra.video.picker.SinglePickerActivity;

import kotlin.Pair;
import kotlin.Unit;

import app.permissions.PermissionRequester;

import app.merger.ui.SequenceActionHandler;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

public final class PickerLauncher implements Function0 {
    public final BaseMediaActivity activity;
    public final Function0 supplier;
    public final int type;
    public final Function1 callback;

    public PickerLauncher(int type, BaseMediaActivity activity, Function0 supplier, Function1 callback) {
        this.type = type;
        this.activity = activity;
        this.supplier = supplier;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        Pair[] pairs = {new Pair("key_target", SinglePickerActivity.class.getName()), new Pair("key_type", Integer.valueOf(this.type))};
        Bundle bundle = com.bumptech.glide.c_2.J(pairs);
        BaseMediaActivity baseMediaActivity = this.activity;
        SequenceActionHandler sequenceActionHandler = new SequenceActionHandler(baseMediaActivity, this.supplier, this.callback);
        Intent intent = new Intent(baseMediaActivity, SinglePickerActivity.class);
        intent.putExtras(bundle);
        PermissionRequester.launchIntent(baseMediaActivity, intent, sequenceActionHandler);
        // Unit is returned at once; the picked result arrives later through the handler.
        return Unit.INSTANCE;
    }
}
