/*
 * Shows a modal notice built from a NoticeBean in one of two layouts: a text mode with title and
 * content, or an image mode that loads the notice image into a single view. The constructor
 * inflates the layout and binds the views, then calls initViews, which picks the layout mode and
 * decides whether the join button appears. Clicks on the close icon and on the join button both
 * reach onClick. The join path logs analytics events and navigates to the notice's jump URL before
 * dismissing.
 */
package com.mivanix.partner.common.tools.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.NoticeBean;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;

/**
 * 主界面提醒弹框，包含图片模式，和内容模式
 */

public class NoticeDialog extends Dialog {

    private Context mContext;
    private NoticeBean notice;
    @BindView(R.id.btnJoin)
    Button btnJoin;
    @BindView(com.mivanix.partner.common.R.id.image)
    ImageView image;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;

    public NoticeDialog(Context context, NoticeBean notice) {
        super(context, R.style.ClueDialog);
        setContentView(R.layout.view_notice_dialog);
        // Binding has to follow setContentView so the annotated fields can be found in the
        // inflated layout, and initViews below relies on those fields being set.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        getWindow().setDimAmount(0.4f);
        this.mContext = context;
        this.notice = notice;
        initViews();
    }

    private void initViews() {
        // The button shows only when the flag is exactly 1 and the jump URL is non-empty; a flag
        // of 1 with an empty URL still hides it.
        if(notice.getIsClickJumpUrl()==1 && !CommonUtils.isEmpty(notice.getJumpUrl())){
            btnJoin.setVisibility(View.VISIBLE);
        } else {
            btnJoin.setVisibility(View.GONE);
        }
        // Any notice type other than 1, such as 0 or an unknown value, falls through to image
        // mode.
        if(notice.getNoticeType()==1){ //内容类型
            tvTitle.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.VISIBLE);
            image.setVisibility(View.GONE);
            tvTitle.setText(notice.getNoticeTitle());
            tvContent.setText(notice.getNoticeContent());
        } else { //图片类型
            tvTitle.setVisibility(View.GONE);
            tvContent.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            // The default background drawable is passed as the placeholder while the image URL
            // loads.
            ImageLoader.loadWithPlaceholder(mContext, notice.getImgUrl(), R.drawable.notice_dialog_bg_default, image);
        }
    }

    @OnClick({R.id.btnJoin, R.id.imageClose})
    void onClick(View view){
        switch (view.getId()){
            case R.id.imageClose:
                dismiss();
                break;
            case R.id.btnJoin:

                if(notice != null){
                    UmengEventUtils.logUmengEvent(mContext, "ep_announcement_alert");
                    UmengEventUtils.logAppEvent(UmengEventKeys.popAdvertisementJoinClickEvent(notice.getID()));
                    JumpPageUtils.nativeJump(mContext, notice.getJumpUrl());
                }
                // Dismissal runs whether or not the analytics events and the jump ran.
                dismiss();
                break;
        }
    }
}
