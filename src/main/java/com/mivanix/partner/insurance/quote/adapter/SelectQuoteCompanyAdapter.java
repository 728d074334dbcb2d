/*
 * Shows insurance companies as a multi-select list, with chosen company ids kept in a list inside
 * the adapter rather than on the beans. Each bind derives an active company's checkbox from that
 * list. Tapping an active row toggles its id, updates the checkbox directly and then notifies the
 * change listener. Inactive companies get a different checkbox drawable and ignore taps. Callers
 * can seed, clear and read the ids, and getActiveCompanies filters the current data.
 */
package com.mivanix.partner.insurance.quote.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.insurance.QuoteCompanyListBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.utils.image.RoundCornerTransform;

import java.util.ArrayList;
import java.util.List;

public class SelectQuoteCompanyAdapter extends BaseQuickAdapter<QuoteCompanyListBean.QuoteCompany,
        BaseViewHolder> {
    private RequestOptions requestOptions = new RequestOptions().centerCrop()
            .transform(new RoundCornerTransform(mContext, 10));
    private OnCompanyItemCheckedChangedListener checkedChangedListener;
    /**
     * The single record of which companies are checked; rows read it on every bind and change it
     * on tap.
     */
    private List<String> checkedCompanyIds = new ArrayList<>();

    public SelectQuoteCompanyAdapter() {
        super(R.layout.item_select_quote_company);
    }

    /**
     * Copies the given ids into the internal list, so later changes to the caller's list have no
     * effect; the full refresh redraws every checkbox.
     */
    public void setCheckedIds(List<String> checkedCompanyIds) {
        this.checkedCompanyIds.clear();
        this.checkedCompanyIds.addAll(checkedCompanyIds);
        notifyDataSetChanged();
    }

    public void clearChecked() {
        checkedCompanyIds.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the internal list itself, so changes made through it alter the checked state without
     * refreshing rows.
     */
    public List<String> getCheckedIds() {
        return checkedCompanyIds;
    }

    /**
     * Null or empty data is returned unchanged; otherwise a new list holding only active companies
     * is built.
     */
    public List<QuoteCompanyListBean.QuoteCompany> getActiveCompanies() {
        List<QuoteCompanyListBean.QuoteCompany> companies = getData();
        if (CommonUtils.isListEmpty(companies)) {
            return getData();
        }
        List<QuoteCompanyListBean.QuoteCompany> activeCompanies = new ArrayList<>();
        for (QuoteCompanyListBean.QuoteCompany company : companies) {
            if (company.isCompanyActive()) {
                activeCompanies.add(company);
            }
        }
        return activeCompanies;
    }

    public interface OnCompanyItemCheckedChangedListener {
        void onCheckChanged();
    }

    public OnCompanyItemCheckedChangedListener getCheckedChangedListener() {
        return checkedChangedListener;
    }

    public void setCheckedChangedListener(OnCompanyItemCheckedChangedListener checkedChangedListener) {
        this.checkedChangedListener = checkedChangedListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuoteCompanyListBean.QuoteCompany item) {
        bindCompany(helper, item);
    }

    protected void bindCompany(BaseViewHolder helper, QuoteCompanyListBean.QuoteCompany item) {
        ImageView logoView = helper.getView(R.id.image_company_logo);
        ImageLoader.loadWithOptions(mContext, requestOptions, item.getLogo(),
                R.mipmap.ic_quote_company_logo_nomal, logoView);

        helper.setText(R.id.tv_company_name, item.getCompanyName())
                .setGone(R.id.tv_state, !item.isCompanyActive());
        // Only the value 1 shows the last-use marker; it is hidden explicitly otherwise because
        // holders are recycled.
        if (item.getIsLastUse() == 1) {
            helper.setVisible(R.id.image_last_use, true);
        }else {
            helper.setVisible(R.id.image_last_use, false);
        }

        final View rootLayout = helper.getView(R.id.root_layout);
        final CheckBox checkBox = helper.getView(R.id.cb_select);

        // 对激活的和失效的设置不同的Selector
        if (item.isCompanyActive()) {
            // For active companies the checkbox is recomputed from checkedCompanyIds on every
            // bind.
            checkBox.setButtonDrawable(R.drawable.bg_quote_company_selector);

            if (!CommonUtils.isListEmpty(checkedCompanyIds)) {
                if (checkedCompanyIds.contains(item.getCompanyId())) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            } else {
                checkBox.setChecked(false);
            }
        } else {
            checkBox.setButtonDrawable(R.drawable.ic_quote_company_inactive);
        }

        // 点击切换选中状态，失效的公司不响应
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!item.isCompanyActive()) {
                    return;
                }

                // Example: with no ids, tapping A gives [A], tapping B gives [A, B], and tapping A
                // again gives [B].
                if (!CommonUtils.isListEmpty(checkedCompanyIds)) {
                    if (checkedCompanyIds.contains(item.getCompanyId())) {
                        checkBox.setChecked(false);
                        // remove(Object) drops the first id equal to this company's id.
                        checkedCompanyIds.remove(item.getCompanyId());
                    } else {
                        checkBox.setChecked(true);
                        checkedCompanyIds.add(item.getCompanyId());
                    }
                } else {
                    checkBox.setChecked(true);
                    if (!checkedCompanyIds.contains(item.getCompanyId())) {
                        checkedCompanyIds.add(item.getCompanyId());
                    }
                }

                // Called after the list is updated, so a listener reading getCheckedIds sees the
                // new state.
                if (checkedChangedListener != null) {
                    checkedChangedListener.onCheckChanged();
                }

            }
        });
    }
}
