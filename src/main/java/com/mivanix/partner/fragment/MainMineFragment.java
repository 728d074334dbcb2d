/*
 * Shows the user's profile header and a menu whose rows each open another screen. onCreateView
 * only inflates; onActivityCreated finds the views through getView(), registers this fragment as
 * click listener on all of them, then fills the header and applies permissions. settingAuth hides
 * the eight menu rows and re-shows each one whose key AuthorityUtil grants, so rows without a
 * grant stay hidden while the user arrow and logout stay visible. onClick dispatches on view id to
 * an activity, to an in-app web page whose URL comes from the config map, or to the host's exit
 * dialog.
 */
package com.mivanix.partner.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.mine.activity.AboutActivity;
import com.mivanix.partner.mine.activity.FeedBackActivity;
import com.mivanix.partner.common.view.activity.H5PreviewActivity;
import com.mivanix.partner.activity.MainActivity;
import com.mivanix.partner.mine.activity.MessageFreeActivity;
import com.mivanix.partner.mine.activity.MyQrCodeActivity;
import com.mivanix.partner.activity.PersonalDataActivity;
import com.mivanix.partner.mine.activity.SettingActivity;
import com.mivanix.partner.mine.activity.SmsTemplateActivity;
import com.mivanix.partner.bll.UserBll;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.utils.AuthorityUtil;
import com.mivanix.partner.utils.ConfigDataUtil;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.base.fragment.oldf.BaseNetFragment;

/**
 * Acts as the single click listener for every row, so onClick tells them apart by view id.
 */
public class MainMineFragment extends BaseNetFragment implements View.OnClickListener{

    private ImageView ivUser, ivUserRight;
    private TextView tvUserName, tvCompany;
    /**
     * The permission-gated rows; settingAuth decides which of them are visible.
     */
    private RelativeLayout rlMsgSetting, rlMyCode, rlSetting, rlFeedBack, rlAbout, rlMsgTemplate, rlSignUp, rlNewActivity;
    /**
     * Not touched by settingAuth, so logout is always shown.
     */
    private LinearLayout llLogout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine,null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getView() is non-null here because onCreateView has already returned the inflated
        // layout.
        ivUser = (ImageView) getView().findViewById(R.id.iv_user);
        ivUserRight = (ImageView) getView().findViewById(R.id.iv_user_right);
        tvUserName = (TextView) getView().findViewById(R.id.tv_name);
        tvCompany = (TextView) getView().findViewById(R.id.tv_company);

        rlMsgSetting = (RelativeLayout) getView().findViewById(R.id.rl_msg_setting);
        rlMyCode = (RelativeLayout) getView().findViewById(R.id.rl_my_code);
        rlSetting = (RelativeLayout) getView().findViewById(R.id.rl_setting);
        rlFeedBack = (RelativeLayout) getView().findViewById(R.id.rl_feedback);
        rlAbout = (RelativeLayout) getView().findViewById(R.id.rl_about);

        rlMsgTemplate = (RelativeLayout) getView().findViewById(R.id.rl_msg_template);
        rlSignUp = (RelativeLayout) getView().findViewById(R.id.rl_sign_up);
        rlNewActivity = (RelativeLayout) getView().findViewById(R.id.rl_new_activity);

        llLogout = (LinearLayout) getView().findViewById(R.id.ll_logout);

        ivUserRight.setOnClickListener(this);
        rlMsgSetting.setOnClickListener(this);
        rlMyCode.setOnClickListener(this);
        rlSetting.setOnClickListener(this);
        rlFeedBack.setOnClickListener(this);
        rlAbout.setOnClickListener(this);

        rlMsgTemplate.setOnClickListener(this);
        rlSignUp.setOnClickListener(this);
        llLogout.setOnClickListener(this);
        rlNewActivity.setOnClickListener(this);

        // Called last so every field it touches is already bound.
        setContent();
    }

    /**
     * Empty name or company keeps the text set in the layout; the head image URL is loaded into
     * ivUser with R.drawable.user_pic passed along.
     */
    private void setContent() {
        String userName = UserBll.getUserInfo().getUserName();
        if(!TextUtils.isEmpty(userName)) {
            tvUserName.setText(userName);
        }
        String companyName = UserBll.getUserInfo().getDealername();
        if (!TextUtils.isEmpty(companyName)) {
            tvCompany.setText(companyName);
        }

        String headImg = UserBll.getUserInfo().getHeadimgsrc();
        AppUtils.loadNetImage(headImg, R.drawable.user_pic, ivUser);


        settingAuth();
    }



    /**
     * Hiding all rows first means a row is visible only when its key is granted, even if the
     * layout showed it by default.
     */
    private void settingAuth() {
        rlMsgSetting.setVisibility(View.GONE);
        rlMyCode.setVisibility(View.GONE);
        rlSetting.setVisibility(View.GONE);
        rlFeedBack.setVisibility(View.GONE);
        rlAbout.setVisibility(View.GONE);

        rlMsgTemplate.setVisibility(View.GONE);
        rlSignUp.setVisibility(View.GONE);
        rlNewActivity.setVisibility(View.GONE);


        // Each row checks its own key: messagefree, myevaluation, settings, feedback, about,
        // smstemplate, mysignup and activity.
        if(AuthorityUtil.getInstance().hasAuthSafely("messagefree")) {
            rlMsgSetting.setVisibility(View.VISIBLE);
        }
        if(AuthorityUtil.getInstance().hasAuthSafely("myevaluation")) {
            rlMyCode.setVisibility(View.VISIBLE);
        }
        if(AuthorityUtil.getInstance().hasAuthSafely("settings")) {
            rlSetting.setVisibility(View.VISIBLE);
        }
        if(AuthorityUtil.getInstance().hasAuthSafely("feedback")) {
            rlFeedBack.setVisibility(View.VISIBLE);
        }
        if(AuthorityUtil.getInstance().hasAuthSafely("about")) {
            rlAbout.setVisibility(View.VISIBLE);
        }

        if(AuthorityUtil.getInstance().hasAuthSafely("smstemplate")) {
            rlMsgTemplate.setVisibility(View.VISIBLE);
        }
        if(AuthorityUtil.getInstance().hasAuthSafely("mysignup")) {
            rlSignUp.setVisibility(View.VISIBLE);
        }
        if(AuthorityUtil.getInstance().hasAuthSafely("activity")) {
            rlNewActivity.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_user_right:
                Intent intent = new Intent(getActivity(), PersonalDataActivity.class);
                startActivity(intent);
                break;
            // The URL comes from the ActivePageUrl config value, read at tap time; the page is
            // opened with cookies requested and no navigation bar.
            case R.id.rl_new_activity:
                String activityUrl = ConfigDataUtil.getInstance().getConfigData().get("ActivePageUrl");
                Intent intentActivity = new Intent(getActivity(), H5PreviewActivity.class);
                intentActivity.putExtra("title", getString(R.string.home_mine_new_activity));
                intentActivity.putExtra("url", activityUrl);
                intentActivity.putExtra("need_cookies", true);
                intentActivity.putExtra("has_navigation", false);
                startActivity(intentActivity);
                break;
            case R.id.rl_sign_up:
                // The URL comes from the MySignUpMainUrlAndroid config value and uses the same
                // cookie and navigation flags as the activity page.
                String signUrl = ConfigDataUtil.getInstance().getConfigData().get("MySignUpMainUrlAndroid");
                Logger.d("-------------sign url:" + signUrl);
                Intent intentSign = new Intent(getActivity(), H5PreviewActivity.class);
                intentSign.putExtra("title", getString(R.string.home_mine_sign_up));
                intentSign.putExtra("url", signUrl);
                intentSign.putExtra("need_cookies", true);
                intentSign.putExtra("has_navigation", false);
                startActivity(intentSign);
                break;
            case R.id.rl_msg_setting:
                Intent msgIntent = new Intent(getActivity(), MessageFreeActivity.class);
                startActivity(msgIntent);
                break;
            case R.id.rl_my_code:
                Intent qrIntent = new Intent(getActivity(),MyQrCodeActivity.class);
                startActivity(qrIntent);
                break;
            case R.id.rl_setting:
                Intent settingIntent = new Intent(getActivity(), SettingActivity.class);
                startActivity(settingIntent);
                break;
            case R.id.rl_msg_template:
                Intent templetIntent = new Intent(getActivity(), SmsTemplateActivity.class);
                startActivity(templetIntent);
                break;
            case R.id.rl_feedback:
                Intent feedBackIntent = new Intent(getActivity(), FeedBackActivity.class);
                startActivity(feedBackIntent);
                break;
            case R.id.rl_about:
                Intent aboutIntent = new Intent(getActivity(), AboutActivity.class);
                startActivity(aboutIntent);
                break;
            // Casts the host to MainActivity, so logout works only while this fragment is hosted
            // there.
            case R.id.ll_logout:
                ((MainActivity)getActivity()).showExitDialog();
                break;
        }
    }
}
