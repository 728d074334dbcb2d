/*
 * Holds poster search results: a PosterBean list, an int count and a keyword string. PosterNum is
 * stored on its own and is not derived from the list size, so the two can differ.
 */
package com.mivanix.partner.bean.posterBean;

import java.util.List;

public class PosterSearchBean {
    private List<PosterBean> PosterList;
    private int PosterNum;

    public List<PosterBean> getPosterList() {
        return PosterList;
    }

    public void setPosterList(List<PosterBean> posterList) {
        PosterList = posterList;
    }

    public int getPosterNum() {
        return PosterNum;
    }

    public void setPosterNum(int posterNum) {
        PosterNum = posterNum;
    }

    private String DataKeyword;

    public String getDataKeyword() {
        return DataKeyword;
    }

    public void setDataKeyword(String dataKeyword) {
        DataKeyword = dataKeyword;
    }
}
