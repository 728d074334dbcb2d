/*
 * Shows a centered dialog that scrolls horizontally through feed templates, each card holding a
 * three-column image grid, a title, content and a copy button. onCreateDialog builds the window
 * and initView wires the scroller, page counter and close icon. loadTemplates then attaches a
 * MyFeedTemplatePresenter with this dialog as its view and requests the list. Tapping copy posts
 * the chosen MyFeedTemplate on the EventBus and dismisses, either at once or after opening the
 * publish page, depending on sendAfterPick.
 */
package com.mivanix.partner.homepage.myfeed.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.FeedTemplateListLabelBean;
import com.mivanix.partner.bean.homepage.MyFeedTemplate;
import com.mivanix.partner.bean.homepage.MyFeedTemplateLIstBean;
import com.mivanix.partner.common.bean.net.UpdateBean;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.homepage.myfeed.contract.MyFeedTemplateContract;
import com.mivanix.partner.homepage.myfeed.presenter.MyFeedTemplatePresenter;
import com.mivanix.partner.market.activity.SendTheFeedActivity;

import io.rong.eventbus.EventBus;

import java.util.List;

/**
 * @des 创作中心选择模板dialog
 **/

public class FeedTemplateDialog extends DialogFragment implements MyFeedTemplateContract.View {

    private RecyclerView recyclerView;
    private ImageView cancelImage;
    private TextView currentPageText;
    private TextView templateSizeText;
    private TemplateAdapter templateAdapter;
    /**
     * Created in loadTemplates, so it stays null until onCreateDialog has run.
     */
    private MyFeedTemplatePresenter presenter;
    /**
     * true:选好模板之后先打开发布页再传递模板;false:直接传递模板
     */
    private boolean sendAfterPick;


    /**
     * Only this constructor sets sendAfterPick; the no-argument one leaves it false, so the
     * template is posted straight away. The annotation silences the lint check against a fragment
     * constructor that takes arguments.
     */
    @SuppressLint("ValidFragment")
    public FeedTemplateDialog(boolean status) {
        sendAfterPick = status;
    }

    public FeedTemplateDialog() {

    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), com.mivanix.partner.R.style.UpdateDialog);
        // Requesting no title has to happen before setContentView, so it comes first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), com.mivanix.partner.R.layout.dialog_feed_template, null);
        initView(view);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The window spans the screen width, wraps its content in height and sits centered.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);
        // Loading starts after initView, so templateAdapter and the views exist before the
        // presenter can answer.
        loadTemplates();
        return dialog;
    }

    private void initView(View view) {
        recyclerView = view.findViewById(com.mivanix.partner.R.id.recy_pager_feed);
        currentPageText = view.findViewById(com.mivanix.partner.R.id.tv_current_template);
        templateSizeText = view.findViewById(com.mivanix.partner.R.id.tv_template_size);
        cancelImage = view.findViewById(com.mivanix.partner.R.id.image_cancel);
        TemplateSnapHelper snapHelper = new TemplateSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        templateAdapter = new TemplateAdapter();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(templateAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // findFirstCompletelyVisibleItemPosition returns -1 when no card is fully visible,
                // for example midway between two cards, and the counter then keeps its last value.
                // Otherwise the zero-based index is shown one-based, so index 2 reads "3".
                if (layoutManager.findFirstCompletelyVisibleItemPosition() != -1) {
                    currentPageText.setText((layoutManager.findFirstCompletelyVisibleItemPosition() + 1) + "");
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        cancelImage.setOnClickListener(this::onCancelClick);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Called for every bound card. Each call installs a fresh three-column GridLayoutManager and a
     * new ImageAdapter filled with the template's image URLs, so a recycled card never keeps the
     * previous template's images. Nested scrolling is turned off on the inner grid, and its size
     * is declared independent of adapter changes.
     */
    private void bindTemplateImages(RecyclerView recyclerView, MyFeedTemplate template) {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        ImageAdapter imageAdapter = new ImageAdapter();
        imageAdapter.setNewData(template.getImages());
        recyclerView.setAdapter(imageAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    private void loadTemplates() {
        presenter = new MyFeedTemplatePresenter();
        presenter.attachView(this);
        presenter.initialize();
        // The request is made with two empty strings, and results come back through the contract
        // callbacks below.
        presenter.getTemplateList("", "");
    }

    @Override
    public void onGetTemplateListSuccess(List<MyFeedTemplateLIstBean> list) {
    }

    @Override
    public void onGetLabelListSucces(List<FeedTemplateListLabelBean> labels) {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void showEmptyUI(boolean status) {

    }

    @Override
    public void showEmptyUI(boolean isNetError, String tipStr) {

    }

    @Override
    public void showEmptyUI(boolean isNetError, String tipStr, int imgResId) {

    }

    @Override
    public void showEmptyUI(boolean isNetError, String tipStr, int imgResId, String btnStr, View.OnClickListener btnClickListener) {

    }

    @Override
    public void showEmptyUI(boolean isNetError, String tipStr, String tipStr2, int imgResId, String btnStr, View.OnClickListener btnClickListener) {

    }

    @Override
    public void showEmptyUI(boolean isNetError, String tipStr, String tipStr2, String userCenterTipStr, int imgResId, String btnStr, View.OnClickListener btnClickListener) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void toLoginPage() {

    }

    @Override
    public void showMessage(int severity, String text) {

    }

    @Override
    public void showNetFailureUI(int code, String msg) {

    }

    @Override
    public boolean isCurrentpageFinish() {
        return false;
    }

    @Override
    public void finishActivity() {

    }

    @Override
    public void onUpdataApp(UpdateBean updateBean) {

    }

    /**
     * Binds each MyFeedTemplate card: the inner image grid, the content and title texts, and the
     * copy button.
     */
    private class TemplateAdapter extends BaseQuickAdapter<MyFeedTemplate, BaseViewHolder> {

        public TemplateAdapter() {
            super(com.mivanix.partner.R.layout.item_feed_template);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyFeedTemplate item) {
            bindTemplate(helper, item);
        }

        protected void bindTemplate(BaseViewHolder helper, MyFeedTemplate item) {
            RecyclerView recyclerView = helper.getView(com.mivanix.partner.R.id.recy_img);
            bindTemplateImages(recyclerView, item);// 绑定图片
            helper.setText(com.mivanix.partner.R.id.tv_content, item.getTemplatecontent())
                    .setText(io.rong.imkit.R.id.tv_title, item.getTemplatetitle());
            TextView copyText = helper.getView(com.mivanix.partner.R.id.tv_to_copy);
            // The listener is set again on every bind, so a recycled card's button always refers
            // to the item bound last.
            copyText.setOnClickListener(v -> onCopyClick(item, v));
        }

        private void onCopyClick(final MyFeedTemplate feedTemplate, View view) {
            // The analytics event is logged before either branch, so every copy tap is counted.
            UmengEventUtils.logUmengEvent(getActivity(), "YiCheDynamicUsingTemplatesButton");

            // With sendAfterPick set, the publish activity is started first, and the post and
            // dismiss run 100 ms later on a Handler bound to the current thread's looper, so the
            // dialog stays up for that interval. Without it, the template is posted and the dialog
            // dismissed at once.
            if (sendAfterPick) {
                SendTheFeedActivity.start(getActivity());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(feedTemplate);
                        dismiss();
                    }
                }, 100);
            } else {
                EventBus.getDefault().post(feedTemplate);
                dismiss();
            }
        }

    }

    /**
     * Shows one image URL per cell for a template's grid.
     */
    private class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ImageAdapter() {
            super(com.mivanix.partner.R.layout.item_recy_image);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            bindImage(helper, item);
        }

        protected void bindImage(BaseViewHolder helper, String url) {
            ImageView imageView = helper.getView(com.mivanix.partner.R.id.image_template);
            // Each image is loaded from mContext, with the default car icon as placeholder and 6
            // passed as the corner radius.
            ImageLoader.loadWithPlaceholderAndRadius(mContext, url, com.mivanix.partner.R.mipmap.icon_default_send_used_car, imageView, 6);
        }

    }

}
