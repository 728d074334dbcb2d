/*
 * Lets a signed-in user switch to another dealer account. On start it asks the presenter for the
 * account list and shows it in a RecyclerView. Tapping a row opens a puzzle verification dialog.
 * The dialog's result value is URL-encoded and sent with the chosen account id to switch the user.
 * On success the current user is logged out, the new user id is added as an alias through
 * UmengInitializer, an event_user_changed event is broadcast and the app navigates to the main
 * screen.
 */
package com.mivanix.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.login.R;
import com.mivanix.login.adapter.LoginChooseDealerAdapter;
import com.mivanix.login.presenter.ChooseDealerPresenter;
import com.mivanix.login.bean.LoginDealerBean;
import com.mivanix.login.contract.ChooseDealerForSettingContract;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.umeng.UmengInitializer;
import com.mivanix.partner.common.bean.net.UserBean;
import com.mivanix.partner.common.router.arouter.jump.LoginRouter2;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.RxBus;
import com.example.verificationcode.widget.BlockPuzzleDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

@Route(path = "/login/ChooseDealer")
public class ChooseDealerActivityForSettingActivity extends BaseUIActivity implements ChooseDealerForSettingContract.View {

    /**
     * Set on a row tap and read when the dialog returns. Null means no row has been chosen yet,
     * and switchDealer then does nothing.
     */
    private LoginDealerBean selectedDealer = null;

    private RecyclerView recyclerView;

    private BlockPuzzleDialog verifyDialog;

    private ChooseDealerPresenter chooseDealerPresenter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ChooseDealerActivityForSettingActivity.class));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_dealer_for_setting;
    }

    @Override
    protected void initView() {

        setTitleName("选择店铺");

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Created once and reused for every tap, and its result goes through switchDealer, so the
        // account id sent is the one from the last tapped row.
        verifyDialog = new BlockPuzzleDialog(this);
        verifyDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
            @Override
            public void onResultsClick(String value) {
                switchDealer(value);
            }
        });

    }

    @Override
    protected void initEvents() {

        // The same presenter is stored in the base class field and locally. attachView runs before
        // the list request is issued.
        super.presenter = chooseDealerPresenter = new ChooseDealerPresenter(this);
        //初始化
        chooseDealerPresenter.attachView(this);

        chooseDealerPresenter.getAccountList();
    }

    /**
     * 获取账号列表回调
     **/
    @Override
    public void onGetAccountListSuccess(List<LoginDealerBean> result) {

        // When the list is reported empty, no adapter is set and the list stays blank.
        if (CommonUtils.isListEmpty(result)) {
            return;
        }

        LoginChooseDealerAdapter dealerAdapter = new LoginChooseDealerAdapter();
        dealerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Indexes the same list that replaceData shows below, so the position matches the
                // row that was tapped.
                LoginDealerBean item = result.get(position);
                // The flag is compared as text, so only the exact string "false" blocks a row; any
                // other value counts as selectable.
                if (item.getSelectFlag().equals("false")) {
                    return;
                }
                ChooseDealerActivityForSettingActivity.this.selectedDealer = item;
                UmengEventUtils.logUmengEvent(ChooseDealerActivityForSettingActivity.this, "YiCheMineClickSwitchShopSelectShop");
                UmengEventUtils.logAppEvent(UmengEventKeys.mineSwitchShopSelectEvent(selectedDealer.getDasAccountId()));
                // Analytics are logged for any child click, but the dialog opens only when the
                // clicked child is the row's root layout.
                if (view.getId() == R.id.root_layout) {
                    verifyDialog.show();
                }
            }
        });
        dealerAdapter.replaceData(result);

        recyclerView.setAdapter(dealerAdapter);
    }

    /**
     * The dialog value is URL-encoded as UTF-8 before it is sent as the verify result; for
     * example, "a b" becomes "a+b".
     */
    private void switchDealer(String value) {
        if (selectedDealer == null) {
            return;
        }
        try {
            chooseDealerPresenter.switchByUserId(selectedDealer.getDasAccountId(), URLEncoder.encode(value, "UTF-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onSwitchByUserIdSuccess(UserBean user, String key) {
        // The old session is logged out first, then the new user is used for the alias and the
        // broadcast, and finally the main screen opens.
        UserManager.logout();
        UmengInitializer.addAlias(user.getUserid());
        RxBus.getInstance().dispatch("event_user_changed", user);
        LoginRouter2.navigateToMain(this);
    }
}
