/*
 * Wraps the list of companies a quote can be requested from. Each QuoteCompany gives an id, a
 * name, a logo, an int last-use flag and a boolean active flag.
 */
package com.mivanix.partner.bean.insurance;

import java.util.List;

/**
 * The companies a quote can be asked from.
 */
public class QuoteCompanyListBean {
    /**
     * Null until set, so a missing list is not the same as an empty one.
     */
    private List<QuoteCompany> items;

    public List<QuoteCompany> getItems() {
        return items;
    }

    public void setItems(List<QuoteCompany> items) {
        this.items = items;
    }

    /**
     * An insurance company that can quote.
     */
    public static class QuoteCompany {
        private String companyId;
        private String companyName;
        private String logo;
        /**
         * An int flag, unlike companyActive, which is a boolean. It reads 0 when absent.
         */
        private int isLastUse;
        /**
         * Reads false when the data leaves it out.
         */
        private boolean companyActive;

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public int getIsLastUse() {
            return isLastUse;
        }

        public void setIsLastUse(int isLastUse) {
            this.isLastUse = isLastUse;
        }

        public boolean isCompanyActive() {
            return companyActive;
        }

        public void setCompanyActive(boolean companyActive) {
            this.companyActive = companyActive;
        }
    }
}
