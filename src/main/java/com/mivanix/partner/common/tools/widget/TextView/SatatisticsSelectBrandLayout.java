/*
 * A compound view that shows the chosen dealer brand and lets the user pick another one.
 * Construction inflates the shared selection layout, binds its views and immediately requests the
 * brand list from the interactor, storing it with the index of the brand marked as default. A
 * click logs the configured event, then either re-requests an empty list with a toast or opens a
 * brand picker. A pick from the picker comes back through selectOption, updates the label and is
 * passed on to the listener set by the caller.
 */
package com.mivanix.partner.common.tools.widget.TextView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldelix.engine.model.datastatistics.dealerBrand.impl.DealerBrandInteractorImpl;
import com.meldelix.engine.model.datastatistics.dealerBrand.interactor.DealerBrandInteractor;
import com.mivanix.partner.R;
import com.mivanix.partner.common.bean.homepage.DealerBrandBean;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.widget.dialog.PickerBrandView;
import com.mivanix.partner.homepage.homepage.datastatistics.DealerBrandWrapBean;

import java.util.HashMap;
import java.util.List;

/**
 * Description:数据统计选择品牌
 */

public class SatatisticsSelectBrandLayout extends RelativeLayout implements PickerBrandView.SelectOptionListener {
    private Context mContext;
    @BindView(R.id.tv_layout_selecttime)
    TextView tvLayoutSelecttime;

    private PickerBrandView.SelectOptionListener<DealerBrandBean> brandListener;
    private PickerBrandView<DealerBrandBean> brandPicker;
    /**
     * Stays 0 unless the loaded list has a brand whose isDefault is "1"; the first such brand
     * wins, so for flags "0","1","1" it becomes 1.
     */
    private int defaultBrandIndex = 0;
    private List<DealerBrandBean> brandList;
    /**
     * Sent to the event logger on every click; until setUmClickEvent is called it is the empty
     * string.
     */
    private String umClickEvent = "";

    @Override
    public void selectOption(Object value) {
        // The picker calls back through the untyped interface, so the value is cast back to
        // DealerBrandBean here before being handled like a direct selection.
        selectBrand((DealerBrandBean) value);
    }

    public SatatisticsSelectBrandLayout(Context context) {
        this(context, null);
    }

    public SatatisticsSelectBrandLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SatatisticsSelectBrandLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * 注意设置选择监听
     */
    public void setBrandListener(PickerBrandView.SelectOptionListener<DealerBrandBean> brandListener) {
        // Must be set before the user can pick a brand, because selectBrand calls this listener
        // without a null check.
        this.brandListener = brandListener;
    }

    public void setUmClickEvent(String umClickEvent) {
        this.umClickEvent = umClickEvent;
    }

    public void setDefaultBrand(DealerBrandBean bean) {
        // Only a non-null bean with a non-empty name replaces the label; otherwise the current
        // text stays, and the picker's default index is not changed either way.
        if (bean != null && !CommonUtils.isEmpty((bean.getBrandname()))) {
            tvLayoutSelecttime.setText(bean.getBrandname());
        }
    }

    protected void init() {
        View convertView = LayoutInflater.from(mContext).inflate(
                R.layout.layout_select_date_view, this);
        // Binding must follow the inflate, since the label and the click target only exist once
        // the layout has been added to this view.
        ButterKnife.bind(this, convertView);
        getBrandData();
    }

    @OnClick({R.id.ll_layout_selecttime})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_layout_selecttime) {
            UmengEventUtils.logUmengEvent(mContext, umClickEvent);
            // With no brands loaded yet, the click triggers a new request and a toast instead of
            // opening an empty picker; the user has to click again after the data arrives.
            if (brandList == null || brandList.size() == 0) {
                getBrandData();
                CommonUtils.showToast("品牌数据异常，请重试");
                return;
            }
            // The picker is built once, on the first click with data, taking the list and default
            // index current at that moment; later clicks reuse it.
            if (brandPicker == null) {
                brandPicker = new PickerBrandView<>(mContext);
                brandPicker.setBrandList(brandList);
                brandPicker.setSelectedIndex(defaultBrandIndex);
                brandPicker.setSelectOptionListener(this);
            }
            brandPicker.showAt(view);
        }
    }

    private void getBrandData() {
        // Skips the request once a non-empty list is held, so only the first load or a failed or
        // empty one leads to a network call.
        if (brandList == null || brandList.size() == 0) {
            new DealerBrandInteractorImpl().getDealerBrandList(new HashMap<>(), new DealerBrandInteractor.GetDealerBrandListCallBack() {
                @Override
                public void getDealerBeandSuccess(DealerBrandWrapBean brandData) {
                    brandList = brandData.getBrandList();
                    // A missing list leaves brandList null, which makes the next click request it
                    // again.
                    if (brandList == null) {
                        return;
                    }
                    for (int index = 0; index < brandList.size(); index++) {
                        if ("1".equals(brandList.get(index).getIsDefault())) {
                            defaultBrandIndex = index;
                            break;
                        }
                    }
                }

                @Override
                public void onError(int failCode, String failMessage) {
                    CommonUtils.showToast("请求主营品牌数据出错，请重试");
                }
            });
        }
    }

    public void selectBrand(DealerBrandBean bean) {
        tvLayoutSelecttime.setText(bean.getBrandname());
        // The label is updated first, then the caller is told about the new brand.
        brandListener.selectOption(bean);
    }
}
