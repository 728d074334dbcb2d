/*
 * Groups three option lists used for filtering: car states, sort options and promote states, each
 * a list of ScreenCondition.ScreenConditionInfo.ItemListBean. The accessors store and return the
 * list references unchanged. Each list stays null until set, and edits made through a getter
 * change the stored list.
 */
package com.mivanix.partner.bean.usedcar;

import com.mivanix.partner.bean.ScreenCondition;

import java.util.List;

public class UsedCarFilterConditions {

    public List<ScreenCondition.ScreenConditionInfo.ItemListBean> getCarStates() {
        return carStates;
    }

    public void setCarStates(List<ScreenCondition.ScreenConditionInfo.ItemListBean> carStates) {
        this.carStates = carStates;
    }

    /**
     * The fields are declared next to their accessors rather than at the top. Order does not
     * matter in Java, so moving them changes nothing.
     */
    private List<ScreenCondition.ScreenConditionInfo.ItemListBean> carStates;

    public List<ScreenCondition.ScreenConditionInfo.ItemListBean> getSorts() {
        return sorts;
    }

    public void setSorts(List<ScreenCondition.ScreenConditionInfo.ItemListBean> sorts) {
        this.sorts = sorts;
    }

    private List<ScreenCondition.ScreenConditionInfo.ItemListBean> sorts;
    private List<ScreenCondition.ScreenConditionInfo.ItemListBean> promoteStates;

    public List<ScreenCondition.ScreenConditionInfo.ItemListBean> getPromoteStates() {
        return promoteStates;
    }

    public void setPromoteStates(List<ScreenCondition.ScreenConditionInfo.ItemListBean> promoteStates) {
        this.promoteStates = promoteStates;
    }
}
