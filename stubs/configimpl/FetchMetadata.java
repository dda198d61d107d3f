// [gen-sdk] Stand-in for Firebase Remote Config's ConfigMetadataClient (renamed configimpl.FetchMetadata): its preferences.
// Only the members the app calls; none of them loads, shows or sends anything.
package configimpl;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class FetchMetadata {
    /** The fetch metadata preferences of the running application ("frc_metadata"). */
    public SharedPreferences preferences = open();

    private static SharedPreferences open() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app == null ? null : app.getSharedPreferences("frc_metadata", Context.MODE_PRIVATE);
        } catch (Exception e) {
            return null;
        }
    }
}
