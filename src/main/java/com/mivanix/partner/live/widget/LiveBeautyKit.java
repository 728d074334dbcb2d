/*
 * Forwards each IBeautyKit setting to the beauty manager of an MLVBLiveRoom. Every setter passes
 * its value on unchanged except filter strength, which is divided by 10, and every setter does
 * nothing when the room is null. The manager is fetched through getBeautyManager() on each call
 * rather than stored.
 */
package com.mivanix.partner.live.widget;

import android.graphics.Bitmap;

import com.tencent.liteav.demo.livebeauty.IBeautyKit;
import com.tencent.liteav.demo.livebroadcast.liveroom.MLVBLiveRoom;

/**
 * 说明：直播美颜接口实现
 */
public class LiveBeautyKit implements IBeautyKit {
    /**
     * Set only by the constructor and may be null; no setter can replace it, so a null room leaves
     * this object doing nothing.
     */
    private MLVBLiveRoom liveRoom;


    public LiveBeautyKit(MLVBLiveRoom liveRoom) {
        this.liveRoom = liveRoom;
    }

    /**
     * 设置滤镜
     *
     * @param bitmap：滤镜图片
     */
    @Override
    public void setFilter(Bitmap bitmap, int index) {
        if (liveRoom != null) {
            // Only the bitmap is forwarded; the index argument does not reach the manager.
            liveRoom.getBeautyManager().setFilter(bitmap);
        }
    }

    @Override
    public void setFilterStrength(float strength) {
        if (liveRoom != null) {
            // Rescales the caller's value: 5 becomes 0.5f and 10 becomes 1.0f; no clamping is
            // applied, so 15 would pass 1.5f.
            liveRoom.getBeautyManager().setFilterStrength(strength/10f);
        }
    }

    @Override
    public void setGreenScreenFile(String filePath) {
        if (liveRoom != null) {
            // The path is passed on as given; no existence check happens here.
            liveRoom.getBeautyManager().setGreenScreenFile(filePath);
        }
    }

    @Override
    public void setBeautyStyle(int beautyStyle) {
        if (liveRoom != null) {
            // The style number is forwarded raw; this class defines no style constants of its own.
            liveRoom.getBeautyManager().setBeautyStyle(beautyStyle);
        }
    }

    @Override
    public void setBeautyLevel(int beautyLevel) {
        if (liveRoom != null) {
            // Beauty, whiteness, ruddy and all the face-shape levels below are passed through with
            // no scaling or clamping, unlike filter strength.
            liveRoom.getBeautyManager().setBeautyLevel(beautyLevel);
        }
    }

    @Override
    public void setWhitenessLevel(int whitenessLevel) {
        if (liveRoom != null) {
            liveRoom.getBeautyManager().setWhitenessLevel(whitenessLevel);
        }
    }

    @Override
    public void setRuddyLevel(int ruddyLevel) {
        if (liveRoom != null) {
            liveRoom.getBeautyManager().setRuddyLevel(ruddyLevel);
        }
    }

    @Override
    public void setEyeScaleLevel(int eyeScaleLevel) {
        if (liveRoom != null) {
            liveRoom.getBeautyManager().setEyeScaleLevel(eyeScaleLevel);
        }
    }

    @Override
    public void setFaceSlimLevel(int faceSlimLevel) {
        if (liveRoom != null) {
            // Face slimming, V-face, chin and short-face levels each map one to one onto the
            // manager method of the same name.
            liveRoom.getBeautyManager().setFaceSlimLevel(faceSlimLevel);
        }
    }

    @Override
    public void setFaceVLevel(int faceVLevel) {
        if (liveRoom != null) {
            liveRoom.getBeautyManager().setFaceVLevel(faceVLevel);
        }
    }

    @Override
    public void setChinLevel(int chinLevel) {
        if (liveRoom != null) {
            liveRoom.getBeautyManager().setChinLevel(chinLevel);
        }
    }

    @Override
    public void setFaceShortLevel(int faceShortLevel) {
        if (liveRoom != null) {
            liveRoom.getBeautyManager().setFaceShortLevel(faceShortLevel);
        }
    }

    @Override
    public void setNoseSlimLevel(int noseSlimLevel) {
        if (liveRoom != null) {
            liveRoom.getBeautyManager().setNoseSlimLevel(noseSlimLevel);
        }
    }

    @Override
    public void setEyeLightenLevel(int eyeLightenLevel) {
        if (liveRoom != null) {
            liveRoom.getBeautyManager().setEyeLightenLevel(eyeLightenLevel);
        }
    }

    @Override
    public void setToothWhitenLevel(int toothWhitenLevel) {
        if (liveRoom != null) {
            // Tooth whitening and the wrinkle, pouch and smile-line removal levels follow the same
            // one-to-one forwarding.
            liveRoom.getBeautyManager().setToothWhitenLevel(toothWhitenLevel);
        }
    }

    @Override
    public void setWrinkleRemoveLevel(int wrinkleRemoveLevel) {
        if (liveRoom != null) {
            liveRoom.getBeautyManager().setWrinkleRemoveLevel(wrinkleRemoveLevel);
        }
    }

    @Override
    public void setPounchRemoveLevel(int pounchRemoveLevel) {
        if (liveRoom != null) {
            liveRoom.getBeautyManager().setPounchRemoveLevel(pounchRemoveLevel);
        }
    }

    @Override
    public void setSmileLinesRemoveLevel(int smileLinesRemoveLevel) {
        if (liveRoom != null) {
            liveRoom.getBeautyManager().setSmileLinesRemoveLevel(smileLinesRemoveLevel);
        }
    }

    @Override
    public void setForeheadLevel(int foreheadLevel) {
        if (liveRoom != null) {
            // Forehead, eye distance, eye angle, mouth shape, nose wing, nose position and lip
            // thickness also go straight through.
            liveRoom.getBeautyManager().setForeheadLevel(foreheadLevel);
        }
    }

    @Override
    public void setEyeDistanceLevel(int eyeDistanceLevel) {
        if (liveRoom != null) {
            liveRoom.getBeautyManager().setEyeDistanceLevel(eyeDistanceLevel);
        }
    }

    @Override
    public void setEyeAngleLevel(int eyeAngleLevel) {
        if (liveRoom != null) {
            liveRoom.getBeautyManager().setEyeAngleLevel(eyeAngleLevel);
        }
    }

    @Override
    public void setMouthShapeLevel(int mouthShapeLevel) {
        if (liveRoom != null) {
            liveRoom.getBeautyManager().setMouthShapeLevel(mouthShapeLevel);
        }
    }

    @Override
    public void setNoseWingLevel(int noseWingLevel) {
        if (liveRoom != null) {
            liveRoom.getBeautyManager().setNoseWingLevel(noseWingLevel);
        }
    }

    @Override
    public void setNosePositionLevel(int nosePositionLevel) {
        if (liveRoom != null) {
            liveRoom.getBeautyManager().setNosePositionLevel(nosePositionLevel);
        }
    }

    @Override
    public void setLipsThicknessLevel(int lipsThicknessLevel) {
        if (liveRoom != null) {
            liveRoom.getBeautyManager().setLipsThicknessLevel(lipsThicknessLevel);
        }
    }

    @Override
    public void setFaceBeautyLevel(int faceBeautyLevel) {
        if (liveRoom != null) {
            // The overall face beauty level is forwarded unchanged like the other levels.
            liveRoom.getBeautyManager().setFaceBeautyLevel(faceBeautyLevel);
        }
    }

    @Override
    public void setMotionTmpl(String tmplName) {
        if (liveRoom != null) {
            // The template name goes through as given; what an empty or unrecognised name does is
            // decided by the beauty manager.
            liveRoom.getBeautyManager().setMotionTmpl(tmplName);
        }
    }

    @Override
    public void setMotionMute(boolean motionMute) {
        if (liveRoom != null) {
            // The flag is forwarded directly, behind the same null-room guard.
            liveRoom.getBeautyManager().setMotionMute(motionMute);
        }
    }
}
