/*
 * Wraps a list of dealer brand entries in one object, so a brand list can be held or passed as a
 * single value.
 */
package com.mivanix.partner.homepage.homepage.datastatistics;

import com.mivanix.partner.common.bean.homepage.DealerBrandBean;

import java.util.List;

public class DealerBrandWrapBean {

    private List<DealerBrandBean> brandList;

    public List<DealerBrandBean> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<DealerBrandBean> brandList) {
        this.brandList = brandList;
    }
}
