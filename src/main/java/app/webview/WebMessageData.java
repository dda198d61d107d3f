/*
 * Holds a web message payload tagged as a string (type 0) or a byte array (type 1). getString
 * returns the text only for type 0. For any other type it throws IllegalStateException with a
 * message naming the expected and actual accessor.
 */
package app.webview;

import com.google.android.gms.internal.ads.v51;

import java.util.Objects;

public final class WebMessageData {
    public final String string;
    public final int type;

    public WebMessageData(String value) {
        this.string = value;
        this.type = 0;
    }

    public final String getString() {
        int type = this.type;
        if (type != 0) {
            throw new IllegalStateException(v51.s(new StringBuilder("Wrong data accessor type detected. "),
                    type != 0 ? type != 1 ? "Unknown" : "ArrayBuffer" : "String", " expected, but got ", "String"));
        }
        return this.string;
    }

    /**
     * A null array fails requireNonNull, and string stays null for this type.
     */
    public WebMessageData(byte[] bytes) {
        Objects.requireNonNull(bytes);
        this.string = null;
        this.type = 1;
    }
}
