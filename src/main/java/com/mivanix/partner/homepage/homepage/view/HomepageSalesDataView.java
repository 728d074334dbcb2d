/*
 * Shows a sales summary card: today's exposure figure, its change rate with an up or down marker,
 * a city brand rank, a tip line and a horizontal list of detail items. Construction inflates the
 * layout, binds the annotated fields and sets up the list. setSaleData fills each part from one
 * SalerData and gives its detail list to a new adapter. A click on the card opens the sales screen
 * for the current user with the time set by setDefaultTime, and the quick entrance opens the first
 * tip's URL.
 */
package com.mivanix.partner.homepage.homepage.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mivanix.partner.R;
import com.mivanix.partner.common.bean.homepage.AccountList;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.homepage.homepage.adapter.HomepageSaleDataAdapter;
import com.mivanix.partner.homepage.homepage.bean.homepage.SalerData;
import com.mivanix.partner.homepage.homepage.bean.homepage.SalerDetail;
import com.mivanix.partner.homepage.homepage.bean.homepage.Tips;
import com.mivanix.partner.homepage.homepage.bean.homepage.TipsDetail;
import com.mivanix.partner.homepage.mydata.ui.MineSalesActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:    销量数据 View
 */
public class HomepageSalesDataView extends FrameLayout {

    private List<SalerDetail> dataList;
    private LinearLayoutManager layoutManager;
    private Context mContext;
    private HomepageSaleDataAdapter salesAdapter;
    /**
     * Holds the bindings made in init; onDetachedFromWindow releases them, after which the
     * annotated view fields are null.
     */
    Unbinder unbinder;
    @BindView(R.id.rl_click)
    RelativeLayout clickView;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.iv_score_icon)
    ImageView ivScoreIcon;
    @BindView(R.id.tv_score_percent)
    TextView tvScorePercent;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.rv_data)
    RecyclerView recyclerView;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_quick_entrance)
    TextView tvQuickEntrance;

    private Tips tips;
    private List<TipsDetail> tipsDetails;
    private TipsDetail tipsDetail;
    private ArrayList<AccountList> accountList;
    private SalerData salerData;
    private String defaultTime;

    public HomepageSalesDataView(@NonNull Context context) {
        this(context, null);
    }

    public HomepageSalesDataView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomepageSalesDataView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_homepage_sales, this);
        unbinder = ButterKnife.bind(this, view);
        initView();
    }

    private void initView() {
        layoutManager = new LinearLayoutManager(mContext);
        // Items scroll sideways, and nested scrolling is off so the list does not take part in an
        // enclosing scroll.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        dataList = new ArrayList<>();
    }

    /**
     * 设置销量概览数据
     *
     * @param salerData
     */
    public void setSaleData(SalerData salerData) {
        if (salerData == null) {
            return;
        }

        this.salerData = salerData;
        tvScore.setText(CommonUtils.isEmpty(salerData.getExposure_today()) ? "--" : salerData.getExposure_today());
        // The rate is a fraction shown as a truncated whole percent: 0.1234 gives "12%" and -0.057
        // gives "-5%". getRate must not return null here or in the zero check below.
        tvScorePercent.setText((int) (salerData.getRate().doubleValue() * 100) + "%");
        ivScoreIcon.setVisibility(VISIBLE);
        tvScorePercent.setVisibility(VISIBLE);

        // Only "+" or "-" keep the marker and percent visible; any other flag, including null,
        // hides both.
        if ("+".equals(salerData.getRateflag())) {
            ivScoreIcon.setImageResource(R.drawable.icon_marketing_data_up);
            tvScorePercent.setTextColor(getResources().getColor(R.color.cFF4362));
        } else if ("-".equals(salerData.getRateflag())) {
            ivScoreIcon.setImageResource(R.drawable.icon_marketing_data_down);
            tvScorePercent.setTextColor(getResources().getColor(R.color.text_up_blue));
        } else {
            ivScoreIcon.setVisibility(GONE);
            tvScorePercent.setVisibility(GONE);
        }

        // A rate of exactly zero hides the marker and percent even when a flag is present, so an
        // unchanged figure shows no arrow.
        if (salerData.getRate().doubleValue() == 0) {
            ivScoreIcon.setVisibility(GONE);
            tvScorePercent.setVisibility(GONE);
        }

        tvRank.setText("同城品牌排名" + (CommonUtils.isEmpty(salerData.getRank()) ? "--" : salerData.getRank()) + "名");

        tips = salerData.getTips();
        // The quick entrance is hidden when there is no detail list, or when its first entry has
        // no URL; an empty list leaves it as it was. Nothing in this method makes it visible
        // again.
        if (tips != null) {
            tipsDetails = tips.getDetail();
            tvTips.setText(tips.getTitle());
            // 判断控制“快捷入口”的显示状态
            if (tipsDetails == null
                    || tipsDetails.size() > 0 && CommonUtils.isEmpty(tipsDetails.get(0).getUrl())) {
                tvQuickEntrance.setVisibility(GONE);
            }
        }
        setAdapterData(salerData.getDetail());
    }

    /**
     * Passed as both the start and the end time when the card opens the sales screen, so it is
     * expected before a click; otherwise null is passed.
     */
    public void setDefaultTime(String defaultTime) {
        this.defaultTime = defaultTime;
    }

    private void setAdapterData(List<SalerDetail> dataList) {
        // A null or empty list keeps the previous adapter and its items.
        if (CommonUtils.isListEmpty(dataList)) {
            return;
        }
        this.dataList = dataList;
        salesAdapter = new HomepageSaleDataAdapter(this.dataList);
        recyclerView.setAdapter(salesAdapter);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unbinder.unbind();
    }

    @OnClick({R.id.rl_click, R.id.tv_quick_entrance})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_click:
                UmengEventUtils.logEvent(mContext, "HomeSales_Exposure_Click");

                // The sales screen gets a single account entry that carries only the logged-in
                // user id, with every other field blank.
                accountList = new ArrayList<>();
                accountList.add(
                        new AccountList().initAccountList("",
                                "", "",
                                "",
                                "",
                                UserManager.getUserid())
                );
                MineSalesActivity.launch(mContext, accountList, 0, 0, defaultTime, defaultTime);
                break;
            case R.id.tv_quick_entrance:
                UmengEventUtils.logEvent(mContext, "HomeSale_ClickPrompt");
                // 跳转到提示的URL
                if (!CommonUtils.isListEmpty(tipsDetails)) {
                    tipsDetail = tipsDetails.get(0);
                    if (tipsDetail != null) {
                        JumpPageUtils.nativeJump(mContext, tipsDetail.getUrl());
                    }
                }
                break;
            default:
                break;
        }
    }

}
