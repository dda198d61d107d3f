// [gen-sdk] Stand-in for a shrunk Google Play services class (the AppSet id request parcelable).
// Only the members the app calls; none of them loads, shows or sends anything.
package com.google.android.gms.appset;

public class zza implements android.os.Parcelable {
    public zza(String a, String b) { }
    public int describeContents() { return 0; }
    public void writeToParcel(android.os.Parcel dest, int flags) {
    }
}
