/*
 * Radio button that can tint its button from theme colors. setUseMaterialThemeColors either
 * installs a tint list, built once from colorControlActivated, colorOnSurface and colorSurface and
 * then cached, or clears the tint. onAttachedToWindow reapplies the tint when the flag is on but
 * the button has none.
 */
package widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.selletra.video.editor.R;

import compat.ButtonTints;
import theme.ThemeColors;

/**
 * 带材料主题色的单选按钮
 * 未选中：灰色。选中：主色
 */
public final class ThemedRadioButton extends androidx.appcompat.widget.AppCompatRadioButton {
	public ColorStateList tintList;
	public boolean useMaterialThemeColors;
	/**
	 * Rows pair by index with the color array built below. ColorStateList uses the first row that
	 * matches, and a minus sign means that state must be absent.
	 */
	public static final int[][] checkedStates = new int[][]{
			{android.R.attr.state_enabled, android.R.attr.state_checked},
			{android.R.attr.state_enabled, -android.R.attr.state_checked},
			{-android.R.attr.state_enabled, android.R.attr.state_checked},
			{-android.R.attr.state_enabled, -android.R.attr.state_checked}
	};

	private ColorStateList getMaterialThemeColorsTintList() {
		if (tintList != null) {
			return tintList;
		}
		int controlActivated = ThemeColors.resolveColor(R.attr.colorControlActivated, this);
		int colorOnSurface = ThemeColors.resolveColor(R.attr.colorOnSurface, this);
		int colorSurface = ThemeColors.resolveColor(R.attr.colorSurface, this);
		// Enabled and checked blends the activated color at factor 1, and enabled unchecked blends
		// onSurface at 0.54. Both disabled rows blend onSurface at 0.38, so a disabled button
		// looks the same whether checked or not.
		int[] enabledCheckedControlColor =
				new int[]{
						ThemeColors.blend(1f, colorSurface, controlActivated),
						ThemeColors.blend(0.54f, colorSurface, colorOnSurface),
						ThemeColors.blend(0.38f, colorSurface, colorOnSurface),
						ThemeColors.blend(0.38f, colorSurface, colorOnSurface)
				};
		tintList = new ColorStateList(checkedStates, enabledCheckedControlColor);
		return tintList;
	}

	public ThemedRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (useMaterialThemeColors && ButtonTints.getTintList(this) == null) {
			setUseMaterialThemeColors(true);
		}
	}

	public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
		this.useMaterialThemeColors = useMaterialThemeColors;
		if (useMaterialThemeColors) {
			ButtonTints.setTintList(this, getMaterialThemeColorsTintList());
			return;
		}
		ButtonTints.setTintList(this, null);
	}
}
