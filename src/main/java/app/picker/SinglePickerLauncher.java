/*
 * Opens SinglePickerActivity to pick one item, passing the target class name, a duration, a fixed
 * type of 1 and optional extra data. When no calling activity is given, it starts from the
 * application context with FLAG_ACTIVITY_NEW_TASK.
 */
package app.picker;

import android.content.Intent;
import android.os.Bundle;

import com.selletra.video.picker.SinglePickerActivity;

import core.AppContext;
import kotlin.jvm.functions.Function0;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.Unit;

public final class SinglePickerLauncher implements Function0 {
    public final Class targetClass;
    public final long duration;
    public final Bundle extras;

    public final AppCompatActivity context;

    public SinglePickerLauncher(Class cls, long duration, Bundle extras,AppCompatActivity context){
        this.targetClass = cls;
        this.duration = duration;
        this.extras = extras;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Bundle bundle = new Bundle();
        bundle.putString("key_target", targetClass.getCanonicalName());
        bundle.putLong("key_duration", duration);
        bundle.putInt("key_type", 1);
        Bundle b = extras;
        // key_data is written only when extras are non-null, so the picker may find it absent.
        if (b != null){
            bundle.putBundle("key_data", b);
        }
        // The intent is built on the application context, so it can be created whether or not
        // context is null.
        Intent intent = new Intent(AppContext.get(), SinglePickerActivity.class);
        intent.putExtras(bundle);

        // Start failures are caught, so invoke still returns Unit.
        try {
            // 和前一个界面同一个任务栈
            if (context != null){
                context.startActivity(intent,null);
            } else {
                // 和前一个界面不同任务栈
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.get().startActivity(intent,null);
            }
        } catch (Exception ignored) {
            AppContext.isDebug();
        }

        return Unit.INSTANCE;
    }
}
