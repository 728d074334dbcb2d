/*
 * Renders shop-health score rows the same way as the account-score list, with an extra
 * score-detail line taken from getValue_description. convert delegates to bindShopScore, which
 * fills the four texts and then swaps in the full-score badge and text. Last, it applies the
 * background and icon colours, falling back to the first ShopAccountFragment colours when they are
 * blank.
 */
package com.mivanix.partner.homepage.homepage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.homepage.homepage.bean.homepage.ShopDetail;
import com.mivanix.partner.homepage.homepage.fragment.ShopAccountFragment;

import java.util.List;

/**
 * 店铺健康度adapter
 */
public class HomepageShopScoreAdapter extends BaseQuickAdapter<ShopDetail, BaseViewHolder> {

    /**
     * These view fields are reassigned on every bind, so they refer to the views of the row bound
     * last rather than to any particular row.
     */
    RelativeLayout scoreDescItem;
    View titleIcon;
    TextView title;
    ImageView fullScoreIcon;
    TextView scoreText;
    TextView scoreDetailText;
    TextView fallScoreText;

    Context mContext;

    public HomepageShopScoreAdapter(Context context, List<ShopDetail> data) {
        super(R.layout.item_homepage_score_shop_46, data);
        mContext = context;
    }

    protected void bindShopScore(BaseViewHolder holder, ShopDetail item) {
        if (item == null) {
            return;
        }
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_score, item.getValue());
        holder.setText(R.id.tv_fall_score, item.getDescription());
        holder.setText(R.id.tv_score_detail, item.getValue_description());

        scoreDescItem = holder.getView(R.id.cl_score_desc_item);
        fullScoreIcon = holder.getView(R.id.icon_full_score);
        title = holder.getView(R.id.tv_title);
        scoreText = holder.getView(R.id.tv_score);
        fallScoreText = holder.getView(R.id.tv_fall_score);
        scoreDetailText = holder.getView(R.id.tv_score_detail);
        titleIcon = holder.getView(R.id.title_icon);

        // This must come after tv_score is set above. A full score of "1" overwrites the value
        // with the full-score text and shows the badge; any other score keeps the value and hides
        // the badge.
        if (item.getFullscore().equals("1")) {
            //满分
            fullScoreIcon.setVisibility(View.VISIBLE);
            scoreText.setText("满分");
        } else {
            fullScoreIcon.setVisibility(View.GONE);
        }

        // An unrecognised colour string makes parseColor throw, and a title_icon background that
        // is not a GradientDrawable fails the cast. Both errors are logged, and a bad background
        // colour also skips the icon colour.
        try {
            scoreDescItem.setBackgroundColor(Color.parseColor(CommonUtils.isEmpty(item.getBgColor()) ? ShopAccountFragment.bgColors[0] : item.getBgColor()));
            ((GradientDrawable) titleIcon.getBackground()).setColor(Color.parseColor(CommonUtils.isEmpty(item.getIconColor()) ? ShopAccountFragment.iconColors[0] : item.getIconColor()));
        } catch (IllegalArgumentException e) {
            Logger.e(e.toString());
        } catch (Exception e) {
            Logger.e(e.toString());
        }

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ShopDetail shopDetail) {
        bindShopScore(baseViewHolder, shopDetail);
    }

}
