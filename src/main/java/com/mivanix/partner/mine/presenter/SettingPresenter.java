/*
 * Builds the settings screen's item lists and runs its network actions. The build methods assemble
 * SettingItemBean lists locally and hide entries the user's AuthorityManager authorities do not
 * allow. The load, update, set and check methods each show loading, start a SettingInteractor
 * request and track its Disposable. The matching callbacks hide loading and pass the results to
 * the view. clearCache differs: it shows no loading and calls no view method.
 */
package com.mivanix.partner.mine.presenter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.meldelix.engine.model.mine.interactor.SettingInteractor;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.SettingItemBean;
import com.mivanix.partner.bean.SettingSmsItemBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.base.mvp.BaseView;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.utils.AuthorityManager;
import com.mivanix.partner.common.utils.config.ConfigManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SettingPresenter extends BasePresenter2<SettingPresenter.View> implements

        SettingInteractor.CheckIsMultiUserCallBack,
        SettingInteractor.SettingRequestCallBack {

    /**
     * Used for resources in buildMainSettingItems. The constructor stores it here rather than
     * passing it to the base class.
     */
    private Context mContext;
    private SettingInteractor settingInteractor;

    public interface View extends BaseView {
        void onSetSmsItem(SettingSmsItemBean sms);

        void onGetSmsItems(List<SettingSmsItemBean> smsList);

        void onUpdataAiStatus(boolean status);

        void onSearchAiStatus(boolean status);

        void checkIsMultiUserSuccess(int status);
    }

    public SettingPresenter(Context cxt) {
        this.mContext = cxt;
        settingInteractor = new SettingInteractor();
    }

    @Override
    public void initialize() {

    }

    /**
     * List order is display order. Seven entries are always added, and ids 11 and 3 depend on
     * authorities, so the list holds 7 to 9 items.
     */
    public List<SettingItemBean> buildMainSettingItems() {

        List<SettingItemBean> settingItemBeans = new ArrayList<>();
        settingItemBeans.add(new SettingItemBean(0, 4097, "微聊智能回复", false, true));
        if (AuthorityManager.getInstance().hasAuthority("taoche_lowlevel")
                || AuthorityManager.getInstance().hasAuthority("taoche_highlevel")) {
            settingItemBeans.add(new SettingItemBean(11, "二手车支付顺序", "", true));
        }
        settingItemBeans.add(new SettingItemBean(2, "消息免打扰", "", true));
        if (AuthorityManager.getInstance().hasAuthority("app_newcar")) {
            settingItemBeans.add(new SettingItemBean(3, "短信模板", "", true));
        }
        settingItemBeans.add(new SettingItemBean(4, "清除缓存", "", true));
        settingItemBeans.add(new SettingItemBean(5, "检查更新", "有新版本可升级", true));
        settingItemBeans.add(new SettingItemBean(6, "用户协议与隐私政策", "", true));
        settingItemBeans.add(new SettingItemBean(7, "关于", "", true));

        // Falls back to the given default text when the config key has no value.
        String feedbackContent = ConfigManager.getInstance().getConfigOrDefault("YiCheMineFeedback","让我们变更好");

        // the trailing "!" is replaced by a red dot image
        SpannableString ss = new SpannableString(feedbackContent + " !");
        // ImageSpan draws with the drawable's bounds, so they are set to its intrinsic size first;
        // without this the bounds would be empty.
        Drawable d = mContext.getResources().getDrawable(R.drawable.dot_red);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
        // The span covers only the last index, so the space before it stays as a gap between the
        // text and the dot. A six-character text gives a string of length 8 and a span over index
        // 7.
        ss.setSpan(span, ss.length() - 1, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        settingItemBeans.add(new SettingItemBean(10, "意见反馈", ss, true));

        return settingItemBeans;
    }


    /**
     * A fixed two-item list with no authority checks and null subtitles.
     */
    public List<SettingItemBean> buildDebugSettingItems() {
        List<SettingItemBean> settingItemBeans = new ArrayList<>();
        settingItemBeans.add(new SettingItemBean(8, "日志", null, true));
        settingItemBeans.add(new SettingItemBean(9, "H5调试", null, true));
        return settingItemBeans;
    }

    /**
     * Keeps only the known SMS item ids the user may see. Id 3 needs taoche_app_usedcar. Ids 1 and
     * 2 need app_newcar plus either mycustomer look authority. Any other id is dropped. An isOpen
     * of 1 becomes true and any other value false. For example, ids [1,3,5] with only app_newcar
     * and mycustomer_look_self give one item, for id 1. smsItems must not be null.
     */
    public List<SettingItemBean> buildSmsSettingItems(List<SettingSmsItemBean> smsItems) {
        List<SettingItemBean> items = new ArrayList<>();
        for (SettingSmsItemBean set : smsItems) {
            if (set.getSmsItemID() == 3) {
                if (AuthorityManager.getInstance().hasAuthority("taoche_app_usedcar")) {
                    SettingItemBean item;
                    item = new SettingItemBean(1, set.getSmsItemID(), set.getShowTitle(), set.getIsOpen() == 1, true);
                    items.add(item);
                }
            } else if (set.getSmsItemID() == 1 || set.getSmsItemID() == 2) {
                if ((AuthorityManager.getInstance().hasAuthority("mycustomer_look_all") || AuthorityManager.getInstance().hasAuthority("mycustomer_look_self"))
                        && AuthorityManager.getInstance().hasAuthority("app_newcar")) {
                    SettingItemBean item;
                    item = new SettingItemBean(1, set.getSmsItemID(), set.getShowTitle(), set.getIsOpen() == 1, true);
                    items.add(item);
                }
            }
        }
        return items;
    }

    public void loadSettings() {
        view.onLoading();
        Disposable d = settingInteractor.searchAiStatus2(this);
        disposables.add(d);
    }

    public void updateAiStatus3(boolean isOpen) {
        view.onLoading();
        Disposable d = settingInteractor.updateAiStatus2(isOpen,this);
        disposables.add(d);
    }



    public void loadSmsItems() {
        view.onLoading();
        Disposable d = settingInteractor.getSmsItems(this);
        disposables.add(d);
    }

    public void setSmsItem(int id, boolean status) {
        view.onLoading();
        Disposable d = settingInteractor.setSmsItem(id, status,this);
        disposables.add(d);
    }

    public void checkIsMultiUser3(){
        view.onLoading();
        Disposable d = settingInteractor.checkIsMultiUser2(this);
        disposables.add(d);
    }

    /**
     * Only starts the interactor's logout request and tracks it; no loading is shown and no view
     * method is called.
     */
    public void clearCache() {
        Disposable disposable = settingInteractor.logout();
        disposables.add(disposable);
    }

    @Override
    public void onSearchAiStatus(boolean status) {
        view.hideLoading();
        view.onSearchAiStatus(status);
    }

    /**
     * Shows msg through showMessage with code -1, then passes the status to the view.
     */
    @Override
    public void onUpdataAiStatus(boolean status, String msg) {
        view.hideLoading();
        view.showMessage(-1,msg);
        view.onUpdataAiStatus(status);
    }

    /**
     * baseBean must be non-null; its list is forwarded as returned.
     */
    @Override
    public void onGetSmsItems(BaseBean<List<SettingSmsItemBean>> baseBean) {
        view.hideLoading();
        view.onGetSmsItems(baseBean.getRetValue());
    }

    @Override
    public void onSetSmsItem(BaseBean<SettingSmsItemBean> baseBean) {
        view.hideLoading();
        view.onSetSmsItem(baseBean.getRetValue());
    }

    @Override
    public void checkIsMultiUserSuccess(int multiUser) {
        view.hideLoading();
        view.checkIsMultiUserSuccess(multiUser);
    }

}
