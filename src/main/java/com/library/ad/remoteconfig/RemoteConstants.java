/*
 * Declares the shared string keys and values used for ad configuration: field names such as type,
 * source, size, unitId and priority, together with the accepted values for ad type, size and
 * source. The class holds only constants and cannot be instantiated outside itself.
 */
package com.library.ad.remoteconfig;

public final class RemoteConstants {
    public static final String ENABLE = "enable";
    public static final String EXTRA = "extra";
    public static final String FRAME = "frame";
    public static final String FRAME_COLOR = "frame_color";
    public static final String FRAME_SIZE = "frame_size";
    /**
     * Single shared instance; because the constructor is private, no other instance can be
     * created.
     */
    public static final RemoteConstants INSTANCE = new RemoteConstants();
    public static final String PRIORITY = "priority";
    public static final String SIZE = "size";
    public static final String SIZE_LARGE = "large";
    public static final String SIZE_SMALL = "small";
    public static final String SOURCE = "source";
    /**
     * Short codes for the source field, compared as they stand.
     */
    public static final String SOURCE_AL = "al";
    public static final String SOURCE_AM = "am";
    public static final String SOURCE_FB = "fb";
    public static final String SOURCE_MP = "mp";
    public static final String SOURCE_VG = "vg";
    public static final String TYPE = "type";
    public static final String TYPE_BANNER = "banner";
    public static final String TYPE_INTERSTITIAL = "interstitial";
    public static final String TYPE_NATIVE = "native";
    public static final String TYPE_REWARDS = "rewards";
    public static final String UNIT_ID = "unitId";

    private RemoteConstants() {
    }
}
