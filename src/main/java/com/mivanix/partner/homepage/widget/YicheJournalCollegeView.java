/*
 * Shows two clickable entry blocks, one for a journal page and one for a college page, whose
 * titles and body texts are set from the app configuration map at construction. Each click logs
 * its own analytics event, then reads the link from configuration at that moment. It opens the
 * link through the page router only if the link is not empty. The journal handler also writes the
 * link to the debug log.
 */
package com.mivanix.partner.homepage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.utils.CommonUtils;

public class YicheJournalCollegeView extends RelativeLayout {

    public YicheJournalCollegeView(Context context) {
        super(context);
        initView(context);
    }

    public YicheJournalCollegeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.main_page_yiche_journal_college_view, this);
        RelativeLayout rlJournalRoot = (RelativeLayout) view.findViewById(R.id.rl_journal_root);
        TextView tvJournalLogo = (TextView) view.findViewById(R.id.tv_journal_logo);
        TextView tvJournalContent = (TextView) view.findViewById(R.id.tv_journal_content);

        RelativeLayout rlCollegeRoot = (RelativeLayout) view.findViewById(R.id.rl_college_root);
        TextView tvCollegeContent = (TextView) view.findViewById(R.id.tv_college_content);
        TextView tvCollegeLogo = (TextView) view.findViewById(R.id.tv_college_logo);

        // The texts are read once here, so configuration changes made later do not show until the
        // view is created again.
        tvJournalLogo.setText(ConfigManager.getInstance().getConfigMap().get("YiCheZhiHomePageEnterTitle"));
        tvJournalContent.setText(ConfigManager.getInstance().getConfigMap().get("YiCheZhiHomePageEnterContent"));

        tvCollegeLogo.setText(ConfigManager.getInstance().getConfigMap().get("YiCheCollegeHomePageEnterTitle"));
        tvCollegeContent.setText(ConfigManager.getInstance().getConfigMap().get("YiCheCollegeHomePageEnterContent"));

        rlJournalRoot.setOnClickListener(v -> showPage(context, v));
        rlCollegeRoot.setOnClickListener(v -> showCollege(context, v));
    }


    /**
     * 跳转到期刊页
     */
    private static void showPage(Context context, View v) {
        UmengEventUtils.logUmengEvent(context,"YiCheRecords_EnterClickMoreNew");
        // The link is looked up on every click, so it follows the configuration at click time
        // rather than at construction.
        String pageUrl = ConfigManager.getInstance().getConfigMap().get("YiCheZhiHomePageEnterLink");
        Logger.d(pageUrl);
        // If the link is empty, the click is still logged but no page is opened.
        if (!CommonUtils.isEmpty(pageUrl)) {
            JumpPageUtils.nativeJump(context, pageUrl);
        }
    }

    /**
     * 跳转到学院
     */
    private static void showCollege(Context context, View v) {
        UmengEventUtils.logUmengEvent(context, "YiCheCollegeHomeTab_EnterClick");
        String pageUrl = ConfigManager.getInstance().getConfigMap().get("YiCheCollegeHomePageEnterLink");
        // Same check as for the journal: an empty link stops navigation after the event has been
        // logged.
        if (!CommonUtils.isEmpty(pageUrl)) {
            JumpPageUtils.nativeJump(context, pageUrl);
        }
    }
}
