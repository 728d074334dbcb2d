/*
 * Builds a share panel dialog. The builder turns platform keys into ShareItemBean entries and
 * inflates a panel with a title, a five-column grid of those items and a cancel button. The
 * returned dialog closes on an item tap, on cancel, or on a tap above the panel. Tapped items go
 * back through ShareCallBack: as a SHARE_MEDIA value for items built with one, and as the platform
 * key for the rest. Set the title and items before build(), because initViews reads them there;
 * the callback is only read when an item is tapped.
 */
package com.mivanix.partner.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.common.R;
import com.mivanix.partner.common.bean.umeng.ShareItemBean;
import com.mivanix.partner.common.umeng.adapter.UmengShareAdapter;
import com.mivanix.partner.common.utils.CommonUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 友盟分享弹出框
 */

public class UmShareAlertDialog extends Dialog {
    /**
     * Keys recognised by addShareItems; the other keys there are matched as string literals.
     */
    public static final String WECHAT = "Wechat";
    public static final String WECHAT_MOMENTS = "WechatMoments";
    public static final String QZONE = "QZone";
    public static final String QQ = "QQ";
    public static final String WEIBO = "WeiBo";

    public UmShareAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Stretches the window to full width and height after showing. This lets the content view,
     * whose touch listener handles taps above the panel, receive touches across the screen.
     */
    @Override
    public void show() {
        super.show();
        Window mWindow = getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        mWindow.setAttributes(lp);
    }

    /**
     * callBackMedia gets items carrying a SHARE_MEDIA value, and callCustomPlatformMedia gets the
     * key of items built with null media.
     */
    public interface ShareCallBack {
        void callBackMedia(SHARE_MEDIA share_media);

        void callCustomPlatformMedia(String platform);
    }

    public static class ShareDialogBuilder {
        private Context mContext;
        private View mContentView;
        private UmengShareAdapter shareAdapter;
        /**
         * addShareItems appends here in key order. Repeated calls keep appending, and a repeated
         * key gives a repeated tile.
         */
        private List<ShareItemBean> shareItems = new ArrayList<>();

        private RecyclerView recyclerView;
        private AppCompatTextView titleView;
        private TextView cancelView;
        private String title;

        private RelativeLayout shareLayout;
        private UmShareAlertDialog dialog;
        private ShareCallBack callBack;

        /**
         * Holds only the last item built, since each case overwrites it before adding to
         * shareItems.
         */
        private ShareItemBean currentItem;

        public ShareDialogBuilder(Context context) {
            this.mContext = context;
        }

        public ShareDialogBuilder setTitle(String title) {
            this.title = title;

            return this;
        }

        public ShareDialogBuilder setShareCallBack(ShareCallBack callBack) {
            this.callBack = callBack;

            return this;
        }

        /**
         * Unknown keys fall to default and are skipped. The array is walked in order, which
         * becomes the tile order in the grid.
         */
        public ShareDialogBuilder addShareItems(String[] items) {
            for (String platform : Arrays.asList(items)) {
                switch (platform) {
                    case WECHAT: {
                        currentItem = new ShareItemBean(R.drawable.icon_share_wx, "微信",
                                SHARE_MEDIA.WEIXIN);
                        shareItems.add(currentItem);
                        break;
                    }
                    case WECHAT_MOMENTS: {
                        currentItem = new ShareItemBean(R.drawable.icon_share_wx_circle, "朋友圈",
                                SHARE_MEDIA.WEIXIN_CIRCLE);
                        shareItems.add(currentItem);
                        break;
                    }
                    case QQ: {
                        currentItem = new ShareItemBean(R.drawable.icon_share_qq, "QQ",
                                SHARE_MEDIA.QQ);
                        shareItems.add(currentItem);
                        break;
                    }
                    case QZONE: {
                        currentItem = new ShareItemBean(R.drawable.icon_share_qzone, "QQ空间",
                                SHARE_MEDIA.QZONE);
                        shareItems.add(currentItem);
                        break;
                    }
                    case WEIBO: {
                        currentItem = new ShareItemBean(R.drawable.icon_share_sina, "微博",
                                SHARE_MEDIA.SINA);
                        shareItems.add(currentItem);
                        break;
                    }
                    case "Community": {
                        currentItem = new ShareItemBean(R.drawable.icon_share_community, "易车伙伴",
                                null, "Community");
                        shareItems.add(currentItem);
                        break;
                    }
                    case "YiCheApp": {
                        // This label comes from string resources through mContext, unlike the
                        // fixed labels in the other cases.
                        currentItem = new ShareItemBean(R.drawable.icon_share_yiche_app,
                                mContext.getString(R.string.title_share_yiche_app),
                                null, "YiCheApp");
                        shareItems.add(currentItem);
                        break;
                    }

                    case "CreateQRCode": {
                        currentItem = new ShareItemBean(R.drawable.icon_share_qrcode, "二维码",
                                null, "CreateQRCode");
                        shareItems.add(currentItem);
                        break;
                    }
                    case "CopyShareLink": {
                        currentItem = new ShareItemBean(R.drawable.icon_share_copylink, "复制链接",
                                null, "CopyShareLink");
                        shareItems.add(currentItem);
                        break;
                    }
                    case "posterShare": {
                        currentItem = new ShareItemBean(R.drawable.icon_share_poster, "图片分享",
                                null, "posterShare");
                        shareItems.add(currentItem);
                        break;
                    }
                    default:
                        break;
                }
            }

            return this;
        }

        /**
         * Each call inflates a fresh view and makes a new dialog. The dialog field then points at
         * the newest one, which is the dialog the click and touch handlers dismiss.
         */
        public UmShareAlertDialog build() {
            LayoutInflater inflater =
                    (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new UmShareAlertDialog(mContext, R.style.ClueDialog);
            mContentView = inflater.inflate(R.layout.layout_ummeg_share, null);
            initViews(mContentView);
            setupDialog();

            return dialog;
        }

        private void initViews(View contentView) {
            titleView = (AppCompatTextView) contentView.findViewById(R.id.umeng_share_tv_title);
            recyclerView = (RecyclerView) contentView.findViewById(R.id.umeng_share_recycleview);
            shareLayout = (RelativeLayout) contentView.findViewById(R.id.umeng_share_ll);
            cancelView = (TextView) contentView.findViewById(R.id.tv_umeng_share_cancle);
            titleView.setText(title);

            // Five tiles per row, so six items wrap to a second row holding one tile.
            int spanCount = 5;
            GridLayoutManager layoutManager =
                    new GridLayoutManager(mContext, spanCount);
            recyclerView.setLayoutManager(layoutManager);
            shareAdapter = new UmengShareAdapter(R.layout.item_ummeg_share, shareItems);
            shareAdapter.setOnItemChildClickListener(this::onItemChildClick);
            recyclerView.setAdapter(shareAdapter);

            cancelView.setOnClickListener(this::onCancelClick);
        }

        /**
         * callBack is called with no null check, so setShareCallBack must have run before any tap.
         * The dialog closes after the callback returns.
         */
        private void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
            ShareItemBean shareItem = (ShareItemBean) adapter.getData().get(i);
            if (shareItem.getShareMedia() != null) {
                callBack.callBackMedia(shareItem.getShareMedia());
            } else {
                callBack.callCustomPlatformMedia(shareItem.getPlatformName());
            }

            dialog.dismiss();
        }

        private void onCancelClick(View view) {
            dialog.dismiss();
        }

        private void setupDialog() {
            dialog.setContentView(mContentView, new LinearLayout.LayoutParams(
                    CommonUtils.getScreenWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
            // The window pans instead of resizing when the soft keyboard opens.
            dialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            mContentView.setOnTouchListener(this::onTouchOutside);
        }

        // 点击分享面板上方的区域时关闭弹框
        private boolean onTouchOutside(View view, MotionEvent motionEvent) {
            // Compares the touch y, in the content view's coordinates, with the panel's top. With
            // the panel top at 1200 px, lifting a finger at y 300 dismisses, while lifting at 1500
            // does not. Returning true consumes the down event too, which is what makes the up
            // event reach this listener.
            int height = shareLayout.getTop();
            int y = (int) motionEvent.getY();
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                if (y < height) dialog.dismiss();
            }

            return true;
        }

    }
}
