// Stand-in for the Tencent UGCKit video kit (not served by Maven Central): the recorder's side panel.
package com.tencent.qcloud.ugckit.module.record.interfaces;

public interface IRecordRightLayout {
    interface OnItemClickListener {
        void onShowBeautyPanel();

        void onShowMusicPanel();

        void onShowSoundEffectPanel();

        void onAspectSelect(int aspect);
    }

    void setOnItemClickListener(OnItemClickListener listener);

    void setMusicIconEnable(boolean enable);

    void setSoundEffectIconEnable(boolean enable);

    void setAspectIconEnable(boolean enable);

    void setMusicIconResource(int resource);

    void setMusicTextSize(int size);

    void setMusicTextColor(int color);

    void setAspectTextSize(int size);

    void setAspectTextColor(int color);

    void setAspectIconList(int[] resources);

    void setBeautyIconResource(int resource);

    void setBeautyTextSize(int size);

    void setBeautyTextColor(int color);

    void setSoundEffectIconResource(int resource);

    void setSoundEffectTextSize(int size);

    void setSoundEffectTextColor(int color);
}
