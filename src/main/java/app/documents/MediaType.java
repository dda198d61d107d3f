/*
 * Three media kinds, each holding its wildcard MIME type.
 */
package app.documents;

public enum MediaType {
    VIDEO("video/*"),
    AUDIO("audio/*"),
    IMAGE("image/*");

    public final String mimeType;

    MediaType(String mimeType) {
        this.mimeType = mimeType;
    }
}
