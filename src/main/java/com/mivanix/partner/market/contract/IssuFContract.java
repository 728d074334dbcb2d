/*
 * MVP contract for submitting text with a list of photo strings; the view hears only that the
 * submit has finished.
 */
package com.mivanix.partner.market.contract;

import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface IssuFContract {
    interface View extends BaseView {
        void onSubmitFinish();
    }

    interface Presenter extends BasePresenter<View> {
        void submit(String text, List<String> photos);
    }
}
