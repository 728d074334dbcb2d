/*
 * Defines the sales detail screen contract. The view supplies the account id and the start and end
 * dates, which the presenter reads on each request, and it receives sales or liveness results
 * through the matching load method.
 */
package com.mivanix.partner.homepage.mydata.contract;

import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;
import com.mivanix.partner.homepage.homepage.datastatistics.PersonLivenessDataBean;
import com.mivanix.partner.homepage.homepage.datastatistics.PersonSalesDataBean;

/**
 * 个人 销售营销详情页 contract层 模板
 */

public interface MineSalesDataContract {
    interface View extends BaseView {
        int getDasAccountID();
        String getStartDate();
        String getEndDate();
        void loadSalesData(PersonSalesDataBean personSalesDataBean);
        void loadLivenessData(PersonLivenessDataBean personLivenessDataBean);
    }

    interface Presenter extends BasePresenter<View> {
        void getSalesData();
        void getLivenessData();
    }
}
