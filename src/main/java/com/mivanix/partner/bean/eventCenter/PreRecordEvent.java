/*
 * Collects three optional selections: a video category, a car and an activity discount. Each
 * starts null and is filled in only through its own setter, so a reader has to check every
 * getter's result for null before using it.
 */
package com.mivanix.partner.bean.eventCenter;

import com.mivanix.partner.bean.RecommendCar;
import com.mivanix.partner.bean.imbean.ActivityDiscount;
import com.mivanix.partner.bean.video.VideoCategory;

public class PreRecordEvent {
    /**
     * The fields start with a capital letter, which is why each setter can assign without `this`.
     * If a field were renamed to match its parameter, the setter would assign the parameter to
     * itself.
     */
    private VideoCategory SelectCategory;
    private RecommendCar SelectCar;
    private ActivityDiscount SelectActivity;

    public PreRecordEvent(){

    }
    public VideoCategory getSelectCategory() {
        return SelectCategory;
    }

    public void setSelectCategory(VideoCategory selectCategory) {
        SelectCategory = selectCategory;
    }

    public RecommendCar getSelectCar() {
        return SelectCar;
    }

    public void setSelectCar(RecommendCar selectCar) {
        SelectCar = selectCar;
    }

    public ActivityDiscount getSelectActivity() {
        return SelectActivity;
    }

    public void setSelectActivity(ActivityDiscount selectActivity) {
        SelectActivity = selectActivity;
    }
}
