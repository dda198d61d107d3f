/*
 * Handles clicks for a ColorListView, with the behavior picked by an action code fixed at
 * construction. Action 0 selects the first button, clears the list selection and dispatches color
 * 0. Any other code builds a CaseDispatcher for the host activity and runs it.
 */
package app.background.ui;

import android.os.Build;
import android.view.View;

import app.permissions.PermissionRequester;
import app.permissions.ViewUtils;
import androidx.appcompat.app.AppCompatActivity;
import app.result.CaseDispatcher;
import com.selletra.video.background.ColorListView;

import java.util.List;

public final class ColorClickListener implements View.OnClickListener {
	public final int action;

	public final ColorListView listView;

	public ColorClickListener(final ColorListView listView, final int action) {
		this.action = action;
		this.listView = listView;
	}

	@Override
	public final void onClick(View v) {
		int var3 = this.action;
		ColorListView listView = this.listView;
		switch (var3) {
			case 0:
				listView.secondButton.setSelected(false);
				listView.firstButton.setSelected(true);
				listView.clearSelection();
				listView.dispatchSelection(0);
				return;
			// Nothing happens when the view has no host activity.
			default:
				List presetColors = ColorListView.PRESET_COLORS;
				AppCompatActivity activity = ViewUtils.findHostActivity(listView);
				if (activity != null) {
					CaseDispatcher dispatcher = new CaseDispatcher(15, activity, listView);
					// On API 33 and newer the dispatcher is invoked at once. Older versions
					// instead hand it to the media permission request, together with the code
					// array {2}.
					if (Build.VERSION.SDK_INT >= 33) {
						dispatcher.invoke();
					} else {
						PermissionRequester.requestMediaPermissions(activity, new int[]{2}, dispatcher);
					}
				}
				return;
		}
	}
}
