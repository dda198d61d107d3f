// Stand-in for the page of a media-grid picker module (not part of this build) whose long click
// TaggedHandler handles; only the host it reads.
package pickerui;

import android.app.Activity;

public class MediaGridPage {
    public Activity host;
}
