/*
 * Shows smart application entries in a four-column grid, with a link to the full list screen. A
 * tap logs analytics, then either launches a WeChat mini program, when the entry's URL contains
 * both the insurance marker and the configured key, or jumps to that URL in the app. All wiring
 * happens at construction; setSmartAppData only fills the adapter.
 */
package com.mivanix.partner.homepage.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.MarketTreasureChest;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.tools.share.ConstantSingleton;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.homepage.homepage.adapter.AutoApplicationAdapter;
import com.mivanix.partner.homepage.homepage.ui.SmartAppListActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

/***
 * 智能应用
 */
public class SmartAppView extends RelativeLayout {

    private TextView moreButton ;
    private RecyclerView appRecyclerView ;
    private AutoApplicationAdapter appAdapter ;


    public SmartAppView(Context context) {
        super(context);
        initView(context);
    }

    public SmartAppView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context){
        View mRootView = LayoutInflater.from(context).inflate(R.layout.main_page_smart_app_view, this);
        moreButton = mRootView.findViewById(R.id.tv_smart_application_more) ;
        appRecyclerView = mRootView.findViewById(R.id.recycler_view_smart_application) ;

        // Four columns, with rows growing as the item count grows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        appAdapter = new AutoApplicationAdapter() ;
        appRecyclerView.setLayoutManager(gridLayoutManager);
        appRecyclerView.setAdapter(appAdapter);
        appAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both analytics events fire for every tapped child view, before the target is
                // chosen.
                UmengEventUtils.logAppEvent(UmengEventKeys.appHomeEnterEvent(appAdapter.getData().get(position).getType()));
                UmengEventUtils.logUmengEvent(context, "Saas_AppHome_Enter");
                // The key is read from ConfigManager on each tap, falling back to the literal
                // default when no value is configured.
                String configAppId = ConfigManager.getInstance()
                        .getConfigOrDefault("YiCheInsuranceSmallProceduresKey", "picc_wx_0424");
                String appUrl = appAdapter.getData().get(position).getUrl();
                // Both substrings must appear for the mini program path; a URL with only one of
                // them, or neither, goes through nativeJump.
                if (appUrl.contains("YiCheIntelligentVehicleHomePageList") && appUrl.contains(configAppId)) {
                    // 点击调原生小程序
                    launchMiniProgram();
                } else {
                    // 非保险小程序逻辑
                    JumpPageUtils.nativeJump(context, appUrl);
                }
            }
        });

        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SmartAppListActivity.start(context);
            }
        });
    }


    public void setSmartAppData(List<MarketTreasureChest> dataList){
        // A null or empty list is ignored, leaving the current entries in place.
        if (!CommonUtils.isListEmpty(dataList))
            appAdapter.setNewData(dataList);
    }

    //微信小程序跳转
    private void launchMiniProgram() {
        // The mini program id and path come from ConfigManager with built-in defaults, while the
        // WeChat app id comes from the shared constants. A new API instance is created for each
        // launch, and a release-type request is sent through it.
        String configId = ConfigManager.getInstance()
                .getConfigOrDefault("YiCheInsuranceSmallProceduresGID", "MINI_PROGRAM_ID_PLACEHOLDER");
        String configPath = ConfigManager.getInstance()
                .getConfigOrDefault("YiCheInsuranceSmallProceduresPath", "/pages/launch-page/launch-page?from=app");
        String wxAppID = ConstantSingleton.getInstance().getConstantBean().getWxAppID();
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), wxAppID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = configId; // 原始ID
        req.path = configPath;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }
}
