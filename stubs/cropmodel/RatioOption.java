// Stand-in for uCrop's com.yalantis.ucrop.model.AspectRatio (renamed by the shrinker; uCrop is not
// served on Maven Central): a titled width:height preset, Parcelable so it can travel in the crop
// options.
package cropmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class RatioOption implements Parcelable {
    public final String title;
    public final float x;
    public final float y;

    public RatioOption(String title, float x, float y) {
        this.title = title;
        this.x = x;
        this.y = y;
    }

    protected RatioOption(Parcel in) {
        title = in.readString();
        x = in.readFloat();
        y = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeFloat(x);
        dest.writeFloat(y);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RatioOption> CREATOR = new Creator<RatioOption>() {
        @Override
        public RatioOption createFromParcel(Parcel in) {
            return new RatioOption(in);
        }

        @Override
        public RatioOption[] newArray(int size) {
            return new RatioOption[size];
        }
    };
}
