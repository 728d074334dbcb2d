// Stand-in for the LiteAV demo's beauty settings holder (com.tencent.liteav.demo.beauty.BeautyParams): the starting values of a beauty panel.
package com.tencent.liteav.demo.beauty;

public class BeautyParams {
    public int mBeautyStyle = 0;
    public int mBeautyLevel = 4;
    public int mWhiteLevel = 1;
    public int mRuddyLevel = 0;
    public int mFaceSlimLevel = 0;
    public int mBigEyeLevel = 0;
}
