/*
 * Builds the main screen around a TabHost driven by TabManager: tabHost.setup() runs first, the
 * tabs are added with ids 0 to 4, and only then is the start tab chosen from the intent.
 * TabManager receives the saved state, the container the fragments go into and this activity as
 * its listener, so onTabChanged hears every switch. The notice request waits for the update
 * check's listener, while the permission refresh and the IM user data load start at once.
 */
package com.mivanix.partner;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TabHost;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.bean.NoticeBean;
import com.mivanix.partner.common.base.activity.BaseNetActivity;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.router.arouter.jump.LoginRouter;
import com.mivanix.partner.common.tools.utils.TabManager;
import com.mivanix.partner.common.tools.widget.ImageNoticeDialog;
import com.mivanix.partner.common.tools.widget.NoticeDialog;
import com.mivanix.partner.common.update.presenter.UpdateBllForMain;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.widget.CommonDialog;
import com.mivanix.partner.community.home.fragment.CommunityHomeFragment_V42;
import com.mivanix.partner.cues_conversation.fragment.ConversationFragmentV44;
import com.mivanix.partner.customer.fragment.CustomerListFragmentV4;
import com.mivanix.partner.homepage.homepage.ui.HomePageFragment_v47;
import com.mivanix.partner.im.bll.ImUserInfoData;
import com.mivanix.partner.mine.fragment.MineFragment;
import com.mivanix.partner.mine.presenter.AuthControlPresenter;
import com.mivanix.partner.mine.request.NoticeBll;

/**
 * The main screen: five tabs (report, customer, talk, community, my) over one fragment container.
 * The "tabID" extra (0-4) picks the first tab, talk by default. On start it checks for an update,
 * then shows the user's notice, refreshes the permissions and connects the IM.
 */
@Route(path = "/main/MainActivity")
public class MainActivity extends BaseNetActivity implements TabManager.OnTabChangeListener {
    /**
     * Its value is one of the ids passed to addTab in onCreate, not a position.
     */
    public static final String EXTRA_TAB_ID = "tabID";
    /**
     * Public and set in onCreate, so it is null before onCreate runs.
     */
    public TabManager tabManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleVisible(false);
        addContentView(R.layout.activity_main);
        TabHost tabHost = findViewById(android.R.id.tabhost);
        // A TabHost not hosted by a TabActivity must have setup() called before tabs are added.
        tabHost.setup();
        tabManager = new TabManager(this, savedInstanceState, tabHost, R.id.main_container, this);
        addTab(0, R.string.main_tab_report, HomePageFragment_v47.class);
        addTab(1, R.string.main_tab_customer, CustomerListFragmentV4.class);
        addTab(2, R.string.main_tab_talk, ConversationFragmentV44.class);
        addTab(3, R.string.main_tab_community, CommunityHomeFragment_V42.class);
        addTab(4, R.string.main_tab_my, MineFragment.class);
        // Called after all five addTab calls so the requested id already exists.
        tabManager.setCurrentTab(getIntent().getIntExtra(EXTRA_TAB_ID, 2));

        // showNotice runs only when the update check calls back, so no notice is requested before
        // that; when it calls back is up to UpdateBllForMain.
        UpdateBllForMain.checkUpdate(this, this, new UpdateBllForMain.HandleGetNoticeListener() {
            @Override
            public void onHandleGetNotice() {
                showNotice();
            }
        });
        // These two start right away and do not wait for the update check.
        AuthControlPresenter.getInstance().refreshAuthControl();
        ImUserInfoData.getImUserData();
    }

    private void addTab(int id, int title, Class<?> fragmentClass) {
        // Inflated with a null parent, so the root's layout parameters from the XML are dropped;
        // the tab row lays the view out when TabHost adds it.
        TextView indicator = (TextView) getLayoutInflater().inflate(R.layout.view_main_tab, null);
        indicator.setText(title);
        tabManager.addTab(new TabManager.TabSpec(id, indicator, fragmentClass), null);
    }

    /**
     * The my tab loads its profile and menu each time it shows.
     */
    @Override
    public void onTabChanged(int id) {
        Logger.d("main tab " + id);
        // Every other tab changes nothing here; the instanceof check guards the cast below.
        if (tabManager.getCurrentFragment() instanceof MineFragment) {
            ((MineFragment) tabManager.getCurrentFragment()).refreshData();
        }
    }

    /**
     * The notice that is switched on shows once per start: an image notice or a text notice.
     */
    private void showNotice() {
        NoticeBll.getNotice(this, new BllCallBack<NoticeBean>() {
            @Override
            public void onSuccess(BaseBean result, NoticeBean notice) {
                // The null check comes first so getIsOn is never called on null, and equals on the
                // constant also copes with a null state; a finishing activity gets no dialog,
                // since a dialog on a closing window fails.
                if (notice == null || !NoticeBean.NOTICE_ON_YES.equals(notice.getIsOn()) || isFinishing()) {
                    return;
                }
                // Any type other than the image type, unknown ones included, falls back to the
                // text dialog.
                if (notice.getNoticeType() == NoticeBean.NOTICE_TYPE_IMAGE) {
                    new ImageNoticeDialog(MainActivity.this, notice).show();
                } else {
                    new NoticeDialog(MainActivity.this, notice).show();
                }
            }

            @Override
            public void onFailure(String msg) {
                // A failed request is only logged: no dialog appears and nothing retries.
                Logger.d("notice: " + msg);
            }
        });
    }

    /**
     * Asks before logging out; logging out opens the code login.
     */
    public void showExitDialog() {
        new CommonDialog.Builder(this)
                .setMessage(getString(R.string.main_exit_message))
                .setPositiveButton(getString(R.string.main_exit_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Logs out before opening the code login, then finishes this screen so it
                        // leaves the back stack.
                        UserManager.logout();
                        LoginRouter.openCodeLogin();
                        finish();
                    }
                })
                .setNegativeButton(getString(R.string.main_exit_cancel), null)
                .create()
                .show();
    }
}
