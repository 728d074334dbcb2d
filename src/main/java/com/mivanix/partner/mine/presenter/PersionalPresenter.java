/*
 * Backs the personal page: it loads profile data, sign-in, the home-page list, an auto-login
 * redirect and an apply count. It also turns a PersionalBean into the ordered rows shown on the
 * page. Most requests show loading, start a call with this presenter as callback and keep the
 * Disposable in the inherited disposables. The matching callback then hides loading and forwards
 * the unwrapped result to the View. loadApplyCount shows no loading and uses an anonymous callback
 * instead.
 */
package com.mivanix.partner.mine.presenter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.meldelix.engine.model.mine.impl.ECurrencyInfoImpl;
import com.meldelix.engine.model.mine.interactor.ECurrencyInfoInteractor;
import com.meldelix.engine.model.mine.interactor.PersionalInteractor;
import com.mivanix.partner.bean.MineItemBean;
import com.mivanix.partner.bean.PersionalBean;
import com.mivanix.partner.bean.PersonalItemBean;
import com.mivanix.partner.bean.SignRet;
import com.mivanix.partner.bean.mine.UserAppCountBean;
import com.mivanix.partner.common.base.mvp.BaseView;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.AuthorityManager;
import com.mivanix.partner.common.utils.CommonUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的页面 Presenter
 */
public class PersionalPresenter extends BasePresenter2<PersionalPresenter.View> implements
        ECurrencyInfoInteractor.GetAutoLoginCallBack,PersionalInteractor.OnDoSignCallBack,
        PersionalInteractor.OnGetHomePageCallBack,PersionalInteractor.PersionalRequestCallBack{

    private PersionalInteractor persionalInteractor = new PersionalInteractor();
    private ECurrencyInfoInteractor currencyInteractor = new ECurrencyInfoImpl();

    /**
     * The Context goes to BasePresenter2's constructor.
     */
    public PersionalPresenter(Context context){
        super(context);
    }

    @Override
    public void initialize() {

    }

    /**
     * Each status helper compares one flag with TextUtils.equals, so a null flag matches neither
     * "0" nor "1". With a null flag, the check counts as visible and gold sale as not closed and
     * not enabled.
     */
    public boolean isCheckVisible(PersionalBean personalBean){
        return !isCheckHidden(personalBean);
    }
    public boolean isGoldSaleNotClosed(PersionalBean personalBean){
        return !isGoldSaleClosed(personalBean);
    }
    public boolean isCheckHidden(PersionalBean personalBean){
        return TextUtils.equals(personalBean.getIsShowCheck(),"0");
    }
    /**
     * Closed ("0") and enabled ("1") are not complements. Any other status makes isGoldSaleClosed
     * and isGoldSaleEnabled both false, and isGoldSaleNotClosed true.
     */
    public boolean isGoldSaleClosed(PersionalBean personalBean){
        return TextUtils.equals(personalBean.getGoldSaleStatus(),"0");
    }

    public boolean isGoldSaleEnabled(PersionalBean personalBean){
        return TextUtils.equals(personalBean.getGoldSaleStatus(),"1");
    }

    public boolean isSailEnabled(PersionalBean personalBean){
        return TextUtils.equals(personalBean.getIsSail(),"1");
    }

    /**
     * Returns null, not an empty list, for a null bean. Rows are added in display order, and the
     * leading number is different for every row kind, from 0 to 11.
     */
    public List<PersonalItemBean> buildPersonalItems(PersionalBean persionalBean){
        if (persionalBean == null){
            return null;
        }
        List<PersonalItemBean> personalItemBeans = new ArrayList<>();

        final boolean goldSaleNotClosed = isGoldSaleNotClosed(persionalBean);
        // When the check flag is not "0", a single row 0 with no text replaces the avatar, name,
        // sex and sales-certification rows.
        if (isCheckVisible(persionalBean)) {
            personalItemBeans.add(new PersonalItemBean(0, null));
        } else {
            personalItemBeans.add(new PersonalItemBean(1, "头像", persionalBean.getDisplayUserPicUrl(), 1, goldSaleNotClosed, true));
            personalItemBeans.add(new PersonalItemBean(2, "姓名", persionalBean.getDisplayUserName(), goldSaleNotClosed, true));
            personalItemBeans.add(new PersonalItemBean(3, "性别", UserManager.convertCodeToSex(persionalBean.getSex()), goldSaleNotClosed, true));
            if (isSailEnabled(persionalBean)) {
                // Added only when isSail is "1". Text and colour both depend on the gold sale
                // status: "0" gives "审核中" in #3477FF, and any other status gives "未认证" in #F76C1D.
                personalItemBeans.add(new PersonalItemBean(10, "销售认证", isGoldSaleClosed(persionalBean) ? "审核中" : "未认证", true, Color.parseColor(isGoldSaleClosed(persionalBean) ? "#3477FF" : "#F76C1D")));
            }
        }
        // Rows 4, 7, 8 and 9 are always added. Row 5 needs a non-empty bind phone, row 6 needs
        // app_shop, and row 11 needs either exhibit-hall authority.
        personalItemBeans.add(new PersonalItemBean(4, "手机号", persionalBean.getMobileShow(), true, true));
        if (!TextUtils.isEmpty(persionalBean.getBindPhone())) {
            personalItemBeans.add(new PersonalItemBean(5, "伙伴专属号", persionalBean.getBindPhone(), false, false));
        }
        if (AuthorityManager.getInstance().hasAuthority("app_shop")) {
            personalItemBeans.add(new PersonalItemBean(6, "到店码", null, 2, true, false));
        }
        if(AuthorityManager.getInstance().hasAuthority("exhibithall_lowlevel")||AuthorityManager.getInstance().hasAuthority("exhibithall_highlevel")){
            personalItemBeans.add(new PersonalItemBean(11, "智能展厅信息", null, true, false));
        }
        personalItemBeans.add(new PersonalItemBean(7, "职位", persionalBean.getRoleName(), false, false));
        personalItemBeans.add(new PersonalItemBean(8, "绑定经销商", persionalBean.getDealerName(), false, false));
        personalItemBeans.add(new PersonalItemBean(9, "绑定时间", persionalBean.getTakeInTime(), false, false));

        return personalItemBeans;
    }

    /**
     * 加载个人信息
     */
    public void loadPersionalInfo(){
        view.onLoading();
        Disposable subscription = persionalInteractor.getPersionalData2(this);
        disposables.add(subscription);
    }

    /**
     * Passes this presenter as the callback just as loadPersionalInfo does; the only difference is
     * that it calls getPersionalDataAlt.
     */
    public void loadSignStatus() {
        view.onLoading();
        Disposable subscription = persionalInteractor.getPersionalDataAlt(this);
        disposables.add(subscription);
    }

    @Override
    public void onGetPersionalData(BaseBean<PersionalBean> response) {
        view.hideLoading();

        PersionalBean personalBean = response.getRetValue();
        // A null retValue skips both the cache update and the view callback, although loading has
        // already been hidden.
        if (personalBean != null){
            //更新缓存用户信息
            if (UserManager.getUserInfo() != null && !TextUtils.isEmpty(personalBean.getDisplayUserName())) {
                UserManager.getUserInfo().setDisplayusername(personalBean.getDisplayUserName());
            }
            // As with the name, the picture is copied only when non-empty, so a blank value never
            // overwrites the cached one. With no cached user, both copies are skipped.
            if (UserManager.getUserInfo() != null && !TextUtils.isEmpty(personalBean.getDisplayUserPicUrl())) {
                UserManager.getUserInfo().setHeadimgsrc(personalBean.getDisplayUserPicUrl());
            }

            view.onGetPersionalData(personalBean);
        }
    }

    /**
     * 签到
     */
    public void doSign(){
        view.onLoading();
        Disposable subscription =  persionalInteractor.doSign2(this);
        disposables.add(subscription);
    }

    @Override
    public void onSign(BaseBean<SignRet> response, String msg) {
        view.hideLoading();
        view.onSign(response.getRetValue(), msg);
    }

    /**
     * 加载首页list数据
     */
    public void loadHomePage(){
        view.onLoading();
        Disposable subscription= persionalInteractor.getHomePageList2(this);
        disposables.add(subscription);
    }

    @Override
    public void onGetHomePageSuccess(List<MineItemBean> homePageList, String title) {
        view.hideLoading();
        view.onGetHomePageListSuccesss(homePageList, title);
    }

    /**
     * 获取自动登录认证
     */
    public void getAutoLogin() {
        view.onLoading();
        Disposable subscription = currencyInteractor.getAutoLogin(this);
        disposables.add(subscription) ;
    }

    @Override
    public void onAutoLogin(BaseBean<List<String>> response) {
        view.hideLoading();
        // An empty list gives the view null; otherwise only the first entry is used, so
        // ["u1","u2"] yields "u1".
        if(CommonUtils.isListEmpty(response.getRetValue())){
            view.onAutoLogin(null);
        }else {
            view.onAutoLogin(response.getRetValue().get(0));
        }
    }

    //获取申请数量
    public void loadApplyCount() {
        // No loading indicator is shown for this request.
        Disposable subscription = persionalInteractor.getUserApplyCount2(new PersionalInteractor.OnGetUserApplyCountCallBack() {
            @Override
            public void onGetUserApplyCountSuccess(UserAppCountBean userAppCountBean) {
                // A null bean reports a count of 0 instead of skipping the view call.
                int applyCount = 0;
                if(userAppCountBean != null){
                    applyCount = userAppCountBean.getApplyCount();
                }
                view.onGetUserApplyCountSuccess(applyCount);
            }
            // Errors get no view call and are not passed to the presenter's error handling.
            @Override
            public void onError(int errorCode,String errorMsg) {
            }
        });
        disposables.add(subscription);
    }


    public interface View extends BaseView {

        /**
         * 获取个人信息接口回调
         * @param personalInfoBean
         */
        void onGetPersionalData(PersionalBean personalInfoBean);


        /**
         * 签到回调
         * @param signRet
         * @param msg
         */
        void onSign(SignRet signRet, String msg);

        /**
         * 获取首页list数据
         * @param homePageList
         */
        void onGetHomePageListSuccesss(List<MineItemBean> homePageList, String title);

        /**
         * 获取自动登录认证
         * @param redirectUrl
         */
        void onAutoLogin(String redirectUrl);

        /**
         * 获取申请数量
         */
        void onGetUserApplyCountSuccess(int count);

    }

}
