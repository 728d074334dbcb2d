/*
 * Groups a titled list of PosterBean entries under one int type id. The setter keeps the caller's
 * list reference and the getter returns that same list, so a caller's edits show through the bean.
 */
package com.mivanix.partner.bean.posterBean;

import java.util.List;

public class PosterInterfaceBean {
    private String PosterTitle;
    private List<PosterBean> PosterList;
    private int PosterTypeID;

    public String getPosterTitle() {
        return PosterTitle;
    }

    public void setPosterTitle(String posterTitle) {
        PosterTitle = posterTitle;
    }

    public List<PosterBean> getPosterList() {
        return PosterList;
    }

    public void setPosterList(List<PosterBean> posterList) {
        PosterList = posterList;
    }

    public int getPosterTypeID() {
        return PosterTypeID;
    }

    public void setPosterTypeID(int posterTypeID) {
        PosterTypeID = posterTypeID;
    }
}
