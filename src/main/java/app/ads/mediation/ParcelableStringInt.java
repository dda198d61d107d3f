/*
 * Parcelable pair of a label and an integer code. A null label is stored as "", so writeToParcel
 * never writes a null label.
 */
package app.ads.mediation;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableStringInt extends zd.a_2 {
    public static final Parcelable.Creator<ParcelableStringInt> CREATOR = new androidx.recyclerview.widget.j0_2(16);
    public final int code;
    public final String label;

    public ParcelableStringInt(String str, int i) {
        this.label = str == null ? "" : str;
        this.code = i;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // start marks where the field block begins and is passed to T once both fields are
        // written.
        int start = pa.a_2.R(parcel, 20293);
        pa.a_2.L(parcel, 1, this.label);
        // Field 2 gets a header sized 4 bytes, followed by the raw int written on the next line.
        pa.a_2.V(parcel, 2, 4);
        parcel.writeInt(this.code);
        pa.a_2.T(parcel, start);
    }
}
