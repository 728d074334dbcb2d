/*
 * Renders one row of a ranking list: a medal image or a rank number, the avatar, the name, the
 * value with its unit, and a highlight when the row belongs to the logged-in user. The host list
 * sets the type once through setType. Type "0" shows exposure counts and can show the
 * gold-merchant badge; any other value shows points. convert only hands off to renderItem, which
 * is protected, so a subclass can change the row drawing.
 */
package com.mivanix.partner.homepage.ranking.adapter;

import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.RankingBean;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.image.ImageLoader;

public class RankingAdapter extends BaseQuickAdapter<RankingBean, BaseViewHolder> {
    /**
     * Ranking type read on every bind; "0" is exposure mode and any other value takes the points
     * branch below.
     */
    private String mType="0";
    public RankingAdapter() {
        // Gives BaseQuickAdapter the row layout it inflates for each holder.
        super(R.layout.item_ranking);
    }

    public void setType(String type) {
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, RankingBean bean) {
        renderItem(helper, bean);
    }

    protected void renderItem(BaseViewHolder helper, RankingBean bean) {
        TextView tvRanking = helper.getView(R.id.tv_ranking);
        // The paint is kept so the bold flag can be set on it directly, since fake bold is drawn
        // by the paint rather than chosen through a typeface.
        TextPaint tp = tvRanking.getPaint();

        String rank = bean.getRank();
        // Rank is a string matched by equality: "1" to "3" get medal backgrounds, "4" and "5" get
        // 18sp bold digits, and every other value gets 16sp plain digits, for example "12".
        switch (rank) {
            case "1":
                tvRanking.setBackgroundResource(R.drawable.icon_rank_top_1);
                // Clearing the text keeps a number left over from a reused row from being drawn on
                // top of the medal.
                tvRanking.setText("");
                break;
            case "2":
                tvRanking.setBackgroundResource(R.drawable.icon_rank_top_2);
                tvRanking.setText("");
                break;
            case "3":
                tvRanking.setBackgroundResource(R.drawable.icon_rank_top_3);
                tvRanking.setText("");
                break;
            case "4":
                tvRanking.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                tvRanking.setText(rank);
                tvRanking.setTextSize(18);
                tp.setFakeBoldText(true);
                break;
            case "5":
                tvRanking.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                tvRanking.setText(rank);
                tvRanking.setTextSize(18);
                tp.setFakeBoldText(true);
                break;
            default:
                tvRanking.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                tvRanking.setText(rank);
                tvRanking.setTextSize(16);
                tp.setFakeBoldText(false);
                break;
        }

        ImageView iv= helper.getView(R.id.image_user);

        // The default customer image is passed as the placeholder for the avatar.
        ImageLoader.loadCenterCropWithPlaceholder(mContext,bean.getHeadUrl(),R.drawable.customer_default_img,iv);

        ImageView iv2 = helper.getView(R.id.image_gold_saler);
        //黄金商家
        if (mType.equals("0")&&bean.getDasMarket().equals("1")){
            iv2.setVisibility(View.VISIBLE);
        }else {
            iv2.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_name, bean.getName());
        //曝光数
        helper.setText(R.id.tv_exposure_num, bean.getValue());
        TextView tvUnit = helper.getView(R.id.tv_unit);
        if (mType.equals("0")){
            //0 曝光
            tvUnit.setText("曝光");
        }else {
            //1活跃
            tvUnit.setText("分");
        }
        View root = helper.getView(R.id.layout_root);
        //判断是否是自己，高亮显示
        if (UserManager.getUserid().equals(bean.getAccountId())){
            root.setBackgroundColor(mContext.getResources().getColor(R.color.cE2F1FF));
        }else {
            root.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

    }
}
