package app.cutter.events;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.picker.ClipInfo;
import app.result.FileNameDialog;
import kotlin.jvm.functions.Function4;

/**
 * Export dialog of the cutter: the shared export dialog (file name, resolution, quality) for one
 * clip and a duration, whose choice goes to the callback as (name, Size, quality, flag). Its two
 * option rows are laid out one third of the width per item once they are measured.
 */
public final class Muxer {
    public final FileNameDialog dialog;

    public Muxer(AppCompatActivity host, ClipInfo clip, long duration, Function4 callback, int defaults) {
        this.dialog = new FileNameDialog(host, clip, duration, callback, defaults);
    }

    public void show() {
        dialog.open();
        getPrimaryOptions().addOnLayoutChangeListener(new LayoutChangeListener(this, 0));
        getSecondaryOptions().addOnLayoutChangeListener(new LayoutChangeListener(this, 1));
    }

    /** The quality row. */
    public ViewGroup getPrimaryOptions() {
        return dialog.qualityGroup();
    }

    /** The resolution row. */
    public ViewGroup getSecondaryOptions() {
        return dialog.resolutionGroup();
    }

    /** Posted after the quality row is laid out: the size labels follow the new layout. */
    public void onOptionsLaidOut() {
        dialog.updateSizeLabels();
    }
}
