// Stand-in for the LiteAV live demo's beauty interface (com.tencent.liteav.demo.livebeauty.IBeautyKit): what a beauty panel's choices are handed to.
package com.tencent.liteav.demo.livebeauty;

import android.graphics.Bitmap;

public interface IBeautyKit {
    void setFilter(Bitmap bitmap, int index);

    void setFilterStrength(float strength);

    void setGreenScreenFile(String filePath);

    void setBeautyStyle(int beautyStyle);

    void setBeautyLevel(int beautyLevel);

    void setWhitenessLevel(int whitenessLevel);

    void setRuddyLevel(int ruddyLevel);

    void setEyeScaleLevel(int eyeScaleLevel);

    void setFaceSlimLevel(int faceSlimLevel);

    void setFaceVLevel(int faceVLevel);

    void setChinLevel(int chinLevel);

    void setFaceShortLevel(int faceShortLevel);

    void setNoseSlimLevel(int noseSlimLevel);

    void setEyeLightenLevel(int eyeLightenLevel);

    void setToothWhitenLevel(int toothWhitenLevel);

    void setWrinkleRemoveLevel(int wrinkleRemoveLevel);

    void setPounchRemoveLevel(int pounchRemoveLevel);

    void setSmileLinesRemoveLevel(int smileLinesRemoveLevel);

    void setForeheadLevel(int foreheadLevel);

    void setEyeDistanceLevel(int eyeDistanceLevel);

    void setEyeAngleLevel(int eyeAngleLevel);

    void setMouthShapeLevel(int mouthShapeLevel);

    void setNoseWingLevel(int noseWingLevel);

    void setNosePositionLevel(int nosePositionLevel);

    void setLipsThicknessLevel(int lipsThicknessLevel);

    void setFaceBeautyLevel(int faceBeautyLevel);

    void setMotionTmpl(String tmplName);

    void setMotionMute(boolean motionMute);
}
