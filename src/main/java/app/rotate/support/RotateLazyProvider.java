/*
 * Supplies lazily built values for RotateActivity. Type 0 inflates activity_rotate and builds a
 * RotateBinding only after confirming that every required child exists. Every other type reads one
 * view back out of the activity's binding through getBinding(), so these results depend on that
 * binding being available.
 */
package app.rotate.support;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selletra.video.editor.R;
import com.selletra.video.rotate.RotateActivity;
import com.selletra.video.widget.AdContainer;
import com.selletra.video.widget.BackToolbar;
import com.google.protobuf.f3_2;
import com.mimevan.video.timeline.widget.SimpleMediaPlayer;

import databinding.RotateBinding;

import kotlin.jvm.functions.Function0;

import views.ViewFinder;

public final class RotateLazyProvider implements Function0 {
    /**
     * Type 0 gives the binding, 1 the rotate container, 2 the status bar, 3 the video player and 4
     * the save button, and any other value gives the ad container.
     */
    public final int type;
    public final RotateActivity activity;

    public RotateLazyProvider(RotateActivity rotateActivity, int i) {
        this.type = i;
        this.activity = rotateActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        RotateActivity rotateActivity = this.activity;
        switch (i) {
            case 0: {
                int i2 = RotateActivity.defaultRotation;
                LayoutInflater layoutInflater = rotateActivity.getLayoutInflater();
                RotateBinding binding = null;
                // Inflated with no parent and not attached. The root must be a ScrollView, because
                // it is cast to one when the binding is built.
                View inflate = layoutInflater.inflate(R.layout.activity_rotate, null, false);
                // i3 always holds the id being checked, so when a lookup fails it names the first
                // missing view in the error message.
                int i3 = R.id.ad_container;
                AdContainer adContainer = (AdContainer) ViewFinder.find(R.id.ad_container, inflate);
                if (adContainer != null) {
                    i3 = R.id.rotate0;
                    // The four rotate buttons and the toolbar are checked for presence only and
                    // are not stored in the binding.
                    if ((RadioButton) ViewFinder.find(R.id.rotate0, inflate) != null) {
                        i3 = R.id.rotate1;
                        if ((RadioButton) ViewFinder.find(R.id.rotate1, inflate) != null) {
                            i3 = R.id.rotate2;
                            if ((RadioButton) ViewFinder.find(R.id.rotate2, inflate) != null) {
                                i3 = R.id.rotate3;
                                if ((RadioButton) ViewFinder.find(R.id.rotate3, inflate) != null) {
                                    i3 = R.id.rotate_container;
                                    RadioGroup radioGroup = (RadioGroup) ViewFinder.find(R.id.rotate_container, inflate);
                                    if (radioGroup != null) {
                                        i3 = R.id.save;
                                        TextView textView = (TextView) ViewFinder.find(R.id.save, inflate);
                                        if (textView != null) {
                                            i3 = R.id.status_bar;
                                            View find = ViewFinder.find(R.id.status_bar, inflate);
                                            if (find != null) {
                                                i3 = R.id.toolbar;
                                                if (((BackToolbar) ViewFinder.find(R.id.toolbar, inflate)) != null) {
                                                    i3 = R.id.video_info;
                                                    TextView textView2 = (TextView) ViewFinder.find(R.id.video_info, inflate);
                                                    if (textView2 != null) {
                                                        i3 = R.id.video_player;
                                                        SimpleMediaPlayer simpleMediaPlayer = (SimpleMediaPlayer) ViewFinder.find(R.id.video_player, inflate);
                                                        if (simpleMediaPlayer != null) {
                                                            return new RotateBinding((ScrollView) inflate, adContainer, radioGroup, textView, find, textView2, simpleMediaPlayer);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The message carries the resource name of the first missing id and is passed to
                // f3_2.j. If that call returns normally, the method returns null, because binding
                // is never assigned.
                f3_2.j("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i3)));
                return binding;
            }
            case 1: {
                int i4 = RotateActivity.defaultRotation;
                // Nothing is cached here, so each call reads the view from getBinding() again.
                return rotateActivity.getBinding().rotateContainer;
            }
            case 2: {
                int i5 = RotateActivity.defaultRotation;
                return rotateActivity.getBinding().statusBar;
            }
            case 3: {
                int i6 = RotateActivity.defaultRotation;
                return rotateActivity.getBinding().videoPlayer;
            }
            case 4: {
                int i7 = RotateActivity.defaultRotation;
                return rotateActivity.getBinding().save;
            }
            default: {
                int i8 = RotateActivity.defaultRotation;
                return rotateActivity.getBinding().adContainer;
            }
        }
    }
}
