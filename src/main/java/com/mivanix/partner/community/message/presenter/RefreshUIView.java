package com.mivanix.partner.community.message.presenter;

import com.mivanix.partner.common.base.mvp.BaseView;

/**
 * Description: 刷新接口
 */
public interface RefreshUIView extends BaseView {

    /**
     * 获取是否是第一页
     *
     * @return 是否是第一页
     */
    boolean isFirstPage();
}
