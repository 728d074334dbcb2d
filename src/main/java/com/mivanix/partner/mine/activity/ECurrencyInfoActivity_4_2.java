/*
 * Shows the user's E-coin balance and task list, handles sign-in, and opens the coin record, coin
 * store and help pages. initEvents creates the presenter, and every onResume fetches the details
 * again. Results come back through the contract callbacks, which fill the balance text in the list
 * header and hand the task groups to the adapter. The list has an inflated header and a footer
 * that is added only once data arrives. Scrolling fades the title bar from transparent to white
 * over the first 300 pixels and swaps its icons.
 */
package com.mivanix.partner.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.ECurrencyTask;
import com.mivanix.partner.bean.ECurrencyTaskGroup;
import com.mivanix.partner.bean.SignRet;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.router.jsBridge.JSBridgeActivity;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.mine.adapter.ECurrencyAdapterV4_2;
import com.mivanix.partner.mine.contract.ECurrencyInfoContract;
import com.mivanix.partner.mine.presenter.ECurrencyInfoPresenter;

import io.rong.eventbus.EventBus;

import java.util.List;

/**
 * 我的-E币
 */

public class ECurrencyInfoActivity_4_2 extends BaseUIActivity implements ECurrencyInfoContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.layout_title)
    View layoutTitle;
    @BindView(R.id.image_ecurrency_back)
    ImageView imageEcurrencyBack;
    @BindView(R.id.tv_ecurrency_title)
    TextView tvEcurrencyTitle;
    @BindView(R.id.image_right_help)
    ImageView imageRightHelp;

    private ECurrencyAdapterV4_2 adapter;
    private ECurrencyInfoPresenter ecurrencyPresenter;

    //添加的RecyclerView的Header和Footer
    private View headerView;
    private View footerView;
    private View ecoinNumLayout;
    private View ecoinStoreLayout;
    private TextView ecoinNumText;
    private TextView storeDescriptionText;
    private TextView taskExplainText;

    /**
     * Running sum of scroll deltas with the sign flipped, so it goes negative as the list scrolls
     * down. Only its magnitude drives the fade.
     */
    private int scrollOffset = 0;

    @Override
    protected void initEvents() {
        ecurrencyPresenter = new ECurrencyInfoPresenter();
        ecurrencyPresenter.attachView(this);
        // Also stored in the base class's presenter field.
        presenter = ecurrencyPresenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on each resume refreshes the balance after the user returns from the record,
        // store or sign pages.
        getData();
    }

    private void getData() {
        ecurrencyPresenter.getEcoinDetails();
    }

    @Override
    protected void initView() {
        setHeadVisible(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ECurrencyAdapterV4_2();

        adapter.setOnSignClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去签到
                ecurrencyPresenter.doSign();
            }
        });

        recyclerView.setAdapter(adapter);
        initHeaderView();
        initFooterView();

        initListener();
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        //监听滑动
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollOffset -= dy;
                final float percent;
                // Example: 150 pixels scrolled gives scrollOffset -150, percent -0.5 and an alpha
                // of 127 after Math.abs. From 300 pixels on, percent is fixed at 1 and the alpha
                // at 255.
                if (Math.abs(scrollOffset) < 300) {
                    percent = scrollOffset * 1.0f / 300;
                } else {
                    percent = 1;
                }

                // Each channel parses to 255, so the bar stays white and only its alpha changes.
                Integer red = Integer.valueOf("FF", 16);//按16进制解析
                Integer green = Integer.valueOf("FF", 16);
                Integer blue = Integer.valueOf("FF", 16);
                final int color = Color.argb((int) (Math.abs(percent) * 255),
                        red, green, blue);
                layoutTitle.setBackgroundColor(color);

                // Icons are swapped only when the title visibility actually changes, not on every
                // scroll event. percent reaches 1 only at 300 pixels or more, so the dark icons
                // and the title appear there and revert below it.
                if (percent == 1) {
                    if(tvEcurrencyTitle.getVisibility() == View.GONE) {
                        imageEcurrencyBack.setImageDrawable(getResources().getDrawable(R.drawable.icon_back));
                        tvEcurrencyTitle.setVisibility(View.VISIBLE);
                        imageRightHelp.setImageDrawable(getResources().getDrawable(R.drawable.icon_statistics_detail));
                    }
                } else {
                    if (tvEcurrencyTitle.getVisibility() == View.VISIBLE) {
                        imageEcurrencyBack.setImageDrawable(getResources().getDrawable(R.drawable.icon_back_white));
                        tvEcurrencyTitle.setVisibility(View.GONE);
                        imageRightHelp.setImageDrawable(getResources().getDrawable(R.drawable.icon_help_wihte));
                    }
                }
            }
        });
    }

    private void initHeaderView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent and given to the adapter before its child views are looked up.
        headerView = inflater.inflate(R.layout.view_ecurrency_info_header, null, false);
        adapter.setHeaderView(headerView);

        //E币数量
        ecoinNumLayout = headerView.findViewById(R.id.layout_ecoin_num);
        ecoinNumText = (TextView) headerView.findViewById(R.id.tv_ecoin_num);
        //E币商城
        ecoinStoreLayout = headerView.findViewById(R.id.layout_ecoin_store);
        storeDescriptionText = (TextView) headerView.findViewById(R.id.tv_store_description);
        //E币任务说明
        taskExplainText = (TextView) headerView.findViewById(R.id.tv_task_explain);
        //E币使用详情
        final TextView detailText = (TextView) headerView.findViewById(R.id.tv_ecoin_detail);

        // The store text comes from the config map, and the cast assumes that entry is text.
        storeDescriptionText.setText((CharSequence) ConfigManager.getInstance().getConfigMap().get("YiCheCoinsMallPromptDescrptionNew"));

        //跳转到E币详情页
        ecoinNumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UmengEventUtils.logUmengEvent(MyApplication.instance, "PersonalECoinsDetails_ClickDetailsButtion");
                Intent intent = new Intent(ECurrencyInfoActivity_4_2.this, EcoinRecordActivity.class);
                startActivity(intent);
            }
        });
        detailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengEventUtils.logUmengEvent(MyApplication.instance, "PersonalECoinsDetails_ClickDetailsButtion");
                Intent intent = new Intent(ECurrencyInfoActivity_4_2.this, EcoinRecordActivity.class);
                startActivity(intent);
            }
        });
        //跳转自动登录接口
        ecoinStoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UmengEventUtils.logUmengEvent(ECurrencyInfoActivity_4_2.this, "PersonalECoinsDetails_ClickECoinsMallButton");
                UmengEventUtils.logAppEvent("PersonalECoinsDetails_ClickECoinsMallButton");
                // The store URL arrives later through onAutoLogin, which opens it.
                ecurrencyPresenter.getAutoLogin();
            }
        });

        taskExplainText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UmengEventUtils.logUmengEvent(MyApplication.instance, "PersonalECoinsDetails_ClickTaskDescriptionButton");
                String url = ConfigManager.getInstance().getConfigMap().get("YiCheECoinsNewDescriptionHtmlUrl");
                JSBridgeActivity.callActivity(ECurrencyInfoActivity_4_2.this, url);
            }
        });
    }

    private void initFooterView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Only inflated here; onGetEcoinDetailsSuccess attaches it once task groups are present.
        footerView = inflater.inflate(R.layout.view_ecurrency_info_footer, null, false);

        TextView copyRightText = (TextView) footerView.findViewById(R.id.tv_copy_right);
        copyRightText.setText((CharSequence) ConfigManager.getInstance().getConfigMap().get("YiCheCoinsMallPromptCopyRightDescriptionNew"));

    }

    @OnClick({R.id.image_ecurrency_back, R.id.image_right_help})
    public void onCilckView(View view) {
        switch (view.getId()) {
            case R.id.image_ecurrency_back:
                finish();

                break;
            case R.id.image_right_help://打开E币使用说明H5页面
                UmengEventUtils.logUmengEvent(MyApplication.instance, "PersonalECoinsDetails_ClickContentDescriptionButton");
                JSBridgeActivity.callActivity(ECurrencyInfoActivity_4_2.this, ConfigManager.getInstance().getConfigMap().get("YiCheECoinsExplainLink"));
                break;
        }
    }

    @Override
    public void onGetEcoinDetailsSuccess(ECurrencyTask ecurrencyTask) {
        // A null result leaves the screen unchanged.
        if (ecurrencyTask == null)
            return;

        //设置E币数量
        ecoinNumText.setText(ecurrencyTask.getECoinNum());

        // An empty task list leaves the previous list data and footer as they were.
        if (!CommonUtils.isListEmpty(ecurrencyTask.getEcoinTaskBaseModels())) {
            List<ECurrencyTaskGroup> taskGroups = ecurrencyTask.getEcoinTaskBaseModels();
            adapter.setNewData(taskGroups);
            adapter.setFooterView(footerView);
        }
    }

    @Override
    public void onAutoLogin(String url) {
        JSBridgeActivity.callActivity(ECurrencyInfoActivity_4_2.this, url);
    }

    @Override
    public void onSign(SignRet signRet, String errorMsg) {
        // An issign of 1 means success, and isShow picks between the server's titles and a
        // configured message. The sign page opens afterwards whether or not the sign-in succeeded.
        if (signRet.getIssign() == 1) {//签到成功
            if (signRet.getIsShow() == 1) {
                ToastUtils.showSuccessToastWithContent(signRet.getMainTitle(), signRet.getSubtitle());
            } else {
                ToastUtils.showSuccessToast(ConfigManager.getInstance().getConfigValue("YiCheSignInBox"));
            }
            // Broadcasts EVENT_FOR_SIGN_UP on the default EventBus.
            EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_SIGN_UP"));
        } else {
            ToastUtils.showFailedToast(errorMsg);
        }
        //跳转签到页面
        EveryDaySignActivity.start(ECurrencyInfoActivity_4_2.this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ecurrency_info_4_2;
    }
}
