// Stand-in for an R8-merged helper class renamed com.bumptech.glide.d_2 in the shrunk app; the
// app calls q(bytes) to show a file size.
package com.bumptech.glide;

import java.util.Locale;

public final class d_2 {
    private d_2() {
    }

    /** A byte count as text: "512 B", "1.4 KB", "23.5 MB", "1.2 GB". */
    public static String q(long bytes) {
        if (bytes < 1024L) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = -1;
        while (value >= 1024.0 && unit < units.length - 1) {
            value /= 1024.0;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }
}
