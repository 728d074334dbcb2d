/*
 * Binds AccountList items into rows of item_homepage_account_detail_46. Each row gets a name,
 * leads and score texts, a head image, and two progress bars fed from rate values scaled to whole
 * percentages. The ll_leads and ll_score areas are registered as child-click targets, so any
 * child-click listener attached to the adapter receives them. The gold icon and the score area
 * appear only when the item's dasMarket value equals "1". convert only forwards to bindAccount.
 */
package com.mivanix.partner.homepage.homepage.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.common.bean.homepage.AccountList;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.homepage.homepage.view.BeelineProgressView;

import java.util.List;

public class ShopLeadsDetailAdapter extends BaseQuickAdapter<AccountList, BaseViewHolder> {

    /**
     * Context from the constructor, used for image loading. This private field hides
     * BaseQuickAdapter's inherited mContext within this class.
     */
    private Context mContext;

    /**
     * These view fields are overwritten on every bind and refer to whichever row was bound last,
     * so read them only inside bindAccount.
     */
    private ImageView goldIcon;
    private ImageView headImage;
    private ImageView rightArrow;
    private TextView name;
    private TextView tvLeads;
    private BeelineProgressView leadsProgress;
    private TextView tvScore;
    private BeelineProgressView scoreProgress;
    private LinearLayout scoreLayout;

    public ShopLeadsDetailAdapter(Context mContext, List<AccountList> data) {
        super(R.layout.item_homepage_account_detail_46, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountList item) {
        bindAccount(helper, item);
    }

    protected void bindAccount(BaseViewHolder helper, AccountList item) {
        // A null item leaves the row exactly as it was last bound, including the views of a
        // recycled row.
        if (item == null) {
            return;
        }
        goldIcon = helper.getView(R.id.iv_gold_icon);
        headImage = helper.getView(R.id.iv_head_image);
        name = helper.getView(R.id.tv_name);
        tvLeads = helper.getView(R.id.tv_leads);
        leadsProgress = helper.getView(R.id.pv_leads);
        tvScore = helper.getView(R.id.tv_score);
        scoreProgress = helper.getView(R.id.pv_score);
        scoreLayout = helper.getView(R.id.ll_score);
        rightArrow = helper.getView(R.id.iv_right_arrow);
        helper.setText(R.id.tv_name, item.getName());
        // Appending a space always produces a String, so an int value cannot select
        // BaseViewHolder's string-resource overload of setText.
        helper.setText(R.id.tv_leads, item.getLeads() + " ");
        helper.setText(R.id.tv_score, item.getScore() + " ");
        helper.addOnClickListener(R.id.ll_leads).addOnClickListener(R.id.ll_score);

        ImageLoader.loadCenterCropWithPlaceholder(mContext, item.getHeadUrl(), R.drawable.icon_im_head_default, headImage);
        //通过1 判断为即通，其余不为即通
        if (item.getDasMarket().equals("1")) {
            goldIcon.setVisibility(View.VISIBLE);
            scoreLayout.setVisibility(View.VISIBLE);
            // The rate is scaled by 100 and truncated: a scorerate of 0.257 gives 25.7, which the
            // cast turns into 25.
            scoreProgress.setProgressValue((int) (item.getScorerate() * 100.0));
        } else {
            goldIcon.setVisibility(View.GONE);
            scoreLayout.setVisibility(View.INVISIBLE);
        }
        // The leads bar is set for every item using the same truncating scale, so a leadsrate of
        // 0.999 becomes 99.
        leadsProgress.setProgressValue((int) (item.getLeadsrate() * 100.0));
    }

}
