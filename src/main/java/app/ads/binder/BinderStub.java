/*
 * Base type for local Binder implementations of RemoteInterface, with a constant code of zero.
 */
package app.ads.binder;

import android.os.Binder;
import android.os.IInterface;

public abstract class BinderStub extends Binder implements RemoteInterface, IInterface {
    public static final int DESCRIPTOR_CODE = 0;
}
