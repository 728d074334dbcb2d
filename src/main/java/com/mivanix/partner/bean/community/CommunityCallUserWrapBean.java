/*
 * Adapts CommunityCallUserTempBean to the adapter library's SectionEntity, so one list can mix
 * header rows built from a title string with user rows built from a bean.
 */
package com.mivanix.partner.bean.community;

import com.chad.library.adapter.base.entity.SectionEntity;

public class CommunityCallUserWrapBean extends SectionEntity<CommunityCallUserTempBean> {

    public CommunityCallUserWrapBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public CommunityCallUserWrapBean(CommunityCallUserTempBean callUserTempBean) {
        super(callUserTempBean);
    }
}
