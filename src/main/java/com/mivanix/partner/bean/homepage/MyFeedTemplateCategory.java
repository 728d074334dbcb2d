/*
 * Groups comment templates under one category id and name. Both the category and each TemplateBean
 * implement Serializable, so a category can be passed whole with its templates, for example as an
 * Intent extra.
 */
package com.mivanix.partner.bean.homepage;

import java.io.Serializable;
import java.util.List;

/**
 * One category of comment templates with its templates; private templates are the user's own.
 */
public class MyFeedTemplateCategory implements Serializable {
    private String categoryid;
    private String categoryname;
    /**
     * Serializing the category also serializes this list, which therefore needs a serializable
     * List implementation such as ArrayList; the declared type does not enforce that.
     */
    private List<TemplateBean> categorylist;

    public String getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(String categoryid) {
        this.categoryid = categoryid;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public List<TemplateBean> getCategorylist() {
        return categorylist;
    }

    public void setCategorylist(List<TemplateBean> categorylist) {
        this.categorylist = categorylist;
    }

    /**
     * Static nested and serializable on its own, so a single template can be passed without its
     * category.
     */
    public static class TemplateBean implements Serializable {
        private String contentid;
        private String content;
        //1 自定义模板
        private int isprivatetemplate;

        public String getContentid() {
            return contentid;
        }

        public void setContentid(String contentid) {
            this.contentid = contentid;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getIsprivatetemplate() {
            return isprivatetemplate;
        }

        public void setIsprivatetemplate(int isprivatetemplate) {
            this.isprivatetemplate = isprivatetemplate;
        }
    }
}
