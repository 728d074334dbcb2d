// Stand-in for the LiteAV SDK's beauty settings (com.tencent.liteav.beauty.TXBeautyManager): there is no camera picture to apply them to, so it keeps the chosen values.
package com.tencent.liteav.beauty;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class TXBeautyManager {
    /**
     * Each level setter only replaces the value under its fixed key, where the SDK changes the
     * picture of the running stream; nothing here reads the map or the other fields back.
     */
    private final Map<String, Float> levels = new HashMap<>();
    private int beautyStyle;
    private Bitmap filter;
    private float filterStrength;
    private String greenScreenFile;
    private String motionTmpl;
    private boolean motionMute;

    public void setBeautyStyle(int beautyStyle) {
        this.beautyStyle = beautyStyle;
    }

    public void setFilter(Bitmap filter) {
        this.filter = filter;
    }

    public void setFilterStrength(float strength) {
        this.filterStrength = strength;
    }

    public void setGreenScreenFile(String path) {
        this.greenScreenFile = path;
    }

    public void setMotionTmpl(String tmplPath) {
        this.motionTmpl = tmplPath;
    }

    public void setMotionMute(boolean mute) {
        this.motionMute = mute;
    }

    public void setBeautyLevel(float beautyLevel) {
        levels.put("beautyLevel", beautyLevel);
    }

    public void setWhitenessLevel(float whitenessLevel) {
        levels.put("whitenessLevel", whitenessLevel);
    }

    public void setRuddyLevel(float ruddyLevel) {
        levels.put("ruddyLevel", ruddyLevel);
    }

    public void setEyeScaleLevel(float eyeScaleLevel) {
        levels.put("eyeScaleLevel", eyeScaleLevel);
    }

    public void setFaceSlimLevel(float faceSlimLevel) {
        levels.put("faceSlimLevel", faceSlimLevel);
    }

    public void setFaceVLevel(float faceVLevel) {
        levels.put("faceVLevel", faceVLevel);
    }

    public void setChinLevel(float chinLevel) {
        levels.put("chinLevel", chinLevel);
    }

    public void setFaceShortLevel(float faceShortLevel) {
        levels.put("faceShortLevel", faceShortLevel);
    }

    public void setNoseSlimLevel(float noseSlimLevel) {
        levels.put("noseSlimLevel", noseSlimLevel);
    }

    public void setEyeLightenLevel(float eyeLightenLevel) {
        levels.put("eyeLightenLevel", eyeLightenLevel);
    }

    public void setToothWhitenLevel(float toothWhitenLevel) {
        levels.put("toothWhitenLevel", toothWhitenLevel);
    }

    public void setWrinkleRemoveLevel(float wrinkleRemoveLevel) {
        levels.put("wrinkleRemoveLevel", wrinkleRemoveLevel);
    }

    public void setPounchRemoveLevel(float pounchRemoveLevel) {
        levels.put("pounchRemoveLevel", pounchRemoveLevel);
    }

    public void setSmileLinesRemoveLevel(float smileLinesRemoveLevel) {
        levels.put("smileLinesRemoveLevel", smileLinesRemoveLevel);
    }

    public void setForeheadLevel(float foreheadLevel) {
        levels.put("foreheadLevel", foreheadLevel);
    }

    public void setEyeDistanceLevel(float eyeDistanceLevel) {
        levels.put("eyeDistanceLevel", eyeDistanceLevel);
    }

    public void setEyeAngleLevel(float eyeAngleLevel) {
        levels.put("eyeAngleLevel", eyeAngleLevel);
    }

    public void setMouthShapeLevel(float mouthShapeLevel) {
        levels.put("mouthShapeLevel", mouthShapeLevel);
    }

    public void setNoseWingLevel(float noseWingLevel) {
        levels.put("noseWingLevel", noseWingLevel);
    }

    public void setNosePositionLevel(float nosePositionLevel) {
        levels.put("nosePositionLevel", nosePositionLevel);
    }

    public void setLipsThicknessLevel(float lipsThicknessLevel) {
        levels.put("lipsThicknessLevel", lipsThicknessLevel);
    }

    public void setFaceBeautyLevel(float faceBeautyLevel) {
        levels.put("faceBeautyLevel", faceBeautyLevel);
    }
}
