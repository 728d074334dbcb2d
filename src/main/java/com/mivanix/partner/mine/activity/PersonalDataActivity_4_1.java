/*
 * Shows the user's basic profile as RecyclerView rows and opens an editor, dialog or screen for
 * each row tapped. PersionalPresenter.loadPersionalInfo delivers the profile to
 * onGetPersionalData, which caches personalBean and hands it to the adapter. Name, sex and
 * portrait edits go through updatePersonalInfo to PersionalInfoPresenter, with untouched fields
 * filled from personalBean. While the activity is alive it is subscribed to EventBus, so refresh
 * and phone-change events reload the profile.
 */
package com.mivanix.partner.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.MineItemBean;
import com.mivanix.partner.bean.PersionalBean;
import com.mivanix.partner.bean.SignRet;
import com.mivanix.partner.bean.UpLoadResponse;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.tools.utils.ScreenConditionData;
import com.mivanix.partner.common.tools.utils.qrpopup.PopupMenuHelper;
import com.mivanix.partner.common.tools.widget.BusinessFun;
import com.mivanix.partner.common.tools.widget.QrCodeDialog;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.AuthorityManager;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.mine.adapter.PersonalItemAdapter;
import com.mivanix.partner.mine.presenter.PersionalInfoPresenter;
import com.mivanix.partner.mine.presenter.PersionalPresenter;
import com.mivanix.partner.mine.presenter.PersonalTakePhotoUtils;

import io.rong.eventbus.EventBus;

import java.util.List;

public class PersonalDataActivity_4_1 extends BaseUIActivity
        implements PersionalInfoPresenter.View, PersionalPresenter.View {

    /**
     * Assigned in initEvents and also handed to the base class as presenter. It fetches the
     * profile and answers isCheckVisible.
     */
    private PersionalPresenter personalPresenter;
    /**
     * Sends profile edits. It is attached to this activity as its view in initEvents.
     */
    private PersionalInfoPresenter infoPresenter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private PersonalItemAdapter itemAdapter;
    private final int initialIndex = 0;
    /**
     * Latest profile from onGetPersionalData, and null until the first load returns. While it is
     * null, the update helpers send null for the fields they are not changing.
     */
    private PersionalBean personalBean;
    /**
     * Created in onCreate. It picks and clips portrait photos and relies on onActivityResult
     * forwarding results to it.
     */
    private PersonalTakePhotoUtils takePhotoUtils;

    public PersonalDataActivity_4_1() {
        itemAdapter = new PersonalItemAdapter(this);
    }

    /**
     * Ignores the callback until a profile has loaded. Otherwise it reloads the profile and posts
     * EVENT_FOR_REFRESH_PERSONAL_DATA, which every registered subscriber answers, this activity
     * included through onEventMainThread, so a second reload follows.
     */
    @Override
    public void onUpdateHeadImgs(UpLoadResponse upLoadResponse, @Nullable String imgUrl) {
        if(personalBean== null){
            return;
        }
        personalPresenter.loadPersionalInfo();
        EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_REFRESH_PERSONAL_DATA"));
    }

    @Override
    public void onGetPersionalData(PersionalBean bean) {
        this.personalBean = bean;
        itemAdapter.setUserInfo(bean);
    }

    /**
     * This and the next three PersionalPresenter.View callbacks are not used by this screen and do
     * nothing.
     */
    @Override
    public void onAutoLogin(String userId) {

    }

    @Override
    public void onGetHomePageListSuccesss(List<MineItemBean> listSuccess, String toastMsg) {

    }

    @Override
    public void onSign(SignRet bean, String userName) {

    }

    @Override
    public void onGetUserApplyCountSuccess(int count) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("基本资料");
        // personalPresenter is only assigned in initEvents, so initEvents must already have run by
        // this point, or this call throws NullPointerException.
        personalPresenter.loadPersionalInfo();
        // Registers only if this instance is not yet subscribed. onDestroy undoes it with the same
        // check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(PersonalDataActivity_4_1.this);
        }
        takePhotoUtils = new PersonalTakePhotoUtils(this);
    }

    @Override
    protected void initView() {
        recyclerView.setAdapter(itemAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        itemAdapter.setOnItemClickListener(new PersonalItemAdapter.OnItemClickListener() {

            @Override
            public void onHeaderClick() {
                UmengEventUtils.logUmengEvent(PersonalDataActivity_4_1.this,
                        "Personal_ModifyDataClickUserHeaderAndAdressIfCer");
                // The header row reuses the title bar's right-button action, which opens
                // EditPersonalDataActivity with the cached profile.
                onClickRight(null);
            }

            @Override
            public void onPortraitClick() {
                UmengEventUtils.logUmengEvent(MyApplication.instance, "Personal_ModifyDataClickUserHeader");
                // Once a photo is picked and clipped, the clipped file becomes the new portrait
                // and the original path is sent along with it.
                takePhotoUtils.selectPhoto(new PersonalTakePhotoUtils.ClipImageListener() {
                    @Override
                    public void onClipImage(String originFilePath, String resultFilePath) {
                        updatePortrait(resultFilePath, originFilePath);
                    }
                });
            }

            @Override
            public void onNameClick(String userName) {
                UmengEventUtils.logUmengEvent(MyApplication.instance, "Personal_ModifyDataClickUserName");
                Intent intent = new Intent(PersonalDataActivity_4_1.this, ChangeNameActivity.class);
                intent.putExtra("userName", userName);
                // Request code 0 marks the name edit. onActivityResult reads the new name from the
                // user_name extra.
                startActivityForResult(intent, 0);
            }

            @Override
            public void onSexClick() {
                UmengEventUtils.logUmengEvent(MyApplication.instance, "Personal_ModifyDataClickUserSix");
                showSexSelector();
            }

            @Override
            public void onPhoneClick(String phone) {
                UmengEventUtils.logUmengEvent(MyApplication.instance, "Personal_ModifyDataClickPhoneNumber");
                ShowPhoneActivity.start(PersonalDataActivity_4_1.this, phone);
            }

            @Override
            public void onQRcodeClick() {
                UmengEventUtils.logUmengEvent(PersonalDataActivity_4_1.this, "Personal_ModifyDataClickShopCode");
                // With the app_shop_prompt authority a QrCodeDialog opens directly. Without it,
                // PopupMenuHelper fetches the QR code for the current user id while showing a
                // loading state.
                boolean check = AuthorityManager.getInstance().hasAuthority("app_shop_prompt");
                if (check) {
                    QrCodeDialog qrCodeDialog = new QrCodeDialog(PersonalDataActivity_4_1.this);
                    qrCodeDialog.show();
                } else {
                    PopupMenuHelper popupMenuHelper = new PopupMenuHelper(PersonalDataActivity_4_1.this);
                    popupMenuHelper.getQrCodeWithLoading(PersonalDataActivity_4_1.this, UserManager.getUserid());
                }
            }

            @Override
            public void onIdentify() {
                onClickRight(null);
            }

            @Override
            public void onIntelligentHall() {
                UmengEventUtils.logEvent(PersonalDataActivity_4_1.this, "YiCheSmartKanban_ClickBasicDataEnter");
                IntelligentHallTagActivity.start(PersonalDataActivity_4_1.this);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personaldata_4_1;
    }

    /**
     * Assigning presenter hands personalPresenter to the base class. infoPresenter's constructor
     * takes no view, so it is attached to this activity explicitly.
     */
    @Override
    protected void initEvents() {
        personalPresenter = new PersionalPresenter(this);
        infoPresenter = new PersionalInfoPresenter();
        presenter = personalPresenter;
        infoPresenter.attachView(this);
    }

    /**
     * Seeds the edit screen from personalBean, so it expects a profile to have been loaded. The
     * flag passed is the negation of isCheckVisible for that bean.
     */
    @Override
    protected void onClickRight(View view) {
        EditPersonalDataActivity.startWithInfo(PersonalDataActivity_4_1.this,
                !personalPresenter.isCheckVisible(personalBean),
                personalBean.getGoldSaleStatus(),
                personalBean.getAppoveUserPicUrl(),
                personalBean.getAppoveUserName(),
                personalBean.getAppoveUserSex());
    }

    /**
     * The tapped option's name is converted to a code by UserManager.convertSexToCode and saved
     * together with the cached name.
     */
    private void showSexSelector() {
        BusinessFun.showIdNameListDialog(this,
                ScreenConditionData.genderOptions,
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String sex = UserManager
                                .convertSexToCode(ScreenConditionData.genderOptions.get(position).getName());
                        updateSex(sex);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not OK return here, before takePhotoUtils sees them.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 0:
                // A name result without data returns early and also skips the photo helper. Other
                // request codes fall through to takePhotoUtils.
                if (data == null) {
                    return;
                }
                String userName = data.getStringExtra("user_name");
                updateUserName(userName);
                break;
            default:
        }
        takePhotoUtils.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Single path for every profile edit. The last argument is always false from here, and callers
     * pass null for photo paths they are not changing.
     */
    private void updatePersonalInfo(String portraitPath, String originPath, String userName, String sex) {
        infoPresenter.updatePersionalInfo(portraitPath, originPath, userName, sex, false);
    }

    /**
     * Keeps the cached name and sex so that only the portrait changes. With no profile loaded,
     * both are sent as null.
     */
    private void updatePortrait(String resultFilePath, String originFilePath) {
        updatePersonalInfo(
                resultFilePath,
                originFilePath,
                personalBean == null ? null : personalBean.getDisplayUserName(),
                personalBean == null ? null : personalBean.getSex());
    }

    private void updateUserName(String userName) {
        updatePersonalInfo(null,
                null,
                userName,
                personalBean == null ? null : personalBean.getSex());
    }

    private void updateSex(String sex) {
        updatePersonalInfo(null,
                null,
                personalBean == null ? null : personalBean.getDisplayUserName(),
                sex);
    }


    /**
     * Receives EventCenter events from EventBus. The refresh and phone-change codes reload the
     * profile, and any other code is ignored.
     */
    public void onEventMainThread(EventCenter event) {
        String eventCode = event.getEventCode();
        switch (eventCode){
            case "EVENT_FOR_REFRESH_PERSONAL_DATA":
            case "EVENT_FOR_MODIFY_USER_PHONE":
                personalPresenter.loadPersionalInfo();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters so the bus stops delivering events to, and holding on to, a destroyed
        // activity.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
