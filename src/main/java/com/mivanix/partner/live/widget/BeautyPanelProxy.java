/*
 * Adapter that lets a beauty panel written against IBeautyKit drive the pusher's beauty manager.
 * Each setter forwards its argument to the same-named method of livePusher.getBeautyManager(),
 * fetching the manager on every call rather than caching it. Only two setters change what they
 * pass on: setFilter drops the index, and setFilterStrength scales the value down.
 */
package com.mivanix.partner.live.widget;

import android.graphics.Bitmap;

import com.tencent.liteav.demo.livebeauty.IBeautyKit;
import com.tencent.rtmp.TXLivePusher;

/**
 * 说明：推流美颜接口实现：美颜面板的选择交给推流器的美颜管理
 */
public class BeautyPanelProxy implements IBeautyKit {
    /**
     * Fixed at construction and never null-checked, so a null pusher fails on the first setter
     * call.
     */
    private final TXLivePusher livePusher;

    public BeautyPanelProxy(TXLivePusher livePusher) {
        this.livePusher = livePusher;
    }

    @Override
    public void setFilter(Bitmap bitmap, int index) {
        // Only the bitmap is passed on; the index argument is ignored.
        livePusher.getBeautyManager().setFilter(bitmap);
    }

    @Override
    public void setFilterStrength(float strength) {
        // Divided by 10 before forwarding: a panel value of 5 becomes 0.5f, and 10 becomes 1.0f.
        livePusher.getBeautyManager().setFilterStrength(strength / 10f);
    }

    @Override
    public void setGreenScreenFile(String filePath) {
        // The path is passed unchanged; no check is made here that the file exists.
        livePusher.getBeautyManager().setGreenScreenFile(filePath);
    }

    @Override
    public void setBeautyStyle(int beautyStyle) {
        // Style and level values pass through unchanged, so their valid ranges are whatever the
        // beauty manager accepts.
        livePusher.getBeautyManager().setBeautyStyle(beautyStyle);
    }

    @Override
    public void setBeautyLevel(int beautyLevel) {
        // Each level setter from here to the end follows the same pattern: the value is forwarded
        // as it is, with no clamping.
        livePusher.getBeautyManager().setBeautyLevel(beautyLevel);
    }

    @Override
    public void setWhitenessLevel(int whitenessLevel) {
        livePusher.getBeautyManager().setWhitenessLevel(whitenessLevel);
    }

    @Override
    public void setRuddyLevel(int ruddyLevel) {
        livePusher.getBeautyManager().setRuddyLevel(ruddyLevel);
    }

    @Override
    public void setEyeScaleLevel(int eyeScaleLevel) {
        livePusher.getBeautyManager().setEyeScaleLevel(eyeScaleLevel);
    }

    @Override
    public void setFaceSlimLevel(int faceSlimLevel) {
        livePusher.getBeautyManager().setFaceSlimLevel(faceSlimLevel);
    }

    @Override
    public void setFaceVLevel(int faceVLevel) {
        livePusher.getBeautyManager().setFaceVLevel(faceVLevel);
    }

    @Override
    public void setChinLevel(int chinLevel) {
        livePusher.getBeautyManager().setChinLevel(chinLevel);
    }

    @Override
    public void setFaceShortLevel(int faceShortLevel) {
        livePusher.getBeautyManager().setFaceShortLevel(faceShortLevel);
    }

    @Override
    public void setNoseSlimLevel(int noseSlimLevel) {
        livePusher.getBeautyManager().setNoseSlimLevel(noseSlimLevel);
    }

    @Override
    public void setEyeLightenLevel(int eyeLightenLevel) {
        livePusher.getBeautyManager().setEyeLightenLevel(eyeLightenLevel);
    }

    @Override
    public void setToothWhitenLevel(int toothWhitenLevel) {
        livePusher.getBeautyManager().setToothWhitenLevel(toothWhitenLevel);
    }

    @Override
    public void setWrinkleRemoveLevel(int wrinkleRemoveLevel) {
        livePusher.getBeautyManager().setWrinkleRemoveLevel(wrinkleRemoveLevel);
    }

    @Override
    public void setPounchRemoveLevel(int pounchRemoveLevel) {
        livePusher.getBeautyManager().setPounchRemoveLevel(pounchRemoveLevel);
    }

    @Override
    public void setSmileLinesRemoveLevel(int smileLinesRemoveLevel) {
        livePusher.getBeautyManager().setSmileLinesRemoveLevel(smileLinesRemoveLevel);
    }

    @Override
    public void setForeheadLevel(int foreheadLevel) {
        livePusher.getBeautyManager().setForeheadLevel(foreheadLevel);
    }

    @Override
    public void setEyeDistanceLevel(int eyeDistanceLevel) {
        livePusher.getBeautyManager().setEyeDistanceLevel(eyeDistanceLevel);
    }

    @Override
    public void setEyeAngleLevel(int eyeAngleLevel) {
        livePusher.getBeautyManager().setEyeAngleLevel(eyeAngleLevel);
    }

    @Override
    public void setMouthShapeLevel(int mouthShapeLevel) {
        livePusher.getBeautyManager().setMouthShapeLevel(mouthShapeLevel);
    }

    @Override
    public void setNoseWingLevel(int noseWingLevel) {
        livePusher.getBeautyManager().setNoseWingLevel(noseWingLevel);
    }

    @Override
    public void setNosePositionLevel(int nosePositionLevel) {
        livePusher.getBeautyManager().setNosePositionLevel(nosePositionLevel);
    }

    @Override
    public void setLipsThicknessLevel(int lipsThicknessLevel) {
        livePusher.getBeautyManager().setLipsThicknessLevel(lipsThicknessLevel);
    }

    @Override
    public void setFaceBeautyLevel(int faceBeautyLevel) {
        livePusher.getBeautyManager().setFaceBeautyLevel(faceBeautyLevel);
    }

    @Override
    public void setMotionTmpl(String tmplName) {
        // The template name is forwarded as given, with no lookup or check here.
        livePusher.getBeautyManager().setMotionTmpl(tmplName);
    }

    @Override
    public void setMotionMute(boolean motionMute) {
        livePusher.getBeautyManager().setMotionMute(motionMute);
    }
}
