/*
 * Declares the MVP pairing for the to-do list. The Presenter loads the list and saves a card, and
 * the View receives the list, the save result and a count update through separate callbacks.
 */
package com.mivanix.partner.mine.contract;

import com.mivanix.partner.bean.MyTodoCommitBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;
import com.mivanix.partner.common.bean.net.BuildCardBean;

import java.util.List;

public interface MyTodoContract {
    interface View extends BaseView {
        void toGetList(List<BuildCardBean> toList);

        void toSaveCard();

        /**
         * Lets the presenter push a count to the view separately from the list itself.
         */
        void changePageCount(int count);
    }

    interface Presenter extends BasePresenter<View> {
        void saveCard(MyTodoCommitBean bean);

        void getMyTodoList();
    }
}
