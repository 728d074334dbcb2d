/*
 * Shows one label's templates in a refreshable list and pages through them by the id of the last
 * loaded item. initData reads the label id from the arguments, and initPresenter then requests the
 * first page with the cursor "-1". Pull-to-refresh and load-more each set their flag and ask the
 * presenter for data. onGetTemplateListSuccess replaces the rows when lastId is "-1" and appends
 * them otherwise, then clears both flags. Each row binds a three-column image grid, the content
 * with its rule keys recoloured, a usage count and a button that opens an edit dialog for that
 * template.
 */
package com.mivanix.partner.homepage.myfeed.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.FeedTemplateListLabelBean;
import com.mivanix.partner.bean.homepage.MyFeedTemplateLIstBean;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;
import com.mivanix.partner.homepage.myfeed.presenter.MyFeedTemplatePresenter;
import com.mivanix.partner.homepage.myfeed.contract.MyFeedTemplateContract;

import java.util.List;

/**
 * 选择范例  对应标签的数据显示的fragment
 */
public class FeedTemplateListFragment extends BaseUIFragment implements RefreshRecycleLayout.RefreshLayoutListener, MyFeedTemplateContract.View {

    /**
     * Argument key under which newInstance stores the label id and readLabelIdArgument reads it
     * back.
     */
    public static String LABEL_ID_KEY = "lablId";
    /**
     * Default label id, kept when the arguments carry no id.
     */
    private String labelId = "1";
    private RefreshRecycleLayout recyclerLayout;
    private TemplateAdapter adapter;
    private MyFeedTemplatePresenter templatePresenter;
    /**
     * Paging cursor. "-1" marks the first page, so the next result replaces the list; any other
     * value is the last item's id, and the next result is appended.
     */
    private String lastId = "-1";
    //请求刷新
    private boolean refreshing;
    //加载更多
    private boolean loadingMore;

    public static FeedTemplateListFragment newInstance(String labelId) {
        FeedTemplateListFragment fragment = new FeedTemplateListFragment();
        // The label id travels in the arguments bundle, which the framework keeps when it
        // recreates the fragment.
        Bundle bundle = new Bundle();
        bundle.putString(LABEL_ID_KEY, labelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feed_template_list;
    }

    @Override
    protected void initView(View view) {

        recyclerLayout = (RefreshRecycleLayout) view.findViewById(R.id.recy_view_refresh);
        recyclerLayout.setRefreshListener(this);
        adapter = new TemplateAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerLayout.setLayoutManager(manager);
        recyclerLayout.setAdapter(adapter);


    }

    @Override
    public void onRefreshing() {
        // Allows only one request at a time: while a refresh or load-more is in flight, both
        // triggers ignore new calls.
        if (refreshing || loadingMore) {
            return;
        }
        //这里默认都是带着标签id去请求的
        if (CommonUtils.isEmpty(labelId)) {
            return;
        }
        //刷新从第一页开始，结果替换现有数据
        lastId = "-1";
        templatePresenter.getTemplateList(labelId, "-1");
        refreshing = true;
    }

    @Override
    public void onLoadMore() {
        if (refreshing || loadingMore) {
            return;
        }
        if (CommonUtils.isEmpty(labelId)) {
            return;
        }
        // getLastID also writes lastId, so the success callback sees a cursor other than "-1" and
        // appends. If the list is empty, lastId keeps its old value, so after a refresh it stays
        // "-1" and the result replaces the list.
        templatePresenter.getTemplateList(labelId, getLastID());
        loadingMore = true;
    }

    /**
     * 获取最后一项的id
     */
    private String getLastID() {
        if (adapter == null) {
            return lastId;
        }
        // Takes the cursor from the last adapter item. For example, rows with ids 7, 8 and 9 give
        // "9". With no rows, the previous lastId is returned unchanged.
        if (adapter.getData().size() > 0) {
            lastId = adapter.getData().get(adapter.getData().size() - 1).getId() + "";
        }
        return lastId;
    }

    /**
     * 读取标签id
     */
    private void readLabelIdArgument() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        // A missing bundle or a missing key leaves the default label id in place.
        if (!args.containsKey(LABEL_ID_KEY)) {
            return;
        }
        labelId = getArguments().getString(LABEL_ID_KEY);
    }

    @Override
    protected void initData() {
        super.initData();
        //读取标签id
        readLabelIdArgument();
    }

    @Override
    protected void initPresenter() {
        templatePresenter = new MyFeedTemplatePresenter();
        templatePresenter.attachView(this);
        templatePresenter.initialize();
        // Without a label id, the presenter is still set up but no first page is requested.
        if (CommonUtils.isEmpty(labelId)) {
            return;
        }
        //请求数据
        templatePresenter.getTemplateList(labelId, "-1");
    }

    @Override
    public void onGetTemplateListSuccess(List<MyFeedTemplateLIstBean> list) {
        //重置状态
        if (refreshing) {
            recyclerLayout.startRefresh();
        }
        if (loadingMore) {
            recyclerLayout.finishRefresh();
        }
        // An empty result ends paging only for a load-more past the first page. An empty first
        // page falls through and sets the adapter to the empty list.
        if (CommonUtils.isListEmpty(list) && !lastId.equals("-1") && loadingMore) {
            //加载更多，没有数据
            CommonUtils.showToast(getResources().getString(R.string.tip_no_more_data));
            recyclerLayout.finishRefresh();
            //清除标记
            loadingMore = false;
            refreshing = false;
            return;
        }
        // First-page results replace the data. Later pages are added to the adapter's own list in
        // place, and notifyDataSetChanged below redraws in both cases.
        if (lastId.equals("-1")) {
            adapter.setNewData(list);
        } else {
            adapter.getData().addAll(list);
        }
        adapter.notifyDataSetChanged();
        // In this class the flags are cleared only here and in the empty load-more branch, so
        // further triggers stay blocked until a result arrives.
        loadingMore = false;
        refreshing = false;
    }

    @Override
    public void onGetLabelListSucces(List<FeedTemplateListLabelBean> list) {
        //标签由activity请求，此处不使用
    }

    /**
     * 内容列表
     */
    private class TemplateAdapter extends BaseQuickAdapter<MyFeedTemplateLIstBean, BaseViewHolder> {
        /**
         * Each template row is inflated from item_feed_template.
         */
        public TemplateAdapter() {
            super(R.layout.item_feed_template);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyFeedTemplateLIstBean item) {

            convertTemplate(helper, item);
        }

        /**
         * @param helper BaseViewHolder
         * @param bean   数据
         *               使用到的控件
         *               图片列表R.id.recy_img
         *               分享内容 R.id.tv_content
         *               使用次数 R.id.tv_used_num
         *               去编辑 R.id.tv_to_copy
         */
        protected void convertTemplate(BaseViewHolder helper, MyFeedTemplateLIstBean bean) {

            RecyclerView recyclerView = helper.getView(R.id.recy_img);
            // Every bind gives the row's inner grid a fresh layout manager and image adapter, so a
            // recycled row shows only the current template's images.
            bindImages(recyclerView, bean);

            //文本高亮
            TextView tvContent = helper.getView(R.id.tv_content);
            highlightContent(bean, tvContent);
            //使用次数
            helper.setText(R.id.tv_used_num, CommonUtils.formatCount(bean.getUsedTimes() + "") + "次已使用");
            //去制作
            TextView tvCopy = helper.getView(R.id.tv_to_copy);
            // The listener is set again on every bind, so a click always uses the bean currently
            // shown in this row.
            tvCopy.setOnClickListener(v -> copyTemplate(bean, v));
        }

        /**
         * 高亮
         */
        private void highlightContent(MyFeedTemplateLIstBean bean, TextView textView) {
            String content = bean.getContent();

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(content);
            //这里的数据里面有重复的key字段
            List<MyFeedTemplateLIstBean.ContentRuleListBean> list = bean.getContentRuleList();

            for (int i = 0; i < list.size(); i++) {
                MyFeedTemplateLIstBean.ContentRuleListBean contentRuleListBean = list.get(i);
                //如果2个字段相同，就使用lastIndexOf
                //如果旁边的字段不一样，就是用indexOf
                int pos;
                // Handles repeated keys. For content "A x A" with rules [A, A], rule 0 sees that
                // the next key is equal and takes lastIndexOf, giving 4. Rule 1 is the last rule
                // and takes indexOf, giving 0. So both occurrences are coloured instead of the
                // first one twice.
                if (i < list.size() - 1) {
                    String currKey = list.get(i).getKey();
                    String nextKey = list.get(i + 1).getKey();
                    if (currKey.equals(nextKey)) {
                        //lastIndexOf
                        pos = content.lastIndexOf(contentRuleListBean.getKey());
                    } else {
                        //indexOf
                        pos = content.indexOf(contentRuleListBean.getKey());
                    }
                } else {
                    pos = content.indexOf(contentRuleListBean.getKey());
                }
                if (pos == -1) {
                    //匹配不到, 跳过
                    continue;
                }
                // Every matched key gets the same fixed opaque colour.
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FFA5A7AC"));
                // The span covers exactly the key's length. Exclusive-exclusive means text later
                // inserted at either edge is not coloured.
                spannableStringBuilder.setSpan(span, pos, pos + contentRuleListBean.getKey().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
            textView.setText(spannableStringBuilder);
        }

        /**
         * 使用模板，弹出编辑弹窗
         */
        private void copyTemplate(MyFeedTemplateLIstBean bean, View v) {

            // Logs an analytics event before the dialog opens.
            UmengEventUtils.logUmengEvent(getActivity(), "YiCheDynamicUsingTemplatesButton");
            //弹窗
            FeedTemplateEditDialog dialog = FeedTemplateEditDialog.newInstance(bean);
            // The dialog is shown through the fragment's FragmentManager with an empty tag.
            dialog.show(FeedTemplateListFragment.this.getFragmentManager(), "");

        }
    }

    private void bindImages(RecyclerView recyclerView, MyFeedTemplateLIstBean bean) {
        // Three images per row. Nested scrolling is turned off so the inner grid does not scroll
        // independently inside the outer list.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        ImageAdapter imageAdapter = new ImageAdapter();
        imageAdapter.setNewData(bean.getImageUrlList());
        recyclerView.setAdapter(imageAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * 图片adapter
     */
    private class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public ImageAdapter() {
            super(R.layout.item_recy_image);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            convertImage(helper, item);
        }

        protected void convertImage(BaseViewHolder holder, String url) {

            ImageView imageView = holder.getView(R.id.image_template);
            // Each image loads with a default placeholder and a corner radius of 6.
            ImageLoader.loadWithPlaceholderAndRadius(mContext, url, R.mipmap.icon_default_send_used_car, imageView, 6);
        }
    }
}
