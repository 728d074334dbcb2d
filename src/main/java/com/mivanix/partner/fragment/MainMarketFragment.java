/*
 * Shows a marketing dashboard with a daily sign-in panel, work-result figures and a grid of tools
 * read from a bundled asset. onCreateView binds the views and loads configMap, which the tool
 * clicks, the sign link and the cache interval all read, so both must exist before onRefresh runs.
 * onRefresh calls getMarketInfo, which skips the network while data is held and its SpHelper
 * timestamp is younger than the configured minutes; otherwise a fetch fills the views, isSign and
 * the share info. isSign gates the sign-history link, and the stored share info feeds getShareBean
 * for the card preview.
 */
package com.mivanix.partner.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.bean.umeng.ShareBean;
import com.mivanix.partner.R;
import com.mivanix.partner.common.view.activity.H5PreviewActivity;
import com.mivanix.partner.adapter.MarketToolsAdapter;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bean.MarketInfo;
import com.mivanix.partner.bean.MarketToolBean;
import com.mivanix.partner.bean.ShareCardInfo;
import com.mivanix.partner.bean.SignRet;
import com.mivanix.partner.common.bean.net.UserBean;
import com.mivanix.partner.bll.MarketingBll;
import com.mivanix.partner.bll.UserBll;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.utils.ConfigDataUtil;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.SpHelper;
import com.mivanix.partner.common.tools.widget.WorkResultItem;

import java.util.List;
import java.util.Map;
import com.mivanix.partner.common.base.fragment.oldf.BaseNetFragment;

/**
 * Market Fragment 主页面
 */
public class MainMarketFragment extends BaseNetFragment {

    private TextView title_sign;
    private TextView tv_sign_name;
    private TextView tv_sign;
    private TextView tv_sign_already;
    private TextView title_work_result;
    private TextView tv_rating_num;
    private RatingBar rating_bar;
    private WorkResultItem item_comment, item_reply_time, item_active_level, item_reply_rate;
    private GridView gridview_toolbox;
    private ScrollView layout_root;
    private View layout_sign;
    /**
     * Set from the fetched issign == 1 or from a successful sign; while false, taps on layout_sign
     * do nothing.
     */
    private boolean isSign = false;
    /**
     * Share details from the last non-null fetch; null before any fetch or after an empty one,
     * which makes getShareBean return null.
     */
    private ShareCardInfo mShareCardInfo;
    /**
     * Last fetched info; while null, getMarketInfo fetches without checking the cache timestamp.
     */
    private MarketInfo mCurMarketInfo;
    /**
     * Config values read at tap or refresh time: CardPreview, CardSignMainLink and
     * MarketingToolsTimeLength.
     */
    private Map<String, String> configMap;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitleName(getString(R.string.title_main_market));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_market, null);
        initViews(view);
        // Loaded after initViews; the grid listener reads it only when tapped, so loading it after
        // the listener is set works.
        configMap = ConfigDataUtil.getInstance().getConfigData();
        return view;
    }

    /**
     * Scrolls back to the top on every call, even when fresh cached data means no fetch is made.
     */
    public void onRefresh() {
        Logger.d("------------------------------onRefresh");
        getMarketInfo();
        layout_root.smoothScrollTo(0, 0);
    }

    private void initViews(View view) {
        layout_root = (ScrollView) view.findViewById(R.id.layout_root);
        layout_sign = view.findViewById(R.id.layout_sign);
        title_sign = (TextView) view.findViewById(R.id.title_sign);
        tv_sign_name = (TextView) view.findViewById(R.id.tv_sign_name);
        tv_sign = (TextView) view.findViewById(R.id.tv_sign);
        tv_sign_already = (TextView) view.findViewById(R.id.tv_sign_already);
        layout_sign.setOnClickListener(onClickListener);//------start my sign webpage
        tv_sign.setOnClickListener(onClickListener);//------- do sign
        title_work_result = (TextView) view.findViewById(R.id.title_work_result);
        tv_rating_num = (TextView) view.findViewById(R.id.tv_rating_num);
        rating_bar = (RatingBar) view.findViewById(R.id.rating_bar);
        item_comment = (WorkResultItem) view.findViewById(R.id.item_comment);
        item_reply_time = (WorkResultItem) view.findViewById(R.id.item_reply_time);
        item_active_level = (WorkResultItem) view.findViewById(R.id.item_active_level);
        item_reply_rate = (WorkResultItem) view.findViewById(R.id.item_reply_rate);

        item_comment.setTitle(getString(R.string.title_market_comments_count));
        item_reply_time.setTitle(getString(R.string.title_market_reply_duration));
        item_active_level.setTitle(getString(R.string.title_market_activity_score));
        item_reply_rate.setTitle(getString(R.string.title_market_reply_rates));
        gridview_toolbox = (GridView) view.findViewById(R.id.gridview_toolbox);
        initGridView();
    }

    /**
     * The tool list is the MarketToolBean JSON array in the MarketTools.txt asset; each tap is
     * routed by the item's name.
     */
    private void initGridView() {//营销工具
        String toolsStr = AppUtils.getFromAssets("MarketTools.txt");
        List<MarketToolBean> toolList = JSON.parseArray(toolsStr, MarketToolBean.class);
        MarketToolsAdapter adapter = new MarketToolsAdapter(getActivity());
        adapter.addAll(toolList);
        gridview_toolbox.setAdapter(adapter);

        gridview_toolbox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MarketToolBean item = (MarketToolBean) parent.getItemAtPosition(position);
                // tool_my_card opens the in-app card preview; the other names launch an implicit
                // intent from the item's action name.
                if (item.getName().equals("tool_my_card")) {//我的名片

                    String userId = "";
                    if (UserBll.getUserInfo() != null) {
                        userId = UserBll.getUserInfo().getUserid();
                    }
                    // A missing CardPreview leaves the URL empty, so nothing opens; otherwise the
                    // user id is appended, e.g. base "B" and id "123" give "B123", or just "B"
                    // with no user.
                    String cardUrl = configMap.get("CardPreview") == null ? "" : configMap.get("CardPreview") + userId;
                    if (!AppUtils.strIsNull(cardUrl)) {
                        Intent intent = new Intent(getActivity(), H5PreviewActivity.class);
                        intent.putExtra("title", getString(R.string.title_my_card));
                        intent.putExtra("url", cardUrl);
                        // May be null when no share info has been fetched yet.
                        intent.putExtra("share_data", getShareBean());

                        intent.putExtra("has_recommended_cars", true);

                        startActivity(intent);
                    }
                } else if (item.getName().equals("tool_card_mix")) {//名片混合装置
                    Logger.d("=================Build.VERSION.SDK_INT :" + Build.VERSION.SDK_INT);
                    // Below API 19 the tool is never launched; a not-supported dialog is shown
                    // instead.
                    if (Build.VERSION.SDK_INT >= 19) {//4.4
                        // An empty action name leaves the tap with no effect.
                        if (!AppUtils.strIsNull(item.getActionName())) {
                            Intent intent = new Intent();
                            intent.setAction(item.getActionName());
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            startActivity(intent);
                        }
                    } else {
                        showNotSupportDialog();
                    }
                } else {
                    // Any other tool is started by its configured action name; an empty name does
                    // nothing.
                    if (!AppUtils.strIsNull(item.getActionName())) {
                        Intent intent = new Intent();
                        intent.setAction(item.getActionName());
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * The single positive button only cancels the dialog.
     */
    public void showNotSupportDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.title_tip))
                .setMessage(getString(R.string.tip_not_support))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        builder.create().show();
    }

    /**
     * Shared by tv_sign and layout_sign and routed by view id.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {//点击点击事件
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            switch (viewId) {
                case R.id.tv_sign://签到
                    doSign();
                    break;
                case R.id.layout_sign://我的签到

                    if (isSign) {//今日已签到，才可以点击
                        String userId = "";
                        String dealerId = "";
                        UserBean userBean = UserBll.getUserInfo();
                        if (userBean != null) {
                            userId = userBean.getUserid();
                            dealerId = userBean.getDealerid();
                        }

                        // The same millisecond timestamp goes into the t parameter and into the
                        // hashed string.
                        String timeTmp = "" + System.currentTimeMillis();
                        // Joins user id, dealer id and timestamp with "|" plus a fixed trailing
                        // token; with no user both ids are empty, e.g. "||<time>|...".
                        String md5Str = userId + "|" + dealerId + "|" + timeTmp + "|SIGN_SALT_PLACEHOLDER";
                        // The query is appended to the CardSignMainLink config value; s is the
                        // lowercase MD5 of the joined string above.
                        String url = String.format(configMap.get("CardSignMainLink") + "dealerid=%1$s&userid=%2$s&t=%3$s&s=%4$s", dealerId, userId, timeTmp, AppUtils.MD5WithLowerCase(md5Str));
                        Logger.d("--------------sing url:" + url);
                        Intent intent = new Intent(getActivity(), H5PreviewActivity.class);
                        intent.putExtra("title", getString(R.string.title_everyday_sign));
                        intent.putExtra("url", url);
                        intent.putExtra("has_navigation", false);
                        startActivity(intent);
                    }

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * On issign == 1 flips isSign and swaps the sign button for the already-signed label; the
     * server description is toasted either way.
     */
    private void doSign() {
        MarketingBll.doSign(this, new BllCallBack<SignRet>() {
            @Override
            public void onSuccess(BaseBean baseBean, SignRet signRet) {
                if (signRet.getIssign() == 1) {
                    isSign = true;
                    tv_sign.setVisibility(View.GONE);
                    tv_sign_already.setVisibility(View.VISIBLE);
                }
                AppUtils.showToast(baseBean.getDescription());
            }

            @Override
            public void onFailure(String error) {
                AppUtils.showToast(error);
            }
        });
    }

    private void getMarketInfo() {
        //首先我们需要获取是否满足缓存的条件
        boolean needRefresh = true;
        if (mCurMarketInfo != null) {
            //-----已有数据，检查缓存
            long lastCacheTime = SpHelper.getInstance().getLong("cache_last_time_marketing_info", 0);
            if (lastCacheTime > 0) {
                //-我们判断时间是否需要更新
                long cacheIntervalTime = System.currentTimeMillis() - lastCacheTime;

                // A value that converts to 0 or less falls back to 5 minutes.
                int cacheMinutes = AppUtils.string2Int(configMap.get("MarketingToolsTimeLength"));
                if (cacheMinutes <= 0) {
                    cacheMinutes = 5;
                }
                Logger.d("+++++++++++++++++++++cacheIntervalTime:" + cacheIntervalTime + ",-----------cacheMinutes:" + cacheMinutes);
                // E.g. 5 minutes gives 300000 ms; data saved 120000 ms ago is still fresh, so
                // needRefresh stays false and the views keep their values.
                long cacheSettingTime = cacheMinutes * 60 * 1000;
                if (cacheIntervalTime < cacheSettingTime) {
                    //****不需要更新缓存，直接显示
                    needRefresh = false;
                }
            }
        }

        Logger.d("+++++++++++++++++++++needRefresh:" + needRefresh);
        if (needRefresh) {
            MarketingBll.getMarketingMainInfo(this, new BllCallBack<MarketInfo>() {
                @Override
                public void onSuccess(BaseBean baseBean, MarketInfo marketInfo) {
                    if (marketInfo != null) {
                        // Holding this lets the next onRefresh take the cache path.
                        mCurMarketInfo = marketInfo;
                        if (marketInfo.getIssign() == 1) {
                            isSign = true;
                        } else {
                            isSign = false;
                        }
                        title_sign.setText(marketInfo.getWelcometipsone());
                        tv_sign_name.setText(marketInfo.getWelcometipstwo());

                        title_work_result.setText(marketInfo.getWelcometipsthree());
                        item_reply_time.setValues(marketInfo.getOnlinereplyduration());
                        item_active_level.setValues(marketInfo.getActivityscore());
                        item_reply_rate.setValues(marketInfo.getReplyrates());

                        tv_rating_num.setText(marketInfo.getSaleevaluatescore());
                        // The score string also drives the stars, e.g. "4.5" gives 4.5 stars.
                        rating_bar.setRating(AppUtils.string2Float(marketInfo.getSaleevaluatescore()));
                        item_comment.setValues(marketInfo.getTotalevaluatecount());
                        mShareCardInfo = marketInfo.getShareinfo();
                        //save to cache
                        SpHelper.getInstance().putLong("cache_last_time_marketing_info", System.currentTimeMillis());
                    } else {
                        // Null info resets the figures to the default string and clears share
                        // info, but leaves mCurMarketInfo, isSign, the title texts and the cache
                        // timestamp as they were.
                        item_reply_time.setValues(getString(R.string.market_default_value));
                        item_active_level.setValues(getString(R.string.market_default_value));
                        item_reply_rate.setValues(getString(R.string.market_default_value));
                        tv_rating_num.setText(getString(R.string.market_default_value));
                        rating_bar.setRating(0);
                        item_comment.setValues(getString(R.string.market_default_value));
                        mShareCardInfo = null;
                    }
                    // Runs after both branches, so the sign button and the already-signed label
                    // always match isSign after a success callback.
                    if (isSign) {
                        tv_sign.setVisibility(View.GONE);
                        tv_sign_already.setVisibility(View.VISIBLE);
                    } else {
                        tv_sign.setVisibility(View.VISIBLE);
                        tv_sign_already.setVisibility(View.GONE);
                    }
                }//end success

                @Override
                public void onFailure(String error) {
                    // On failure only a toast is shown; views and cached fields keep their
                    // previous values.
                    AppUtils.showToast(error);
                }
            });
        }

    }

    /**
     * Builds share data for the card preview from the fetched share info and the current user;
     * with no user the image URL and share id stay empty.
     */
    private ShareBean getShareBean() {
        ShareBean bean = null;
        if (mShareCardInfo != null) {
            bean = new ShareBean();
            bean.setTargetUrl(mShareCardInfo.getGetmarketinginfo());//分享内容的链接地址
            bean.setShareTitle(mShareCardInfo.getSharetitle());
            bean.setShareContent(mShareCardInfo.getSharecontent());
            String userId = "";
            String headimgsrc = "";
            UserBean userBean = UserBll.getUserInfo();
            if (userBean != null) {
                userId = userBean.getUserid();
                headimgsrc = userBean.getHeadimgsrc();
            }
            bean.setShareImageUrl(headimgsrc);
            bean.setShareID(userId);//和h5本地沟通的唯一标识
            bean.setType(1);//1是跳转到名片的交互
        }
        return bean;
    }
}
