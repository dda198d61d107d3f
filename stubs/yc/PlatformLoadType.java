// Stand-in for an obfuscated Google Mobile Ads class (package yc): the banner size a request asks
// for (an adaptive width in dp, or DEFAULT for the network's own size). Holds values only.
package yc;

public final class PlatformLoadType {
    public static final PlatformLoadType DEFAULT = new PlatformLoadType(-1, -1);

    public final int widthDp;
    public final int heightDp;

    public PlatformLoadType(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public int getWidthDp() {
        return widthDp;
    }

    public int getHeightDp() {
        return heightDp;
    }
}
