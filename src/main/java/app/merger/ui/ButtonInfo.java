/*
 * Immutable value holder that pairs a title string resource id with an icon and the action to run,
 * with equality over all three.
 */
package app.merger.ui;

import android.graphics.drawable.LayerDrawable;

import kotlin.jvm.functions.Function0;

public final class ButtonInfo {
    public final int titleId;

    public final LayerDrawable icon;

    public final Function0 action;

    public ButtonInfo(int titleId, LayerDrawable icon, Function0 action) {

        this.titleId = titleId;
        this.icon = icon;
        this.action = action;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ButtonInfo)) {
                return false;
            }
            ButtonInfo other = (ButtonInfo) obj;
            if (this.titleId != other.titleId) {
                return false;
            }
            // equals and hashCode dereference icon and action directly, so both must be non-null.
            if (!this.icon.equals(other.icon)) {
                return false;
            }
            return this.action.equals(other.action);
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(this.titleId);
        // Standard 31-multiplier mix. For titleId 5 the result is (5*31 + iconHash)*31 +
        // actionHash, and int overflow wraps silently.
        return (((result * 31) + this.icon.hashCode()) * 31) + this.action.hashCode();
    }

    @Override
    public String toString() {
        return "ButtonInfo(titleId=" + this.titleId + ", icon=" + this.icon + ", action=" + this.action + ')';
    }
}
