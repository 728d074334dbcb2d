/*
 * Binds each LoginDealerBean to one dealer row. It registers a child click on the row root and
 * loads the dealer icon center-cropped, with a default dealer placeholder. It then sets the dealer
 * name and sets the select-flag view's visibility from the item's flag.
 */
package com.mivanix.login.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.login.R;
import com.mivanix.login.bean.LoginDealerBean;
import com.mivanix.partner.common.utils.image.ImageLoader;

public class LoginChooseDealerAdapter extends BaseQuickAdapter<LoginDealerBean, BaseViewHolder> {
    public LoginChooseDealerAdapter() {
        super(R.layout.item_login_choose_dealer);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoginDealerBean item) {
        fillItem(helper, item);
    }

    protected void fillItem(BaseViewHolder helper, LoginDealerBean item) {
        helper.addOnClickListener(R.id.root_layout);
        ImageView imageView = helper.getView(R.id.image_dealer_icon);
        ImageLoader.loadCenterCropWithPlaceholder(mContext, item.getUrl(), R.mipmap.ic_default_dealer, imageView);
        helper.setText(R.id.tv_dealer_name, item.getDealerName());
        // The flag is compared as text, so only the exact string "false" takes the first branch;
        // every other value, including "False", takes the second.
        if (item.getSelectFlag().equals("false")) {
            helper.setGone(R.id.tv_select_flag, true);
        } else {
            helper.setGone(R.id.tv_select_flag, false);
        }
    }
}
