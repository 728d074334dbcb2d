/*
 * Shows one vehicle's insurance details: the header and attribute list, plus two tabs for the last
 * insurance record and the insurance history. The vehicle id comes from the launch intent, either
 * directly or parsed out of a search result. That id drives three presenter requests whose
 * callbacks fill the header, the list and each tab's fragment. onEyeClick and
 * onGetCustomerInfoPlainText share selectedVehicle to reveal masked text, and the call button
 * reads the phone state saved by the vehicle-detail callback. Quote actions use insureInfo, which
 * is set only after the last-insurance callback has run.
 */
package com.mivanix.partner.insurance.vehicleDetail.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.insurance.InsuranceSearchResultBean;
import com.mivanix.partner.bean.insurance.NameTextBean;
import com.mivanix.partner.common.router.jsBridge.annotation.IntentSchemeTag;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.widget.CommonDialog;
import com.mivanix.partner.homepage.homepage.view.AdaptiveViewPager;
import com.mivanix.partner.insurance.base.InsuBaseActivity;
import com.mivanix.partner.insurance.common.InsuranceCarHelper;
import com.mivanix.partner.insurance.common.PhoneListUtil;
import com.mivanix.partner.insurance.vehicleDetail.adapter.DateDialogAdapter;
import com.mivanix.partner.insurance.vehicleDetail.adapter.VehicleDetailAdapter;
import com.mivanix.partner.insurance.vehicleDetail.bean.VDHistoryData;
import com.mivanix.partner.insurance.vehicleDetail.bean.VDInsureInfoData;
import com.mivanix.partner.insurance.vehicleDetail.bean.VDVehicleDetailData;
import com.mivanix.partner.insurance.vehicleDetail.contract.VehicleDetailContract;
import com.mivanix.partner.insurance.vehicleDetail.fragment.InsuranceHistoryInfoFragment;
import com.mivanix.partner.insurance.vehicleDetail.fragment.InsuranceLastInfoFragment;
import com.mivanix.partner.insurance.vehicleDetail.presenter.VehicleDetailPresenter;
import com.mivanix.partner.jsBridge.scheme.schemeDataTranslate.InsuranceVehicleDetailTranslate;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

@IntentSchemeTag(tagClass = InsuranceVehicleDetailTranslate.class)
public class VehicleDetailActivity extends InsuBaseActivity implements ViewPager.OnPageChangeListener, PhoneListUtil.OnGetDataListener, VehicleDetailAdapter.OnItemClickListener, VehicleDetailContract.View {
    /**
     * Either extra can launch the screen; handleIntent reads EXTRA_INTENT_DATA first, so it wins
     * when both are present.
     */
    public static final String EXTRA_VEHICLE_ID = "vehicleId";//通过id查询
    public static final String EXTRA_INTENT_DATA = "intent_data";//通过车辆信息查询

    @BindView(R.id.iv_auto_logo)
    ImageView ivAutoLogo;//汽车品牌logo
    @BindView(R.id.licenseNumber)
    TextView licenseNumber;//车牌
    @BindView(R.id.tv_vin)
    TextView tvVinNum;//vinNum
    @BindView(R.id.rv_vehicle_info)
    RecyclerView vehicleRecycleView;//车辆详情recycleView
    @BindView(R.id.slt)
    SlidingTabLayout tabLayout;//标签页
    @BindView(R.id.vp_tab)
    AdaptiveViewPager viewPager;//分页
    @BindView(R.id.ll_bottom_btn)
    LinearLayout bottomBtnLayout;
    @BindView(R.id.iv_shadow_bottom)
    ImageView shadowBottom;
    @BindView(R.id.tv_phone)
    TextView btnCall;
    @BindView(R.id.tv_second_new)
    TextView tvSecondNew;

    private String vehicleId;//车辆id
    private String[] tabTitles;
    /**
     * Filled in initViewPager in the same order as tabTitles, so index 0 is the last-insurance tab
     * and index 1 is history.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private VehicleDetailAdapter adapter;
    private LinearLayoutManager layoutManager;
    private VehicleDetailPresenter vehicleDetailPresenter;
    private InsuranceLastInfoFragment lastInfoFragment;//上次投保信息
    private InsuranceHistoryInfoFragment historyInfoFragment;//历史记录
    private List<VDVehicleDetailData.VehicleData> vehicleDataList;//车辆数据
    private VDInsureInfoData insureInfo;//上次投保数据
    /**
     * Kept alongside customerPhones so a click can decide between opening the phone list and
     * showing a hint, without re-checking the list.
     */
    private boolean hasCustomerPhone = false;//是否有客户电话
    private List<String> customerPhones;//客户电话列表
    private PhoneListUtil phoneListUtil;
    private List<String> phoneListMark;
    private List<String> phoneListPlainText;
    /**
     * Holds the item whose plain text must be fetched remotely, until onGetCustomerInfoPlainText
     * applies the reveal to it.
     */
    private VDVehicleDetailData.VehicleData selectedVehicle;//点击的条目
    private int pageIndex = -1;//当前选中tab页

    /**
     * 跳转vehicleDetailActivity启动方法
     *
     * @param context
     * @param vinInfo
     */
    public static void callActivity(Context context, String vinInfo) {
        Intent intent = new Intent(context, VehicleDetailActivity.class);
        intent.putExtra(EXTRA_VEHICLE_ID, vinInfo);
        context.startActivity(intent);
    }

    /**
     * 通过车辆信息启动
     *
     * @param context
     * @param intentData
     */
    public static void startFromIntentData(Context context, String intentData) {
        Intent intent = new Intent(context, VehicleDetailActivity.class);
        intent.putExtra(EXTRA_INTENT_DATA, intentData);
        context.startActivity(intent);
    }

    /**
     * A new intent reuses this instance, so the id is re-read, all three requests are re-sent, and
     * the old PhoneListUtil is destroyed before a fresh one replaces it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
        UmengEventUtils.logAppEvent("Saas_Insurance_PV_CarDetail");
        getData();
        if (phoneListUtil != null) {
            phoneListUtil.destroy();
        }
        phoneListUtil = new PhoneListUtil(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vehicle_detail;
    }

    @Override
    protected void initData() {
        handleIntent(getIntent());
    }

    /**
     * 处理页面的两种启动方式：
     * 一种是通过车辆查询结果数据进入该页面，一种是通过车辆id进入该页面
     *
     * @param intent 意图数据
     */
    private void handleIntent(Intent intent) {
        // If the parsed search result is null, vehicleId is left as it was, which is the previous
        // vehicle's id after onNewIntent.
        if (intent == null) {
            return;
        }
        if (intent.hasExtra(EXTRA_INTENT_DATA)) {
            InsuranceSearchResultBean vehicleInfo = InsuranceCarHelper.parseSearchResult(intent.getStringExtra(EXTRA_INTENT_DATA));
            if (vehicleInfo != null) {
                vehicleId = String.valueOf(vehicleInfo.getVehicleId());
                if (vehicleInfo.getData() != null) {
                    int type = vehicleInfo.getData().getType();
                    // Types 1 and 2 show the plain message text; any other type shows the
                    // per-policy extend dialog, which may show nothing if it has no messages.
                    if (type == 1 || type == 2) {
                        showMessageDialog(vehicleInfo.getData().getMessage());
                    } else {
                        showExtendDialog(vehicleInfo.getData().getExtend());
                    }
                }
            }
        } else if (intent.hasExtra(EXTRA_VEHICLE_ID)) {
            vehicleId = intent.getStringExtra(EXTRA_VEHICLE_ID);
        } else {
            // With neither extra present, requests are still sent, using an empty id.
            vehicleId = "";
        }
    }

    @Override
    protected void initImmersionBar() {

    }

    @Override
    protected void initView() {
        setTitleName("车辆详情");
        initRecyclerView();
        initViewPager();
    }

    @Override
    protected void initEvents() {
        vehicleDetailPresenter = new VehicleDetailPresenter();
        presenter = vehicleDetailPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getData dereferences vehicleDetailPresenter, which initEvents creates, so it must run
        // only after the base class has gone through its init hooks.
        super.onCreate(savedInstanceState);
        UmengEventUtils.logAppEvent("Saas_Insurance_PV_CarDetail");
        getData();
        phoneListUtil = new PhoneListUtil(this);
    }

    /**
     * 刷新上次投保信息tab数据
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is created lazily here as a fallback; the last-insurance request is
        // re-sent on every resume, on top of the one getData already sent.
        if (vehicleDetailPresenter == null) {
            vehicleDetailPresenter = new VehicleDetailPresenter();
        }
        vehicleDetailPresenter.getLastInsurance(vehicleId);
    }

    /**
     * 请求车辆详情、上次投保信息和历史记录
     */
    private void getData() {
        vehicleDetailPresenter.getVehicleDetail(vehicleId);
        vehicleDetailPresenter.getLastInsurance(vehicleId);
        vehicleDetailPresenter.getHistoryInsurance(vehicleId);
    }

    private void initRecyclerView() {
        // Starts with no data; onGetVehicleDetailSuccess supplies the rows through setNewData.
        adapter = new VehicleDetailAdapter(this, null);
        adapter.setEyeClickListener(this);
        vehicleRecycleView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        vehicleRecycleView.setLayoutManager(layoutManager);
        // Nested scrolling is turned off so the list scrolls with its parent instead of on its
        // own.
        vehicleRecycleView.setHasFixedSize(true);
        vehicleRecycleView.setNestedScrollingEnabled(false);
    }

    /**
     * 初始化tab页
     */
    private void initViewPager() {
        // Both fragments are created once and kept in fragments, so TabPagerAdapter.getItem
        // returns these same objects.
        lastInfoFragment = (InsuranceLastInfoFragment) InsuranceLastInfoFragment.instantiate(this,
                InsuranceLastInfoFragment.class.getName(), null);
        historyInfoFragment = (InsuranceHistoryInfoFragment) InsuranceHistoryInfoFragment.instantiate(this,
                InsuranceHistoryInfoFragment.class.getName(), null);
        tabTitles = new String[]{"上次投保信息", "历史记录"};
        fragments.add(lastInfoFragment);
        fragments.add(historyInfoFragment);
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.addOnPageChangeListener(this);
        // Swiping between pages is turned off, so pages change only through the tab layout.
        viewPager.setScrollble(false);
        viewPager.setAdapter(pagerAdapter);
        // Each tab gets half of (screen width minus 44dp), converted with the helpers' pixel/dip
        // conversions before halving.
        tabLayout.setTabWidth(CommonUtils.px2dip(CommonUtils.getScreenWidth() - CommonUtils.dip2px(44)) / 2);
        tabLayout.setTabSpaceEqual(false);
        tabLayout.setViewPager(viewPager);
        // Marks tab 0 as selected on the tab layout itself right after linking it to the pager.
        tabLayout.onPageSelected(0);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only positions 0 and 1 log an analytics event; any other position logs nothing.
                switch (position) {
                    case 0:
                        UmengEventUtils.logUmengEvent(VehicleDetailActivity.this, "YiCheIntelligentVehicleDetails_LastInsuracceInformationTab");
                        break;
                    case 1:
                        UmengEventUtils.logUmengEvent(VehicleDetailActivity.this, "YiCheIntelligentVehicleDetails_HistoricalRecordTab");
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * 填入车辆详情数据
     *
     * @param data 返回数据
     */
    @Override
    public void onGetVehicleDetailSuccess(VDVehicleDetailData data) {
        // On null the screen keeps whatever it showed before.
        if (data == null)
            return;
        vehicleRecycleView.setVisibility(View.VISIBLE);
        vehicleDataList = data.getData();
        ImageLoader.loadWithPlaceholder(this, data.getLogo(), R.mipmap.ic_insurance_car_default, ivAutoLogo);
        // An empty or null plate shows a placeholder in a muted colour, and a real plate uses the
        // normal text colour.
        if (TextUtils.isEmpty(data.getLicenseNumber())) {
            licenseNumber.setText("暂无车牌");
            licenseNumber.setTextColor(getResources().getColor(R.color.c999EAE));
        } else {
            licenseNumber.setText(data.getLicenseNumber());
            licenseNumber.setTextColor(getResources().getColor(R.color.c232324));
        }
        //车架号旁的分割线
        View lineView = findViewById(R.id.line_split);
        // The separator next to the frame number is hidden together with the text when there is no
        // frame text, so no lone divider remains.
        if (TextUtils.isEmpty(data.getVehicleFrameNoSubText())) {
            lineView.setVisibility(View.GONE);
            tvVinNum.setText("");
        } else {
            lineView.setVisibility(View.VISIBLE);
            tvVinNum.setText(data.getVehicleFrameNoSubText());
        }
        // vehicleDataList keeps the same list so onGetBrandVerifySuccess can pass it back to the
        // adapter later.
        adapter.setNewData(data.getData());
        //是否是次新车
        tvSecondNew.setVisibility(data.getSubnewCar() == 1 ? View.VISIBLE : View.GONE);
        // A null or empty phone list disables the call button's look and makes a click show a hint
        // instead of the list.
        hasCustomerPhone = !CommonUtils.isListEmpty(data.getCustomerPhoneList());
        customerPhones = data.getCustomerPhoneList();
        updateCallButton(hasCustomerPhone);
        //初始化电话列表
        phoneListUtil.setDataListener(this);
        phoneListUtil.setPhoneList(customerPhones);
    }

    /**
     * 获取上次投保信息数据回调
     *
     * @param data 返回数据
     */
    @Override
    public void onGetLastInsuranceSuccess(VDInsureInfoData data) {
        if (data == null)
            return;
        // The vehicle id is copied into the record because the quote helpers receive only
        // insureInfo, not the activity's id.
        insureInfo = data;
        //把vehicleId写入投保信息
        insureInfo.setVehicleId(vehicleId);
        // The bottom quote buttons and their shadow appear only after last-insurance data has
        // arrived.
        shadowBottom.setVisibility(View.VISIBLE);
        bottomBtnLayout.setVisibility(View.VISIBLE);
        // FragmentPagerAdapter.instantiateItem returns the fragment already attached for that
        // position, or gets it from getItem, so the update reaches the live tab page.
        InsuranceLastInfoFragment fragment = (InsuranceLastInfoFragment) viewPager.getAdapter().instantiateItem(viewPager, 0);
        fragment.showInsuranceInfo(insureInfo);
    }

    /**
     * 获取历史记录数据回调
     *
     * @param historyData 返回数据
     */
    @Override
    public void onGetHistoryInsuranceSuccess(VDHistoryData historyData) {
        // Position 1 is the history tab; the data is forwarded without a null check, so the
        // fragment decides how to handle null.
        InsuranceHistoryInfoFragment fragment = (InsuranceHistoryInfoFragment) viewPager.getAdapter().instantiateItem(viewPager, 1);
        fragment.showHistory(historyData);
    }

    @Override
    public void onGetBrandVerifySuccess(String data) {
        // Rebinds the saved detail rows so the adapter redraws them; the callback's string is not
        // read.
        adapter.setNewData(vehicleDataList);
    }

    @Override
    public void onGetCustomerInfoPlainText(List<NameTextBean> list) {
        // The list argument is not read; the item saved by onEyeClick is marked open and shown
        // with its own plain text, then the whole list is redrawn.
        selectedVehicle.setOpen(true);
        selectedVehicle.setShowText(selectedVehicle.getPlainText());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPageSelected(int position) {
        // Resizes the pager to the measured height of the child view at the selected index, so
        // each tab's page sets the pager's height.
        int height = viewPager.getChildAt(position).getMeasuredHeight();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        params.height = height;
        viewPager.setLayoutParams(params);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick({R.id.tv_phone, R.id.btn_initiate_quote, R.id.btn_quote_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_phone:
                UmengEventUtils.logEvent(this, "Saas_Insurance_CarDetail_call");
                // Without customer phones, a hint asks the user to add them elsewhere instead of
                // opening the list.
                if (hasCustomerPhone) {
                    phoneListUtil.show();
                } else {
                    showMessage(0, "请至PC端添加客户电话");
                }
                break;
            case R.id.btn_initiate_quote:
                UmengEventUtils.logEvent(this, "YiCheIntelligentVehicleDetails_ClickInitiateQuotation");
                // Both quote actions pass insureInfo, which is null until
                // onGetLastInsuranceSuccess has run.
                VehicleInsureHelper.handleQuoteClick(insureInfo, this);
                break;
            case R.id.btn_quote_record:
                UmengEventUtils.logEvent(this, "YiCheIntelligentVehicleDetails_ClickIQuotationRecord");
                VehicleInsureHelper.checkPriceRecord(insureInfo, this);
                break;
        }
    }

    @Override
    public void onEyeClick(VDVehicleDetailData.VehicleData item, boolean open) {
        // open is the item's current state. With plain text present, the state flips: open=true
        // gives open=false and shows the mask, and open=false gives open=true and shows the plain
        // text.
        String plainText = item.getPlainText();
        if (TextUtils.isEmpty(plainText)) {
            //获取明文数据为空，接口获取
            selectedVehicle = item;
            // With no plain text cached, the item is remembered and the reveal waits for the
            // presenter's callback.
            vehicleDetailPresenter.getCustomerInfoPlainText();
        } else {
            //明文数据不为空，直接替换
            item.setOpen(!open);
            item.setShowText(open ? item.getMask() : plainText);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新拨打电话按钮
     *
     * @param enable 是否可用
     */
    private void updateCallButton(boolean enable) {
        // Icon and text colour both switch on the same flag, so an active icon never appears with
        // inactive text.
        CommonUtils.setLeftDrawable(btnCall, CommonUtils.getDrawable(this, enable ? R.mipmap.ic_insurance_call_avtive : R.mipmap.ic_insurance_call_inavtive));
        btnCall.setTextColor(getResources().getColor(enable ? R.color.c3477FF : R.color.cA5A7AC));
    }

    private void showMessageDialog(String message) {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        // The message is passed with size 18 and centred, and the dialog has no title.
        builder.setMessage(message, 18);
        builder.setTitle(null, 0);
        builder.setMessageCenter(true);
        // The dialog cannot be dismissed with back or an outside tap, so the user has to press the
        // confirm button.
        builder.setCancelable(false);
        builder.setButtonColor(getResources().getColor(R.color.c2178E9));
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    private void showExtendDialog(InsuranceSearchResultBean.DataBean.ExtendBean extendBean) {
        if (extendBean == null) {
            return;
        }
        List<InsuranceSearchResultBean.DataBean.ExtendBean.MessageBean> messageBeans = new ArrayList<>();
        // The bi message is added before the ci message, so the dialog lists them in that order; a
        // null entry is skipped.
        if (extendBean.getBiMessage() != null) {
            messageBeans.add(extendBean.getBiMessage());
        }
        if (extendBean.getCiMessage() != null) {
            messageBeans.add(extendBean.getCiMessage());
        }
        // When both messages are null, no dialog is shown at all.
        if (messageBeans.isEmpty()) {
            return;
        }
        // Inflated with no parent because the view is handed to the dialog builder, which places
        // it.
        View dateView = LayoutInflater.from(this).inflate(R.layout.dialog_insurance_detail_date, null);
        RecyclerView recyclerView = dateView.findViewById(R.id.rv_dialog_date);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new DateDialogAdapter(messageBeans));

        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setTitle(null, 0);
        builder.setCancelable(false);
        builder.setButtonColor(getResources().getColor(R.color.c2178E9));
        builder.setView(dateView);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the PhoneListUtil created in onCreate or the latest onNewIntent.
        phoneListUtil.destroy();
    }

    /**
     * Inner class so it reads the activity's fragments and tabTitles directly, and both must have
     * the same length for getPageTitle to stay in range.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

}
