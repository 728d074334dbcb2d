/*
 * Drives the 我的 tab: the user header, the sign-in button, the coin entry and a list of menu items
 * fed by PersionalPresenter callbacks. refreshData asks for sign status and home-page data only
 * when the cached personal data has expired, timed by the moment the last result arrived in
 * onGetPersionalData, while the apply count is reloaded on every refresh, resume and unhide. The
 * PersionalBean held here is shared by the header, sign and navigation handlers, and most of them
 * do nothing until it arrives. The "app_my", "taoche_app_usedcar" and "app_newcar" authorities
 * choose between opening the coin page and auto-login, and between the task text and a fixed mall
 * caption. EventBus events make the fragment reload the sign status.
 */
package com.mivanix.partner.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.meldelix.engine.db.browsing.ConversationDBUtil;
import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.EverydayFirstSignInfo;
import com.mivanix.partner.bean.MineItemBean;
import com.mivanix.partner.bean.PersionalBean;
import com.mivanix.partner.bean.SignRet;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.router.jsBridge.JSBridgeActivity;
import com.mivanix.partner.common.tools.decoration.ItemDividerDecoration;
import com.mivanix.partner.common.tools.utils.CommonToolsSingleton;
import com.mivanix.partner.common.tools.widget.SignInDialog;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.AuthorityManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.common.utils.SpHelper;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.mine.activity.ECurrencyInfoActivity_4_2;
import com.mivanix.partner.mine.activity.EveryDaySignActivity;
import com.mivanix.partner.mine.activity.PersonalDataActivity_4_1;
import com.mivanix.partner.mine.activity.SettingActivity;
import com.mivanix.partner.mine.adapter.MineMainAdapter;
import com.mivanix.partner.mine.presenter.PersionalPresenter;
import com.gyf.immersionbar.ImmersionBar;

import io.rong.eventbus.EventBus;

import java.util.List;

/**
 * 类描述：我的页面
 */
public class MineFragment extends BaseUIFragment implements PersionalPresenter.View {
    @BindView(R.id.image_setting)
    ImageView imageSetting;
    @BindView(R.id.image_header)
    ImageView imageHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_sign_in)
    TextView tvSignIn;
    @BindView(R.id.tv_coin_num)
    TextView tvCoinNum;
    @BindView(R.id.tv_ecoin_title)
    TextView tvEcoinTitle;
    @BindView(R.id.layout_person)
    View layoutPerson;
    @BindView(R.id.layout_ecoin)
    View layoutEcoin;
    @BindView(R.id.image_gold_icon)
    ImageView imageGoldIcon;
    @BindView(R.id.recycler_view_mine)
    RecyclerView recyclerView;
    @BindView(R.id.tv_ecoin_task)
    TextView tvEcoinTask;
    /**
     * Created in onCreate and handed to the base class and attached in initPresenter, so it must
     * exist before initPresenter runs.
     */
    private PersionalPresenter presenter;
    private MineMainAdapter mineAdapter;
    /**
     * Latest personal data from onGetPersionalData. While it is null, the data is always treated
     * as stale and the avatar and sign-page actions return early.
     */
    private PersionalBean personalBean;
    /**
     * Kept so that onSign can dismiss the first-sign dialog if it is still open.
     */
    private SignInDialog signInDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_3_4;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new PersionalPresenter(getActivity());
    }

    @Override
    protected void initView(View view) {
        // Paired with the unregister in onDestroyView, so each created view registers once and is
        // not delivered events after its view is gone.
        EventBus.getDefault().register(this);
        initRecyclerView(null);
        imageSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengEventUtils.logUmengEvent(MyApplication.instance, "ClickSettings");
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
            }
        });
        layoutPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPersonalData();
            }
        });
        // Opens the coin page only when "app_my" is granted and either "taoche_app_usedcar" is
        // absent or "app_newcar" is also granted. With "taoche_app_usedcar" but no "app_newcar",
        // or without "app_my", it asks the presenter for auto-login, whose URL comes back in
        // onAutoLogin.
        layoutEcoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AuthorityManager.getInstance().hasAuthority("taoche_app_usedcar")) {
                    if (AuthorityManager.getInstance().hasAuthority("app_newcar")) {
                        if (hasMyAuthority()) {
                            openECurrency();
                        } else {
                            presenter.getAutoLogin();
                        }
                    } else {
                        presenter.getAutoLogin();
                    }
                } else {
                    // 没有权限时，跳转自动登录
                    if (hasMyAuthority()) {
                        openECurrency();
                    } else {
                        presenter.getAutoLogin();
                    }
                }
            }
        });
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * 将个人数据显示到页面上
     */
    private void bindUserInfo() {
        // Leaves the views as they are until personal data has arrived.
        if (personalBean == null) {
            return;
        }
        //头像
        ImageLoader.loadCenterCropWithPlaceholder(getActivity(),
                personalBean.getDisplayUserPicUrl(), R.drawable.customer_default_img, imageHeader);

        //名字
        String userName = personalBean == null ? null : personalBean.getDisplayUserName();
        tvName.setVisibility(View.VISIBLE);
        tvName.setText(userName);
        tvPhone.setText(CommonUtils.maskPhoneNumber(personalBean.getMobile()));

        //签到状态
        boolean signin = personalBean.checkIsSign();
        // Also writes the sign flag back into personalBean and may pop up the first-sign dialog,
        // so the click handler below reads a consistent state.
        updateSignState(signin);

        // The listener reads checkIsSign at click time, so it follows later updateSignState calls
        // rather than the value at binding time.
        tvSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasMyAuthority()) {
                    onSignClicked(personalBean.checkIsSign());
                } else {
                    CommonUtils.showToast(getString(R.string.non_authority_title));
                }
            }
        });

        //设置vip标志
        String vipStatus = personalBean.getAuthStatus();
        if (vipStatus.equals("1")) {
            imageGoldIcon.setVisibility(View.VISIBLE);
            imageGoldIcon.setImageResource(R.drawable.home_vipsaler_icon);
        } else if (vipStatus.equals("2")) {
            imageGoldIcon.setVisibility(View.VISIBLE);
            imageGoldIcon.setImageResource(R.drawable.home_vipsaler_icon_gray);
        } else {
            imageGoldIcon.setVisibility(View.INVISIBLE);
        }

        tvCoinNum.setText(personalBean.getEbTotal());
        tvEcoinTitle.setText(ConfigManager.getInstance().getConfig("YiCheCoinsTaskPromptOfMyPageNew"));

        // Same authority branching as the coin-entry click: the task-count text appears only in
        // the cases where that click opens the coin page. Otherwise the configured title is
        // replaced by the fixed mall caption and slogan.
        if (AuthorityManager.getInstance().hasAuthority("taoche_app_usedcar")) {
            if (AuthorityManager.getInstance().hasAuthority("app_newcar")) {//有新车权限时,确定显示任务情况
                if (hasMyAuthority()) {
                    tvEcoinTask.setText(CommonUtils.highlightHtml("今日 ", personalBean.getUnfinishedTaskNum(), " 项任务可完成", "#3477FF"));
                } else {
                    tvEcoinTitle.setText("车币商城");
                    tvEcoinTask.setText("好礼等你拿");
                }
            } else {//没有新车权限时
                tvEcoinTitle.setText("车币商城");
                tvEcoinTask.setText("好礼等你拿");
            }
        } else {
            if (hasMyAuthority()) {
                tvEcoinTask.setText(CommonUtils.highlightHtml("今日 ", personalBean.getUnfinishedTaskNum(), " 项任务可完成", "#3477FF"));
            } else {
                tvEcoinTitle.setText("车币商城");
                tvEcoinTask.setText("好礼等你拿");
            }
        }
    }


    /**
     * Stores isSign in personalBean as "1" or "0" and styles the button. When the user has not
     * signed, it may also show the first-sign dialog.
     */
    private void updateSignState(boolean isSign) {
        String state = isSign ? "1" : "0";
        personalBean.setIsSign(state);
        tvSignIn.setText(isSign ? "已签到" : "签到");
        if (isSign) {
            tvSignIn.setText("已签到");
            tvSignIn.setBackgroundResource(R.drawable.bg_frame_sign_in_4_1);
            tvSignIn.setTextColor(getResources().getColor(R.color.c3477FF));
        } else {
            tvSignIn.setText("签到");
            tvSignIn.setBackgroundResource(R.drawable.bg_frame_unsign_4_1);
            tvSignIn.setTextColor(getResources().getColor(R.color.white));

            // The dialog appears only when DateUtils.getCurrentTime() differs from the value saved
            // by the last showSignInDialog call and "app_my" is granted, so it shows once for each
            // distinct value of that call.
            if (!DateUtils.getCurrentTime()
                    .equals(SpHelper.getInstance().getString("sp_sign_in_dialog_show_date", "")) && hasMyAuthority()) {
                showSignInDialog(personalBean.getDaliySignDescription());
            }
        }
    }

    /**
     * The bean parameter is not read. The adapter starts empty and is filled by
     * onGetHomePageListSuccesss.
     */
    private void initRecyclerView(PersionalBean bean) {
        ItemDividerDecoration dividerItemDecoration = new ItemDividerDecoration(getActivity());
        mineAdapter = new MineMainAdapter(getActivity());
        recyclerView.setAdapter(mineAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(dividerItemDecoration);
    }

    @Override
    protected void initPresenter() {
        // Hands the presenter to the base class field as well as attaching this view.
        super.presenter = presenter;
        presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 判断个人数据是否过期，是否需要重新获取个人数据
     */
    private boolean isPersonalDataStale() {
        long lastPersonalDataCacheTime = SpHelper.getInstance().getLong("CACHE_LAST_TIME_E_CURRENCY", 0);
        // The timestamp defaults to 0 when none has been saved, which makes the elapsed time very
        // large and the data stale.
        long timeSinceLastCache = System.currentTimeMillis() - lastPersonalDataCacheTime;
        long dataExpiredMilliseconds = CommonUtils
                .safeParseInt(ConfigManager.getInstance().getConfig("MyInterfaceTime")) * 60 * 1000;

        return personalBean == null || dataExpiredMilliseconds == 0 || timeSinceLastCache > dataExpiredMilliseconds;
    }


    public void refreshData() {
        // Re-attaches the view before every refresh so that the callbacks reach this fragment.
        presenter.attachView(this);
        if (isPersonalDataStale()) {
            presenter.loadSignStatus();
            presenter.loadHomePage();
        }
        // Reloaded on every refresh, whatever the staleness check returns.
        presenter.loadApplyCount();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            presenter.loadApplyCount();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Together with onHiddenChanged, this keeps the unread count current each time the tab
        // becomes visible again.
        presenter.loadApplyCount();
    }

    /**
     * 跳转到个人信息设置
     */
    private void openPersonalData() {
        // Without personal data there is nothing to pass to the personal-data screen, so the tap
        // is ignored.
        if (personalBean == null) {
            return;
        }
        UmengEventUtils.logUmengEvent(getActivity(), "Personal_ClickAvatarOfMy");
        Intent intent = new Intent(getActivity(), PersonalDataActivity_4_1.class);
        // Passes the whole bean under the "persionalBean" extra, spelled as the receiving screen
        // reads it.
        intent.putExtra("persionalBean", personalBean);
        startActivity(intent);
    }

    /**
     * 点击签到事件
     * @param isSigned
     */
    private void onSignClicked(boolean isSigned) {
        // An already-signed user is sent to the sign page without a success dialog, and an
        // unsigned user triggers a sign request whose result arrives in onSign.
        if (isSigned) {
            openSignPage(personalBean.getSignCount(), false);
        } else {
            signIn();
        }
    }

    /**
     * 打开车币商城
     */
    private void openECurrency() {
        UmengEventUtils.logUmengEvent(MyApplication.instance, "Personal_ClickECoinsEntrance");
        UmengEventUtils.logAppEvent("Personal_ClickECoinsEntrance");
        startActivity(new Intent(getActivity(), ECurrencyInfoActivity_4_2.class));
    }

    /**
     * 获取到个人数据
     * @param persionalBean
     */
    @Override
    public void onGetPersionalData(PersionalBean persionalBean) {
        // The timestamp is saved before the null check, so a null result still restarts the expiry
        // window. isPersonalDataStale still reports stale in that case because personalBean is
        // null.
        SpHelper.getInstance().putLong("CACHE_LAST_TIME_E_CURRENCY", System.currentTimeMillis());
        personalBean = persionalBean;
        bindUserInfo();
        // The user's name, mobile and avatar URL go to the conversation store only for non-null
        // data, and the shared current-user info is then refreshed.
        if (personalBean != null) {
            ConversationDBUtil dbUtil = ConversationDBUtil.getInstance();
            dbUtil.saveUserInfo(personalBean.getDisplayUserName(), personalBean.getMobile(), personalBean.getDisplayUserPicUrl());
            CommonToolsSingleton.getInstance().refreshCurrentUserInfo();
        }
    }

    /**
     * 签到成功后的处理
     * @param signRet
     * @param prompt
     */
    @Override
    public void onSign(SignRet signRet, String prompt) {
        // On success: with isShow 1 and "myfeed" authority, the sign page opens with a success
        // dialog. With isShow 1 and no "myfeed", a toast shows the returned titles. Otherwise a
        // toast shows the configured text. Each success reloads the sign status. A failure shows
        // the prompt instead.
        boolean showSuccessDialog = false;
        if (signRet.getIssign() == 1) {
            if (signRet.getIsShow() == 1) {
                if (AuthorityManager.getInstance().hasAuthority("myfeed")) {//跳转显示
                    showSuccessDialog = true;
                } else {//toast显示
                    ToastUtils.showSuccessToastWithContent(signRet.getMainTitle(), signRet.getSubtitle());
                }
            } else {
                ToastUtils.showSuccessToast(ConfigManager.getInstance().getConfig("YiCheSignInBox"));
            }
            presenter.loadSignStatus();
            UmengEventUtils.logAppEvent("Click-Sign-ButtonSuccess");
        } else {
            ToastUtils.showFailedToast(prompt);
        }

        // Closes the first-sign dialog after either result, since the sign may have been started
        // from it.
        if (signInDialog != null && signInDialog.isShowing()) {
            signInDialog.dismiss();
        }

        // Runs after failures too, opening the sign page without a success dialog. openSignPage
        // returns if no personal data is loaded.
        openSignPage(signRet.getSignCount(), showSuccessDialog);
    }




    /**
     * Personal-data refresh, phone change and sign-up events all reload the sign status, and other
     * event codes are ignored.
     */
    public void onEventMainThread(EventCenter event) {
        switch (event.getEventCode()) {
            case "EVENT_FOR_REFRESH_PERSONAL_DATA":
            case "EVENT_FOR_MODIFY_USER_PHONE":
            case "EVENT_FOR_SIGN_UP":
                presenter.loadSignStatus();
                break;
            default:
                break;
        }
    }

    /**
     * 签到事件
     */
    public void signIn() {
        // Logs the click to both analytics channels before asking the presenter to sign. The
        // result comes back in onSign.
        UmengEventUtils.logUmengEvent(MyApplication.instance, "ClickCheck");
        UmengEventUtils.logAppEvent("Click-Sign-Button");
        presenter.doSign();
    }

    /**
     * 跳转到签到页面
     * @param signCount
     * @param showSuccessDialog
     */
    public void openSignPage(int signCount, boolean showSuccessDialog) {
        // Does nothing until personal data has loaded. Only the dialog flag is passed to the sign
        // activity.
        if (personalBean == null) {
            return;
        }
        EveryDaySignActivity.startWithSuccessDialog(getActivity(), showSuccessDialog);
    }

    @Override
    public void onClickRight(View view) {
        UmengEventUtils.logUmengEvent(MyApplication.instance, "ClickSettings");
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    /**
     * 首次签到弹框
     * @param description json 对应 EverydayFirstSignInfo
     */
    private void showSignInDialog(EverydayFirstSignInfo description) {
        // A null description means no dialog is shown and the date is not saved, so the check in
        // updateSignState will try again later.
        if (description == null) {
            return;
        }
        signInDialog = new SignInDialog(getActivity(), description);
        // The dialog's sign action runs the same signIn path as the header button, so onSign later
        // dismisses this dialog.
        signInDialog.setOnSignListener(new SignInDialog.OnSignListener() {
            @Override
            public void doSign() {
                signIn();
            }
        });
        signInDialog.show();
        // Saved only after show(), which is what limits the dialog to one showing for each
        // DateUtils.getCurrentTime() value.
        SpHelper.getInstance().putString("sp_sign_in_dialog_show_date",
                DateUtils.getCurrentTime());
    }


    @Override
    public void onGetHomePageListSuccesss(List<MineItemBean> list, String description) {
        // Replaces the adapter's items with the menu list, and the description argument is not
        // used here.
        mineAdapter.replaceData(list);
    }

    @Override
    public void onAutoLogin(String url) {
        // Opens the auto-login URL from the presenter in the JS bridge activity.
        JSBridgeActivity.callActivity(getActivity(), url);
    }

    private boolean hasMyAuthority() {
        return AuthorityManager.getInstance().hasAuthority("app_my");
    }

    @Override
    public void onGetUserApplyCountSuccess(int applyCount) {
        // Passes the apply count to the adapter as its unread count.
        mineAdapter.setUnreadCount(applyCount);
    }

}
