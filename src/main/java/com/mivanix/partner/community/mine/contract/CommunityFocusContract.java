/*
 * Pairs a view that supplies the target account id and focus type with a presenter that sends the
 * follow change and returns the result code.
 */
package com.mivanix.partner.community.mine.contract;

import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

public interface CommunityFocusContract {
    interface View extends BaseView{
        void addUserFoucusStatus(String resultCode);
        int getDasAccountID();  //用户id
        int getFocusType();
    }
    interface Presenter extends BasePresenter<View>{
        void addUserFocusStatus();  //关注或取消关注
    }
}
