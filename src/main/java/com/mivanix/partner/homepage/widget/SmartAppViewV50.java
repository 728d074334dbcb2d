/*
 * Shows home page shortcut entries either as a four-column grid or, above eight entries, as a
 * horizontally scrolling two-row grid with a scroll indicator. setSmartAppData drives everything:
 * it picks the layout in updateGridLayout, reorders the entries for the two-row case, then creates
 * a fresh adapter with the resulting list and binds the click handler. The order matters, because
 * the adapter must receive dataList only after regroupDataForTwoRows has replaced it. A tap logs
 * analytics, then either launches a WeChat mini program or jumps to the entry's URL.
 */
package com.mivanix.partner.homepage.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.MarketTreasureChest;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.tools.share.ConstantSingleton;
import com.mivanix.partner.common.tools.widget.HIndicator;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.homepage.homepage.adapter.AutoApplicationAdapterV50;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/***
 * description:首页全局快捷操作
 */
public class SmartAppViewV50 extends RelativeLayout {

    private RecyclerView appRecyclerView;
    private AutoApplicationAdapterV50 appAdapter;
    private HIndicator indicator;
    /**
     * Entries as shown, after any regrouping; the list starts empty and is replaced by
     * setSmartAppData.
     */
    private List<MarketTreasureChest> dataList;
    private Context mContext;

    public SmartAppViewV50(Context context) {
        super(context);
        initView(context);
    }

    public SmartAppViewV50(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;
        this.dataList = new ArrayList<>();
        View mRootView = LayoutInflater.from(context).inflate(R.layout.view_homepage_shortcut, this);
        appRecyclerView = mRootView.findViewById(R.id.rc_shortcut_view);
        indicator = mRootView.findViewById(R.id.hIndicator);
    }

    /**
     * recyclerview 处理
     *
     * @param orien       方向
     * @param spsnCountN  行列数
     */
    private void configureGrid(int orien, int spsnCountN) {
        // orien is a RecyclerView orientation and spsnCountN is the span count. In a horizontal
        // grid the spans are rows, so 2 gives two rows, filled top to bottom, column by column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, spsnCountN);
        gridLayoutManager.setOrientation(orien);
        appRecyclerView.setLayoutManager(gridLayoutManager);
        appRecyclerView.setHasFixedSize(true);
        appRecyclerView.setNestedScrollingEnabled(false);

        //配置indicator,需要在横向recyclerview配置好后才能使用
        indicator.bindRecyclerView(appRecyclerView);
    }

    public void setSmartAppData(List<MarketTreasureChest> dataList) {
        this.dataList = dataList;
        // Must run before the adapter is filled, because for more than eight entries it replaces
        // this.dataList with the regrouped list.
        updateGridLayout();
        // A new adapter is created on every call, so the click listener is bound again below, and
        // getAdapter returns the latest one.
        appAdapter = new AutoApplicationAdapterV50();
        appRecyclerView.setAdapter(appAdapter);
        appAdapter.setNewData(this.dataList);

        // Uses the parameter, whose size equals the regrouped list's size, so the indicator shows
        // only when the horizontal layout is in use.
        if (!CommonUtils.isListEmpty(dataList) && dataList.size() > 8) {
            indicator.setVisibility(VISIBLE);
        } else {
            indicator.setVisibility(GONE);
        }
        bindItemClick();
    }

    /**
     * 更新recyclerview，根据数据的数量，进行列数的划分
     */
    private void updateGridLayout() {
        // A null list leaves the layout manager as it was.
        if (dataList == null) return;

        // Up to eight entries fit a four-column vertical grid; a ninth entry switches to
        // horizontal paging.
        if (dataList.size() <= 8) {
            // 配置为4列竖向网格
            configureGrid(RecyclerView.VERTICAL, 4);
        } else {
            // 配置为分页展示
            configureGrid(RecyclerView.HORIZONTAL, 2);
            regroupDataForTwoRows();
        }
    }

    /**
     * 横向排列时，数据的以2行n列排列。模拟对于后台数据，是以竖向单列方式排列的
     */
    private void regroupDataForTwoRows() {
        // With ten entries d0 to d9, the loop builds d0, d4, d1, d5, d2, d6, d3, d7. The two-row
        // horizontal grid then shows d0 to d3 on the top row and d4 to d7 on the bottom, matching
        // the source order read row by row.
        List<MarketTreasureChest> newList = new ArrayList<>();
        int i = 0;
        /**
         *  新数据：如果数据大于8 ，前8条以二维数组排列，多余的排在新数据最下面
         *  0   4
         *  1   5
         *  2   6
         *  3   7
         *  8
         */
        for (i = 0; i < 4; i++) {
            newList.add(dataList.get(i));
            newList.add(dataList.get(i + 4));
        }

        //处理数据数量大于8的情况，原数组里其余的值依次加进去
        int tempPosition = 0;
        // Appends every entry from index 8 onward, in order. temp exceeds newList.size only when
        // tempPosition equals the current size, which starts at 8 and grows by one with each
        // append. With ten entries, d8 and d9 fill the fifth column, top then bottom.
        while (tempPosition < dataList.size()) {
            int temp = tempPosition +1;
            if (temp > newList.size()){
                newList.add(dataList.get(tempPosition));
            }
            tempPosition += 1;
        }
        // The field now holds the regrouped list; the caller's list is left unchanged.
        dataList = newList;
    }


    /**
     * 智能应用九宫格点击事件
     */
    private void bindItemClick() {
        // Indexes appAdapter's data, which is the regrouped list, so each position maps directly
        // to the tapped entry.
        appAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UmengEventUtils.logAppEvent(UmengEventKeys.appHomeEnterEvent(appAdapter.getData().get(position).getType()));
                UmengEventUtils.logUmengEvent(mContext, "Saas_AppHome_Enter");
                String configAppId = ConfigManager.getInstance()
                        .getConfigOrDefault("YiCheInsuranceSmallProceduresKey", "picc_wx_0424");
                String appUrl = appAdapter.getData().get(position).getUrl();
                // A URL containing both the insurance marker and the configured key launches the
                // mini program; any other URL goes to nativeJump.
                if (appUrl.contains("YiCheIntelligentVehicleHomePageList") && appUrl.contains(configAppId)) {
                    // 点击调原生小程序
                    launchMiniProgram();
                } else {
                    // 非保险小程序逻辑
                    JumpPageUtils.nativeJump(mContext, appUrl);
                }
            }
        });
    }


    //微信小程序跳转
    private void launchMiniProgram() {
        // Reads the id and path from ConfigManager with defaults and the WeChat app id from the
        // shared constants, then sends a release-type launch request through a new API instance.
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

    public AutoApplicationAdapterV50 getAdapter() {
        // Null until setSmartAppData has run, then the adapter created by the latest call.
        return this.appAdapter;
    }
}
