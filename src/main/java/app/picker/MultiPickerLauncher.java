/*
 * Opens MultiPickerActivity asking for between 2 and maxCount picks, naming the activity to
 * forward to by its canonical class name.
 */
package app.picker;

import android.content.Intent;
import android.os.Bundle;

import com.selletra.video.picker.MultiPickerActivity;

import core.AppContext;
import kotlin.jvm.functions.Function0;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.Unit;

public final class MultiPickerLauncher implements Function0 {

    public final int maxCount;
    public final Class targetClass;
    public final AppCompatActivity context;

    public MultiPickerLauncher(int maxCount, AppCompatActivity context, Class cls){
        this.maxCount = maxCount;
        this.targetClass = cls;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Bundle bundle = new Bundle();
        // The minimum of 2 is fixed here; only the maximum comes from the caller.
        bundle.putInt("key_min_count", 2);
        bundle.putInt("key_max_count", maxCount);
        bundle.putString("key_target", targetClass.getCanonicalName());
        Intent intent = new Intent(context, MultiPickerActivity.class);
        intent.putExtras(bundle);
        // Any exception from starting the activity is caught, so invoke returns Unit whether or
        // not the picker opened.
        try {
            context.startActivity(intent,null);
        } catch (Exception ignored) {
            AppContext.isDebug();
        }
        return Unit.INSTANCE;
    }
}
