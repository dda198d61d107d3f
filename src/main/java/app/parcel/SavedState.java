/*
 * Parcelable base for saved view state that wraps a parent state, using a shared empty marker in
 * place of a missing parent.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.t1_2;

import checks.Preconditions;

public abstract class SavedState implements Parcelable {
    public final Parcelable superState;
    public static final EmptyMarker emptyState = new EmptyMarker();

    public static final Parcelable.Creator<SavedState> CREATOR =
            new t1_2(7);

    public SavedState(Parcelable parcelable) {
        if (parcelable == null) {
            Preconditions.throwNullPointer("superState must not be null");
            throw null;
        }
        // Passing the marker itself stores null, so the marker is never wrapped as a real parent
        // state.
        parcelable = parcelable == emptyState ? null : parcelable;
        this.superState = parcelable;
    }

    public SavedState() {
        this.superState = null;
    }

    public SavedState(Parcel parcel, ClassLoader classLoader) {
        Parcelable superState = parcel.readParcelable(classLoader);
        // A null parent read from the parcel becomes the marker, so superState is never null after
        // unparceling.
        if (superState == null) {
            superState = emptyState;
        }
        this.superState = superState;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i10) {
        parcel.writeParcelable(this.superState, i10);
    }
}
