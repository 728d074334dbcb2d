/*
 * Hosts a message screen whose title bar depends on a permission check. With "communicationrecord"
 * authority it shows two switchable tabs (conversations and customers) plus a search icon; without
 * it, it shows a plain title. Child fragments go into fragment_fl_content through the activity's
 * fragment manager. Switching hides the last shown child, then shows or adds the chosen one,
 * tracked by lastFragmentTag and currentTab, which are saved across recreation. When this fragment
 * is unhidden it dispatches a show event on RxBus.
 */
package com.mivanix.partner.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.activity.CustomerSearchActivity;
import com.mivanix.partner.utils.AuthorityUtil;
import com.mivanix.partner.common.utils.RxBus;
import com.mivanix.partner.common.base.fragment.oldf.BaseNetFragment;
import com.mivanix.partner.cues_phone.fragment.CustomerListFragment;

public class MainMsgFragment extends BaseNetFragment {
    public static final java.lang.String TAG = "MainMsgFragment";
    private FrameLayout flTitle;

    public final static String FRAGMENT_TAG_MSG = "table_msg_msg";
    public final static String FRAGMENT_TAG_CONTACT = "table_msg_contact";
    /**
     * Tag of the child currently visible; changeTable hides the fragment with this tag before
     * showing another, and both changeTable and newFragment update it.
     */
    private String lastFragmentTag;

    /**
     * 0 means the conversation tab, 1 the customer tab; the tab click handlers compare against it
     * so repeated taps on the selected tab do nothing.
     */
    private int currentTab = 0;


    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        addContentView(R.layout.fragment_main_msg);

        flTitle = (FrameLayout) rootView.findViewById(R.id.fl_title);

        // The permission decides whether the customer tab and search icon exist at all; without it
        // only the conversation list is ever added.
        if(AuthorityUtil.getInstance().hasAuthSafely("communicationrecord")) {
            initTable2();
        } else {
            initTable1();
        }

        // Only a fresh creation adds the conversation list; after recreation only the tracking
        // fields are read back, since adding again would stack a second child under the same tag.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.add(R.id.fragment_fl_content, newFragment(0), FRAGMENT_TAG_MSG);
            ft.commit();
        } else {
            lastFragmentTag = savedInstanceState.getString("lastFragmentTag");
            currentTab = savedInstanceState.getInt("currentTab", 0);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("lastFragmentTag", lastFragmentTag);
        outState.putInt("currentTab", currentTab);
    }

    /**
     * Example: the first tap on customers hides the conversation child, finds no customer child,
     * and adds one through newFragment(1), which sets lastFragmentTag to the contact tag. A later
     * tap on messages hides that one and shows the existing conversation child.
     */
    private void changeTable(int tableIndex) {

        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment lastFragment = fm.findFragmentByTag(lastFragmentTag);
        ft.hide(lastFragment);

        Fragment fragment = fm.findFragmentByTag(tableIndex == 0 ? FRAGMENT_TAG_MSG : FRAGMENT_TAG_CONTACT);
        // Reuses an already added child; the add branch needs no tag update here because
        // newFragment sets it.
        if (fragment != null && fragment.isAdded()) {
            ft.show(fragment);
            lastFragmentTag = tableIndex == 0 ? FRAGMENT_TAG_MSG : FRAGMENT_TAG_CONTACT;
        } else {
            ft.add(R.id.fragment_fl_content, newFragment(tableIndex),  tableIndex == 0 ? FRAGMENT_TAG_MSG : FRAGMENT_TAG_CONTACT);
        }

        ft.commit();
    }

    // Also records the new fragment's tag as the last shown one.
    private Fragment newFragment(int index) {
        // Any index other than 0 or 1 leaves this null and leaves lastFragmentTag unchanged.
        BaseNetFragment fragment = null;
        switch (index) {
            case 0:
                fragment = new ConversationListFragment();
                lastFragmentTag = FRAGMENT_TAG_MSG;
                break;
            case 1:
                fragment = new CustomerListFragment();
                lastFragmentTag = FRAGMENT_TAG_CONTACT;
                break;
        }
        return fragment;
    }

    View.OnClickListener onSearchClick = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(getActivity(), CustomerSearchActivity.class);
            startActivity(intent);
        }
    };

    private void initTable1() {
        // Inflated without a parent and then attached to flTitle by hand, so the title view is
        // added on each call.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_title1, null);
        flTitle.addView(view);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        Button btnLeft = (Button) view.findViewById(R.id.btnLeft);
        tvTitle.setText("消息");
        btnLeft.setVisibility(View.GONE);
    }

    private void initTable2() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_title2, null);
        flTitle.addView(view);
        final TextView tvMsg = (TextView) view.findViewById(R.id.tv_msg);
        final TextView tvContact = (TextView) view.findViewById(R.id.tv_contacts);
        ImageView iv_search = (ImageView) view.findViewById(R.id.iv_search);

        iv_search.setOnClickListener(onSearchClick);

        tvMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentTab != 0) {
                    currentTab = 0;
                    // Clearing the other tab's background and turning its text white, then giving
                    // this tab the selected drawable and blue text, keeps exactly one tab
                    // highlighted.
                    tvContact.setBackground(null);
                    tvContact.setTextColor(Color.WHITE);
                    tvMsg.setBackgroundResource(R.drawable.bg_main_title_select);
                    tvMsg.setTextColor(getResources().getColor(R.color.blueCommon));

                    changeTable(currentTab);
                }
            }
        });
        tvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentTab != 1) {
                    currentTab = 1;
                    tvMsg.setBackground(null);
                    tvMsg.setTextColor(Color.WHITE);
                    tvContact.setBackgroundResource(R.drawable.bg_main_title_select);
                    tvContact.setTextColor(getResources().getColor(R.color.blueCommon));

                    changeTable(currentTab);
                }
            }
        });
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            // Fires only on becoming visible, not when hidden, so subscribers can refresh whenever
            // the host shows this screen again.
            RxBus.getInstance().dispatch("event_msg_fragment_show", true);
        }
    }
}
