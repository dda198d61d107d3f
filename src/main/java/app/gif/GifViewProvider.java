/*
 * Supplies the GIF screen's binding and its single views on demand, one kind per index, so each
 * can be created only when first asked for. Index 0 inflates the activity_gif layout with no
 * parent and checks for every required child in a fixed order. It builds a GifActivityBinding only
 * when all of them are found. Indices 1 to 5 and the default each read one view from
 * activity.getBinding(), so they rely on index 0 having produced the binding.
 */
package app.gif;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selletra.video.cutter.CutterEndpointView;
import com.selletra.video.cutter.CutterView;
import com.selletra.video.cutter.ThumbnailsView;
import com.selletra.video.editor.R;
import com.selletra.video.gif.GifActivity;
import com.selletra.video.widget.BackToolbar;
import com.google.protobuf.f3_2;
import com.mimevan.video.timeline.widget.SimpleMediaPlayer;

import ui.binding.GifActivityBinding;

import kotlin.jvm.functions.Function0;

import views.ViewFinder;

public final class GifViewProvider implements Function0 {
  public final int index;
  public final GifActivity activity;

  public GifViewProvider(GifActivity activity, int id) {
    this.index = id;
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    int id = this.index;
    var activity = this.activity;
    switch (id) {
      case 0: {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.activity_gif, null, false);
        // id reported when a required child view is missing
        int missingId = R.id.anchor;
        View anchor = ViewFinder.findChildViewById(R.id.anchor, view);
        if (anchor != null) {
          missingId = R.id.cutter;
          CutterView cutter = (CutterView) ViewFinder.findChildViewById(R.id.cutter, view);
          if (cutter != null) {
            missingId = R.id.end_description;
            // Some views, such as end_description, the two endpoints, speed_container and the
            // toolbar, are only checked for presence and are not passed to the binding.
            if ((TextView) ViewFinder.findChildViewById(R.id.end_description, view) != null) {
              missingId = R.id.endpoint_end;
              if ((CutterEndpointView) ViewFinder.findChildViewById(R.id.endpoint_end, view) != null) {
                missingId = R.id.endpoint_start;
                if ((CutterEndpointView) ViewFinder.findChildViewById(R.id.endpoint_start, view) != null) {
                  missingId = R.id.save;
                  TextView save = (TextView) ViewFinder.findChildViewById(R.id.save, view);
                  if (save != null) {
                    missingId = R.id.speed;
                    TextView speed = (TextView) ViewFinder.findChildViewById(R.id.speed, view);
                    if (speed != null) {
                      missingId = R.id.speed_container;
                      if ((LinearLayout) ViewFinder.findChildViewById(R.id.speed_container, view) != null) {
                        missingId = R.id.speed_description;
                        if ((TextView) ViewFinder.findChildViewById(R.id.speed_description, view) != null) {
                          missingId = R.id.start_description;
                          if ((TextView) ViewFinder.findChildViewById(R.id.start_description, view) != null) {
                            missingId = R.id.status_bar;
                            View statusBar = ViewFinder.findChildViewById(R.id.status_bar, view);
                            if (statusBar != null) {
                              missingId = R.id.thumbnails;
                              ThumbnailsView thumbnails =
                                  (ThumbnailsView) ViewFinder.findChildViewById(R.id.thumbnails, view);
                              if (thumbnails != null) {
                                missingId = R.id.toolbar;
                                if ((BackToolbar) ViewFinder.findChildViewById(R.id.toolbar, view) != null) {
                                  missingId = R.id.video_info;
                                  TextView videoInfo =
                                      (TextView) ViewFinder.findChildViewById(R.id.video_info, view);
                                  if (videoInfo != null) {
                                    missingId = R.id.video_player;
                                    SimpleMediaPlayer player =
                                        (SimpleMediaPlayer) ViewFinder.findChildViewById(R.id.video_player, view);
                                    if (player != null) {
                                      // The root is cast to ScrollView here, so the layout's root
                                      // must be a ScrollView or the cast throws
                                      // ClassCastException.
                                      return new GifActivityBinding((ScrollView) view, anchor, cutter, save,
                                                                    speed, statusBar, thumbnails, videoInfo,
                                                                    player);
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
              }
            }
          }
        }
        // The message gives the resource name of the first required id that was not found, and
        // null is returned after it.
        f3_2.j("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
      }
      case 1: {
        // Each of these cases calls getBinding() again rather than keeping a reference, so it
        // always reads whatever binding the activity currently returns.
        return activity.getBinding().thumbnails;
      }
      case 2: {
        return activity.getBinding().statusBar;
      }
      case 3: {
        return activity.getBinding().player;
      }
      case 4: {
        return activity.getBinding().cutter;
      }
      case 5: {
        return activity.getBinding().save;
      }
      // Index 6 and any higher index return the speed view.
      default: {
        return activity.getBinding().speed;
      }
    }
  }
}
