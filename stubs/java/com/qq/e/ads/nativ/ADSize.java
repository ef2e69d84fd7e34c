// Stand-in for the ad SDK (com.qq.e.*): the size asked of a native express ad
// (test4: new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT)); sizes in dp, or the two markers.
package com.qq.e.ads.nativ;

public class ADSize {
    /** As wide as the container. */
    public static final int FULL_WIDTH = -1;
    /** As high as the ad's content needs. */
    public static final int AUTO_HEIGHT = -2;

    public final int width;
    public final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
