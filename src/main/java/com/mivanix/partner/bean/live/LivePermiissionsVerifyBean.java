package com.mivanix.partner.bean.live;

/**
 * 直播权限校验结果: StatusEnum tells what the user still lacks (2 identity, 3 used-car authority, 4 user info; 1 passes), with the title and subtitle to show.
 */
public class LivePermiissionsVerifyBean {

    private int statusEnum;
    private String title;
    private String subTtitle;

    public int getStatusEnum() {
        return statusEnum;
    }

    public void setStatusEnum(int statusEnum) {
        this.statusEnum = statusEnum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTtitle() {
        return subTtitle;
    }

    public void setSubTtitle(String subTtitle) {
        this.subTtitle = subTtitle;
    }
}
