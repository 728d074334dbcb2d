/*
 * Hosts a tabbed short-video screen whose tabs depend on the source type read from the launching
 * intent: the default type shows a shop-videos tab then a my-videos tab, and any other value puts
 * a case-videos tab first, for three tabs. Tab selection, event-bus messages from the fragments
 * and the right title button together decide whether the record icon, the settings/cancel button
 * and the delete bar are visible. The right button toggles a delete mode and broadcasts it; a
 * delete click is confirmed in a dialog and then broadcast. The record icon asks for camera, audio
 * and storage permissions before opening the recorder screen.
 */
package com.mivanix.partner.tencentvideo.ui;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.AuthorityManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.widget.CommonDialog;
import com.mivanix.partner.common.widget.viewPager.NoScrollViewPager;
import com.mivanix.partner.tencentvideo.ui.fragment.SameShopVideoFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.rong.eventbus.EventBus;

import java.util.ArrayList;

public class ShortVideoActivity extends BaseUIActivity{

    /**
     * Both indices are final with constant initializers, which makes them compile-time constants
     * that TabSelectListener can use as case labels; computing them at run time would stop that
     * switch from compiling.
     */
    private final int firstTabIndex=0;
    private final int secondTabIndex=1;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.iv_recording)
    ImageView ivRecording;
    @BindView(R.id.ll_delete_parent)
    LinearLayout llDeleteParent;
    @BindView(R.id.btn_delete_video)
    TextView tvDeleteVideo;

    /**
     * Sized for three titles; in the default source type only the first two are set, and the
     * adapter only reads as many titles as fragmentList holds.
     */
    private String[] tabTitles;
    private SameShopVideoFragment sameShopFragment;
    private ShortVideoMineFragment mineFragment;
    private TabSelectListener tabSelectListener;
    //参数，取消0，设置1
    private int rightButtonMode=1;

    public static final String SOURCE_TYPE = "source_type";
    //默认数据源类型
    public static final int DEFAULT_SOURCE_TYPE = 0;
    /**
     * Holds -1 until handleExtras reads the intent; any value other than DEFAULT_SOURCE_TYPE
     * selects the three-tab layout in initFragmentsAndTabs.
     */
    private int sourceType = -1;
    /**
     * Last selection state reported through the delete-button event; it gates
     * deleteSameShopVideoClick and decides the delete button's style in refreshSubmitBtnStatus.
     */
    private boolean deleteSelected=false;

    /**
     * Always passes DEFAULT_SOURCE_TYPE, so screens opened through this method get the two-tab
     * layout.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, ShortVideoActivity.class);
        intent.putExtra(SOURCE_TYPE, DEFAULT_SOURCE_TYPE);
        context.startActivity(intent);
    }

    /**
     * fragment装载
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_short_video;
    }

    @Override
    protected void handleExtras(Bundle extras) {
        super.handleExtras(extras);
        // Bundle.getInt returns 0 when the key is absent, which equals DEFAULT_SOURCE_TYPE, so a
        // missing extra also gives the two-tab layout.
        sourceType = extras.getInt(SOURCE_TYPE);
    }

    @Override
    protected void initView() {
        // The check keeps a repeated initView from registering twice; onDestroy undoes this with
        // the matching check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setTitleName("短视频");
        // The tabs are chosen from sourceType as it stands at this call.
        initFragmentsAndTabs();
        // Created here because checkPermissionsThenRecord, reached from the record icon's click,
        // uses this instance.
        rxPermissions=new RxPermissions(this);
        ivRecording.setOnClickListener(recordClickListener);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initImmersionBar() {
    }

    /**
     * Builds the fragment list and the titles in matching order, then wires the pager and the tab
     * strip. The shop and mine fragments are always created and always added last, shop before
     * mine; the recommend fragment is put first only in the non-default mode.
     */
    private void initFragmentsAndTabs() {
        tabSelectListener = new TabSelectListener();
        tabTitles = new String[3];
        mineFragment = (ShortVideoMineFragment) ShortVideoMineFragment.instantiate(this, ShortVideoMineFragment.class.getName(), null);
        sameShopFragment = (SameShopVideoFragment) SameShopVideoFragment.instantiate(this, SameShopVideoFragment.class.getName(), null);
        if (sourceType == DEFAULT_SOURCE_TYPE) {
            tabTitles[firstTabIndex] = "店铺视频";
            tabTitles[secondTabIndex] = "我的视频";
            // With two pages an offscreen limit of 1 keeps both pages attached; the three-page
            // branch uses 2 for the same effect.
            viewPager.setOffscreenPageLimit(secondTabIndex);
            // These two flags are only set in the two-tab layout; the three-tab branch leaves them
            // untouched.
            sameShopFragment.setDeleteMode(true);
            mineFragment.setSameShopMode(true);
        } else {
            ShortVideoRecommendFragment recommendFragment = (ShortVideoRecommendFragment) ShortVideoRecommendFragment.instantiate(this, ShortVideoRecommendFragment.class.getName(), null);
            fragmentList.add(recommendFragment);
            tabTitles[firstTabIndex] = "视频案例";
            tabTitles[secondTabIndex] = "店铺视频";
            tabTitles[2] = "我的视频";
            viewPager.setOffscreenPageLimit(2);
        }
        fragmentList.add(sameShopFragment);
        fragmentList.add(mineFragment);
        FragmentPagerAdapter adapter = new ShortVideoPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setScanScroll(false);
        tabLayout.setTabSpaceEqual(false);
        tabLayout.setViewPager(viewPager);
        // Marks the first tab as selected on the strip; the select listener is attached only on
        // the next line, so no tab-select handling runs for the initial tab.
        tabLayout.onPageSelected(firstTabIndex);
        tabLayout.setOnTabSelectListener(tabSelectListener);
    }

    /**
     * Receives event-bus messages on the main thread and reacts to three codes, ignoring the rest.
     * Each payload is cast to boolean, so these events must carry a Boolean.
     */
    public void onEventMainThread(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case "EVENT_FOR_SHORT_VIDEO_SANME_SHOP_DELETE_BTN":
                deleteSelected= (boolean) eventCenter.getData();
                refreshSubmitBtnStatus();
                break;
            case "EVENT_FOR_SHORT_VIDEO_MINE_DATAS_EMPTY":
                // Acts only while the selected tab holds a ShortVideoMineFragment, so an
                // empty-list report from that fragment cannot hide the record icon on another tab.
                if (!(fragmentList.get(tabLayout.getCurrentTab()) instanceof ShortVideoMineFragment))
                    break;
                if ((boolean) eventCenter.getData())
                    ivRecording.setVisibility(View.GONE);
                else ivRecording.setVisibility(View.VISIBLE);
                break;
            case "EVENT_FOR_SHORT_VIDEO_SAME_SHOP_DATAS_EMPTY":
                // Only stored here; canManageVideos reads it when the shop tab is selected in the
                // three-tab mode.
                videoListEmpty = (boolean) eventCenter.getData();
                break;
        }
    }


    /**
     * What a position means depends on the mode: in the default mode 0 is the shop list and 1 the
     * mine list; otherwise 0 is the recommend tab, 1 the shop list and 2 the mine list.
     */
    private class TabSelectListener implements OnTabSelectListener {
        @Override
        public void onTabSelect(int position) {
            switch (position) {
                case firstTabIndex:
                    // In the default mode tab 0 is the shop list, so the icon follows its item
                    // count; otherwise it is the recommend tab, where the icon is always shown.
                    if (sourceType == DEFAULT_SOURCE_TYPE)
                        updateRecordIconForSameShop();
                    else {
                        ivRecording.setVisibility(View.VISIBLE);
                        UmengEventUtils.logEvent(ShortVideoActivity.this,"YiCheShortVideo_ClickTab_MineVideo");
                    }
                    // Hides the delete bar and the right button but leaves rightButtonMode as it
                    // is, so the earlier label comes back when the shop tab is selected again.
                    hideDeleteBar();
                    break;
                case secondTabIndex:
                    if (sourceType == DEFAULT_SOURCE_TYPE) {
                        updateRecordIconForMine();
                    } else {
                        updateRecordIconForSameShop();
                        // The settings button shows only with the management authority and a shop
                        // list not reported empty. In mode 1 the handler returns before the delete
                        // bar is touched; in mode 0 it relabels the button to cancel and shows the
                        // bar again.
                        if (canManageVideos()) {
                            setRightButtonVisible(true);
                            setRightButtonTextColor(getResources().getColor(R.color.c232324));
                            if (rightButtonMode == 1) {
                                setRightText("设置  ");
                                return;
                            }
                            if (rightButtonMode == 0)
                                setRightText("取消  ");
                            llDeleteParent.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                // Only reachable in the three-tab mode, where position 2 is the mine list; the
                // icon shows only when that list has at least one video.
                case 2:
                    if(mineFragment.getVideoCount()>0){
                        ivRecording.setVisibility(View.VISIBLE);
                    }
                    else {
                        ivRecording.setVisibility(View.GONE);
                    }
                    hideDeleteBar();
                    UmengEventUtils.logEvent(ShortVideoActivity.this,"YiCheShortVideo_ClickTab_RecommendVideo");
                    break;
            }
        }

        @Override
        public void onTabReselect(int position) {
            }
    }

    /**
     * Page count and titles come from fragmentList and tabTitles, so both must be filled before
     * setAdapter is called.
     */
    private class ShortVideoPagerAdapter extends FragmentPagerAdapter {
        ShortVideoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
    }

    private void updateRecordIconForSameShop() {
        // Returns without change if either the fragment or the bound view is null.
        if (sameShopFragment == null || ivRecording == null) return;
        if (sameShopFragment.getDataCount() > 0) {
            ivRecording.setVisibility(View.VISIBLE);
        } else {
            ivRecording.setVisibility(View.GONE);
        }
    }


    private void updateRecordIconForMine() {
        if (mineFragment == null || ivRecording == null) return;
        if (mineFragment.getVideoCount() > 0) {
            ivRecording.setVisibility(View.VISIBLE);
        } else {
            ivRecording.setVisibility(View.GONE);
        }
        // Logs the same analytics event as selecting position 2.
        UmengEventUtils.logEvent(ShortVideoActivity.this,"YiCheShortVideo_ClickTab_RecommendVideo");

    }

    /**
     * Mode 1 goes to 0 and enters delete mode: it shows the delete bar, relabels the button to
     * cancel and posts the delete event with true. Mode 0 goes back to 1, reverses each step and
     * posts false.
     */
    @Override
    protected void onClickRight(View v) {
        super.onClickRight(v);
        if (rightButtonMode == 1) {
            rightButtonMode = 0;
            llDeleteParent.setVisibility(View.VISIBLE);
            setRightText("取消  ");
            EventBus.getDefault().post(new EventCenter("EVENT_FOR_SHORT_VIDEO_SANME_SHOP_DELETE", true));
            UmengEventUtils.logUmengEvent(this,"YiCheShortVideoDelectSettingButton");
        } else if (rightButtonMode == 0) {
            rightButtonMode = 1;
            setRightText("设置  ");
            llDeleteParent.setVisibility(View.GONE);
            EventBus.getDefault().post(new EventCenter("EVENT_FOR_SHORT_VIDEO_SANME_SHOP_DELETE", false));
        }
    }

    //设置右边按钮文字
    private void setRightText(String text) {
        setRightButtonText(text);
    }

    //恢复顶部bar到初始状态
    private void hideDeleteBar() {
        llDeleteParent.setVisibility(View.GONE);
        setRightButtonVisible(false);
    }
    /**
     * fragment数据为空，则右上角设置不可见
     */
    private boolean videoListEmpty = false;

    /**
     * True only when the user holds the "appusermanager" authority and the shop list has not been
     * reported empty; videoListEmpty starts false, so before any report only the authority counts.
     */
    private boolean canManageVideos() {
        boolean appusermanager = AuthorityManager.getInstance().hasAuthority("appusermanager");
        if (appusermanager) {
            return !videoListEmpty;
        } else return false;
    }

    protected RxPermissions rxPermissions;
    /**
     * Requested together, so a denial of any one of the four counts as a refusal.
     */
    protected String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    View.OnClickListener recordClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            checkPermissionsThenRecord();
            UmengEventUtils.logEvent(ShortVideoActivity.this,"YiCheShortVideo_MineVideoClickVideoRecording");
        }
    };

    /**
     * 检查权限
     */
    private void checkPermissionsThenRecord() {
        // RxPermissions.request with several permissions emits one combined Boolean, true only
        // when every permission is granted. On refusal a dialog offers to request them again; on
        // grant the recording screen opens.
        rxPermissions.request(permissions).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (!aBoolean) {
                    // Type 1 makes the dialog's confirm button request the same permissions again,
                    // with request code 1.
                    showAlertDialog("需要开启读写权限",1);
                }
                else {
                    CreateShortVideoActivity.launch(ShortVideoActivity.this);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 启动提示
     */
    protected void showAlertDialog(String message, final int type) {
        CommonDialog.Builder dialog = new CommonDialog.Builder(this);
        dialog.setMessage(message, 18);
        dialog.setSubMessage(null, 0);
        dialog.setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (type) {
                    case 1:
                        ActivityCompat.requestPermissions(ShortVideoActivity.this, ShortVideoActivity.this.permissions, 1);
                        break;
                    case 2:
                        CommonUtils.openAppSettings(ShortVideoActivity.this);
                        break;
                    default:
                        break;
                }
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        dialog.create().show();
    }

    /**
     * Opens the confirmation only when the shop fragment last reported a selection; otherwise it
     * tells the user to pick a video.
     */
    public void deleteSameShopVideoClick(View view) {
        if (deleteSelected) {
            showDeleteConfirmDialog();
        } else {
            ToastUtils.showToast("请选择视频");
        }
    }

    /**
     * 删除确认dialog
     */
    private void showDeleteConfirmDialog() {
            CommonDialog.Builder builder = new CommonDialog.Builder(this);
            builder.setMessage("短视频删除后将不可恢复，您确定要删除这些短视频吗？", 15);
            builder.setPositiveButton("确认", (dialog, which) -> {
                onDeleteConfirmed(dialog, which);
            });
            builder.setNegativeButton("取消", (dialog, which) -> {
               onDeleteCancelled(dialog,which);
            });
            builder.create().show();
    }

    /**
     * 提交确认
     */
    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        UmengEventUtils.logUmengEvent(this,"YiCheShortVideoDelectPromptButton");
        EventBus.getDefault().post(new EventCenter("EVENT_FOR_SHORT_VIDEO_SANME_SHOP_DELETE_BTN_CLICK",false));
    }

    private static void onDeleteCancelled(DialogInterface dialog, int which){
        dialog.dismiss();
    }

    /**
     * Active style (blue background, white text) when something is selected and a greyed style
     * otherwise; runs on every delete-button event.
     */
    private void refreshSubmitBtnStatus() {
        if (deleteSelected) {
            tvDeleteVideo.setBackground(getResources().getDrawable(R.drawable.bg_btn_blue_4));
            tvDeleteVideo.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvDeleteVideo.setBackground(getResources().getDrawable(R.drawable.bg_edittext_dialog));
            tvDeleteVideo.setTextColor(getResources().getColor(R.color.cA5A7AC));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Posts the same event as onBackPressed, so both ways of leaving the screen notify
     * subscribers.
     */
    @Override
    protected void onClickLeft(View v) {
        super.onClickLeft(v);
        EventBus.getDefault().post(new EventCenter("EVENT_FOR_SHORT_VIDEO_IS_NOTHING"));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBus.getDefault().post(new EventCenter("EVENT_FOR_SHORT_VIDEO_IS_NOTHING"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the guarded registration in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
