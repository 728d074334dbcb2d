/*
 * Holds brand data grouped by an index letter: each group carries its letter and the list of
 * brands under it, and each brand has an id, a name and a logo url. The types are plain data
 * holders with getters and setters and no logic.
 */
package com.mivanix.partner.bean.usedcar;

import java.util.List;

/**
 * The brands under one index letter.
 */
public class BrandGroup {

    private String word;
    /**
     * Null until set, since no initializer is given; callers iterating it must allow for that.
     */
    private List<BrandItem> brandList;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public List<BrandItem> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<BrandItem> brandList) {
        this.brandList = brandList;
    }

    /**
     * A brand.
     */
    public static class BrandItem {
        private String id;
        private String name;
        private String logoUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }
    }
}
