/*
 * 选择报价车型。Two tabs let the user pick the quote vehicle, one by frame number and one by brand and
 * model. The launchers pack the current car, frame number, register date, renewal car and brand
 * under short extra keys. initTabs copies those extras into one Bundle that both fragments
 * receive, using empty strings for absent extras. returnResult is the exit point: it sets
 * RESULT_OK with value, valueName and valueType, then finishes, and the caller reads value and
 * valueName.
 */
package com.mivanix.partner.insurance.quote.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.insurance.base.InsuBaseActivity;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * 选择报价车型：按车架号或按品牌型号
 */
public class QuoteCarActivity extends InsuBaseActivity {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private Fragment[] fragments;
    private String[] tabTitles;

    /**
     * Starts the screen with no extras and no result, so every bundle value is "" and isFromDetail
     * is false.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, QuoteCarActivity.class));
    }

    /**
     * Parameter names differ from the keys: priceCarSerial goes in as "quoteCar" and brandSerial
     * as "brandCar". No isFromDetail extra is written, so it reads as false.
     */
    public static void startForResult(BaseUIActivity activity, String priceCarSerial, String frameNo, String registerDate, String renewalCarSerial,
                                      String brandSerial, int requestCode) {
        Intent intent = new Intent(activity, QuoteCarActivity.class);
        intent.putExtra("quoteCar", priceCarSerial);
        intent.putExtra("frameNum", frameNo);
        intent.putExtra("dateTime", registerDate);
        intent.putExtra("renewalCar", renewalCarSerial);
        intent.putExtra("brandCar", brandSerial);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * @param isFromDetail 当报价的选择车型从车型详情跳转过来时为true
     */
    public static void startFromDetail(BaseUIActivity activity, boolean isFromDetail, String priceCarSerial, String frameNo, String registerDate, String renewalCarSerial,
                                       String brandSerial, int requestCode) {
        Intent intent = new Intent(activity, QuoteCarActivity.class);
        intent.putExtra("isFromDetail", isFromDetail);
        intent.putExtra("quoteCar", priceCarSerial);
        intent.putExtra("frameNum", frameNo);
        intent.putExtra("dateTime", registerDate);
        intent.putExtra("renewalCar", renewalCarSerial);
        intent.putExtra("brandCar", brandSerial);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insurance_quote_car;
    }

    @Override
    protected void initView() {
        setTitleName("选择报价车型");
        initTabs();
        UmengEventUtils.logAppEvent("Saas_Insurance_PV_CarPick");
    }

    /**
     * This screen has no presenter and no events of its own.
     */
    @Override
    protected void initEvents() {

    }

    /**
     * 初始化tab视图
     */
    private void initTabs() {
        // The getIntent null check and the hasExtra checks turn missing keys into "". A key that
        // is present but holds null still yields null, because hasExtra is true for it.
        boolean isFromDetail = getIntent() != null && getIntent().getBooleanExtra("isFromDetail", false);

        String quoteCar = getIntent() != null && getIntent().hasExtra("quoteCar") ? getIntent().getStringExtra("quoteCar") : "";

        String frameNum = getIntent() != null && getIntent().hasExtra("frameNum") ? getIntent().getStringExtra("frameNum") : "";

        String dateTime = getIntent() != null && getIntent().hasExtra("dateTime") ? getIntent().getStringExtra("dateTime") : "";

        String renewalCar = getIntent() != null && getIntent().hasExtra("renewalCar") ? getIntent().getStringExtra("renewalCar") : "";

        String brandCar = getIntent() != null && getIntent().hasExtra("brandCar") ? getIntent().getStringExtra("brandCar") : "";

        // Both fragments receive the same five strings and the flag.
        Bundle bundle = new Bundle();
        bundle.putString("quoteCar", quoteCar);
        bundle.putString("frameNum", frameNum);
        bundle.putString("dateTime", dateTime);
        bundle.putString("renewalCar", renewalCar);
        bundle.putString("brandCar", brandCar);
        bundle.putBoolean("isFromDetail", isFromDetail);
        // Titles and fragments share indices: 0 is by frame number and 1 is by brand.
        // PagerAdapter2 relies on both arrays having the same length.
        tabTitles = new String[]{"按车架号", "按品牌型号"};
        fragments = new Fragment[2];
        fragments[0] = Fragment.instantiate(this, QuoteCarByFrameFragment.class.getName(), bundle);
        fragments[1] = Fragment.instantiate(this, QuoteCarByBrandFragment.class.getName(), bundle);
        PagerAdapter2 pagerAdapter2 = new PagerAdapter2(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter2);
        // onPageSelected(0) marks the first tab as selected, matching the pager's starting page.
        tabLayout.setTabSpaceEqual(false);
        tabLayout.setViewPager(viewPager);
        tabLayout.onPageSelected(0);
    }

    /**
     * 选择车架号、车型等后返回
     */
    public void returnResult(String value, String valueName, String valueType) {
        // valueType is included in the result, although InsuranceQuoteActivity reads only value
        // and valueName.
        Intent intent = new Intent();
        intent.putExtra("value", value);
        intent.putExtra("valueName", valueName);
        intent.putExtra("valueType", valueType);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Serves the prebuilt fragments array instead of creating pages. fragments and tabTitles must
     * therefore be filled before the adapter is set, as initTabs does.
     */
    private class PagerAdapter2 extends FragmentPagerAdapter {

        PagerAdapter2(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }
    }
}
