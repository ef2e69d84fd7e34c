// Stand-in for the ad SDK (com.qq.e.*): the kinds of ad content. Pages compare with NATIVE_VIDEO
// (test4, test6); the placeholder ads are pictures with text, NATIVE_2IMAGE_2TEXT.
package com.qq.e.comm.constants;

public class AdPatternType {
    public static final int NATIVE_2IMAGE_2TEXT = 1;
    public static final int NATIVE_VIDEO = 2;
}
