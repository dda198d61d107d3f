/*
 * Callback that receives a newly chosen color as an int.
 */
package app.background.ui;

public interface OnColorChangedListener {
	void onColorChanged(int color);
}
