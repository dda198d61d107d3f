/*
 * Declares three remote calls that each take an ObjectWrapper first: a trigger with no result and
 * two calls returning a boolean.
 */
package app.ads.mediation;

import android.os.IInterface;

import payload.ParcelPayload;

import wrapper.ObjectWrapper;

public interface ProxyService extends IInterface {
    void onTrigger(ObjectWrapper wrapper);

    boolean checkSignal(ObjectWrapper wrapper, String str, String str2);

    boolean registerListener(ObjectWrapper wrapper, ParcelPayload payload);
}
