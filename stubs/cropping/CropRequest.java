// Stand-in for uCrop's request builder com.yalantis.ucrop.UCrop (renamed by the shrinker; uCrop is
// not served on Maven Central). of(source, destination) fills the intent and options the way UCrop
// does: the input and output URIs go in the options under uCrop's own keys, and callers merge their
// settings into options and attach them to intent. The screen it opens is the stand-in
// com.yalantis.ucrop.UCropActivity.
package cropping;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public final class CropRequest {
    public static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";

    /** The Intent that opens the crop screen (its class is set by the caller). */
    public final Object intent = new Intent();
    /** The crop options Bundle. */
    public final Object options = new Bundle();

    private CropRequest(Uri source, Uri destination) {
        Bundle bundle = (Bundle) options;
        bundle.putParcelable(EXTRA_INPUT_URI, source);
        bundle.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static CropRequest of(Uri source, Uri destination) {
        return new CropRequest(source, destination);
    }
}
