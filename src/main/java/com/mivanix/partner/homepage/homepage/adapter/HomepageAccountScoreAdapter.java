/*
 * Renders account-health score rows, each with a title, a score value, a drop description, a
 * full-score badge and two colours taken from the item. convert delegates to bindAccountScore.
 * When an item's colours are blank, it falls back to the first entries of
 * ShopAccountFragment.bgColors and iconColors.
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
import com.mivanix.partner.homepage.homepage.bean.homepage.AccountDetail;
import com.mivanix.partner.homepage.homepage.fragment.ShopAccountFragment;

import java.util.List;

/**
 * 账户健康度adapter
 */
public class HomepageAccountScoreAdapter extends BaseQuickAdapter<AccountDetail, BaseViewHolder> {

    /**
     * These view fields are reassigned on every bind, so they hold the views of the row bound most
     * recently rather than of any particular row.
     */
    RelativeLayout scoreDescItem;
    View titleIcon;
    TextView title;
    ImageView fullScoreIcon;
    TextView scoreText;
    TextView fallScoreText;

    Context mContext;

    public HomepageAccountScoreAdapter(Context context, List<AccountDetail> data) {
        super(R.layout.item_homepage_score_account_46, data);
        mContext = context;
    }

    protected void bindAccountScore(BaseViewHolder holder, AccountDetail item) {
        if (item == null) {
            return;
        }

        titleIcon = holder.getView(R.id.title_icon);
        scoreDescItem = holder.getView(R.id.cl_score_desc_item);
        title = holder.getView(R.id.tv_title);
        scoreText = holder.getView(R.id.tv_score);
        fallScoreText = holder.getView(R.id.tv_fall_score);
        fullScoreIcon = holder.getView(R.id.icon_full_score);
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_score, item.getValue());
        holder.setText(R.id.tv_fall_score, item.getDescription());
        // This runs after tv_score was set to the value. A full score of "1" replaces that value
        // with the full-score text; any other score keeps the number and hides the badge.
        if (item.getFullscore().equals("1")) {
            //满分
            fullScoreIcon.setVisibility(View.VISIBLE);
            scoreText.setText("满分");
        } else {
            fullScoreIcon.setVisibility(View.GONE);
        }

        // Color.parseColor throws IllegalArgumentException for an unrecognised colour string, and
        // the cast fails if title_icon's background is not a GradientDrawable. Either error is
        // logged. Because both steps share this block, a failure on the background colour also
        // skips the icon colour.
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
    protected void convert(BaseViewHolder baseViewHolder, AccountDetail accountDetail) {
        bindAccountScore(baseViewHolder, accountDetail);
    }

}
