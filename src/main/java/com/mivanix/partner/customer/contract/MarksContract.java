/*
 * Declares the contract for customer marks. Every Presenter call takes an int type. It can read a
 * card detail by long id and page, save clue ids under a card code, delete marks by clue id, and
 * add a mark by title. Each call has its own View callback, and the add callback also hands back
 * the created MarksBean.
 */
package com.mivanix.partner.customer.contract;

import com.mivanix.partner.bean.CustomerCardDetail;
import com.mivanix.partner.bean.MarksBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface MarksContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * This is the only call keyed by a numeric id. The other calls identify things by string
         * codes or clue ids.
         */
        public void getDetail(int type, long id, int page);

        public void save(int type, String cardCode, List<String> clueIdList);

        public void deleteMark(int type, List<String> clueIdList);

        public void addMark(int type, String title);
    }

    interface View extends BaseView {
        public void onGetDetail(CustomerCardDetail data);

        public void onSave(String msg);

        public void onDeleteMark(String msg);

        public void onAddMark(String msg, MarksBean markBean);
    }
}
