/*
 * Function whose kind picks the work. Kind 0 returns a one-element list holding a Rect that covers
 * the view's own bounds, from (0,0) to its width and height. Other kinds show a full-width 36 dp
 * preview banner in a popup below the view that slides into place, and return true in every case.
 */
package app.permissions;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.PopupWindow;
import android.widget.TextView;

import core.AppContext;
import app.aspect.ViewLayoutListener;
import app.compat.ResourceUtils;
import app.guide.LayoutChangeHandler;
import dispatch.ColorUtils;
import kotlin.jvm.functions.Function0;
import collections.ListFactory;

import com.selletra.video.editor.R;

public final class PreviewPopupShower implements Function0 {
	public final int kind;
	public final View view;

	public PreviewPopupShower(int kind, View view) {
		this.kind = kind;
		this.view = view;
	}

	public Object invoke() {
		switch (kind) {
		case 0: {
			Rect rectObj = new Rect(0, 0, view.getWidth(), view.getHeight());
			return ListFactory.of(rectObj);
		}
		default: {
			View anchor = view;
			boolean isLaidOut = anchor.isLaidOut();
			boolean isLayoutPending = anchor.isLayoutRequested();
			// A view that has not been laid out, or has a layout pending, gets a layout listener
			// and no popup on this call.
			if (!isLaidOut || isLayoutPending) {
				LayoutChangeHandler layoutListener = new LayoutChangeHandler(1, anchor);
				anchor.addOnLayoutChangeListener(layoutListener);
				break;
			}
			int previewHeight = ViewUtils.dpToPxRounded(36);
			View contentView = view;
			Context context = contentView.getContext();
			TextView tip = new TextView(context);
			CharSequence previewLabel = ResourceUtils.formatString(R.string.preview_video);
			tip.setText(previewLabel);
			int primaryDarkColor = ResourceUtils.getColor(R.color.colorPrimaryDark);
			tip.setTextColor(primaryDarkColor);
			int accentColor = ResourceUtils.getColor(R.color.colorAccent);
			// An alpha of 220 out of 255 leaves the accent background slightly see-through.
			int alpha = 220;
			int bgColor = ColorUtils.withAlpha(accentColor, alpha);
			tip.setBackgroundColor(bgColor);
			tip.setTextSize(14.0F);
			tip.setGravity(Gravity.CENTER);
			// The banner starts one banner height above its final place; animating translationY to
			// 0 makes it slide down.
			tip.setTranslationY(-(float) previewHeight);
			boolean isViewLaidOut = tip.isLaidOut();
			boolean needsLayout = tip.isLayoutRequested();
			// A TextView created just above has not been laid out yet, so this branch hands its
			// slide to the layout listener.
			if (!isViewLaidOut || needsLayout) {
				ViewLayoutListener listener = new ViewLayoutListener(tip, 8);
				tip.addOnLayoutChangeListener(listener);
			} else {
				ViewPropertyAnimator animator = tip.animate();
				animator = animator.translationY(0.0F);
				DecelerateInterpolator interpolator = new DecelerateInterpolator();
				animator = animator.setInterpolator(interpolator);
				long duration = 400L;
				animator.setDuration(duration).start();
			}
			int tipWidth = ViewUtils.getScreenWidth();
			int tipHeight = previewHeight;
			PopupWindow popup = new PopupWindow(tip, tipWidth, tipHeight);
			popup.setOutsideTouchable(true);
			popup.setAnimationStyle(android.R.style.Animation);
			View anchorView = view;
			int offsetX = 0;
			int offsetY = 0;
			int gravity = Gravity.BOTTOM;
			try {
				// Failures are rethrown only in debug builds; in release the banner is simply not
				// shown.
				popup.showAsDropDown(anchorView, offsetX, offsetY, gravity);
			} catch (Exception e) {
				if (AppContext.isDebug()) {
					throw e;
				}
			}
			break;
		}
		}
		return Boolean.TRUE;
	}
}
